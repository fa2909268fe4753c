package com.elmelio.home_module.ui.analyze;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentActivity;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.analyze.view.BigTableActivity;
import com.elmelio.home_module.ui.analyze.fragment.abnormal.AbnormalAnalyzeDayFragment;
import com.elmelio.home_module.ui.analyze.fragment.work.WorkAnalysisDayFragment;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Data analysis of the project's vehicles (更多 > 数据分析): the day chart counts today's working
 * and idle vehicles from the server's work days, its list shows the idle ones and, ticked, the
 * working ones with their work, and its days show as a table; the alarm chart counts today's alarms and lists the vehicle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DataAnalyzeActivityTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity login;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        login = driver.logIn("zhangwei");
    }

    @After
    public void tearDown() {
        driver.finish();
        server.reset();
    }

    private static View page(FragmentManager manager, Class<?> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
            View inner = page(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static List<String> rows(Activity screen, Class<?> type) {
        View page = page(((FragmentActivity) screen).getSupportFragmentManager(), type);
        return page == null ? List.of() : AppDriver.texts(page.findViewById(R.id.rv_list));
    }

    /** The y of each data set's last (today's) entry in the page's chart. */
    private static float[] today(Activity screen, Class<?> type) {
        return day(screen, type, 0);
    }

    /** The y of each data set's entry of a day some days before today in the page's chart. */
    private static float[] day(Activity screen, Class<?> type, int daysAgo) {
        ViewGroup line = page(((FragmentActivity) screen).getSupportFragmentManager(), type).findViewById(R.id.lin_line);
        BarLineChartBase<?> chart = (BarLineChartBase<?>) line.getChildAt(line.getChildCount() - 1);
        List<? extends IDataSet<?>> sets = chart.getData() instanceof com.github.mikephil.charting.data.CombinedData
                ? ((com.github.mikephil.charting.data.CombinedData) chart.getData()).getBarData().getDataSets()
                : chart.getData().getDataSets();
        float[] values = new float[sets.size()];
        for (int i = 0; i < sets.size(); i++) {
            values[i] = sets.get(i).getEntryForIndex(sets.get(i).getEntryCount() - 1 - daysAgo).getY();
        }
        return values;
    }

    @Test
    public void todaysWorkAndAlarmsShowInTheCharts() {
        String today = LocalDate.now().toString();
        // the seeds: 京A12345 worked today (37.5 km, 2.5 h), 京A67890 alarmed (水箱液位低)
        Activity screen = driver.openMenu(login, "更多", "数据分析");
        // today one of the project's two vehicles worked; the list holds the idle one
        assertTrue(AppDriver.waitFor(() -> rows(screen, WorkAnalysisDayFragment.class).equals(List.of("京A67890", "0.0km", "0.0h")), 10000));
        float[] bars = today(screen, WorkAnalysisDayFragment.class);
        assertEquals(1f, bars[0], 0f);
        assertEquals(1f, bars[1], 0f);
        // yesterday (the seed's work days, dated relative to today) both worked
        assertEquals(2f, day(screen, WorkAnalysisDayFragment.class, 1)[0], 0f);
        View workPage = page(((FragmentActivity) screen).getSupportFragmentManager(), WorkAnalysisDayFragment.class);
        AppDriver.settle();
        assertTrue(AppDriver.click(workPage, "已出勤"));
        assertTrue(AppDriver.waitFor(() -> rows(screen, WorkAnalysisDayFragment.class).equals(List.of("京A12345", "37.5km", "2.5h")), 10000));
        // the chart's days as a table (its enlarge icon)
        AppDriver.settle();
        View enlarge = workPage.findViewById(R.id.lin_diffuse);
        assertEquals("放大", enlarge.getContentDescription());
        AppDriver.tap(enlarge);
        Activity table = driver.nextStarted(screen, 5000);
        assertTrue(String.valueOf(table), table instanceof BigTableActivity);
        List<String> cells = AppDriver.texts(table.getWindow().getDecorView());
        // today: one of two out, 50%
        assertTrue(String.valueOf(cells), cells.contains("出勤统计") && java.util.Collections.indexOfSubList(cells, List.of(today, "1", "1", "50")) > 0);

        // the alarm page (its tab) counts today's alarm and lists its vehicle
        table.onBackPressed(); // back from the table
        driver.returnTo(screen);
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(screen), "异常分析"));
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) screen.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(AppDriver.waitFor(() -> rows(screen, AbnormalAnalyzeDayFragment.class).equals(List.of("京A67890", "1次")), 10000));
        assertEquals(1f, today(screen, AbnormalAnalyzeDayFragment.class)[0], 0f);
    }
}
