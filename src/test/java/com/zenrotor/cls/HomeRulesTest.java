/*
 * Robolectric tests for edge cases around the home flow. They cover a repeated update download, a
 * category file that fails to parse or to load, a failing ping, no pending update, no categories
 * at all, and a category without filter options. They reuse HomeJobsTest's helpers and restart the
 * server for each test, some over a copy of the data with one file replaced.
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
import android.view.View;
import android.widget.TextView;

import com.obsania.android.activity.FankuiActivity;
import com.obsania.android.activity.GetListActivity;
import com.obsania.android.activity.Main_Activity;
import com.obsania.android.activity.ScreenActivity;
import com.obsania.android.activity.Second_infoActivity;
import com.obsania.android.activity.WangluoceshiActivity;
import com.obsania.android.iptv.arb.film.Configs;
import com.obsania.android.iptv.arb.film.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    /**
     * An update answer with code 1 and an empty url. The feedback test below shows the app treats
     * it as nothing to install.
     */
    private static final String NO_UPDATE = "{\"code\":\"1\",\"url\":\"\",\"version\":\"1\"}";

    @Before
    public void setUp() throws Exception {
        Backend.start();
        MyApplication.FirstMenuList.clear();
    }

    /**
     * Confirming the same update twice still ends in an install intent, even though the file is
     * already whole the second time.
     */
    @Test
    public void aDownloadThatIsAlreadyWholeStillAsksToInstall() {
        Main_Activity home = HomeJobsTest.home();
        HomeJobsTest.confirmUpdate("Version 2 is out.");
        // Consumes the first install intent, so the last line reads the second one.
        next(home);
        // the apk is whole now: the resumed download answers 416, which counts as done
        HomeJobsTest.popup().dismiss();
        // The broadcast makes the home screen show the update dialog again.
        home.sendBroadcast(new Intent(Configs.BroadCast.UPDATE_MSG));
        HomeJobsTest.confirmUpdate("Version 2 is out.");
        assertEquals("application/vnd.android.package-archive", next(home).getType());
    }

    @Test
    public void aCategoryThatDoesNotParseOpensEmpty() throws Exception {
        // Only varietyShow's file is broken; the other categories load normally.
        Backend.startWith("main/zymain.json", "not json");
        HomeJobsTest.home();
        // third on the home screen: varietyShow
        assertEquals("varietyShow", MyApplication.FirstMenuList.get(2).getName());
        assertTrue(MyApplication.FirstMenuList.get(2).getList().getNewarrival().isEmpty());
    }

    /**
     * Port 1 on loopback refuses the connection. The entry is set after start, so start's rewrite
     * does not undo it.
     */
    @Test
    public void aCategoryThatCannotBeFetchedShowsTheError() {
        Configs.YSTV.JSONCDN.put("cantonese-main", "http://127.0.0.1:1/main/yymain.json");
        GetListActivity getList = Robolectric.buildActivity(GetListActivity.class).setup().get();
        View error = getList.findViewById(R.id.getlist_error_container);
        await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, getList.findViewById(R.id.getlist_try_container).getVisibility());
        // The error panel shows, the retry panel stays hidden, and the home screen is never
        // started.
        assertNull(shadowOf(getList).getNextStartedActivity());
    }

    @Test
    public void theNetworkTestShowsAPingThatFails() {
        // An address the ping cannot reach, so the status changes to the failure text.
        Configs.PING_HOST = "255.255.255.255";
        WangluoceshiActivity network = Robolectric.buildActivity(WangluoceshiActivity.class).setup().get();
        TextView state = network.findViewById(R.id.tv_lianwang);
        await(() -> network.getString(R.string.lianwangshibai).equals(state.getText().toString()));
    }

    @Test
    public void feedbackSaysLatestWhenThereIsNoUpdate() throws Exception {
        Backend.startWith("update.json", NO_UPDATE);
        HomeJobsTest.home();
        // The home screen starts the update check. The feedback screen is built only after that
        // answer is stored.
        await(() -> MyApplication.updateData != null && "1".equals(MyApplication.updateData.getCode()));
        FankuiActivity feedback = Robolectric.buildActivity(FankuiActivity.class).setup().get();
        TextView button = feedback.findViewById(R.id.tv_jiance);
        assertEquals(feedback.getString(R.string.yingjingzuixin), button.getText().toString());
        button.performClick();
        // With nothing to install, the button starts no activity.
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }

    @Test
    public void homeWithNoCategoriesCloses() throws Exception {
        // no update: the check starts no download that would end in the next test
        Backend.startWith("update.json", NO_UPDATE);
        // Cleared so that the wait below sees this test's answer, not a stale one.
        MyApplication.updateData = null;
        // Built directly, skipping GetListActivity. The category list emptied in setUp therefore
        // stays empty, and the screen finishes.
        assertTrue(Robolectric.buildActivity(Main_Activity.class).setup().get().isFinishing());
        // the update check still runs: let its answer land here, not in the next test
        await(() -> MyApplication.updateData != null);
    }

    /**
     * tvSeries has no filter options. thisOption stays null and the filter grid is empty. Leaving
     * the filter screen adds no ">" path to the list's count line.
     */
    @Test
    public void aCategoryWithoutFilterOptionsLeavesTheFilterScreenWithoutASearch() {
        Second_infoActivity list = Robolectric.buildActivity(Second_infoActivity.class,
                new Intent().putExtra("name", "tvSeries")).setup().get();
        assertNull(Second_infoActivity.thisOption);
        ScreenActivity screen = Robolectric.buildActivity(ScreenActivity.class,
                new Intent().putExtra("code", "tvSeries")).setup().get();
        assertEquals(0, ((android.widget.GridView) screen.findViewById(R.id.grid_type)).getCount());
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertFalse(((TextView) list.findViewById(R.id.tv_count)).getText().toString().contains(">"));
    }
}
