package com.elmelio.home_module.ui.maintenance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.home_module.ui.maintenance.view.record.AddOrderRecordActivity;
import com.elmelio.home_module.ui.maintenance.view.record.AddOrderRecordNextActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * A warranty record added by the project administrator (赵敏) from 更多 › 维保管理 › 维保记录 ›
 * 新增三包工单: the form's pickers, the second screen's items and the shop's own material picked in its side drawer, the record
 * sent to the chosen approver and listed; her record waiting withdrawn, another deleted; her
 * rejected records abandoned or sent again as edited.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class WarrantyRecordTest {
    /**
     * tearDown calls its finish after every test; nextStarted asks it for the screen another
     * screen just started.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    /** Taps a field by the word or hint it shows, then the row showing this text in the list it opens. */
    private static void pick(Activity screen, String field, String row) {
        AppDriver.settle();
        // The field and row texts double as assertion messages, so a failed step names the text it
        // could not find.
        assertTrue(field, AppDriver.click(AppDriver.screen(screen), field));
        // The list opened by the field loads its rows, so the row is waited for up to 10 s before
        // it is tapped.
        assertTrue(row, AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(screen)).contains(row), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(screen), row));
    }

    /** Draws the screen frame by frame as a phone does (Robolectric draws nothing itself) until the side drawer has slid open or shut. */
    private static void slide(Activity screen, boolean open) {
        View root = screen.getWindow().getDecorView();
        DrawerLayout drawer = screen.findViewById(R.id.drawer_layout);
        // The bitmap takes the window's laid-out size, so the window must already be measured:
        // Bitmap.createBitmap refuses a zero width or height.
        Bitmap frame = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // DrawerLayout advances its slide in computeScroll, which runs while the view tree is
        // drawn; each pass draws the window into the bitmap and lets 30 ms pass, so 200 passes
        // give about 6000 ms before the loop gives up.
        for (int i = 0; i < 200 && drawer.isDrawerOpen(GravityCompat.END) != open; i++) {
            root.draw(new Canvas(frame));
            AppDriver.idle(30);
        }
        // Fails if the drawer did not reach the wanted state within those passes.
        assertEquals(open, drawer.isDrawerOpen(GravityCompat.END));
    }

    /** Opens a section's picker in the drawer, taps each row in turn (a category, then an entry of it), and confirms. */
    private static void pickInDrawer(Activity screen, String add, String... rows) {
        AppDriver.settle();
        assertTrue(AppDriver.click(screen.getWindow().getDecorView(), add));
        // The add button opens the drawer; rows are tapped only once it is fully open.
        slide(screen, true);
        View drawer = screen.findViewById(R.id.frame_layout);
        for (String row : rows) {
            // Each row is waited for inside the drawer's frame_layout before it is tapped, in the
            // order given.
            assertTrue(row, AppDriver.waitFor(() -> AppDriver.texts(drawer).contains(row), 10000));
            AppDriver.settle();
            assertTrue(AppDriver.click(drawer, row));
        }
        AppDriver.settle();
        assertTrue(AppDriver.click(drawer, "确定"));
        // The next step starts only after the drawer is seen fully shut.
        slide(screen, false);
    }

    /** Opens an empty form from 新增三包工单 in the project administrator's 维保记录. */
    private Activity openNewForm(Activity hub) {
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(hub.getWindow().getDecorView()).contains("维保记录"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(hub.getWindow().getDecorView(), "维保记录"));
        // 新增三包工单 appears only once the records page has shown.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(hub.getWindow().getDecorView()).contains("新增三包工单"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(hub.getWindow().getDecorView(), "新增三包工单"));
        Activity form = driver.nextStarted(hub, 5000);
        assertTrue(form instanceof AddOrderRecordActivity);
        return form;
    }

    /** Opens a record from its row in a tab of the project administrator's 维保记录 (waiting for approval when none is named). */
    private Activity openRecord(Activity hub, String number, String... tab) {
        View root = hub.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(root).contains("维保记录"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(root, "维保记录"));
        // With no tab named the loop does nothing, and the record is sought on the page's first
        // tab, the one waiting for approval.
        for (String name : tab) {
            assertTrue(AppDriver.waitFor(() -> AppDriver.texts(root).contains(name), 10000));
            AppDriver.settle();
            assertTrue(AppDriver.click(root, name));
        }
        assertTrue(number, AppDriver.waitFor(() -> AppDriver.texts(root).contains(number), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(root, number));
        Activity record = driver.nextStarted(hub, 5000);
        assertTrue(record instanceof AddOrderRecordActivity);
        // The vehicle text tells that the record's details have loaded; each record opened this
        // way must show that vehicle.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(record.getWindow().getDecorView()).contains("XS-01(京A12345)"), 10000));
        return record;
    }

    @Test
    public void herRecordWaitingIsWithdrawn() {
        // Started here before signing in, since this class has no setUp.
        StandInServer server = StandInServer.start();
        Activity hub = FleetPath.open(driver, "zhaomin", "更多", "维保管理");
        Activity record = openRecord(hub, "SB-2026-1205");
        AppDriver.settle();
        assertTrue(AppDriver.click(record.getWindow().getDecorView(), "下一步"));
        Activity items = driver.nextStarted(record, 5000);
        View root = items.getWindow().getDecorView();
        // The total and the 撤回 button showing tell that the items screen has loaded the record.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(root).containsAll(List.of("460.00", "撤回")), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(root, "撤回"));
        assertTrue(AppDriver.waitFor(items::isFinishing, 10000));
        assertEquals("撤回成功", ShadowToast.getTextOfLatestToast());
        // back to be submitted (待提交): gone from the list waiting for approval
        assertEquals("2", server.store().find("proxyMaintainLogs", "id", "98105").get("taskStatus").getAsString());
        driver.returnTo(hub);
        // Back on the hub, the waiting list must lose the row, which shows it reloaded after the
        // withdrawal.
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(hub.getWindow().getDecorView()).contains("SB-2026-1205"), 10000));
    }

    @Test
    public void aRecordIsDeletedFromItsEditing() {
        StandInServer server = StandInServer.start();
        Activity hub = FleetPath.open(driver, "zhaomin", "更多", "维保管理");
        Activity record = openRecord(hub, "SB-2026-1206");
        View root = record.getWindow().getDecorView();
        AppDriver.settle();
        assertTrue(AppDriver.click(root, "编辑"));
        // 编辑 reveals the delete button.
        assertTrue(AppDriver.waitFor(() -> record.findViewById(R.id.tv_delete).isShown(), 5000));
        // asked first: 取消 keeps it
        AppDriver.settle();
        assertTrue(AppDriver.click(record.getWindow().getDecorView(), "删除"));
        AppDriver.settle();
        // The confirm dialog's 取消 must leave the record in the store, checked right after.
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "取消"));
        AppDriver.settle();
        assertTrue(server.store().find("proxyMaintainLogs", "id", "98106") != null);
        assertTrue(AppDriver.click(record.getWindow().getDecorView(), "删除"));
        AppDriver.settle();
        // The dialog's own 删除 button confirms; the record is then gone, so find returns null.
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "删除"));
        assertTrue(AppDriver.waitFor(record::isFinishing, 10000));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(null, server.store().find("proxyMaintainLogs", "id", "98106"));
        driver.returnTo(hub);
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(hub.getWindow().getDecorView()).contains("SB-2026-1206"), 10000));
    }

    @Test
    public void herRejectedRecordIsAbandoned() {
        StandInServer server = StandInServer.start();
        Activity hub = FleetPath.open(driver, "zhaomin", "更多", "维保管理");
        // Opened from the 已驳回 tab, passed as the tab to switch to.
        Activity record = openRecord(hub, "SB-2026-1207", "已驳回");
        AppDriver.settle();
        assertTrue(AppDriver.click(record.getWindow().getDecorView(), "下一步"));
        Activity items = driver.nextStarted(record, 5000);
        View root = items.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(root).containsAll(List.of("460.00", "废弃")), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(root, "废弃"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "是"));
        assertTrue(AppDriver.waitFor(items::isFinishing, 10000));
        // Abandoning stores taskStatus 8 for the record.
        assertEquals("8", server.store().find("proxyMaintainLogs", "id", "98107").get("taskStatus").getAsString());
        // the rejected list no longer holds it
        driver.returnTo(hub);
        // Waiting for the other rejected record to show as well as this one to be gone makes sure
        // the list reloaded rather than simply being empty.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(hub.getWindow().getDecorView()).contains("SB-2026-1208")
                && !AppDriver.texts(hub.getWindow().getDecorView()).contains("SB-2026-1207"), 10000));
    }

    @Test
    public void herRejectedRecordIsResubmittedAsEdited() {
        StandInServer server = StandInServer.start();
        Activity hub = FleetPath.open(driver, "zhaomin", "更多", "维保管理");
        Activity record = openRecord(hub, "SB-2026-1208", "已驳回");
        AppDriver.settle();
        assertTrue(AppDriver.click(record.getWindow().getDecorView(), "重新提交"));
        ((EditText) record.findViewById(R.id.et_now_mile)).setText("12600");
        AppDriver.settle();
        assertTrue(AppDriver.click(record.getWindow().getDecorView(), "下一步"));
        Activity items = driver.nextStarted(record, 5000);
        View root = items.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(root).containsAll(List.of("460.00", "重新提交", "上一步")), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(root, "重新提交"));
        // The resubmission asks for an approver, as a new record does.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(items)).contains("请选择审批人"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(items), "张伟"));
        // The store's taskStatus turning 3 is what marks the resubmission as saved.
        assertTrue(AppDriver.waitFor(() -> "3".equals(server.store().find("proxyMaintainLogs", "id", "98108").get("taskStatus").getAsString()), 10000));
        JsonObject kept = server.store().find("proxyMaintainLogs", "id", "98108");
        // The edited mileage is saved, while the total stays the 460.00 the items screen showed.
        assertEquals("12600", kept.get("maintainMileage").getAsString());
        assertEquals("10001", kept.get("handlerAccountId").getAsString());
        assertEquals("460.00", kept.get("totalFee").getAsString());
        assertTrue(AppDriver.waitFor(() -> "录入成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void aWarrantyRecordIsAddedWithItsRepairItemAndMaterial() {
        StandInServer server = StandInServer.start();
        Activity hub = FleetPath.open(driver, "zhaomin", "更多", "维保管理");
        // Counted first so the new record can be found at index seeded once it is appended.
        int seeded = server.store().table("proxyMaintainLogs").size();
        Activity form = openNewForm(hub);

        // nothing chosen: refused, nothing sent
        AppDriver.settle();
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "下一步"));
        // With nothing filled, the toast names the shop, the first field the form checks.
        assertEquals("请选择维修店面", ShadowToast.getTextOfLatestToast());

        pick(form, "请选择维修店面", "朝阳维修中心");
        pick(form, "请选择车辆", "XS-01(京A12345)");
        // the vehicle's type and team fill the basic information
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(form.getWindow().getDecorView()).containsAll(List.of("洗扫车", "机扫车队")), 10000));
        pick(form, "请选择维修类别", "维修");
        // the order type shows its first entry, 三包内, from the start
        pick(form, "三包内", "三包内");
        ((EditText) form.findViewById(R.id.et_now_mile)).setText("12000");
        AppDriver.settle();
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "下一步"));
        Activity items = driver.nextStarted(form, 5000);
        assertTrue(items instanceof AddOrderRecordNextActivity);

        // a repair without its items or materials is refused
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(items.getWindow().getDecorView()).contains("添加维修项目"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(items.getWindow().getDecorView(), "提交"));
        // Submitting with neither repair items nor materials is refused with this toast.
        assertEquals("维修项目和维修耗材必须填一个", ShadowToast.getTextOfLatestToast());

        pickInDrawer(items, "添加维修项目", "底盘", "更换刹车片");
        pickInDrawer(items, "添加维修耗材", "制动系统", "刹车片");
        // two hours at 80.00 and a brake pad at 150.00
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(items.getWindow().getDecorView()).containsAll(List.of("更换刹车片", "刹车片", "310.00")), 5000));
        // Still seeded: picking items writes nothing to the store before submit.
        assertEquals(seeded, server.store().table("proxyMaintainLogs").size());
        // the shop's own material from its finished orders (添加自购材料): two wiper blades at 35.00
        pickInDrawer(items, "添加自购材料", "雨刮片");
        // Two wiper blades at 35.00 add 70.00, so the shown total becomes 310.00 + 70.00 = 380.00.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(items.getWindow().getDecorView()).containsAll(List.of("雨刮片", "70.00", "380.00")), 5000));

        // the project's members to approve it: 张伟 chosen
        AppDriver.settle();
        assertTrue(AppDriver.click(items.getWindow().getDecorView(), "提交"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(items)).contains("请选择审批人"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(items), "张伟"));
        // The record is only sent after an approver is chosen, so its row is waited for here.
        assertTrue(AppDriver.waitFor(() -> server.store().table("proxyMaintainLogs").size() == seeded + 1, 10000));
        JsonObject kept = server.store().table("proxyMaintainLogs").get(seeded);
        assertEquals("96001", kept.get("vehicleId").getAsString());
        assertEquals("97002", kept.get("manufactorId").getAsString());
        // Repair type and order type are sent as codes, not as the names picked.
        assertEquals("1", kept.get("maintainType").getAsString());
        assertEquals("2", kept.get("maintainOrderType").getAsString());
        assertEquals("12000", kept.get("maintainMileage").getAsString());
        assertEquals("10001", kept.get("handlerAccountId").getAsString());
        assertEquals("更换刹车片", kept.getAsJsonArray("repairItemList").get(0).getAsJsonObject().get("typeName").getAsString());
        assertEquals("刹车片", kept.getAsJsonArray("repairMaterialList").get(0).getAsJsonObject().get("materialName").getAsString());
        // the form's own materials count in the total it shows only: the record it sends has no list of them
        assertEquals("310.00", kept.get("totalFee").getAsString());
        assertTrue(AppDriver.waitFor(() -> "录入成功".equals(ShadowToast.getTextOfLatestToast()), 5000));

        // the list waiting for approval shows it
        String number = kept.get("maintainOrderNum").getAsString();
        // The list must show the record under the number the store gave it, together with its sent
        // total.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(hub.getWindow().getDecorView()).containsAll(List.of(number, "310.00")), 10000));
    }

    @Test
    public void aRepairItemTakenBackInItsPickerLeavesTheTotal() {
        Activity hub = FleetPath.open(driver, "zhaomin", "更多", "维保管理");
        Activity form = openNewForm(hub);
        pick(form, "请选择维修店面", "朝阳维修中心");
        pick(form, "请选择车辆", "XS-01(京A12345)");
        pick(form, "请选择维修类别", "维修");
        ((EditText) form.findViewById(R.id.et_now_mile)).setText("12000");
        AppDriver.settle();
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "下一步"));
        Activity items = driver.nextStarted(form, 5000);
        // The items screen's shown total, read after each pick.
        TextView total = items.findViewById(R.id.tv_total_subtotal);

        pickInDrawer(items, "添加维修项目", "底盘", "更换刹车片");
        // One repair item of two hours at 80.00 gives 2 × 80.00 = 160.00.
        assertTrue(AppDriver.waitFor(() -> "160.00".equals(total.getText().toString()), 5000));
        // the item unticked in the picker again: nothing is left to pay
        pickInDrawer(items, "添加维修项目", "底盘", "更换刹车片");
        AppDriver.settle();
        // Read right after settle with no wait: the total must already read 0.00.
        assertEquals("0.00", total.getText().toString());
    }
}
