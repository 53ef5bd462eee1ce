/*
 * Robolectric tests that walk the main user jobs against the local content server. They cover
 * browsing home categories, the member-area password, play history, favourites, the settings
 * screens, app updates and the online entry. setUp restarts the server for each test and empties
 * the static category list, because that list otherwise survives from one test to the next. The
 * static helpers reach the home screen through GetListActivity, fetch the latest popup, confirm an
 * update dialog and wrap the password dialog. HomeRulesTest reuses them too.
 */
package com.zenrotor.cls;

import static com.zenrotor.cls.Backend.await;
import static com.zenrotor.cls.Backend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obsania.android.activity.FankuiActivity;
import com.obsania.android.activity.FavoriteActivity;
import com.obsania.android.activity.GetListActivity;
import com.obsania.android.activity.HistoryActivity;
import com.obsania.android.activity.Main_Activity;
import com.obsania.android.activity.MoreActivity;
import com.obsania.android.activity.OnLineActivity;
import com.obsania.android.activity.Second_infoActivity;
import com.obsania.android.activity.SetActivity;
import com.obsania.android.activity.ShipinsetActivity;
import com.obsania.android.activity.VodsActivity;
import com.obsania.android.activity.WangluoceshiActivity;
import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;
import com.obsania.android.model.VodProgram;
import com.obsania.player.MyPlayerActivity;
import com.obsania.player.model.VodVideo;
import com.obsania.player.util.MACUtils;
import com.svinewclound.android.iptv.util.DbUtil;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Server address of the current test. play uses it to build the logo URL in its program JSON.
     */
    private static String base;

    @Before
    public void setUp() throws Exception {
        base = Backend.start();
        // The list is static, so without this the categories loaded by an earlier test would still
        // be in place.
        MyApplication.FirstMenuList.clear();
    }

    /** The second launcher up to the home screen. */
    static Main_Activity home() {
        // GetListActivity loads the categories and then starts the home screen. That intent is
        // replayed here to build Main_Activity.
        Activity getList = Robolectric.buildActivity(GetListActivity.class).setup().get();
        return Robolectric.buildActivity(Main_Activity.class, next(getList)).setup().get();
    }

    static String opened(Activity from) {
        return next(from).getComponent().getClassName();
    }

    static PopupWindow popup() {
        // Returns the latest popup shown anywhere in the app, which may still be one left from an
        // earlier step.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Waits for the update dialog with that message, and confirms it. */
    static void confirmUpdate(String message) {
        // Polls because the dialog appears only after the update answer arrives. The null checks
        // skip other popups that have no text_content view.
        await(() -> popup() != null && popup().getContentView().findViewById(R.id.text_content) != null
                && message.equals(((TextView) popup().getContentView().findViewById(R.id.text_content)).getText().toString()));
        popup().getContentView().findViewById(R.id.dialog_submit).performClick();
    }

    static String name(GridView grid, int position) {
        // Cells hold VodProgram items, so the name is taken from the adapter, not from the drawn
        // view.
        return ((VodProgram) grid.getAdapter().getItem(position)).getName();
    }

    /**
     * Seven categories load. Moving right from the first selects the second, named movie, and
     * refills both news grids with its programs.
     */
    @Test
    public void homeShowsEachCategoryAndOpensProgramsAndListPages() {
        Main_Activity home = home();
        GridView menus = home.findViewById(R.id.gr_type);
        GridView news = home.findViewById(R.id.gr_new1);
        assertEquals(7, menus.getCount());
        assertEquals("Film 1002", name(news, 0));

        menus.requestFocus();
        // The key press moves the selection to the next category. Idling runs the posted refresh
        // before the grids are read.
        menus.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        shadowOf(home.getMainLooper()).idle();
        assertEquals("movie", MyApplication.currentName);
        assertEquals("Film 1001", name(news, 0));
        assertEquals("Film 1005", name((GridView) home.findViewById(R.id.gr_new2), 0));

        // Cell 0 opens VodsActivity with its VodProgram as intent_param1. Cell 4 opens the
        // category list instead, carrying the category name.
        news.performItemClick(null, 0, 0);
        Intent program = next(home);
        assertEquals(VodsActivity.class.getName(), program.getComponent().getClassName());
        assertEquals("1001", ((VodProgram) program.getSerializableExtra("intent_param1")).getSid());
        news.performItemClick(null, 4, 4);
        Intent more = next(home);
        assertEquals(Second_infoActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("movie", more.getStringExtra("name"));
        // The third category opens its list, named varietyShow.
        menus.performItemClick(null, 2, 2);
        assertEquals("varietyShow", next(home).getStringExtra("name"));

        // Back asks before leaving. Cancelling the exit popup hides it and leaves the activity
        // running.
        home.onBackPressed();
        PopupWindow exit = popup();
        assertTrue(exit.isShowing());
        exit.getContentView().findViewById(R.id.p_eixt_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
    }

    /**
     * The member entry opens a Dialog rather than a PopupWindow, which is why ShadowDialog finds
     * it.
     */
    static PasswordEntry vip(Main_Activity home) {
        home.findViewById(R.id.v_vip).performClick();
        return new PasswordEntry(ShadowDialog.getLatestDialog());
    }

    /**
     * Thin wrapper over the password dialog: it fills the two fields, presses a button by id and
     * reads the title.
     */
    static class PasswordEntry {
        final Dialog dialog;

        PasswordEntry(Dialog dialog) {
            this.dialog = dialog;
        }

        PasswordEntry type(String one, String two) {
            ((EditText) dialog.findViewById(R.id.password01)).setText(one);
            ((EditText) dialog.findViewById(R.id.password02)).setText(two);
            return this;
        }

        void press(int button) {
            dialog.findViewById(button).performClick();
        }

        String title() {
            return ((TextView) dialog.findViewById(R.id.password_title)).getText().toString();
        }
    }

    /**
     * The first visit asks the user to set a password, refusing an empty entry and a mismatch
     * while the dialog stays open. Once a password is set, later visits ask for it, and only the
     * right one opens the vip list.
     */
    @Test
    public void memberAreaAsksToSetThenChecksThePassword() {
        Main_Activity home = home();
        PasswordEntry set = vip(home);
        assertEquals(home.getString(R.string.password_setting), set.title());
        // A blank first field with an empty second field is refused.
        set.type(" ", "").press(R.id.password_ok);
        assertEquals(home.getString(R.string.password_not_null), ShadowToast.getTextOfLatestToast());
        set.type("1234", "4321").press(R.id.password_ok);
        assertEquals(home.getString(R.string.password_not_match), ShadowToast.getTextOfLatestToast());
        assertTrue(set.dialog.isShowing());
        // Matching entries close the dialog and open the list named vip.
        set.type("1234", "1234").press(R.id.password_ok);
        assertFalse(set.dialog.isShowing());
        assertEquals("vip", next(home).getStringExtra("name"));

        PasswordEntry check = vip(home);
        assertEquals(home.getString(R.string.input_password), check.title());
        check.type("9999", "").press(R.id.password_ok);
        assertEquals(home.getString(R.string.password_wrong), ShadowToast.getTextOfLatestToast());
        check.type("1234", "").press(R.id.password_ok);
        assertEquals("vip", next(home).getStringExtra("name"));

        PasswordEntry modify = vip(home);
        // Modify with the right password closes the check dialog and opens a new setting dialog in
        // its place.
        modify.type("1234", "").press(R.id.password_modify);
        assertFalse(modify.dialog.isShowing());
        PasswordEntry change = new PasswordEntry(ShadowDialog.getLatestDialog());
        assertEquals(home.getString(R.string.password_setting), change.title());
        // closed without saving: the old password still guards the member area
        change.dialog.dismiss();
        assertEquals(home.getString(R.string.input_password), vip(home).title());
    }

    /**
     * Opens the player for one program so that it records a history entry. The Cid extra is stored
     * with the entry and comes back as intent_param2 when the history row is opened.
     */
    static void play(String sid) {
        VodVideo video = new VodVideo();
        video.setLink("http://127.0.0.1/" + sid + ".mp4");
        Intent intent = new Intent()
                .putExtra("videolist", new ArrayList<>(Collections.singletonList(video)))
                .putExtra("mVodProgram", "{\"sid\":\"" + sid + "\",\"name\":\"Film " + sid + "\",\"logo\":\"" + base + "/logo.png\"}")
                .putExtra("Cid", "c" + sid)
                .putExtra("sid", sid);
        Robolectric.buildActivity(MyPlayerActivity.class, intent).setup();
    }

    /**
     * Runs on a 1280x720 landscape screen. Playing 1001, 1002, 1001 lists 1001 first and only
     * once, so a replay moves an entry to the top instead of adding a row.
     */
    @Test
    @Config(qualifiers = "w1280dp-h720dp-land")
    public void historyListsWhatWasPlayedNewestFirst() {
        play("1001");
        play("1002");
        play("1001");
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        ListView list = history.findViewById(R.id.history_list);
        assertEquals("Film 1001\nFilm 1002\n", Backend.text(list));

        ImageView poster = history.findViewById(R.id.history_img);
        // Selecting row 1 loads that program's logo into the poster. The wait ends once a bitmap
        // 48 pixels high is in place.
        list.getOnItemSelectedListener().onItemSelected(list, null, 1, 1);
        await(() -> poster.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) poster.getDrawable()).getBitmap().getHeight() == 48);

        // Row 1 is Film 1002 after the reordering above.
        list.performItemClick(null, 1, 1);
        Intent intent = next(history);
        assertEquals("1002", ((VodProgram) intent.getSerializableExtra("intent_param1")).getSid());
        assertEquals("c1002", intent.getStringExtra("intent_param2"));

        // a long press deletes the entry under the finger; lifting it opens nothing
        float y = list.getChildAt(0).getHeight() / 2f;
        // The touch goes down on row 0, and the looper is advanced one second so the long-press
        // timeout fires. The touch then lifts at the same point.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        shadowOf(history.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, y, 0));
        assertEquals("Film 1002\n", Backend.text(list));
        assertNull(shadowOf(history).getNextStartedActivity());
        // Delete-all empties the list and hides both its own button and the poster.
        history.findViewById(R.id.tv_shanchuyijian).performClick();
        assertEquals(0, list.getCount());
        assertEquals(View.GONE, history.findViewById(R.id.tv_shanchuyijian).getVisibility());
        assertEquals(View.GONE, history.findViewById(R.id.history_img).getVisibility());
    }

    /**
     * Rows are written straight into the favorite table, so the grid shows exactly these two.
     */
    @Test
    public void favouritesOpenAndRemovePrograms() {
        DbUtil db = new DbUtil(RuntimeEnvironment.getApplication());
        for (String sid : new String[] {"1003", "1004"}) {
            ContentValues row = new ContentValues();
            row.put("sid", sid);
            row.put("name", "Film " + sid);
            row.put("logo", "");
            db.getWritableDatabase().insert("favorite", null, row);
        }
        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        GridView grid = favourites.findViewById(R.id.favorite_list);
        assertEquals(2, grid.getCount());
        // Position 1 is the second row inserted, sid 1004.
        grid.performItemClick(null, 1, 1);
        assertEquals("1004", ((VodProgram) next(favourites).getSerializableExtra("intent_param1")).getSid());

        // A long press on the first item asks in a popup. Confirming removes Film 1003 and keeps
        // Film 1004.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        popup().getContentView().findViewById(R.id.dialog_submit).performClick();
        assertEquals(1, grid.getCount());
        assertEquals("Film 1004", name(grid, 0));
    }

    /**
     * Checks four things. Each settings row opens its screen, the decoding choice survives a newly
     * built activity, the about screen shows the app name and MAC, and the network test reports
     * success against loopback.
     */
    @Test
    public void settingsOpenDecodingAboutAndNetworkTest() {
        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        int[] rows = {R.id.rl_shipin, R.id.rl_gengduo, R.id.rl_yijian, R.id.rl_wangluo};
        Class<?>[] screens = {ShipinsetActivity.class, MoreActivity.class, FankuiActivity.class, WangluoceshiActivity.class};
        // rows[i] is paired with screens[i]. opened consumes each intent, so every click is read
        // on its own.
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), opened(settings));
        }

        ShipinsetActivity decoding = Robolectric.buildActivity(ShipinsetActivity.class).setup().get();
        // The choice made through rl_yingjie is read back by a newly built activity. It shows the
        // yingjiema label, with the tick beside ying shown and the one beside ruan gone.
        decoding.findViewById(R.id.rl_shipin).performClick();
        decoding.findViewById(R.id.rl_yingjie).performClick();
        decoding = Robolectric.buildActivity(ShipinsetActivity.class).setup().get();
        assertEquals(decoding.getString(R.string.yingjiema), ((TextView) decoding.findViewById(R.id.tv_jiema)).getText().toString());
        assertEquals(View.VISIBLE, decoding.findViewById(R.id.duihao_ying).getVisibility());
        assertEquals(View.GONE, decoding.findViewById(R.id.duihao_ruan).getVisibility());

        MoreActivity about = Robolectric.buildActivity(MoreActivity.class).setup().get();
        assertEquals(about.getString(R.string.app_name), ((TextView) about.findViewById(R.id.tv_yingyong)).getText().toString());
        assertEquals(MACUtils.getMac(), ((TextView) about.findViewById(R.id.tv_mac)).getText().toString());

        WangluoceshiActivity network = Robolectric.buildActivity(WangluoceshiActivity.class).setup().get();
        TextView latency = network.findViewById(R.id.tv_yanchi);
        // The latency arrives asynchronously. Once it ends in ms, the other two fields are
        // checked.
        await(() -> latency.getText().toString().endsWith("ms"));
        assertEquals(network.getString(R.string.lianwangzhengchang), ((TextView) network.findViewById(R.id.tv_lianwang)).getText().toString());
        assertEquals("丢包率:0%", ((TextView) network.findViewById(R.id.tv_wangsu)).getText().toString());
    }

    /**
     * Covers three update paths. The home dialog saves PKG_NAME plus 2.apk in the cache and offers
     * an install by MIME type. The category list saves into fLiveDown and uses
     * ACTION_INSTALL_PACKAGE. The feedback screen opens ACTION_VIEW on its own file.
     */
    @Test
    public void updatesDownloadAndAskToInstall() {
        Main_Activity home = home();
        confirmUpdate("Version 2 is out.");
        Intent install = next(home);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // each download is kept in the app's own folder
        File cache = home.getCacheDir();
        assertTrue(new File(cache, Configs.PKG_NAME + "2.apk").isFile());

        ((GridView) home.findViewById(R.id.gr_type)).performItemClick(null, 0, 0);
        // Category 0 opens its list screen, which runs its own update check with a different
        // message.
        Activity list = Robolectric.buildActivity(Second_infoActivity.class, next(home)).setup().get();
        confirmUpdate("new version.");
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, next(list).getAction());
        assertTrue(new File(cache, "fLiveDown/zenrotor03.apk").isFile());

        FankuiActivity feedback = Robolectric.buildActivity(FankuiActivity.class).setup().get();
        TextView button = feedback.findViewById(R.id.tv_jiance);
        // The label is checked before the click. The click then offers the file saved under the
        // feedback screen's own name.
        assertEquals(feedback.getString(R.string.zuixinbanben), button.getText().toString());
        button.performClick();
        Intent installer = next(feedback);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals(new File(cache, Configs.PKG_NAME + "2banbenjiance.apk").getPath(), installer.getData().getPath());
    }

    /**
     * The online entry starts OnLineActivity, which can then be built on its own.
     */
    @Test
    public void onlineEntryOpensItsScreen() {
        Main_Activity home = home();
        home.findViewById(R.id.v_online).performClick();
        assertEquals(OnLineActivity.class.getName(), opened(home));
        assertNotNull(Robolectric.buildActivity(OnLineActivity.class).setup().get());
    }
}
