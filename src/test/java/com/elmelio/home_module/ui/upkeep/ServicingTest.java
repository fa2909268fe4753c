package com.elmelio.home_module.ui.upkeep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.upkeep.view.MaintainDetailActivity;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.home_module.ui.upkeep.view.check.YearCheckEditActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/**
 * Vehicle checks as the car-check menu opens them (all three tabs): the tabs' counts of year
 * checks, servicings and policies to see to; a vehicle due for servicing opened to its reminders;
 * a year check opened from its tab and its record corrected.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ServicingTest {
    /**
     * A plain field, not a rule, so tearDown below has to finish it.
     */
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
        // Switches to the servicing tab; the vehicle's row below shows its due date 2026-12-20 and
        // mileage 20000km.
        assertTrue(AppDriver.click(checks.findViewById(R.id.lin_tab), "保养"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(checks.getWindow().getDecorView()).containsAll(List.of("XS-01/京A12345", "2026-12-20", "20000km")), 10000));
        AppDriver.settle();
        // Tapping the due date opens the vehicle's servicing detail.
        assertTrue(AppDriver.click(checks.getWindow().getDecorView(), "2026-12-20"));
        Activity detail = driver.nextStarted(checks, 5000);
        assertTrue(detail instanceof MaintainDetailActivity);
        // The detail's reminders include the dates 2026-12-13 and 2026-06-20.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail.findViewById(R.id.rv_list)).containsAll(List.of("2026-12-13", "2026-06-20")), 10000));
    }

    @Test
    public void aYearCheckIsCorrected() {
        Activity checks = FleetPath.open(driver, "zhangwei", "更多", "车辆检查");
        // The year-check tab, shown first here, lists the vehicle with expiry 2026-11-20.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(checks.getWindow().getDecorView()).containsAll(List.of("XS-01/京A12345", "2026-11-20")), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(checks.getWindow().getDecorView(), "2026-11-20"));
        Activity check = driver.nextStarted(checks, 5000);
        assertTrue(check instanceof YearCheckEditActivity);
        EditText office = check.findViewById(R.id.et_check_address);
        // The form opens filled from the stored record and editable.
        assertEquals("北京市东城区车管所", office.getText().toString());
        assertTrue(office.isEnabled());

        // the office left empty: refused
        office.setText("");
        AppDriver.settle();
        // Submitted with the office emptied, it is refused with the toast checked next.
        assertTrue(AppDriver.click(AppDriver.screen(check), "提交"));
        assertEquals("请填写车管所!", ShadowToast.getTextOfLatestToast());
        office.setText("北京市朝阳区车管所");
        ((EditText) check.findViewById(R.id.et_check_money)).setText("300");
        ((EditText) check.findViewById(R.id.et_check_number)).setText("NJ-2025-0200");
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(check), "提交"));
        assertTrue(AppDriver.waitFor(() -> "编辑成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(check.isFinishing());
        // This class keeps no server field, so start is called here to reach the store.
        com.google.gson.JsonObject kept = StandInServer.start().store().find("yearChecks", "inspectId", "91001");
        assertEquals("北京市朝阳区车管所", kept.get("inspectionCompany").getAsString());
        assertEquals("300", kept.get("price").getAsString());
        assertEquals("NJ-2025-0200", kept.get("billNum").getAsString());
        // The expiry was not touched in the form and stays as loaded.
        assertEquals("2026-11-20", kept.get("inspectExpireDate").getAsString());
        // The record keeps its one driving-licence image.
        assertEquals(1, kept.getAsJsonArray("driverLicenseImgList").size());
    }
}
