package com.elmelio.home_module.ui.upkeep;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.upkeep.view.MaintainDetailActivity;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

/**
 * Vehicle checks as the car-check menu opens them (all three tabs): the tabs' counts of year
 * checks, servicings and policies to see to; a vehicle due for servicing opened to its reminders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ServicingTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void aVehicleDueForServicingShowsItsReminders() {
        Activity checks = FleetPath.open(driver, "zhangwei", "更多", "车辆检查");
        // two year checks reminded or run out, one servicing reminded, one vehicle's policy run out
        assertTrue(AppDriver.waitFor(() -> Collections.indexOfSubList(AppDriver.texts(checks.findViewById(R.id.lin_tab)),
                List.of("年检", "2", "保养", "1", "保险", "1")) >= 0, 10000));

        AppDriver.settle();
        assertTrue(AppDriver.click(checks.findViewById(R.id.lin_tab), "保养"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(checks.getWindow().getDecorView()).containsAll(List.of("XS-01/京A12345", "2026-12-20", "20000km")), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(checks.getWindow().getDecorView(), "2026-12-20"));
        Activity detail = driver.nextStarted(checks, 5000);
        assertTrue(detail instanceof MaintainDetailActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail.findViewById(R.id.rv_list)).containsAll(List.of("2026-12-13", "2026-06-20")), 10000));
    }
}
