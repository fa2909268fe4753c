package com.elmelio.home_module.ui.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.ui.camera.CameraJobsTest;
import com.elmelio.common_library.ui.camera.view.CameraXPubActivity;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter1;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.home_module.ui.maintenance.dialog.ModifyRecordDialog;
import com.elmelio.home_module.ui.maintenance.dialog.ProcessRecordDialog;
import com.elmelio.home_module.ui.maintenance.fragment.main.MaintenanceApplyFragment;
import com.elmelio.home_module.ui.maintenance.view.MaintenanceOrderDetailActivity;
import com.elmelio.home_module.ui.maintenance.view.record.AddOrderRecordActivity;
import com.elmelio.home_module.ui.maintenance.view.record.AddOrderRecordNextActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The maintenance hub: a work order under review opened from its tab, approved into repair,
 * rejected with a reason or handed on to another member; a final check passed (its steps shown);
 * a final check rejected before passed (its edits and the approver's amounts shown);
 * a repaired vehicle picked up;
 * the statistics tab's month of costs; a repair applied for with its photos from the camera screen;
 * the warranty records by state, one opened and passed by its approver.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MaintenanceOrderTest {
    /**
     * tearDown calls this driver's finish after every test; nextStarted asks it for the activity
     * that a given screen has just started, waiting up to the timeout passed.
     */
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    /**
     * The maintenance screen opened in setUp, which is where every test starts.
     */
    private Activity hub;

    @Before
    public void setUp() {
        // Started before the hub opens, so the hub's first lists already come from the server's
        // data.
        server = StandInServer.start();
        // the photos are uploaded with the phone's position
        System.setProperty("amap.lat", "39.9405");
        System.setProperty("amap.lng", "116.4330");
        // Granted up front so no camera, storage or location prompt stands between a tap and the
        // screen it should open.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Signs in with the given account and walks the menu path; the screen returned is the hub
        // each test works from.
        hub = FleetPath.open(driver, "zhangwei", "更多", "维保管理");
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    /** Opens an order of the tab under review from its row, its detail loaded. */
    private Activity openOrder(String number) {
        // The tab under review is the one the hub shows first, so tests that stay on it pass only
        // the order number.
        return openOrder(number, "待审核");
    }

    /** Opens an order of the tab shown from its row, its detail loaded in this status. */
    private Activity openOrder(String number, String status) {
        // The hub's list loads from the server, so the row is waited for (up to 10 s) before it is
        // tapped.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(hub.getWindow().getDecorView()).contains(number), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(hub.getWindow().getDecorView(), number));
        // The tapped row must start a new screen within 5 s, and it must be the order's detail
        // screen.
        Activity order = driver.nextStarted(hub, 5000);
        assertTrue(order instanceof MaintenanceOrderDetailActivity);
        // Waiting for both the number and the expected status in the detail list shows the order's
        // data has arrived, not only its layout; an order in the wrong status fails here rather
        // than later at a missing button.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(order.findViewById(R.id.rvListBase)).containsAll(List.of(number, status)), 10000));
        return order;
    }

    @Test
    public void anOrderUnderReviewIsApprovedIntoRepair() {
        Activity order = openOrder("WB-2026-1202");
        AppDriver.settle();
        assertTrue(AppDriver.click(order.getWindow().getDecorView(), "通过"));
        Dialog pass = AppDriver.dialog();
        AppDriver.idle(100);
        ((EditText) pass.findViewById(R.id.et_input)).setText("同意维修");
        assertTrue(AppDriver.click(pass.getWindow().getDecorView(), "确定"));
        // no further approver: the approval is sent, no materials to pick, the screen closes
        assertTrue(AppDriver.waitFor(order::isFinishing, 10000));
        // Reading the record back from the store proves the approval reached the server, not only
        // the screen; the status and the typed comment come from the same record.
        assertEquals("4", server.store().find("maintainOrders", "id", "95002").get("approvalStatus").getAsString());
        assertEquals("同意维修", server.store().find("maintainOrders", "id", "95002").get("auditComment").getAsString());
    }

    @Test
    public void anOrderUnderReviewIsRejectedWithItsReason() {
        Activity order = openOrder("WB-2026-1201");

        AppDriver.settle();
        assertTrue(AppDriver.click(order.getWindow().getDecorView(), "驳回"));
        Dialog reject = AppDriver.dialog();
        AppDriver.idle(100);
        // the reason offered ("不同意") cleared: refused, the dialog stays
        ((EditText) reject.findViewById(R.id.et_input)).setText(" ");
        assertTrue(AppDriver.click(reject.getWindow().getDecorView(), "确定"));
        // The toast shows the empty-reason check ran on the client; only after the second, real
        // reason does the test expect the screen to close.
        assertEquals("驳回原因不能为空", ShadowToast.getTextOfLatestToast());
        AppDriver.settle();
        ((EditText) reject.findViewById(R.id.et_input)).setText("报价过高");
        assertTrue(AppDriver.click(reject.getWindow().getDecorView(), "确定"));
        assertTrue(AppDriver.waitFor(order::isFinishing, 10000));
        // The rejection stores status 6 and keeps the typed reason as rejectReason.
        assertEquals("6", server.store().find("maintainOrders", "id", "95001").get("approvalStatus").getAsString());
        assertEquals("报价过高", server.store().find("maintainOrders", "id", "95001").get("rejectReason").getAsString());
    }

    @Test
    public void anOrderUnderReviewIsHandedOnToAnotherMember() {
        Activity order = openOrder("WB-2026-1201");
        AppDriver.settle();
        assertTrue(AppDriver.click(order.getWindow().getDecorView(), "转单"));
        // the project's other members to choose from
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(order)).containsAll(List.of("李娜", "赵敏")), 10000));
        Dialog transfer = AppDriver.dialog();
        AppDriver.settle();
        // Confirming before any member is picked is refused with a toast, and the store's handler
        // is checked straight away to show nothing was sent.
        AppDriver.click(transfer.getWindow().getDecorView(), "确定");
        assertEquals("请选择转办审批人", ShadowToast.getTextOfLatestToast());
        assertEquals("10001", server.store().find("maintainOrders", "id", "95001").get("handlerAccountId").getAsString());
        // Tapping a member's name in the dialog selects them as the new handler.
        AppDriver.click(transfer.getWindow().getDecorView(), "赵敏");
        ((EditText) transfer.findViewById(R.id.et_remark)).setText("请赵敏审核");
        AppDriver.settle();
        AppDriver.click(transfer.getWindow().getDecorView(), "确定");
        assertTrue(AppDriver.waitFor(order::isFinishing, 10000));
        JsonObject kept = server.store().find("maintainOrders", "id", "95001");
        // After the handover the handler is the chosen member's account, the status reads 3, and
        // the remark is saved as transferComment.
        assertEquals("10004", kept.get("handlerAccountId").getAsString());
        assertEquals("3", kept.get("approvalStatus").getAsString());
        assertEquals("请赵敏审核", kept.get("transferComment").getAsString());
    }

    @Test
    public void aRepairedVehicleIsPickedUp() {
        RecyclerView tabs = hub.findViewById(R.id.rv_tab);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(tabs).contains("待接车"), 10000));
        AppDriver.settle();
        // The pick-up tab is chosen first so its rows, not those under review, are listed;
        // openOrder then expects the detail to show that status.
        assertTrue(AppDriver.click(tabs, "待接车"));
        Activity order = openOrder("WB-2026-1203", "待接车");
        // the repair's actions are not offered while the car waits
        assertFalse(order.findViewById(R.id.tv_pass).isShown());
        AppDriver.settle();
        assertTrue(AppDriver.click(order.getWindow().getDecorView(), "接车"));
        assertTrue(AppDriver.waitFor(order::isFinishing, 10000));
        // Picking the vehicle up stores status 10 and closes the detail screen.
        assertEquals("10", server.store().find("maintainOrders", "id", "95003").get("approvalStatus").getAsString());
    }

    @Test
    public void aRepairedVehiclesPickUpIsHandedOn() {
        RecyclerView tabs = hub.findViewById(R.id.rv_tab);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(tabs).contains("待接车"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(tabs, "待接车"));
        Activity order = openOrder("WB-2026-1203", "待接车");
        AppDriver.settle();
        assertTrue(AppDriver.click(order.getWindow().getDecorView(), "接车并转单"));
        // the project's other members to hand the pick-up to
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(order)).containsAll(List.of("李娜", "赵敏")), 10000));
        Dialog transfer = AppDriver.dialog();
        AppDriver.settle();
        // The same empty-choice refusal as in the review handover applies to a pick-up handed on.
        AppDriver.click(transfer.getWindow().getDecorView(), "确定");
        assertEquals("请选择转办审批人", ShadowToast.getTextOfLatestToast());
        assertEquals("10001", server.store().find("maintainOrders", "id", "95003").get("handlerAccountId").getAsString());
        AppDriver.click(transfer.getWindow().getDecorView(), "赵敏");
        AppDriver.settle();
        AppDriver.click(transfer.getWindow().getDecorView(), "确定");
        assertTrue(AppDriver.waitFor(order::isFinishing, 10000));
        JsonObject kept = server.store().find("maintainOrders", "id", "95003");
        assertEquals("10004", kept.get("handlerAccountId").getAsString());
        // Handing on the pick-up stores status 9 and the chosen member as handler.
        assertEquals("9", kept.get("approvalStatus").getAsString());
        // The handover's step is read at index 0 of histTasks, where its operation names the
        // member it went to.
        assertEquals("转办给赵敏", kept.getAsJsonArray("histTasks").get(0).getAsJsonObject().get("processOperate").getAsString());
        // opened again, the order still waits for its pick-up, now by 赵敏: 张伟 is offered no action on it
        Activity again = openOrder("WB-2026-1203", "待接车");
        // The pick-up button is hidden once the signed-in user is no longer the handler.
        assertFalse(again.findViewById(R.id.tv_pick_car).isShown());
    }

    @Test
    public void aFinalCheckPassesTheVehicleToPickUp() {
        RecyclerView tabs = hub.findViewById(R.id.rv_tab);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(tabs).contains("待总检"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(tabs, "待总检"));
        Activity order = openOrder("WB-2026-1108", "待总检");
        // its steps so far
        AppDriver.settle();
        // Opens the order's step history in a dialog of its own.
        assertTrue(AppDriver.click(order.getWindow().getDecorView(), "流程说明"));
        // the steps' dialog (its loading dialog shows above it while they come)
        Dialog steps = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProcessRecordDialog).findFirst().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(steps.getWindow().getDecorView()).containsAll(List.of("审核通过", "同意维修")), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(steps.getWindow().getDecorView(), "取消"));
        AppDriver.settle();
        // The pass button on the order is used only after the steps' dialog has been closed.
        assertTrue(AppDriver.click(order.getWindow().getDecorView(), "通过"));
        Dialog pass = AppDriver.dialog();
        AppDriver.idle(100);
        ((EditText) pass.findViewById(R.id.et_input)).setText("总检合格");
        assertTrue(AppDriver.click(pass.getWindow().getDecorView(), "确定"));
        assertTrue(AppDriver.waitFor(order::isFinishing, 10000));
        JsonObject kept = server.store().find("maintainOrders", "id", "95008");
        assertEquals("9", kept.get("approvalStatus").getAsString());
        // The pass's step is read at index 2 of histTasks, with its operation and the comment
        // typed in the dialog.
        JsonObject step = kept.getAsJsonArray("histTasks").get(2).getAsJsonObject();
        assertEquals("总检通过", step.get("processOperate").getAsString());
        assertEquals("总检合格", step.get("comment").getAsString());
    }

    @Test
    public void aFinalCheckRejectedBeforeIsPassed() {
        RecyclerView tabs = hub.findViewById(R.id.rv_tab);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(tabs).contains("待总检"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(tabs, "待总检"));
        Activity order = openOrder("WB-2026-1109", "待总检");
        // only 总检通过 is offered for it
        assertFalse(order.findViewById(R.id.tv_pass).isShown());
        View root = order.getWindow().getDecorView();
        // the approver's amounts
        AppDriver.settle();
        // 审批额度 fills textTop on the order screen itself, so that text view is read once it shows.
        assertTrue(AppDriver.click(root, "审批额度"));
        TextView amounts = order.findViewById(R.id.textTop);
        // Each of the three amounts must be digits, a point and exactly two decimals, e.g.
        // 您本月已审批金额1200.00元，待审批金额0.00元，截止至目前共审批金额5000.00元 matches; the values are not pinned.
        assertTrue(AppDriver.waitFor(() -> amounts.isShown() && amounts.getText().toString()
                .matches("您本月已审批金额\\d+\\.\\d\\d元，待审批金额\\d+\\.\\d\\d元，截止至目前共审批金额\\d+\\.\\d\\d元"), 10000));
        // its edits: the shop's added repair item
        AppDriver.settle();
        assertTrue(AppDriver.click(root, "修改记录"));
        // the dialog opens once the edits have come
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ModifyRecordDialog), 10000));
        // Chosen by its type among the shown dialogs rather than taken as the latest one.
        Dialog edits = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ModifyRecordDialog).findFirst().get();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(edits.getWindow().getDecorView()).containsAll(List.of("¥80.00", "新增", "新增维修项目更换刹车盘")), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(edits.getWindow().getDecorView(), "关闭"));
        AppDriver.settle();
        // For this order the pass button reads 总检通过, not the plain 通过 hidden above.
        assertTrue(AppDriver.click(root, "总检通过"));
        Dialog pass = AppDriver.dialog();
        AppDriver.idle(100);
        ((EditText) pass.findViewById(R.id.et_input)).setText("复检合格");
        assertTrue(AppDriver.click(pass.getWindow().getDecorView(), "确定"));
        assertTrue(AppDriver.waitFor(order::isFinishing, 10000));
        JsonObject kept = server.store().find("maintainOrders", "id", "95009");
        assertEquals("9", kept.get("approvalStatus").getAsString());
        // Here the pass's step is read at index 3 of histTasks.
        JsonObject step = kept.getAsJsonArray("histTasks").get(3).getAsJsonObject();
        assertEquals("总检通过", step.get("processOperate").getAsString());
        assertEquals("复检合格", step.get("comment").getAsString());
    }

    @Test
    public void theStatisticsTabCountsTheMonthsOrdersAndCosts() {
        AppDriver.settle();
        assertTrue(AppDriver.click(hub.getWindow().getDecorView(), "维保统计"));
        // this month: seven orders, three finished (one the large repair of today), their hours (repair 1700, upkeep 200), materials 2850, total 4750
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(hub.getWindow().getDecorView()).containsAll(
                List.of("7", "3", "4", "1700.00", "200.00", "2850.00", "4750.00", "6790.00")), 10000));
    }

    /** Takes a photo for a section of the application on the app's camera screen, handed back as the camera answers. */
    private void takePhoto(View fragment, int section) {
        RecyclerView grid = fragment.findViewById(section);
        // The final wait watches this list object for one more photo than it held now.
        List<?> photos = ((GridPhotoAdapter1) grid.getAdapter()).getList();
        int before = photos.size();
        AppDriver.settle();
        // The add cell is the grid's last child; its icon opens the choice of photo source.
        AppDriver.tap(grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.icon_add));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(hub)).contains("拍照"), 5000));
        AppDriver.settle();
        Intent[] opened = new Intent[1];
        assertTrue(AppDriver.click(AppDriver.screen(hub), "拍照"));
        // The intent that starts the camera is kept, because receiveResult below needs that same
        // intent to route the result to the hub's request.
        opened[0] = shadowOf(hub).peekNextStartedActivity();
        Activity camera = driver.nextStarted(hub, 5000);
        // The chosen source must open the app's own camera screen.
        assertTrue(camera instanceof CameraXPubActivity);
        // the shutter's tap comes past the double-tap guard of the grid's
        AppDriver.settle();
        CameraJobsTest.shoot(camera, "拍照");
        assertTrue(AppDriver.waitFor(camera::isFinishing, 10000));
        // Robolectric does not hand a finished screen's result back to its caller by itself, so
        // the camera's result code and data are delivered to the hub here.
        shadowOf(hub).receiveResult(opened[0], shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue(AppDriver.waitFor(() -> photos.size() == before + 1, 5000));
    }

    @Test
    public void aRepairIsAppliedForWithItsPhotos() {
        // Counted first so the new order can be found as the row appended after the existing ones.
        int seeded = server.store().table("maintainOrders").size();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(hub.getWindow().getDecorView()).contains("维保申请"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(hub.getWindow().getDecorView(), "维保申请"));
        View form = null;
        // The apply form is the hub's MaintenanceApplyFragment; its view is looked up after the
        // tab tap has added it.
        for (Fragment fragment : ((FragmentActivity) hub).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MaintenanceApplyFragment) {
                form = fragment.getView();
            }
        }
        // A final copy of the form's view, for use in the lambdas below.
        View apply = form;
        assertTrue(AppDriver.waitFor(() -> apply.isShown(), 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(apply, "提交"));
        // An empty form is refused with a toast for the vehicle, the first field checked.
        assertEquals("请选择车辆", ShadowToast.getTextOfLatestToast());

        // the vehicle and the shop from the project's lists
        AppDriver.settle();
        assertTrue(AppDriver.click(apply, "请选择车辆"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(hub)).contains("XS-01(京A12345)"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(hub), "XS-01(京A12345)"));
        AppDriver.settle();
        assertTrue(AppDriver.click(apply, "请选择维修店面"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(hub)).contains("朝阳维修中心"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(hub), "朝阳维修中心"));
        ((EditText) apply.findViewById(R.id.et_desc)).setText("左前轮异响");
        // One shot for each of the three photo sections, so three images should be posted.
        for (int section : new int[]{R.id.rv_photo_0, R.id.rv_photo_1, R.id.rv_photo_2}) {
            takePhoto(apply, section);
        }
        AppDriver.settle();
        assertTrue(AppDriver.click(apply, "提交"));
        assertTrue(AppDriver.waitFor(() -> server.store().table("maintainOrders").size() == seeded + 1, 10000));
        // The new order is the row at index seeded, just past those that were there before.
        JsonObject posted = server.store().table("maintainOrders").get(seeded);
        // The picked vehicle and shop are sent as ids, not as the names tapped.
        assertEquals("96001", posted.get("vehicleId").getAsString());
        assertEquals("97002", posted.get("manufactorId").getAsString());
        assertEquals("左前轮异响", posted.get("maintainContent").getAsString());
        assertEquals(3, posted.getAsJsonArray("applyImgList").size());
    }

    @Test
    public void aWarrantyRecordWaitingIsPassedByItsApprover() {
        AppDriver.settle();
        assertTrue(AppDriver.click(hub.getWindow().getDecorView(), "维保记录"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(hub.getWindow().getDecorView()).contains("SB-2026-1201"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(hub.getWindow().getDecorView(), "SB-2026-1201"));
        Activity record = driver.nextStarted(hub, 5000);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(record.getWindow().getDecorView()).contains("东城汽修厂"), 10000));
        AppDriver.settle();
        // 下一步 leads from the record's basic details to its items and the approver's buttons.
        assertTrue(AppDriver.click(record.getWindow().getDecorView(), "下一步"));
        Activity items = driver.nextStarted(record, 5000);
        assertTrue(items instanceof AddOrderRecordNextActivity);
        View root = items.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(root).containsAll(List.of("更换刹车片", "刹车片", "860.00", "通过", "驳回")), 10000));

        // a rejection without its reason is refused
        AppDriver.settle();
        assertTrue(AppDriver.click(root, "驳回"));
        Dialog reject = AppDriver.dialog();
        ((EditText) reject.findViewById(R.id.editText)).setText("");
        AppDriver.settle();
        assertTrue(AppDriver.click(reject.getWindow().getDecorView(), "确定"));
        assertTrue(AppDriver.waitFor(() -> "驳回原因不能为空".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The refused rejection leaves the record's taskStatus at 3 in the store.
        assertEquals("3", server.store().find("proxyMaintainLogs", "id", "98101").get("taskStatus").getAsString());

        AppDriver.settle();
        assertTrue(AppDriver.click(root, "通过"));
        Dialog pass = AppDriver.dialog();
        ((EditText) pass.findViewById(R.id.editText)).setText("三包合格");
        AppDriver.settle();
        assertTrue(AppDriver.click(pass.getWindow().getDecorView(), "确定"));
        assertTrue(AppDriver.waitFor(items::isFinishing, 10000));
        JsonObject kept = server.store().find("proxyMaintainLogs", "id", "98101");
        // The pass stores taskStatus 10 and keeps the typed text as approvalComment.
        assertEquals("10", kept.get("taskStatus").getAsString());
        assertEquals("三包合格", kept.get("approvalComment").getAsString());
    }

    @Test
    public void theWarrantyRecordsAreListedByStateAndOneOpened() {
        AppDriver.settle();
        assertTrue(AppDriver.click(hub.getWindow().getDecorView(), "维保记录"));
        // the tab waiting for approval: the project's record waiting, not the rejected one
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(hub.getWindow().getDecorView()).containsAll(List.of("SB-2026-1201", "860.00")), 10000));
        // Two other seeded records are left out of this tab.
        assertFalse(AppDriver.texts(hub.getWindow().getDecorView()).contains("SB-2026-1202"));
        assertFalse(AppDriver.texts(hub.getWindow().getDecorView()).contains("SB-2026-1204"));
        AppDriver.settle();
        assertTrue(AppDriver.click(hub.getWindow().getDecorView(), "SB-2026-1201"));
        Activity record = driver.nextStarted(hub, 5000);
        assertTrue(record instanceof AddOrderRecordActivity);
        // The record opens on its basic details, showing the vehicle and the shop.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(record.getWindow().getDecorView()).containsAll(List.of("XS-01(京A12345)", "东城汽修厂")), 10000));
    }
}
