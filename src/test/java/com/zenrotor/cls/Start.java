/*
 * Runs each launcher path as a user would, against the local content server. It dumps the
 * resulting screen as visible text on standard output and as a PNG under target/. Native rendering
 * at 1280x720 landscape gives the picture real pixels. One path goes through the startup number
 * and picks the first menu entry; the other goes through GetListActivity to the home screen.
 */
package com.zenrotor.cls;

import static com.zenrotor.cls.Backend.await;
import static com.zenrotor.cls.Backend.next;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.obsania.android.activity.GetListActivity;
import com.obsania.android.activity.Main_Activity;
import com.obsania.android.activity.Second_infoActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the content stand-in, then each launcher as a user runs it, up to its first content
 * screen, printed and saved as a PNG under target/. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land")
public class Start {

    @Test
    public void startScreen() throws Exception {
        Backend.start();
        // startUp returns the intent the start screen opens, which is replayed to build the list
        // screen.
        Second_infoActivity list = Robolectric.buildActivity(Second_infoActivity.class, Backend.startUp()).setup().get();
        // the user chooses the first menu entry
        ((ListView) list.findViewById(R.id.main_cat_list)).performItemClick(null, 0, 0);
        View loading = list.findViewById(R.id.anmi_loading);
        // Done when the loading animation is gone and the grid holds at least one program.
        await(() -> loading.getVisibility() == View.GONE && ((GridView) list.findViewById(R.id.dianbo_gr)).getCount() > 0);
        show(list, "start-index");
    }

    @Test
    public void secondLauncher() throws Exception {
        Backend.start();
        Activity getList = Robolectric.buildActivity(GetListActivity.class).setup().get();
        // Home is built from the intent that GetListActivity starts once the categories have
        // loaded.
        Main_Activity home = Robolectric.buildActivity(Main_Activity.class, next(getList)).setup().get();
        show(home, "start-getlist");
    }

    private static void show(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        System.out.println("== " + a.getClass().getSimpleName() + "\n" + Backend.text(root));
        // The bitmap matches the decor view's laid-out size. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target folder must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/" + name + ".png");
    }
}
