/*
 * Opens 更多 > 运营分析 as zhangwei and waits for the people page grouped by team. It then switches to
 * 车辆分析 and scrolls the card list until the oil costs and, below them, the maintenance cost appear.
 * The server is started and reset before each test, and the driver is finished after it.
 */
package com.elmelio.home_module.ui.operational_analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.home_module.R;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Operation analysis: the project's people of today by group, then its vehicles out today, their
 * alarms and the month's oil and maintenance costs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OperationAnalysisActivityTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        StandInServer.start().reset();
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void peopleThenVehiclesOfTheProject() {
        Activity main = driver.logIn("zhangwei");
        Activity analysis = driver.openMenu(main, "更多", "运营分析");
        View screen = analysis.getWindow().getDecorView();
        // 机扫车队 appearing shows the people-by-group page has loaded.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("机扫车队"), 10000));

        assertTrue(AppDriver.click(screen, "车辆分析"));
        RecyclerView cards = analysis.findViewById(R.id.bottomContentRecyclerView);
        // the oil card: today's and yesterday's costs first
        assertTrue(AppDriver.waitFor(() -> {
            // Each poll scrolls another 300 pixels so the lower cards get laid out. Polling stops
            // once 471.00 is among the texts, or after ten seconds.
            cards.scrollBy(0, 300);
            return AppDriver.texts(screen).contains("471.00");
        }, 10000));
        List<String> texts = AppDriver.texts(screen);
        int today = texts.indexOf("471.00");
        // Reads three texts starting at today's figure: the value, its label, then yesterday's
        // 388.50. If 471.00 sits at index 8, for example, this covers indexes 8 to 10.
        assertEquals(List.of("471.00", "今日燃油费用", "388.50"), texts.subList(today, today + 3));
        // the maintenance card below it
        assertTrue(AppDriver.waitFor(() -> {
            cards.scrollBy(0, 300);
            // Scrolling continues from the current offset until the maintenance card's 1280.00
            // shows.
            return AppDriver.texts(screen).contains("1280.00");
        }, 10000));
    }
}
