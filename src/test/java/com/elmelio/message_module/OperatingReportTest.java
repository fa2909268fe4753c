/*
 * Tests the operating report and material screens reached through 更多. Each check watches the
 * address that the screen's web page loads, and some call the page's JavaScript bridge directly,
 * as its script would. A bridge call starts an income or pay-back screen, which the test takes
 * from the driver. refusedThenConfirmed then fills its amount, and the test reads the changed
 * record back from the server's store. The pay-back test also deletes the record and checks that
 * the report page was told to refresh. Each test starts through MessagePath.open, which resets the
 * server to its seed before logging in.
 */
package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import com.elmelio.common_library.ui.webview.hybrid.impl.HybridImpl;
import com.elmelio.message_module.ui.material.MaterialManagerActivity;
import com.elmelio.message_module.ui.operate.view.OperatingReportActivity;
import com.elmelio.message_module.ui.operate.view.OperationPayBackEditActivity;
import com.elmelio.message_module.ui.operate.view.OperationPayBackFinishActivity;
import com.elmelio.message_module.ui.operate.view.ProjectIncomeDetailActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** MSG-12 to MSG-15: 更多's 运营日报 (the report list, whose bridge opens a month's income or a pay-back, and the month report) and 材料管理 (the records, then the stock). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class OperatingReportTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    /** A form's amount emptied is refused with this message and nothing is sent; typed anew, submitted, its confirmation (this title) confirmed. */
    private static void refusedThenConfirmed(Activity form, EditText amount, String refusal, String value, String endpoint, String title) {
        // The empty submit comes first, so the latest toast is the refusal. The second submit
        // opens only the confirmation dialog.
        amount.setText("");
        // Without this wait the next tap would be dropped, and the refusal would never show.
        AppDriver.idle(1100); // the submit's own guard drops a tap within half a second of the last (real time)
        assertTrue(AppDriver.click(AppDriver.screen(form), "提交"));
        assertEquals(refusal, ShadowToast.getTextOfLatestToast());
        amount.setText(value);
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(form), "提交"));
        // topDialog skips dialogs that have already closed, so a loading dialog that came and went
        // cannot hide the confirmation from this check.
        assertTrue(AppDriver.waitFor(() -> MessagePath.topDialog() != null && AppDriver.texts(MessagePath.topDialog().getWindow().getDecorView()).contains(title), 5000));
        // No call has reached the endpoint yet, which shows that the confirmation dialog holds the
        // request back until 确认.
        assertTrue(StandInServer.start().calls(endpoint).isEmpty());
        // Tapping 确认 sends the request. Callers then poll the store for the written value instead
        // of checking this call.
        assertTrue(AppDriver.click(MessagePath.topDialog().getWindow().getDecorView(), "确认"));
    }

    @Test
    public void theMonthReportShowsAndTheReportListOpensAMonthsIncomeWhichIsCorrected() {
        // open resets the server to its seed first, so the records 93301 and 93201 used by this
        // class are found in their seeded state.
        Activity reports = MessagePath.open(driver, "更多", "运营统计", "运营日报");
        StandInServer server = StandInServer.start();
        assertTrue(String.valueOf(reports), reports instanceof OperatingReportActivity);
        // String.valueOf turns a null address (the page not laid out yet) into "null". contains
        // then stays false and the wait keeps polling instead of throwing.
        assertTrue(AppDriver.waitFor(() -> String.valueOf(MessagePath.shownPage(reports)).contains("/h5/managementFormDist/#/reportList"), 10000));
        AppDriver.settle();
        // Switching to the month report and back checks that the tabs swap the pager's page. The
        // bridge call below is made only after returning, on the report list's web view.
        assertTrue(AppDriver.click(AppDriver.screen(reports), "运营月报"));
        assertTrue(AppDriver.waitFor(() -> String.valueOf(MessagePath.shownPage(reports)).contains("/h5/managementFormDist/#/monthReport"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(reports), "运营日报"));
        assertTrue(AppDriver.waitFor(() -> String.valueOf(MessagePath.shownPage(reports)).contains("/h5/managementFormDist/#/reportList"), 10000));
        // back on the report list, its row "c" of an income, as the page's script calls the bridge
        WebView page = MessagePath.shownWebView(reports);
        ((HybridImpl) shadowOf(page).getJavascriptInterface("control")).pushVCNames("{\"name\":\"c\",\"Id\":\"93301\"}");
        // nextStarted returns the screen that the bridge call started from reports, waiting up to
        // 5 s.
        Activity income = driver.nextStarted(reports, 5000);
        assertTrue(String.valueOf(income), income instanceof ProjectIncomeDetailActivity);
        EditText cost = income.findViewById(R.id.incomeEdit);
        // The seeded amount 360000 is waited for, not read at once, because the field fills in
        // only after the detail loads. It is then replaced with 365000.
        assertTrue(AppDriver.waitFor(() -> "360000".equals(cost.getText().toString()), 10000));
        assertTrue(AppDriver.texts(AppDriver.screen(income)).contains("含道路保洁和清运"));
        // The income form's refusal text, new value, endpoint and dialog title are passed in; the
        // pay-back test passes its own four.
        refusedThenConfirmed(income, cost, "请输入收入金额", "365000", "/report/app/icProjectReport/update", "项目收入填报确认");
        // incomeCost is read as a string and must equal the typed text exactly, so 365000 must
        // come back unchanged.
        assertTrue(AppDriver.waitFor(() -> "365000".equals(server.store().find("incomes", "id", "93301").get("incomeCost").getAsString()), 5000));
        assertTrue(AppDriver.waitFor(income::isFinishing, 5000));
    }

    /** MSG-12: the report list's pay-back row ("d") opens the user's pay-back awaiting confirmation: 编辑 (an emptied amount refused, a corrected one confirmed) changes it, the detail shows it and the report is told to refresh; 删除 › 确定 deletes it. */
    @Test
    public void theReportListOpensAPayBackWhichIsEditedThenDeleted() {
        Activity reports = MessagePath.open(driver, "更多", "运营统计", "运营日报");
        StandInServer server = StandInServer.start();
        assertTrue(AppDriver.waitFor(() -> String.valueOf(MessagePath.shownPage(reports)).contains("/h5/managementFormDist/#/reportList"), 10000));
        // The web view is kept so that, after the edit, its last loaded address shows the script
        // call made back into the report page.
        WebView page = MessagePath.shownWebView(reports);
        ((HybridImpl) shadowOf(page).getJavascriptInterface("control")).pushVCNames("{\"name\":\"d\",\"Id\":\"93201\"}");
        Activity payBack = driver.nextStarted(reports, 5000);
        assertTrue(String.valueOf(payBack), payBack instanceof OperationPayBackFinishActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(payBack)).contains("10月服务费回款"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(payBack), "编辑"));
        Activity edit = driver.nextStarted(payBack, 5000);
        assertTrue(String.valueOf(edit), edit instanceof OperationPayBackEditActivity);
        EditText money = edit.findViewById(R.id.moneyEdit);
        assertTrue(AppDriver.waitFor(() -> "200000".equals(money.getText().toString()), 10000));
        // A decimal amount, 210000.5, checks that the fraction survives from the field to the
        // store as typed.
        refusedThenConfirmed(edit, money, "请输入回款金额", "210000.5", "/report/app/icProjectPayBack/update", "项目回款填报确认");
        assertTrue(AppDriver.waitFor(() -> "210000.5".equals(server.store().find("payBacks", "id", "93201").get("payBackCost").getAsString()), 5000));
        // The edit leaves the seeded name as it was, while the amount changes.
        assertEquals("10月服务费回款", server.store().find("payBacks", "id", "93201").get("payBackName").getAsString());
        assertTrue(AppDriver.waitFor(edit::isFinishing, 5000));
        // The detail screen shows the new amount followed by 元 after the edit screen closes.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(payBack)).contains("210000.5元"), 10000));
        // The refresh reaches the report page as a javascript: address calling onPushVC, loaded
        // into the same web view.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("javascript:onPushVC("));

        AppDriver.settle();
        // 删除 asks first. Only 确定 removes the record, so find returns null and the detail screen
        // finishes.
        assertTrue(AppDriver.click(AppDriver.screen(payBack), "删除"));
        assertTrue(AppDriver.waitFor(() -> MessagePath.topDialog() != null && AppDriver.texts(MessagePath.topDialog().getWindow().getDecorView()).contains("是否删除此条记录"), 5000));
        assertTrue(AppDriver.click(MessagePath.topDialog().getWindow().getDecorView(), "确定"));
        assertTrue(AppDriver.waitFor(() -> server.store().find("payBacks", "id", "93201") == null, 5000));
        assertTrue(AppDriver.waitFor(payBack::isFinishing, 5000));
    }

    /** 编辑: an amount whose first digit is deleted keeps its other zeros ("1050" gives "50"). */
    @Test
    public void anAmountWhoseFirstDigitIsDeletedKeepsItsZeros() {
        Activity reports = MessagePath.open(driver, "更多", "运营统计", "运营日报");
        assertTrue(AppDriver.waitFor(() -> String.valueOf(MessagePath.shownPage(reports)).contains("/h5/managementFormDist/#/reportList"), 10000));
        WebView page = MessagePath.shownWebView(reports);
        ((HybridImpl) shadowOf(page).getJavascriptInterface("control")).pushVCNames("{\"name\":\"d\",\"Id\":\"93201\"}");
        Activity payBack = driver.nextStarted(reports, 5000);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(payBack)).contains("10月服务费回款"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(payBack), "编辑"));
        Activity edit = driver.nextStarted(payBack, 5000);
        EditText money = edit.findViewById(R.id.moneyEdit);
        assertTrue(AppDriver.waitFor(() -> "200000".equals(money.getText().toString()), 10000));
        // setText followed by a delete on the Editable runs the field's text watchers as typing
        // would. Removing the leading 1 from 1050 leaves 050, and the field ends as 50: only the
        // leading zero is dropped, not the trailing one.
        money.setText("1050");
        money.getText().delete(0, 1);
        assertEquals("50", money.getText().toString());
    }

    @Test
    public void theMaterialRecordsShowFirstAndTheStockTabItsPage() {
        Activity material = MessagePath.open(driver, "更多", "材料管理");
        assertTrue(String.valueOf(material), material instanceof MaterialManagerActivity);
        // The material screen opens on the record list first, before any tab is tapped.
        assertTrue(AppDriver.waitFor(() -> String.valueOf(MessagePath.shownPage(material)).contains("/h5/carCostBudgetDist/#/material-record-list"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(material), "库存查询"));
        assertTrue(AppDriver.waitFor(() -> String.valueOf(MessagePath.shownPage(material)).contains("/h5/carCostBudgetDist/#/material-list"), 10000));
        // the stock tab's title over it
        assertEquals(2, AppDriver.texts(AppDriver.screen(material)).stream().filter("库存查询"::equals).count());
    }
}
