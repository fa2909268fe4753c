package com.elmelio.home_module.ui.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.home_module.ui.maintenance.fragment.main.MaintenanceOrderFragment;
import com.elmelio.home_module.ui.maintenance.view.MaintenanceActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Maintenance work orders from 更多 › 维保管理: each status tab's badge counts the project's orders
 * in it, the first tab (under review) shows the project's orders in review (the other project's
 * left out); the user's own order waiting to be opened is withdrawn from its row (撤回) and waits
 * to be submitted again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MaintenanceActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    /** Taps a status tab (the tab bar scrolled to it as a finger does), past the double-tap guard. */
    private static void tab(RecyclerView tabs, int position, String name) {
        tabs.scrollToPosition(position);
        assertTrue(name, AppDriver.waitFor(() -> AppDriver.texts(tabs).contains(name), 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(tabs, name));
    }

    /** The list page of a status tab (its position among the tabs; the pager keeps its neighbours laid out). */
    private static View page(Activity screen, int position) {
        for (Fragment hub : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (hub instanceof MaintenanceOrderFragment) {
                for (Fragment list : hub.getChildFragmentManager().getFragments()) {
                    if (list.getArguments() != null && list.getArguments().getInt("position") == position) {
                        return list.getView();
                    }
                }
            }
        }
        throw new AssertionError("no list page " + position);
    }

    @Test
    public void theUsersOrderWaitingToBeOpenedIsWithdrawn() {
        Activity screen = FleetPath.open(driver, "zhangwei", "更多", "维保管理");
        View root = screen.getWindow().getDecorView();
        RecyclerView tabs = screen.findViewById(R.id.rv_tab);
        // two of the project's orders wait for review, one for its vehicle's pick-up
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(tabs).containsAll(List.of("待审核", "2", "待接车", "1")), 10000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(root).containsAll(List.of("WB-2026-1201", "WB-2026-1202")), 10000));
        assertFalse(AppDriver.texts(root).contains("WB-2026-1204"));

        tab(tabs, 3, "待开单");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(root).containsAll(List.of("WB-2026-1207", "撤回")), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(root, "撤回"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(screen)).contains("是否撤回申请?"), 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(screen), "是"));
        StandInServer server = StandInServer.start();
        assertTrue(AppDriver.waitFor(() -> "11".equals(server.store().find("maintainOrders", "id", "95007").get("approvalStatus").getAsString()), 10000));
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(page(screen, 3)).contains("WB-2026-1207"), 10000));

        // it waits to be submitted again, and may now be abandoned
        tab(tabs, 4, "待提交");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(root).containsAll(List.of("WB-2026-1207", "废弃")), 10000));
        assertEquals("11", server.store().find("maintainOrders", "id", "95007").get("approvalStatus").getAsString());
    }

    @Test
    public void theRepairOrderEntryShowsTheOrdersToAUserWithoutTheApplyRight() {
        // 维修工单 asks for the apply tab; 赵敏 lacks its right (APPCGJ013200SH), so the orders show
        Activity screen = FleetPath.open(driver, "zhaomin", "更多", "维修工单");
        assertTrue(String.valueOf(screen), screen instanceof MaintenanceActivity);
        AppDriver.settle();
        assertFalse(screen.findViewById(R.id.radio1).isShown());
        assertEquals("维保工单", ((TextView) screen.findViewById(R.id.auto_toolbar).findViewById(R.id.title_content)).getText().toString());
    }
}
