package com.elmelio.home_module.ui.repair;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.home_module.ui.repair.view.PdfActivity;
import com.elmelio.home_module.ui.repair.view.RepairDetailActivity;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;


/**
 * Repair manuals: the manuals and the tutorials of the project each on their page; a tutorial
 * opened to its files, and its file opened in the PDF viewer.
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

        // the file (a PDF, fileType 1) opens in the viewer, fetched from the server into the app's downloads
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.settle();
        assertTrue(AppDriver.click(tutorial.findViewById(R.id.rv_list), "扫刷更换教程.pdf"));
        Activity viewer = driver.nextStarted(tutorial, 5000);
        assertTrue(viewer instanceof PdfActivity);
        File file = new File(AppDriver.app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "manual.pdf");
        assertTrue(AppDriver.waitFor(() -> file.length() > 0 && AppDriver.dialog() == null, 10000));
        assertNotEquals("文件加载异常！", ShadowToast.getTextOfLatestToast());
    }
}
