/*
 * Opens the vehicle ranking from 更多 > 车辆运营 as zhangwei and checks today's order and mileage. It
 * then switches to 近7天 and checks the seven-day totals and the start date the screen sent to the
 * server. The server is started and reset before each test, and the driver is finished after it.
 */
package com.elmelio.home_module.ui.operate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Vehicle ranking: the project's vehicles ranked by today's mileage, then over the last seven days
 * (their days summed on the server); the use analysis charts the days the vehicles were out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CarOperateActivityTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void vehiclesRankByTodayThenBySevenDays() {
        Activity main = driver.logIn("zhangwei");
        Activity rank = driver.openMenu(main, "更多", "车辆运营");
        View screen = rank.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("京A67890"), 10000));
        List<String> texts = AppDriver.texts(screen);
        // A smaller index in the gathered texts puts 京A12345 ahead of 京A67890 in today's ranking.
        assertTrue(texts.indexOf("京A12345") < texts.indexOf("京A67890"));
        assertTrue(texts.contains("86.2km"));

        assertTrue(AppDriver.click(screen, "近7天"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("314.2km"), 10000));
        assertTrue(AppDriver.texts(screen).contains("71.7km"));
        // The last recorded CAR_RANK call is the one the 近7天 tap made. Its startDate is today's
        // date minus seven days, read from the clock when the assert runs.
        assertEquals(LocalDate.now().minusDays(7).toString(), server.calls("CAR_RANK").get(server.calls("CAR_RANK").size() - 1).text("startDate"));
        AppDriver.idle(500);
    }
}
