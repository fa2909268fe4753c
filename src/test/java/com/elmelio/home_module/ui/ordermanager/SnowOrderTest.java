/*
 * Opens the snow-work screen as zhangwei through FleetPath and checks its order records. The
 * pending tab must show a count of 2 and list the project's orders with the newer one above, and
 * the handled tab must replace that list. Each test gets its own AppDriver, which tearDown
 * finishes.
 */
package com.elmelio.home_module.ui.ordermanager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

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
 * Snow work orders: the order records' pending tab counts and lists the project's orders to
 * handle, newest first; the handled tab the others.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SnowOrderTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets a fresh driver.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void theOrderRecordsListTheProjectsOrdersByState() {
        // the menu asks for the phone's position first
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The menu words are passed in the order they are tapped, after the user name.
        Activity orders = FleetPath.open(driver, "zhangwei", "更多", "除雪作业");
        View screen = orders.getWindow().getDecorView();
        AppDriver.settle();
        assertTrue(AppDriver.click(screen, "工单记录"));
        // indexOfSubList needs the three texts side by side in screen order, so the count 2 must
        // sit between 待处理 and 已处理. A 2 anywhere else on the screen does not pass.
        assertTrue(AppDriver.waitFor(() -> Collections.indexOfSubList(AppDriver.texts(screen), List.of("待处理", "2", "已处理")) >= 0, 10000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).containsAll(List.of("XC-20261214-02", "作业超时", "XC-20261214-01")), 10000));
        // Both indexes are read after the wait above has seen both orders, so neither index is -1
        // here.
        assertTrue(AppDriver.texts(screen).indexOf("XC-20261214-02") < AppDriver.texts(screen).indexOf("XC-20261214-01"));
        assertFalse(AppDriver.texts(screen).contains("XC-20261213-02"));

        AppDriver.settle();
        assertTrue(AppDriver.click(screen, "已处理"));
        // Both parts are checked in one condition, so this passes only once the handled list has
        // replaced the pending one. A moment when both lists show does not pass.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains("XC-20261213-01") && !AppDriver.texts(screen).contains("XC-20261214-01"), 10000));
    }
}
