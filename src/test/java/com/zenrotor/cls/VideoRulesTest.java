package com.zenrotor.cls;

import static com.zenrotor.cls.Backend.await;
import static com.zenrotor.cls.Backend.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.VideoView;

import com.obsania.android.activity.IndexActivity;
import com.obsania.android.activity.LiveActivity;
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
        Backend.startWith("model.json", "{\"model\":\"x1,robolectric\"}");
        Backend.startUp();
        assertTrue(Configs.isNormal);
    }

    @Test
    public void startupWaitsWhenAListDoesNotParse() throws Exception {
        Backend.startWith("classid.json", "not json");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        StartupTest.enterNumber("6868");
        await(() -> MyApplication.getApplication().tvlist.size() == 3);
        Thread.sleep(500);
        shadowOf(index.getMainLooper()).idle();
        assertNull(shadowOf(index).getNextStartedActivity());
        assertFalse(index.isFinishing());
    }

    @Test
    public void anEmptyLiveListPlaysNothingAndShowsTheList() {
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
        await(() -> grid.getCount() == 3);
        assertTrue(((Drama) grid.getAdapter().getItem(0)).getLink().endsWith("/stream/std-1.mp4"));

        grid.performItemClick(null, 1, 1);
        ActivityController<MyPlayerActivity> player = Robolectric.buildActivity(MyPlayerActivity.class, next(vods)).setup();
        ShadowVideoView video = shadowOf((VideoView) player.get().findViewById(R.id.player_video));
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(video.getVideoURIString().endsWith("/stream/std-3.mp4"));
        video.getOnCompletionListener().onCompletion(null);
        assertTrue(player.get().isFinishing());
    }
}
