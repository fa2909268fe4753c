/*
 * Drives menu taps through AppDriver as seed users and checks which activity each tap opens, by
 * simple class name. The server is reset before each test. After each test the driver is closed
 * and Storage cleaned, so the next login starts fresh. The location entry's permission result is
 * handed by hand to the request fragment tagged PermissionUtils2. Only after that does the target
 * screen start.
 */
package com.elmelio.common_library.routerManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * COM-01: menu dispatch as a tap reaches it: a home tile, a second-level entry and an 更多 entry
 * open their modules, a location entry only once the permission is granted, the refuelling tile by
 * the user's role.
 */
@RunWith(RobolectricTestRunner.class)
public class FunctionRouterHelperTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        // The reset keeps data changed by earlier tests out of this one.
        StandInServer.start().reset();
    }

    @After
    public void tearDown() {
        driver.close();
        // Clears the stored login and project so they cannot carry into the next test.
        Storage.getInstance().clean();
    }

    /**
     * The simple name keeps assertions free of package names.
     */
    private static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    @Test
    public void aTileASecondLevelEntryAndAMoreEntryOpenTheirModules() {
        Activity main = driver.logIn("zhangwei");
        assertEquals("CarMangerActivity", name(driver.openMenu(main, "车辆管理")));
        // openMenu takes labels in tap order: the 更多 tab, then the group, then the entry.
        assertEquals("BusinessBriefingListActivity", name(driver.openMenu(main, "更多", "运营统计", "经营简报")));
        assertEquals("MaterialManagerActivity", name(driver.openMenu(main, "更多", "材料管理")));
        // an html5 entry opens its own page
        Activity page = driver.openMenu(main, "更多", "环卫资讯");
        // An html5 entry opens a web screen whose toUrl extra carries the entry's address.
        assertEquals("https://server.example/h5/news/index.html", page.getIntent().getStringExtra("toUrl"));
    }

    @Test
    public void aLocationEntryOpensOnceThePermissionIsGranted() {
        Activity main = driver.logIn("zhangwei");
        Activity more = driver.openMenu(main, "更多", "电子围栏");
        // the permission prompt is up: no screen opened
        assertEquals("FunctionActivity", name(more));

        // Permissions are granted in the shadow before the result arrives, so any recheck of the
        // permission sees them as granted.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Fragment request = ((FragmentActivity) more).getSupportFragmentManager().findFragmentByTag("PermissionUtils2");
        // The request code and two granted results are passed as the fragment would receive them
        // from the system.
        request.onRequestPermissionsResult(0x2101,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // nextStarted waits up to 5000 for the screen the granted result starts.
        assertEquals("EnclosureManageActivity", name(driver.nextStarted(more, 5000)));
    }

    @Test
    public void theRefuellingTileOpensTheDriversRecordsOrTheManagersScreen() {
        assertEquals("OilManageActivity", name(driver.openMenu(driver.logIn("zhangwei"), "车辆加油")));
        // Closing between logins lets the second login, as lina, start its own main screen; the
        // role decides which screen the tile opens.
        driver.close();
        assertEquals("DriverOilRecordListActivity", name(driver.openMenu(driver.logIn("lina"), "车辆加油")));
    }
}
