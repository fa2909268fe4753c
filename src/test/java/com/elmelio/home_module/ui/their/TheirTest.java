package com.elmelio.home_module.ui.their;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.their.adapter.EventInfoAdapter;
import com.elmelio.home_module.ui.their.view.EvaluationStatisticsActivity;
import com.elmelio.home_module.ui.their.view.EventStatisticsActivity;
import com.elmelio.home_module.ui.their.view.TheirActivity;
import com.elmelio.network_library.model.work.QualityEventBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的事件 from its home tile: the inspection page lists the project's checks by state; the events
 * page lists the quality events of each tab with the counts of those being handled and the drafts,
 * and its 统计 link counts them; the evaluation page shows the project's evaluation and its scores,
 * the evaluation centre's 统计 the evaluation statistics.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class TheirTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
    }

    @After
    public void tearDown() {
        // a tab's list reloads 100 ms after its tap: let it run while the page still lives
        AppDriver.idle(300);
        driver.close();
        Storage.getInstance().clean();
    }

    private Activity openTile() {
        Activity their = driver.openMenu(driver.logIn("zhangwei"), "我的事件");
        assertTrue(their instanceof TheirActivity);
        // the pages are added once built on a worker thread
        assertTrue(AppDriver.waitFor(() -> ((ViewGroup) their.findViewById(R.id.fl_home)).getChildCount() > 0, 10000));
        return their;
    }

    /**
     * Taps a label once it shows (the bottom bar is shown from a worker thread), a second after the
     * last tap, so that the app's double-tap guard lets it through.
     */
    private static boolean tap(View root, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return AppDriver.waitFor(() -> AppDriver.click(root, text), 10000);
    }

    private static List<String> shown(Activity their) {
        return AppDriver.texts(their.findViewById(R.id.fl_home));
    }

    /** Whether the pages come to show this text (each text is waited for: under load the requests answer in any order). */
    private static boolean shows(Activity their, String text) {
        return AppDriver.waitFor(() -> shown(their).contains(text), 10000);
    }

    /** HOME3-17: the inspection page (the first) lists the checks waiting, then those under way. */
    @Test
    public void theInspectionPageListsTheChecksByState() {
        Activity their = openTile();
        assertTrue(shows(their, "早班路面巡检"));
        assertTrue(shows(their, "公厕巡检"));
        assertFalse(shown(their).contains("午间垃圾桶巡检"));

        assertTrue(tap(their.findViewById(R.id.fl_home), "巡检中"));
        assertTrue(shows(their, "午间垃圾桶巡检"));
        assertTrue(shows(their, "50%"));
    }

    /** HOME3-18 and 21: the events page lists those being handled with the tab counts; its 统计 link counts the week's events. */
    @Test
    public void theEventsPageListsThoseBeingHandledWithTheCounts() {
        Activity their = openTile();
        assertTrue(tap(their.findViewById(R.id.bottomNavigationView), "事件"));
        // the two being handled (of four: one done, zhangwei's own draft)
        assertTrue(AppDriver.waitFor(() -> rows(their).size() == 2, 10000));
        assertEquals(List.of("处理中", "处理中"), rows(their));
        // the tab bar's counts: 待处理 2, 草稿 1
        assertTrue(AppDriver.waitFor(() -> shown(their).toString().contains("待处理, 2, 已处理, 全部, 草稿, 1"), 10000));

        assertTrue(tap(their.findViewById(R.id.fl_home), "统计"));
        Activity statistics = driver.nextStarted(their, 10000);
        assertTrue(statistics instanceof EventStatisticsActivity);
        TextView all = statistics.findViewById(R.id.tv_event);
        // the week's three reported events (the draft is not counted), one of them done
        assertTrue(AppDriver.waitFor(() -> "3".equals(all.getText().toString()), 10000));
        assertTrue(AppDriver.waitFor(() -> "1".equals(((TextView) statistics.findViewById(R.id.tv_processed)).getText().toString()), 10000));
        assertTrue(AppDriver.waitFor(() -> "2".equals(((TextView) statistics.findViewById(R.id.tv_untreated)).getText().toString()), 10000));
    }

    /** HOME3-23: the evaluation page shows the project's last evaluation, its rank and type scores. */
    @Test
    public void theEvaluationPageShowsTheProjectsScores() {
        Activity their = openTile();
        assertTrue(tap(their.findViewById(R.id.bottomNavigationView), "考评"));
        assertTrue(shows(their, "考评周期: 2026年11月"));
        assertTrue(shows(their, "道路保洁考评表"));
        assertTrue(shows(their, "路面保洁"));
        assertTrue(shows(their, "92.5"));
        assertTrue(shows(their, "垃圾清运"));
    }

    /** HOME3-22: the evaluation centre's 统计 opens the statistics with its filters asked at their addresses. */
    @Test
    public void theEvaluationStatisticsShowTheirFilters() {
        Activity their = openTile();
        assertTrue(tap(their.findViewById(R.id.bottomNavigationView), "考评中心"));
        assertTrue(tap(their.findViewById(R.id.fl_home), "统计"));
        Activity statistics = driver.nextStarted(their, 10000);
        assertTrue(statistics instanceof EvaluationStatisticsActivity);
        // the evaluation types at QUALITY_EVALUATE_TYPE, the tables of the projects' evaluations
        View screen = statistics.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("道路保洁考评表"), 10000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("路面保洁"), 10000));
        assertFalse(server.calls("QUALITY_EVALUATE_TYPE").isEmpty());
    }

    /** The states of the events in the events page's current tab (the list on the screen). */
    private static List<String> rows(Activity their) {
        List<String> out = new ArrayList<>();
        collect(their.findViewById(R.id.fl_home), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof EventInfoAdapter
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            for (Object item : ((MyBaseQuickAdapter<?, ?>) ((RecyclerView) view).getAdapter()).getData()) {
                out.add(((QualityEventBean) item).getEventStateName());
            }
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
