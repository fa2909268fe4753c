/*
 * Opens the operating state screen from 更多 > 运营状态 as zhangwei and reads only the RunDataFragment's
 * view. It checks that both vehicles and their totals appear, then picks 水耗监测 from the subsystem
 * pop-up and waits for the list and totals to shrink to one vehicle. Finally it taps that
 * vehicle's row and checks the WorkDataActivity it starts. The server is started before each test
 * and the driver is finished after.
 */
package com.elmelio.home_module.ui.operate1;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.operate1.fragment.RunDataFragment;
import com.elmelio.home_module.ui.operate1.view.WorkDataActivity;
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
 * The vehicles' operating state: the run page shows the server's figures and one row a vehicle;
 * choosing a subsystem narrows both to its vehicles; a row opens that vehicle's table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class OperateStateActivityTest {
    private final AppDriver driver = new AppDriver();
    private Activity main;

    @Before
    public void setUp() {
        StandInServer.start();
        main = driver.logIn("zhangwei");
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    /**
     * Returns the view of the first RunDataFragment among the activity's support fragments, or
     * null if there is none. The cast requires the screen to be a FragmentActivity.
     */
    private static View runPage(Activity activity) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RunDataFragment) {
                return fragment.getView();
            }
        }
        return null;
    }

    private static List<String> runTexts(Activity activity) {
        View page = runPage(activity);
        // A missing page gives an empty list, so waitFor keeps polling with a false result instead
        // of failing on null.
        return page == null ? List.of() : AppDriver.texts(page);
    }

    @Test
    public void theRunPageShowsTheFiguresAndASubsystemNarrowsThem() {
        Activity screen = driver.openMenu(main, "更多", "运营状态");
        // the signed-in project's two vehicles, and their figures
        List<String> all = List.of("京A67890", "京A12345", "车辆：2", "里程：117.7km", "31.5km");
        assertTrue(AppDriver.waitFor(() -> runTexts(screen).containsAll(all), 10000));

        // the water subsystem, picked from the subsystem pop-up, has one vehicle
        AppDriver.idle(1100);
        // Tapping 全部 opens the subsystem pop-up, which is then read as the latest popup window.
        assertTrue(AppDriver.click(AppDriver.screen(screen), "全部"));
        View pop = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        // The click is retried until the pop-up has a 水耗监测 entry to tap, for up to five seconds.
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(pop, "水耗监测"), 5000));
        // Narrowing changes both the rows and the totals: 京A12345 is gone, 车辆 drops from 2 to 1,
        // and mileage drops from 117.7km to 31.5km. The remaining vehicle's own 31.5km is what is
        // left of the earlier 117.7km total.
        assertTrue(AppDriver.waitFor(() -> !runTexts(screen).contains("京A12345")
                && runTexts(screen).containsAll(List.of("京A67890", "车辆：1", "里程：31.5km")), 10000));

        // the row opens the vehicle's running table
        AppDriver.idle(1100);
        // The search is limited to the run page, so only that page's row for the plate is tapped.
        assertTrue(AppDriver.click(runPage(screen), "京A67890"));
        Activity table = driver.nextStarted(screen, 5000);
        assertNotNull(table);
        assertTrue(table instanceof WorkDataActivity);
        // The table's 31.5 matches the mileage the row showed after narrowing.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(table.findViewById(R.id.lin_table)).contains("31.5")
                && AppDriver.texts(AppDriver.screen(table)).containsAll(List.of("京A67890", "洒水车", "行驶里程(km)")), 10000));
    }
}
