package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.bin.david.form.core.SmartTable;
import com.elmelio.common_library.ui.webview.view.InJavaScriptLocalObj;
import com.elmelio.message_module.ui.operate.view.OperateActivity;
import com.elmelio.message_module.ui.operate.view.OperationPayBackListActivity;
import com.elmelio.message_module.ui.safe.view.AccidentReportActivity;
import com.elmelio.message_module.ui.safe.view.SafeAccidentDetailsActivity;
import com.elmelio.message_module.ui.safe.view.SafeAccidentListActivity;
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
 * The business briefing from 更多: the project's briefing, its messages and the pay-backs a message
 * names; the organisation's briefing page opens, through its bridge, the accidents (one's own is
 * edited, then deleted from its detail; another's offers neither), the pay slips and the month's project income.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class BriefingTest {
    /**
     * JUnit 4 makes a new instance for each test method, so each test gets its own driver.
     */
    private final AppDriver driver = new AppDriver();

    /**
     * Runs after every test, including one whose assertion failed, so the next test does not start
     * on screens this one left open.
     */
    @After
    public void tearDown() {
        driver.finish();
    }

    /**
     * Searches depth-first, children in index order, and returns the first WebView it meets, or
     * null if the tree holds none.
     */
    private static WebView webView(View view) {
        // This check comes before the ViewGroup branch because a WebView is itself a ViewGroup.
        // Testing it first returns it rather than searching inside it.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The screen the organisation's briefing page opens through its bridge (pushVC) at this path, for project 40001. */
    private Activity fromBriefingPage(String path) {
        // Each call logs in afresh as zhangwei and walks 更多 > 经营简报 before reaching the
        // organisation's page.
        Activity main = driver.logIn("zhangwei");
        Activity orgs = driver.openMenu(main, "更多", "经营简报");
        // The click is retried for up to 10 s, because the organisation row only appears once the
        // list has loaded.
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(orgs), "东城作业部"), 10000));
        Activity page = driver.nextStarted(orgs, 5000);
        // The Robolectric shadow keeps the objects registered with addJavascriptInterface, so the
        // one registered as "control" can be taken and cast to the bridge class.
        InJavaScriptLocalObj control = (InJavaScriptLocalObj) shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("control");
        // The path is pasted into the JSON unescaped, so it must hold no quote or backslash. For
        // "/message/salaryActivity" the message reads
        // {"uuid":"u-1","data":{"url":"/message/salaryActivity","projectId":"40001","propertyId":"40001"}}.
        control.pushVC("{\"uuid\":\"u-1\",\"data\":{\"url\":\"" + path + "\",\"projectId\":\"40001\",\"propertyId\":\"40001\"}}");
        // The result is whatever activity the page starts within 5 s of the bridge call.
        return driver.nextStarted(page, 5000);
    }

    @Test
    public void aBriefingMessageOpensThePayBacksItNames() {
        Activity orgs = MessagePath.open(driver, "更多", "经营简报");
        StandInServer server = StandInServer.start();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(orgs)).contains("东城作业部"), 10000));
        // another project's organisation is not the user's to read
        assertFalse(AppDriver.texts(AppDriver.screen(orgs)).contains("华南区域"));

        assertTrue(AppDriver.click(AppDriver.screen(orgs), "东城区环卫一体化项目"));
        Activity briefing = driver.nextStarted(orgs, 5000);
        assertTrue(briefing instanceof OperateActivity);
        // Waiting for one message's text ensures the list has loaded before the texts are read
        // once and compared.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(briefing)).contains("11月回款情况：已回款2笔"), 10000));
        // The texts come in screen order, so their indexes give the messages' order top to bottom.
        List<String> texts = AppDriver.texts(AppDriver.screen(briefing));
        // a chat's order: the newer message below
        assertTrue(texts.toString(), texts.indexOf("11月回款情况：已回款2笔") < texts.indexOf("11月项目收入已填报"));

        // Waits out the row's one-second tap guard. Without it the click below would be dropped.
        AppDriver.settle(); // the message drops a tap within a second of the last
        assertTrue(AppDriver.click(AppDriver.screen(briefing), "11月回款情况：已回款2笔"));
        Activity payBacks = driver.nextStarted(briefing, 5000);
        assertTrue(payBacks instanceof OperationPayBackListActivity);
        ViewGroup frame = payBacks.findViewById(R.id.tableFrameLayout);
        // The table is added to the frame only once its data arrives, so the test waits for the
        // frame to get a child before casting it.
        assertTrue(AppDriver.waitFor(() -> frame.getChildCount() > 0, 10000));
        SmartTable<?> table = (SmartTable<?>) frame.getChildAt(0);
        // Two rows, matching the "已回款2笔" of the message that was tapped.
        assertEquals(2, table.getTableData().getT().size());
        // opening a message reads the user's briefing messages
        assertTrue(AppDriver.waitFor(() -> "1".equals(server.store().find("msgReports", "id", "93102").get("readFlag").getAsString()), 5000));
    }

    @Test
    public void theBriefingsBarShowsTheNewestMessageAndOpensTheOrganisationsPage() {
        Activity orgs = MessagePath.open(driver, "更多", "经营简报");
        StandInServer server = StandInServer.start();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(orgs), "东城区环卫一体化项目"), 10000));
        Activity briefing = driver.nextStarted(orgs, 5000);
        assertTrue(briefing instanceof OperateActivity);
        // the bar: the newest message, its time, and the red point for one still unread
        View bar = briefing.findViewById(R.id.bottomConstraintLayout);
        // isShown is true only when the bar and all its ancestors are visible. The wait therefore
        // covers both the bar being revealed and its text being filled.
        assertTrue(AppDriver.waitFor(() -> bar.isShown() && AppDriver.texts(bar).contains("11月项目收入已填报"), 10000));
        assertTrue(AppDriver.texts(bar).contains("2026-12-02 09:00:00"));
        assertTrue(briefing.findViewById(R.id.redPointView).isShown());

        AppDriver.settle();
        assertTrue(AppDriver.click(bar, "11月项目收入已填报"));
        Activity page = driver.nextStarted(briefing, 5000);
        // The page's URL arrives as the toUrl extra and must name organisation 30001. The URL
        // itself serves as the failure message.
        assertTrue(page.getIntent().getStringExtra("toUrl"), page.getIntent().getStringExtra("toUrl").contains("areaOrgId=30001"));
        // Opening from the bar marks message 93102 read in the store, just as a tap on the message
        // does.
        assertTrue(AppDriver.waitFor(() -> "1".equals(server.store().find("msgReports", "id", "93102").get("readFlag").getAsString()), 5000));
    }

    @Test
    public void theBriefingPageOpensTheAccidentsAndOnesOwnIsEditedThenDeleted() {
        StandInServer server = StandInServer.start().reset();
        Activity list = fromBriefingPage("/message/safeAccidentListActivity");
        assertTrue(list instanceof SafeAccidentListActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(list)).contains("作业事故 转运站"), 10000));
        // the safe days come from their own request, which may answer after the list
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(list)).stream().anyMatch(t -> t.startsWith("无安全事故天数：")), 10000));
        // 排名: the projects by their safe days, in a dialog (closed by a tap beside it)
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(list), "排名"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null
                && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("东城区环卫一体化项目"), 10000));
        // cancel() closes the dialog the same way a tap beside it does.
        AppDriver.dialog().cancel();
        AppDriver.settle();

        // another's accident: no edit, no delete
        assertTrue(AppDriver.click(AppDriver.screen(list), "作业事故 转运站"));
        Activity other = driver.nextStarted(list, 5000);
        assertTrue(other instanceof SafeAccidentDetailsActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(other)).contains("压缩设备夹伤手指"), 10000));
        // The delete button must be GONE outright. For edit it is enough that isShown is false,
        // which also holds if an ancestor is hidden.
        assertEquals(View.GONE, other.findViewById(R.id.deleteButton).getVisibility());
        assertFalse(other.findViewById(R.id.editButton).isShown());

        // one's own: 编辑, the place emptied is refused, a new one kept; the detail closes on the edit's result
        assertTrue(AppDriver.click(AppDriver.screen(list), "交通事故 东直门路口"));
        Activity own = driver.nextStarted(list, 5000);
        // The wait is for the edit button, because it shows only once the detail has loaded and
        // found the accident to be the user's own.
        assertTrue(AppDriver.waitFor(() -> own.findViewById(R.id.editButton).isShown(), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(own), "编辑"));
        Activity edit = driver.nextStarted(own, 5000);
        assertTrue(String.valueOf(edit), edit instanceof AccidentReportActivity);
        EditText site = edit.findViewById(R.id.addressEditText);
        // The form's place field is filled from the stored accident. Waiting for it ensures that
        // emptying it below is not undone by a late load.
        assertTrue(AppDriver.waitFor(() -> "东直门路口".equals(site.getText().toString()), 10000));
        site.setText("");
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(edit), "提交"));
        // The empty place is refused on the screen, before any request is sent.
        assertEquals("事故发生地点不能为空", ShadowToast.getTextOfLatestToast());
        site.setText("东直门路口北侧");
        AppDriver.idle(1100); // the submit's own guard (real time)
        assertTrue(AppDriver.click(AppDriver.screen(edit), "提交"));
        assertTrue(AppDriver.waitFor(edit::isFinishing, 5000));
        // Exactly one update reaches the server, the second submit's. The refused first submit
        // adds none.
        assertEquals(1, server.calls("UPDATE_VEH_ACCIDENT").size());
        JsonObject kept = server.store().find("accidents", "accidentId", "95201");
        // The stored name joins the accident type and the new place: "交通事故" + " " + "东直门路口北侧".
        assertEquals("交通事故 东直门路口北侧", kept.get("accidentName").getAsString());
        assertEquals("0", kept.get("injurePersonNum").getAsString());
        // The editor's result code and intent are handed to the detail screen as its activity
        // result. The detail then finishes itself on that result.
        shadowOf(own).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(AppDriver.waitFor(own::isFinishing, 5000));

        // opened again, it shows the new place; 删除 › 确认
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(list), "交通事故 东直门路口"));
        Activity again = driver.nextStarted(list, 5000);
        // Both conditions are awaited together. The new place proves the detail was reloaded, and
        // the visible delete button shows it is the user's own.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(again)).contains("东直门路口北侧")
                && again.findViewById(R.id.deleteButton).getVisibility() == View.VISIBLE, 10000));
        assertTrue(AppDriver.click(AppDriver.screen(again), "删除"));
        // 确认 belongs to a confirmation that appears after 删除, so the click is retried until it
        // shows.
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(again), "确认"), 5000));
        // find returns null once the record is gone, which proves the deletion reached the store.
        assertTrue(AppDriver.waitFor(() -> server.store().find("accidents", "accidentId", "95201") == null, 5000));
    }

    @Test
    public void theBriefingPageOpensThePaySlipsNewestMonthFirstWithTheirTotals() {
        StandInServer.start().reset();
        Activity salary = fromBriefingPage("/message/salaryActivity");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(salary)).contains("GZ202611001"), 10000));
        List<String> texts = AppDriver.texts(AppDriver.screen(salary));
        // The newest month is listed first: "2026-11" must come before "2026-10".
        assertTrue(texts.toString(), texts.indexOf("2026-11") < texts.indexOf("2026-10"));
        // The total shown for the slips.
        assertTrue(texts.toString(), texts.contains("16000.50"));
        // This slip number must not appear among the screen's texts.
        assertFalse(texts.toString(), texts.contains("GZ202611002"));
    }

    @Test
    public void aPayBackFilledInFromTheBriefingPageIsStoredOnceConfirmed() {
        StandInServer server = StandInServer.start().reset();
        Activity add = fromBriefingPage("/message/operationPayBackAddActivity");
        ((EditText) add.findViewById(R.id.moneyEdit)).setText("120000");
        // With only the amount filled, the first submit is refused because the summary is empty.
        assertTrue(AppDriver.click(AppDriver.screen(add), "提交"));
        assertEquals("请输入回款摘要", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.payBackTitleEdit)).setText("11月服务费回款");
        ((EditText) add.findViewById(R.id.payBackMoneyEdit)).setText("30000.5");
        AppDriver.idle(1100); // a tap within a second of the last is dropped
        assertTrue(AppDriver.click(AppDriver.screen(add), "提交"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("项目回款填报确认"), 5000));
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确认"));
        assertTrue(AppDriver.waitFor(() -> server.store().find("payBacks", "payBackName", "11月服务费回款") != null, 5000));
        JsonObject payBack = server.store().find("payBacks", "payBackName", "11月服务费回款");
        // Each field lands in its own column: moneyEdit gives payBackCost, payBackMoneyEdit gives
        // expectedPayCost, and projectId comes from the bridge message.
        assertEquals("120000", payBack.get("payBackCost").getAsString());
        assertEquals("30000.5", payBack.get("expectedPayCost").getAsString());
        assertEquals("40001", payBack.get("projectId").getAsString());
        assertTrue(AppDriver.waitFor(add::isFinishing, 5000));
    }

    @Test
    public void aProjectIncomeFilledInFromTheBriefingPageIsStoredForTheMonth() {
        StandInServer server = StandInServer.start().reset();
        // the seeded reports are of the two months before this one: this month's is still to fill
        Activity add = fromBriefingPage("/message/ProjectIncomeAddActivity");
        // the project's last report
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(add)).contains("上月收入：360000元"), 10000));
        AppDriver.idle(1100); // a tap within a second of the last is dropped
        assertTrue(AppDriver.click(AppDriver.screen(add), "提交"));
        // The income is required, so an empty form is refused with a toast and sends nothing.
        assertEquals("请输入收入金额", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.incomeEdit)).setText("380000");
        ((EditText) add.findViewById(R.id.remarksEdit)).setText("含冬季除雪");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(add), "提交"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("项目收入填报确认"), 5000));
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确认"));
        // The month comes from the clock when the test runs. YearMonth prints as yyyy-MM, so a run
        // in December 2026 looks for fillDate "2026-12".
        String month = java.time.YearMonth.now().toString();
        assertTrue(AppDriver.waitFor(() -> server.store().find("incomes", "fillDate", month) != null, 5000));
        JsonObject income = server.store().find("incomes", "fillDate", month);
        assertEquals("380000", income.get("incomeCost").getAsString());
        assertEquals("含冬季除雪", income.get("remark").getAsString());
        // The project id is the 40001 passed to pushVC, not anything typed on the form.
        assertEquals("40001", income.get("projectId").getAsString());
        assertTrue(AppDriver.waitFor(add::isFinishing, 5000));
    }
}
