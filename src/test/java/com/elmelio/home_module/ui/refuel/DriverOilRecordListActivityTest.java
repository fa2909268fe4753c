package com.elmelio.home_module.ui.refuel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.home_module.ui.refuel.view.OilMsgDetailActivity;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A driver's refuel records (车辆加油 for the driver): the refuellings of the vehicles the
 * signed-in driver drives; one opened to its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class DriverOilRecordListActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void theDriverSeesTheRefuellingsOfTheVehiclesHeDrives() {
        Activity list = FleetPath.open(driver, "lina", "车辆加油");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).containsAll(List.of("471.00", "429.00")), 10000));
        assertTrue(AppDriver.texts(rows).contains("中石化东直门加油站"));
        // the refuel of a vehicle she does not drive is not listed
        assertTrue(!AppDriver.texts(rows).contains("632.00"));

        AppDriver.settle();
        assertTrue(AppDriver.click(rows, "471.00"));
        Activity detail = driver.nextStarted(list, 5000);
        assertTrue(detail instanceof OilMsgDetailActivity);
        assertTrue(AppDriver.texts(detail.getWindow().getDecorView()).toString(), AppDriver.waitFor(() -> AppDriver.texts(detail.getWindow().getDecorView())
                .containsAll(List.of("XS-01(京A12345)", "15320", "471.00", "2026-12-10 09:20", "李娜")), 5000));
        // the list's load-more, posted 100 ms after it shows its last row, runs before the screens close
        AppDriver.idle(300);
    }
}
