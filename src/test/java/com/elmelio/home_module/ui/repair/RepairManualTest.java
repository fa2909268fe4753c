package com.elmelio.home_module.ui.repair;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.home_module.ui.repair.view.RepairDetailActivity;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * Repair manuals: the manuals and the tutorials of the project each on their page; a tutorial
 * opened to its files.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RepairManualTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void aTutorialIsOpenedFromItsPage() {
        Activity manuals = FleetPath.open(driver, "zhangwei", "更多", "维修领用");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(manuals.getWindow().getDecorView()).contains("洗扫车液压系统维修手册.pdf"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(manuals.getWindow().getDecorView(), "维修教程"));
        // the tutorials come with the second page's own request, which may answer after the first page's
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(manuals.getWindow().getDecorView(), "扫刷更换教程.pdf"), 10000));
        Activity tutorial = driver.nextStarted(manuals, 5000);
        assertTrue(tutorial instanceof RepairDetailActivity);
        assertTrue(AppDriver.texts(tutorial.findViewById(R.id.rv_list)).contains("扫刷更换教程.pdf"));
        assertFalse(AppDriver.texts(tutorial.findViewById(R.id.rv_list)).contains("洗扫车液压系统维修手册.pdf"));
    }
}
