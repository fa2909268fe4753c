package com.elmelio.home_module.ui.maintenance;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.home_module.ui.maintenance.fragment.MaintenanceListFragment;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Maintenance work orders (the menu's route): each status tab's badge counts the project's orders
 * in it, and the first tab (under review) holds the project's orders in review (the other
 * project's left out).
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceActivityTest {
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

    /** The orders the status tabs' lists hold (a tab loads when it is shown). */
    private static int orders(FragmentManager manager) {
        int orders = 0;
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof MaintenanceListFragment && fragment.getView() != null) {
                orders += ((RecyclerView) fragment.getView().findViewById(R.id.rv_list)).getAdapter().getItemCount();
            }
            orders += orders(fragment.getChildFragmentManager());
        }
        return orders;
    }

    @Test
    public void theStatusTabsCountTheProjectsOrders() {
        Activity screen = driver.openMenu(login, "更多", "维保管理");
        FragmentManager manager = ((FragmentActivity) screen).getSupportFragmentManager();
        RecyclerView tabs = screen.findViewById(R.id.rv_tab);
        // two of the project's orders wait for review, one for its vehicle's pick-up
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(tabs).containsAll(List.of("待审核", "2", "待接车", "1")), 10000));
        assertTrue(AppDriver.waitFor(() -> orders(manager) == 2, 10000));
    }
}
