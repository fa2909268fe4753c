/*
 * Walks alarm handling from the alarm report's web page through lists, details and batch screens,
 * checking each step in the server store that setUp resets before signing one user in. openList
 * calls the page's JavaScript bridge as a tapped alarm row would, and openRow taps a row to reach
 * its detail. alarm reads a record by alarmId, so assertions see what the app sent. Screen changes
 * are awaited through nextStarted and results through waitFor, since loads and answers arrive
 * asynchronously. tearDown idles before closing so the list's delayed refresh runs against a live
 * screen.
 */
package com.elmelio.home_module.ui.alert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;



import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Polygon;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.ui.webview.view.InJavaScriptLocalObj;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.alert.car_alert.AlertDealListActivity;
import com.elmelio.home_module.ui.alert.car_alert.AlertListWithSearchActivity;
import com.elmelio.home_module.ui.alert.car_alert.SafeAndSpeedAlertListActivity;
import com.elmelio.home_module.ui.alert.car_alert.abnormal.AbnormalDetailsActivity;
import com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities.SpeedAlertAppealActivity;
import com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities.SpeedAlertDetailsActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The fence alarms (code 15) of the project's vehicles: their list with the unhandled count, an
 * alarm's detail with the vehicle and its fence on the map, handled alone, passed on to a colleague
 * and handled together with the vehicle's other alarms of its kind.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AlarmHandleTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity login;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        login = driver.logIn("zhangwei");
    }

    @After
    public void tearDown() {
        // the list refreshes 150 ms after a return to it, or after a handling's answer: let that run while the list still lives
        AppDriver.idle(1000);
        driver.close();
        // Cleared so values one test's session stored are not read by the next test.
        Storage.getInstance().clean();
    }

    /** The list as an alarm row of the alarm report (更多 › 异常报表) opens it. */
    private Activity openList() {
        // Code 15 with its name must open the fence alarm list with search.
        return openList("15", "越界告警", AlertListWithSearchActivity.class);
    }

    private Activity openList(String code, String name, Class<?> screen) {
        Activity report = driver.openMenu(login, "更多", "异常报表");
        // The report's WebView, found by AlarmKindsTest.web, exposes a JavaScript interface named
        // control. Calling its alarmItem directly sends what a tapped row would.
        InJavaScriptLocalObj page = (InJavaScriptLocalObj) shadowOf(AlarmKindsTest.web(report.getWindow().getDecorView())).getJavascriptInterface("control");
        // For code 15 the argument is
        // {"data":{"alarmRemindModel":"15","alarmRemindModelName":"越界告警"}}; nothing is escaped, so
        // code and name must hold no double quote.
        page.alarmItem("{\"data\":{\"alarmRemindModel\":\"" + code + "\",\"alarmRemindModelName\":\"" + name + "\"}}");
        Activity list = driver.nextStarted(report, 10000);
        assertTrue(screen.isInstance(list));
        return list;
    }

    private Activity openRow(Activity list, int position) {
        return openRow(list, position, AbnormalDetailsActivity.class);
    }

    private Activity openRow(Activity list, int position, Class<?> screen) {
        RecyclerView rows = list.findViewById(R.id.contentRecyclerView);
        // The idle lets the rows bind before the lookup; the row is then opened by tapping its
        // first text.
        AppDriver.idle(1100);
        View row = row(rows, position);
        assertTrue(AppDriver.click(row, AppDriver.texts(row).get(0)));
        Activity detail = driver.nextStarted(list, 10000);
        assertTrue(screen.isInstance(detail));
        return detail;
    }

    private JsonObject alarm(String id) {
        // Each call reads the record from the store again, so calls inside waitFor see the app's
        // later writes.
        return server.store().find("alarms", "alarmId", id);
    }

    @Test
    public void anAlarmIsSeenWithItsFenceAndFedBack() throws Exception {
        Activity list = openList();
        RecyclerView rows = list.findViewById(R.id.contentRecyclerView);
        // count reads the adapter's data rather than the views on screen, so rows out of view
        // still count.
        assertTrue(AppDriver.waitFor(() -> count(rows) == 3, 10000));
        // Newest first: two of 京A12345 (XS-01), then 京A67890's; three unhandled on the tab.
        assertEquals("XS-01", ((TextView) row(rows, 1).findViewById(R.id.twoTextView)).getText().toString());
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list.findViewById(R.id.commonTopNavBar)).contains("3"), 10000));

        Activity detail = openRow(list, 1);
        TextView address = detail.findViewById(R.id.addressTextView);
        assertTrue(AppDriver.waitFor(() -> "北京市东城区东直门内大街".equals(address.getText().toString()), 10000));
        assertEquals("京A12345", ((TextView) detail.findViewById(R.id.carNoTextView)).getText().toString());
        assertEquals("25分钟", ((TextView) detail.findViewById(R.id.timeTextView)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.startTextView)).getText().toString().contains("2026-12-14 08:20"));
        // Opening the detail marks the alarm read on the server, seen as a readBy field.
        assertTrue(AppDriver.waitFor(() -> alarm("97011").has("readBy"), 10000));
        // The alarm's fence is drawn with the vehicle.
        java.lang.reflect.Field fence = AbnormalDetailsActivity.class.getDeclaredField("onePo");
        fence.setAccessible(true);
        assertTrue(AppDriver.waitFor(() -> fieldOf(fence, detail) != null, 10000));
        assertEquals(4, ((Polygon) fieldOf(fence, detail)).getPoints().size());

        // Handled alone: the vehicle's other alarm of the kind is offered too, and declined.
        ((EditText) detail.findViewById(R.id.remarkEditText)).setText("临时调度出区清扫");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(detail), "反馈"));
        Dialog offer = prompt();
        // The offer counts the vehicle's two unhandled fence alarms, this one included. Cancelling
        // still submits this alarm alone, so 97012 stays at handleStatus 0.
        assertTrue(((TextView) offer.findViewById(R.id.dialog_message)).getText().toString().contains("2条"));
        assertTrue(AppDriver.click(offer.getWindow().getDecorView(), "取消"));
        assertTrue(AppDriver.waitFor(() -> "1".equals(alarm("97011").get("handleStatus").getAsString()), 10000));
        assertEquals("临时调度出区清扫", alarm("97011").getAsJsonObject("feedback").get("remark").getAsString());
        assertEquals("0", alarm("97012").get("handleStatus").getAsString());
        assertTrue(AppDriver.waitFor(detail::isFinishing, 10000));

        // The list drops it and counts two.
        assertTrue(AppDriver.waitFor(() -> count(rows) == 2
                && AppDriver.texts(list.findViewById(R.id.commonTopNavBar)).contains("2"), 10000));
        // After the refresh, row 0 must not be the handled alarm, recognised by its address.
        assertFalse(AppDriver.texts(row(rows, 0)).contains("北京市东城区东直门内大街"));
    }

    @Test
    public void anAlarmPassedOnThenHandledWithItsVehiclesOthers() {
        Activity list = openList();
        RecyclerView rows = list.findViewById(R.id.contentRecyclerView);
        assertTrue(AppDriver.waitFor(() -> count(rows) == 3, 10000));
        Activity detail = openRow(list, 0);
        View transfer = detail.findViewById(R.id.transferButton);
        // The transfer button shows only once the detail has loaded, so its visibility is awaited
        // before tapping 转交.
        assertTrue(AppDriver.waitFor(() -> transfer.getVisibility() == View.VISIBLE, 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(detail), "转交"));
        // Both a dialog and the colleague's name are awaited, because the picker's list can fill
        // after the dialog opens.
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.screen(detail)).contains("王强"), 10000));
        assertTrue(AppDriver.click(AppDriver.screen(detail), "王强"));
        confirm("确定");
        // The transfer object holds the chosen handler's name; the alarm itself stays unhandled.
        assertTrue(AppDriver.waitFor(() -> alarm("97012").has("transfer"), 10000));
        assertEquals("王强", alarm("97012").getAsJsonObject("transfer").get("handleUserName").getAsString());
        assertTrue(AppDriver.waitFor(detail::isFinishing, 10000));

        // Still unhandled, now passed on: fed back together with the vehicle's other one.
        Activity again = openRow(list, 0);
        TextView to = again.findViewById(R.id.transferPersonTextView);
        assertTrue(AppDriver.waitFor(() -> "王强".equals(to.getText().toString()), 10000));
        // Once passed on, the detail shows the receiver and hides the transfer button.
        assertEquals(View.GONE, again.findViewById(R.id.transferButton).getVisibility());
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(again), "反馈"));
        // Confirming the offer opens AlertDealListActivity with the vehicle's two alarms instead
        // of submitting at once.
        confirm("确认");
        Activity deal = driver.nextStarted(again, 10000);
        assertTrue(deal instanceof AlertDealListActivity);
        RecyclerView batch = deal.findViewById(R.id.recyclerView);
        assertTrue(AppDriver.waitFor(() -> count(batch) == 2, 10000));
        ((EditText) deal.findViewById(R.id.editText)).setText("两次均为临时调度");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(deal), "提交"));
        assertTrue(AppDriver.waitFor(() -> "1".equals(alarm("97011").get("handleStatus").getAsString())
                && "1".equals(alarm("97012").get("handleStatus").getAsString()), 10000));
        assertEquals("两次均为临时调度", alarm("97011").getAsJsonObject("feedback").get("remark").getAsString());
        // 97013, the other vehicle's alarm, was outside the batch and stays at 0, so it is the one
        // row left in the list.
        assertEquals("0", alarm("97013").get("handleStatus").getAsString());
        assertTrue(AppDriver.waitFor(() -> count(rows) == 1, 10000));
        assertTrue(AppDriver.texts(row(rows, 0)).contains("京A67890"));
    }

    /** A batch keeps at least one alarm: the last row can't be taken out. */
    @Test
    public void aBatchKeepsOneAlarm() {
        Activity list = openList();
        RecyclerView rows = list.findViewById(R.id.contentRecyclerView);
        assertTrue(AppDriver.waitFor(() -> count(rows) == 3, 10000));
        Activity detail = openRow(list, 0);
        View submit = detail.findViewById(R.id.submitButton);
        assertTrue(AppDriver.waitFor(() -> submit.getVisibility() == View.VISIBLE, 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(detail), "反馈"));
        confirm("确认");
        Activity deal = driver.nextStarted(detail, 10000);
        RecyclerView batch = deal.findViewById(R.id.recyclerView);
        assertTrue(AppDriver.waitFor(() -> count(batch) == 2, 10000));
        // Row 1 is removed first, leaving one. Removing row 0 is then refused with a toast and the
        // count stays 1.
        assertTrue(AppDriver.click(row(batch, 1), "删除"));
        assertTrue(AppDriver.waitFor(() -> count(batch) == 1, 5000));
        assertTrue(AppDriver.click(row(batch, 0), "删除"));
        AppDriver.idle(200);
        assertEquals("最少包含一条数据", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, count(batch));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(deal), "提交"));
        // The earlier alarm stayed in the batch; the later one, taken out, is left unhandled.
        assertTrue(AppDriver.waitFor(() -> "1".equals(alarm("97011").get("handleStatus").getAsString()), 10000));
        assertEquals("0", alarm("97012").get("handleStatus").getAsString());
    }

    /** Speeding alarms (code 31): one appealed with its reason, two of a vehicle confirmed together. */
    @Test
    public void speedingAlarmsAppealedAndConfirmed() {
        // Code 31 opens SafeAndSpeedAlertListActivity, so that screen is passed for openList to
        // check.
        Activity list = openList("31", "超速报警", SafeAndSpeedAlertListActivity.class);
        RecyclerView rows = list.findViewById(R.id.contentRecyclerView);
        assertTrue(AppDriver.waitFor(() -> count(rows) == 3, 10000));
        Activity detail = openRow(list, 1, SpeedAlertDetailsActivity.class);
        View appeal = detail.findViewById(R.id.appeal_btn);
        assertTrue(AppDriver.waitFor(() -> appeal.getVisibility() == View.VISIBLE, 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(detail), "申诉"));
        Activity form = driver.nextStarted(detail, 10000);
        assertTrue(form instanceof SpeedAlertAppealActivity);
        assertTrue(AppDriver.waitFor(() -> "京A12345".equals(((TextView) form.findViewById(R.id.carNoTextView)).getText().toString()), 10000));
        // No reason, no appeal.
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(form), "提交"));
        AppDriver.idle(300);
        assertEquals("申诉理由不能为空", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // The refused submit must not reach the server: 97023 has no appeal yet.
        assertFalse(alarm("97023").has("appeal"));
        ((EditText) form.findViewById(R.id.remarkEditText)).setText("限速标志被树枝遮挡");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(form), "提交"));
        assertTrue(AppDriver.waitFor(() -> alarm("97023").has("appeal"), 10000));
        assertEquals("限速标志被树枝遮挡", alarm("97023").getAsJsonObject("appeal").get("remark").getAsString());
        assertTrue(AppDriver.waitFor(form::isFinishing, 10000));
        TextView reason = detail.findViewById(R.id.submit_tips_text_view);
        // After the form closes, the detail shows the appeal's reason and submitter and hides its
        // appeal button. The list drops the appealed row, leaving two.
        assertTrue(AppDriver.waitFor(() -> "限速标志被树枝遮挡".equals(reason.getText().toString()), 10000));
        assertEquals("张伟", ((TextView) detail.findViewById(R.id.submit_person_tv)).getText().toString());
        assertEquals(View.GONE, appeal.getVisibility());
        assertTrue(AppDriver.waitFor(() -> count(rows) == 2, 10000));

        // The other vehicle's two, confirmed together from the earlier one.
        Activity other = openRow(list, 1, SpeedAlertDetailsActivity.class);
        View confirm = other.findViewById(R.id.confirm_handler);
        assertTrue(AppDriver.waitFor(() -> confirm.getVisibility() == View.VISIBLE, 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(other), "确认"));
        confirm("确认");
        Activity deal = driver.nextStarted(other, 10000);
        assertTrue(deal instanceof AlertDealListActivity);
        // This batch screen's list is contentRecyclerView, unlike the fence batch's recyclerView.
        RecyclerView batch = deal.findViewById(R.id.contentRecyclerView);
        assertTrue(AppDriver.waitFor(() -> count(batch) == 2, 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(deal), "确认"));
        confirm("确定");
        assertTrue(AppDriver.waitFor(() -> "1".equals(alarm("97021").get("handleStatus").getAsString())
                && "1".equals(alarm("97022").get("handleStatus").getAsString()), 10000));
        // Confirming stores a customHandleName on the handled record, checked here on 97022.
        assertEquals("已确认", alarm("97022").get("customHandleName").getAsString());
        assertTrue(AppDriver.waitFor(() -> count(rows) == 0, 10000));
    }

    /** The prompt's confirming word tapped. */
    private static void confirm(String word) {
        assertTrue(AppDriver.click(prompt().getWindow().getDecorView(), word));
    }

    /** The prompt shown (a PubDialog, not the loading one). */
    private static Dialog prompt() {
        // A loading dialog may show first; only a dialog holding dialog_confirm counts as the
        // prompt, so the wait runs past the loading one.
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.dialog_confirm) != null, 10000));
        return AppDriver.dialog();
    }

    private static int count(RecyclerView rows) {
        // A missing adapter counts as zero rows, so waits can poll before the list is set up;
        // otherwise the adapter is read as a MyBaseQuickAdapter.
        return rows.getAdapter() == null ? 0 : ((com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size();
    }

    /** The row at a position, scrolled into view. */
    private static View row(RecyclerView rows, int position) {
        // Scrolling and a short idle let the layout manager bind the row; findViewByPosition
        // returns null for a row that is not laid out.
        rows.scrollToPosition(position);
        AppDriver.idle(100);
        return rows.getLayoutManager().findViewByPosition(position);
    }

    private static Object fieldOf(java.lang.reflect.Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException e) {
            // Rethrown as AssertionError so the test fails without declaring the checked
            // exception.
            throw new AssertionError(e);
        }
    }
}
