package com.elmelio.home_module.ui.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.maintenance.view.MaintenanceOrderDetailActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The maintenance hub: a work order under review opened from its tab and rejected with a reason;
 * the statistics tab's month of costs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MaintenanceOrderTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity hub;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        Activity login = driver.logIn("zhangwei");
        hub = driver.openMenu(login, "更多", "维保管理");
    }

    @After
    public void tearDown() {
        AppDriver.idle(300);
        driver.close();
        Storage.getInstance().clean();
    }

    /** Lets the app answer, and a second pass by so the double-tap guard takes the next tap. */
    private static void settle() {
        AppDriver.idle(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void anOrderUnderReviewIsRejectedWithItsReason() {
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(hub.getWindow().getDecorView()).contains("WB-2026-1201"), 10000));
        settle();
        assertTrue(AppDriver.click(hub.getWindow().getDecorView(), "WB-2026-1201"));
        Activity order = driver.nextStarted(hub, 5000);
        assertTrue(order instanceof MaintenanceOrderDetailActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(order.findViewById(R.id.rvListBase)).containsAll(List.of("WB-2026-1201", "待审核")), 10000));

        settle();
        order.findViewById(R.id.tv_reject).performClick();
        Dialog reject = AppDriver.dialog();
        AppDriver.idle(100);
        // the reason offered ("不同意") cleared: refused, the dialog stays
        ((EditText) reject.findViewById(R.id.et_input)).setText(" ");
        reject.findViewById(R.id.tv_keep).performClick();
        assertEquals("驳回原因不能为空", ShadowToast.getTextOfLatestToast());
        settle();
        ((EditText) reject.findViewById(R.id.et_input)).setText("报价过高");
        reject.findViewById(R.id.tv_keep).performClick();
        assertTrue(AppDriver.waitFor(order::isFinishing, 10000));
        assertEquals("6", server.store().find("maintainOrders", "id", "95001").get("approvalStatus").getAsString());
        assertEquals("报价过高", server.store().find("maintainOrders", "id", "95001").get("rejectReason").getAsString());
    }

    @Test
    public void theStatisticsTabCountsTheMonthsOrdersAndCosts() {
        settle();
        assertTrue(AppDriver.click(hub.getWindow().getDecorView(), "维保统计"));
        // this month: six orders, two finished, their hours (repair 300, upkeep 200), materials 650, total 1150
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(hub.getWindow().getDecorView()).containsAll(
                List.of("6", "2", "4", "300.00", "200.00", "650.00", "1150.00", "3190.00")), 10000));
    }
}
