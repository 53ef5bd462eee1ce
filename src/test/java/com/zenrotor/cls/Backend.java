package com.zenrotor.cls;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obsania.android.iptv.arb.film.Configs;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts the content stand-in and points the app's addresses (its Configs fields) at it. */
public final class Backend {
    private static ContentServer server;

    public static String start() throws IOException {
        return start(new File("stubs/server/data"));
    }

    public static String start(File data) throws IOException {
        if (server != null) {
            server.stop();
        }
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
        Configs.PING_HOST = "127.0.0.1";
        return b;
    }

    /** Runs the main looper until the condition holds (network callbacks arrive through it). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
