/*
 * Walks the app's main flows under Robolectric against the Backend test server: the startup intent
 * and lists, the paged list page and its menu, program details, the player, live channels and the
 * filter page. listPage and details build on each other, so a test can start from a loaded list
 * page or details page. Loads finish on other threads, so the tests poll with await rather than
 * idling once. next takes the intent an activity has just started, so the following activity is
 * built from it.
 */
package com.zenrotor.cls;

import static com.zenrotor.cls.Backend.await;
import static com.zenrotor.cls.Backend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.obsania.android.activity.LiveActivity;
import com.obsania.android.activity.ScreenActivity;
import com.obsania.android.activity.Second_infoActivity;
import com.obsania.android.activity.VodsActivity;
import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;
import com.obsania.android.model.Drama;
import com.obsania.android.model.VodProgram;
import com.obsania.player.MyPlayerActivity;
import com.obsania.player.history.HistoryDBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    /**
     * Every test and the listPage helper need the Backend started first, so this runs before each
     * test.
     */
    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** Startup, then the list page it opens, whose focused menu selects and loads its first entry. */
    static Second_infoActivity listPage() {
        Second_infoActivity list = Robolectric.buildActivity(Second_infoActivity.class, Backend.startUp()).setup().get();
        GridView grid = list.findViewById(R.id.dianbo_gr);
        View loading = list.findViewById(R.id.anmi_loading);
        // The first page holds 100 programs; waiting for both the hidden spinner and that count
        // makes sure the page has finished loading, which the paging checks count on.
        await(() -> loading.getVisibility() == View.GONE && grid.getCount() == 100);
        return list;
    }

    /**
     * Clicks the first program on the list page (Film 1001) and builds VodsActivity from the
     * intent that click started, then waits until at least one episode is in the grid.
     */
    static VodsActivity details() {
        Second_infoActivity list = listPage();
        ((GridView) list.findViewById(R.id.dianbo_gr)).performItemClick(null, 0, 0);
        VodsActivity vods = Robolectric.buildActivity(VodsActivity.class, next(list)).setup().get();
        await(() -> ((GridView) vods.findViewById(R.id.vod_grid)).getCount() > 0);
        return vods;
    }

    @Test
    public void startupLoadsTheListsAndOpensTheVipListPage() {
        // startUp returns the intent the startup screen ends with. The checks confirm it opens the
        // list page for the vip category and that startup filled the application's menu list (2
        // entries) and live channel list (3 channels).
        Intent intent = Backend.startUp();
        assertEquals(Second_infoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("vip", intent.getStringExtra("name"));
        assertEquals(2, MyApplication.getApplication().menuList.size());
        assertEquals(3, MyApplication.getApplication().tvlist.size());
        // Robolectric's device model is not in the model list
        assertFalse(Configs.isNormal);
    }

    @Test
    public void listPageShowsTheMenuAndPagesWithTheDownKey() throws Exception {
        Second_infoActivity list = listPage();
        // The menu reads as its two entries, Latest first, each followed by a newline.
        assertEquals("Latest\nClassics\n", Backend.text(list.findViewById(R.id.main_cat_list)));
        GridView grid = list.findViewById(R.id.dianbo_gr);
        assertEquals("Film 1001", ((VodProgram) grid.getAdapter().getItem(0)).getName());

        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(grid.requestFocus());
        grid.setSelection(5);
        // not the last row: the selection moves and no page is asked for
        grid.dispatchKeyEvent(down);
        // Runs any work the key press posted, so the spinner check sees its outcome.
        shadowOf(list.getMainLooper()).idle();
        assertEquals(View.GONE, list.findViewById(R.id.anmi_loading).getVisibility());
        grid.setSelection(99);
        // On the last item (index 99) the down key is consumed and asks for the next page: 100
        // programs plus 5 gives 105, and item 104 is Film 1105, so the new page continues the
        // numbering of the first.
        assertTrue(grid.dispatchKeyEvent(down));
        await(() -> grid.getCount() == 105);
        assertEquals("Film 1105", ((VodProgram) grid.getAdapter().getItem(104)).getName());

        ListView menu = list.findViewById(R.id.main_cat_list);
        // The second menu entry, Classics, replaces the grid with its own 6 programs, starting at
        // Film 2001.
        menu.performItemClick(null, 1, 1);
        await(() -> grid.getCount() == 6);
        assertEquals("Film 2001", ((VodProgram) grid.getAdapter().getItem(0)).getName());

        // a quick switch shows only the last menu's programs
        menu.performItemClick(null, 1, 1);
        menu.performItemClick(null, 0, 0);
        await(() -> grid.getCount() == 100);
        // Half a second gives a late reply from the Classics request time to arrive and be
        // applied; the grid still holding 100 programs from Film 1001 shows it was dropped.
        Thread.sleep(500);
        shadowOf(list.getMainLooper()).idle();
        assertEquals(100, grid.getCount());
        assertEquals("Film 1001", ((VodProgram) grid.getAdapter().getItem(0)).getName());
    }

    @Test
    public void detailsShowTheProgramAndItsVipEpisodes() {
        VodsActivity vods = details();
        String shown = Backend.text(vods.findViewById(R.id.program_detail_layout));
        assertTrue(shown, shown.contains("The story of film 1001."));
        assertTrue(shown, shown.contains("Director: Director 1001"));
        GridView grid = vods.findViewById(R.id.vod_grid);
        // Film 1001 has two VIP episodes, and the grid lists those VIP links; VideoRulesTest
        // covers a program without them.
        assertEquals(2, grid.getCount());
        assertTrue(((Drama) grid.getAdapter().getItem(0)).getLink().endsWith("/stream/vip-1.mp4"));
    }

    @Test
    public void anEpisodePlaysIsRecordedAndPausesAfterTenSecondsOffTheModelList() throws Exception {
        VodsActivity vods = details();
        ((GridView) vods.findViewById(R.id.vod_grid)).performItemClick(null, 1, 1);
        Intent intent = next(vods);
        assertEquals(MyPlayerActivity.class.getName(), intent.getComponent().getClassName());
        MyPlayerActivity player = Robolectric.buildActivity(MyPlayerActivity.class, intent).setup().get();

        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.player_video));
        // The second episode was clicked, so the player is handed vip-2.
        assertTrue(video.getVideoURIString().endsWith("/stream/vip-2.mp4"));
        // The VideoView shadow does not prepare by itself, so the test calls the prepared listener
        // to start playback.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Starting playback writes a history row holding the program id 1001.
        assertEquals("1001", new HistoryDBHelper(player).GetHistory().get(0).getSubcatid());

        // 10.5 seconds is just past the ten-second limit; the pause happens because
        // Configs.isNormal is false on Robolectric's device model.
        Thread.sleep(10500);
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
    }

    @Test
    public void liveChannelsPlayAndSwitch() {
        // LiveActivity plays from the channel list that startup stores in the application, so
        // startUp must run first; the activity opens on the first channel, news.
        Backend.startUp();
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        ListView channels = live.findViewById(R.id.channelListView);
        assertEquals(3, channels.getCount());
        ShadowVideoView video = shadowOf((VideoView) live.findViewById(R.id.videoView));
        assertTrue(video.getVideoURIString().endsWith("/stream/news.mp4"));

        // Picking the second channel switches the same VideoView to that channel's stream.
        channels.performItemClick(null, 1, 1);
        assertTrue(video.getVideoURIString().endsWith("/stream/sports.mp4"));
    }

    @Test
    public void filterShowsTheCategoryOptionsAndFiltersTheListPage() {
        Second_infoActivity list = listPage();
        // The filter options arrive in this static field after the page loads, so the test waits
        // for them before opening the filter page.
        await(() -> Second_infoActivity.thisOption != null);
        list.findViewById(R.id.tv_sousuo).performClick();
        Intent intent = next(list);
        // The filter page is handed the list's category code.
        assertEquals("vip", intent.getStringExtra("code"));
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class, intent).setup().get();
        GridView types = screen.findViewById(R.id.grid_type);
        assertEquals(3, types.getCount());

        types.performItemClick(null, 0, 0);
        // Choosing the first type, Action, and going back makes the list page reload with that
        // filter. Unset filters show as null in the count line, and 19 programs come back.
        screen.onBackPressed();
        TextView count = list.findViewById(R.id.tv_count);
        await(() -> count.getText().toString().endsWith("19部"));
        assertEquals("vip > Action > null > null       19部", count.getText().toString());
        assertEquals(19, ((GridView) list.findViewById(R.id.dianbo_gr)).getCount());
    }
}
