/*
 * Covers the edge cases of the same flows: a device model on the model list, startup lists that
 * fail and are reloaded, and paging past the end or to a page that fails. It also covers a details
 * page that fails and reloads, an empty live list, and a program with only standard episodes that
 * play in turn until the player closes. Backend.startWith replaces what one fixture file serves
 * and returns the base URL, and a later Backend.start brings back the normal replies.
 */
package com.zenrotor.cls;

import static com.zenrotor.cls.Backend.await;
import static com.zenrotor.cls.Backend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.obsania.android.activity.IndexActivity;
import com.obsania.android.activity.LiveActivity;
import com.obsania.android.activity.Second_infoActivity;
import com.obsania.android.activity.VodsActivity;
import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;
import com.obsania.android.model.Drama;
import com.obsania.android.model.VodProgram;
import com.obsania.player.MyPlayerActivity;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoRulesTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    @Test
    public void aListedDeviceModelIsNormal() throws Exception {
        // A model list that names robolectric makes this device count as normal, the opposite of
        // the default case in VideoJobsTest.
        Backend.startWith("model.json", "{\"model\":\"x1,robolectric\"}");
        Backend.startUp();
        assertTrue(Configs.isNormal);
    }

    @Test
    public void startupShowsTheErrorWhenAListFailsAndReloads() throws Exception {
        // An unparseable category list makes startup show the generic network error and start no
        // other activity.
        Backend.startWith("classid.json", "not json");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Loading starts only after the number gate is passed.
        StartupTest.enterNumber("6868");
        View error = index.findViewById(R.id.error_container);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("[code:0]  Network exception", ((TextView) index.findViewById(R.id.text_load_prompt)).getText().toString());
        assertNull(shadowOf(index).getNextStartedActivity());

        // the model list answers with an error
        Backend.start();
        // With the good lists back but the model-list URL broken, reload still ends on the error
        // screen, so a failing model list also stops startup.
        Configs.URL_MODELLIST += "x";
        index.findViewById(R.id.reload).performClick();
        await(() -> error.getVisibility() == View.VISIBLE);

        Backend.start();
        // Reload now reaches the list page, which relies on Backend.start undoing the changed
        // model-list URL.
        index.findViewById(R.id.reload).performClick();
        assertEquals(Second_infoActivity.class.getName(), next(index).getComponent().getClassName());
    }

    @Test
    public void anEmptyOrFailedPageHidesTheSpinner() {
        Second_infoActivity list = VideoJobsTest.listPage();
        GridView grid = list.findViewById(R.id.dianbo_gr);
        View loading = list.findViewById(R.id.anmi_loading);
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN);
        assertTrue(grid.requestFocus());
        grid.setSelection(99);
        // Down on index 99 loads the second page, so the grid holds 100 plus 5 programs.
        assertTrue(grid.dispatchKeyEvent(down));
        await(() -> loading.getVisibility() == View.GONE && grid.getCount() == 105);
        // past the last page
        grid.setSelection(104);
        assertTrue(grid.dispatchKeyEvent(down));
        // Asking for a page past the last one must still end with the spinner hidden.
        await(() -> loading.getVisibility() == View.GONE);
        // a page that cannot be fetched
        Configs.URL_VODCONTENTLIST_V2 = "http://127.0.0.1:1/dns/vodspe?";
        grid.setSelection(104);
        assertTrue(grid.dispatchKeyEvent(down));
        await(() -> loading.getVisibility() == View.GONE);
        // The failed page adds nothing, so the grid keeps its 105 programs.
        assertEquals(105, grid.getCount());
    }

    @Test
    public void aDetailThatFailsToLoadCanBeReloaded() throws Exception {
        // Details are served empty, so the first load fails and the reload button appears.
        String base = Backend.startWith("details.json", "");
        // The program goes straight into the intent as intent_param1, so no list page is needed.
        Intent intent = new Intent().putExtra("intent_param1", new VodProgram("1002", "Film 1002", ""));
        VodsActivity vods = Robolectric.buildActivity(VodsActivity.class, intent).setup().get();
        View reload = vods.findViewById(R.id.vod_reload);
        await(reload::isShown);
        // a reply that does not decrypt
        Configs.URL_VODDETAILLIST = base + "/update.json?id=";
        reload.performClick();
        // The button hides at once while the retry runs, then shows again when that retry fails
        // too.
        assertFalse(reload.isShown());
        await(reload::isShown);
        Backend.start();
        // With the normal replies back, reload fills the grid with Film 1002's three episodes.
        reload.performClick();
        GridView grid = vods.findViewById(R.id.vod_grid);
        await(() -> grid.getCount() == 3);
    }

    @Test
    public void anEmptyLiveListPlaysNothingAndShowsTheList() {
        // An empty channel list must leave the channel list visible and set no video URI.
        MyApplication.getApplication().tvlist = new ArrayList<>();
        LiveActivity live = Robolectric.buildActivity(LiveActivity.class).setup().get();
        assertEquals(View.VISIBLE, live.findViewById(R.id.channelListView).getVisibility());
        assertNull(shadowOf((VideoView) live.findViewById(R.id.videoView)).getVideoURIString());
    }

    @Test
    public void withoutVipLinksTheStandardEpisodesPlayInTurn() {
        Intent intent = new Intent().putExtra("intent_param1", new VodProgram("1002", "Film 1002", ""));
        VodsActivity vods = Robolectric.buildActivity(VodsActivity.class, intent).setup().get();
        GridView grid = vods.findViewById(R.id.vod_grid);
        // Film 1002 has no VIP links, so its three standard episodes are listed, std-1 first.
        await(() -> grid.getCount() == 3);
        assertTrue(((Drama) grid.getAdapter().getItem(0)).getLink().endsWith("/stream/std-1.mp4"));

        grid.performItemClick(null, 1, 1);
        ActivityController<MyPlayerActivity> player = Robolectric.buildActivity(MyPlayerActivity.class, next(vods)).setup();
        ShadowVideoView video = shadowOf((VideoView) player.get().findViewById(R.id.player_video));
        // Playback starts from the second episode, std-2, and each completion moves to the next.
        // When std-2 ends, std-3 plays; when std-3 ends, none is left and the player finishes.
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(video.getVideoURIString().endsWith("/stream/std-3.mp4"));
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(player.get().isFinishing());
    }
}
