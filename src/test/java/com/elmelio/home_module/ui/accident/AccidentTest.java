package com.elmelio.home_module.ui.accident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Vehicle accidents: the project's accidents, newest first, with their reason, vehicle and
 * driver; the report form refuses to submit without a vehicle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AccidentTest {
    private final AppDriver driver = new AppDriver();
    private Activity login;

    @Before
    public void setUp() {
        login = FleetPath.signIn(driver, "zhangwei");
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void theProjectsAccidentsAreListedNewestFirst() {
        Activity list = driver.openMenu(login, "更多", "事故列表");
        List<String> expected = List.of("事故提醒　追尾", "SS-02(京A67890)", "王磊", "2026-12-12 17:15:00", "事故提醒　刮擦", "XS-01(京A12345)", "李娜");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list.findViewById(R.id.rv_list)).containsAll(expected), 10000));
        List<String> rows = AppDriver.texts(list.findViewById(R.id.rv_list));
        assertTrue(rows.indexOf("事故提醒　追尾") < rows.indexOf("事故提醒　刮擦"));
    }

    @Test
    public void aReportWithoutAVehicleIsRefused() {
        // the phone's position as the location service stores it
        Storage.getInstance().setLocationInfo("{\"lat\":39.9301,\"lon\":116.4182,\"address\":\"北京市东城区东四十条\"}");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity form = driver.openMenu(login, "更多", "事故记录");
        AppDriver.settle();
        form.findViewById(R.id.tv_submit).performClick();
        AppDriver.idle(200);
        assertEquals("请选择车辆!", ShadowToast.getTextOfLatestToast());
    }
}
