/*
 * Test helper that runs a local ContentServer over a data folder and rewrites the app's static
 * Configs addresses so that requests go to it. Tests call start in their setup, before any screen
 * is built. Each call stops the previous server, so only one is live at a time. The other helpers
 * drive Robolectric's main looper. await polls a condition while running posted work, and next
 * waits for an activity to be started. startUp goes through the first launcher, and text flattens
 * what a view shows into lines for assertions.
 */
package com.zenrotor.cls;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obsania.android.activity.IndexActivity;
import com.obsania.android.iptv.arb.film.Configs;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;

/** Starts the content stand-in and points the app's addresses (its Configs fields) at it. */
public final class Backend {
    /**
     * The one running server, kept so that the next start can stop it first.
     */
    private static ContentServer server;

    public static String start() throws IOException {
        // Serves the checked-in data folder unchanged.
        return start(new File("stubs/server/data"));
    }

    /** The stand-in over a copy of the data in which one file reads otherwise. */
    public static String startWith(String file, String content) throws IOException {
        // Uses a fresh temporary folder on every call, so edits never reach the shared data
        // folder.
        Path copy = Files.createTempDirectory("data");
        Path from = Paths.get("stubs/server/data");
        try (Stream<Path> files = Files.walk(from)) {
            // Files.walk yields each folder before its contents, so folders exist before files
            // land in them. The root itself has an empty relative path and resolves to the
            // temporary folder. REPLACE_EXISTING lets that directory copy succeed over the empty
            // folder already there.
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.copy(p, copy.resolve(from.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The replacement is written after the copy so that it wins. file is relative to the data
        // root, for example main/zymain.json.
        Files.write(copy.resolve(file), content.getBytes(StandardCharsets.UTF_8));
        return start(copy.toFile());
    }

    public static String start(File data) throws IOException {
        if (server != null) {
            server.stop();
        }
        // The address actually in use is read back from server.base, not built from the port
        // passed here.
        server = new ContentServer(data, 0, Configs.AES_KEY);
        String b = server.base;
        Configs.URL_MODELLIST = b + "/file/model.txt";
        Configs.URL_LIVELIST = b + "/file/live.txt";
        Configs.URL_VODMENULIST = b + "/file/classid.txt";
        Configs.URL_VODCONTENTLIST_V2 = b + "/dns/vodspe?";
        Configs.URL_VODDETAILLIST = b + "/dns/vod_content?id=";
        Configs.URL_UPGRADE = b + "/api/app/update1";
        for (Map.Entry<String, String> e : Configs.YSTV.JSONCDN.entrySet()) {
            e.setValue(e.getValue().replaceAll("^http://[^/]+", b));
        }
        Configs.DOMAIN.HOST14 = b.substring("http://".length());
        Configs.DOMAIN.DOMAIN_MAP.put(Configs.DOMAIN.HOST14, Configs.DOMAIN.HOST14);
        // Pings go to loopback, so the network-test screen succeeds without outside access.
        Configs.PING_HOST = "127.0.0.1";
        clearFileProviderRoots();
        return b;
    }

    /** FileProvider caches its roots per process; each Robolectric test has its own storage folder. */
    private static void clearFileProviderRoots() {
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            // The cache is a static field, hence get(null). A renamed or missing field surfaces as
            // an AssertionError, so the test fails at once.
            Map<?, ?> roots = (Map<?, ?>) cache.get(null);
            synchronized (roots) {
                roots.clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (network callbacks arrive through it). */
    public static void await(BooleanSupplier condition) {
        // Sets a 20-second deadline. Each round idles the looper first, so a condition already met
        // after posted work returns without sleeping.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which is what ends the loop on timeout.
                fail("timed out");
            }
            try {
                // Gives background threads, such as network callbacks, time to progress before the
                // next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity that a started, waiting for it. */
    public static Intent next(Activity a) {
        // peek only looks at the intent; get then removes it, so the following call to next sees
        // the intent after this one.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** Launches the start screen and enters the startup number; returns the intent it opens. */
    public static Intent startUp() {
        // setup takes the activity to the resumed state before the number is typed through
        // StartupTest's helper.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        StartupTest.enterNumber("6868");
        return next(index);
    }

    /** All text that a view and its children show, one line each, once pending work has run. */
    public static String text(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        return shown(v);
    }

    private static String shown(View v) {
        // INVISIBLE and GONE views both contribute nothing, and their children are skipped as
        // well.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            // Covers every TextView subclass, such as buttons and edit fields. Each contributes
            // one line ending in a newline, so two fields reading A and B give "A\nB\n".
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
