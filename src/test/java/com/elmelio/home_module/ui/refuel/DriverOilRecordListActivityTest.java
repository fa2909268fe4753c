package com.elmelio.home_module.ui.refuel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A driver's refuel records: the refuellings of the vehicles the signed-in driver drives.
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
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(rows).contains("中石化东直门加油站"), 10000));
        assertTrue(AppDriver.texts(rows).contains("471.00"));
    }
}
