/*
 * Opens the alarm report web page, finds its WebView and calls the bridge object registered as
 * control directly with alarm kind 19, which starts the record list. The test checks the listed
 * plates, opens one record's detail and handles it. The first attempt is without a type and fails;
 * the second has a type and a remark. The stored record is then read back from the StandInServer.
 */
package com.elmelio.home_module.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.elmelio.common_library.ui.webview.view.InJavaScriptLocalObj;
import com.elmelio.home_module.R;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * HOME1-26: the vehicle alarm records open only from a web page's bridge call: the alarm report page
 * (更多 › 异常报表) hands the app the kind 19 (alarmItem), as its row's script does; the list shows the
 * project's records, a row its detail, where the record is handled once with a kind and a remark.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmRecordsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void aProjectsAlarmRecordIsHandledFromItsDetail() {
        // reset restores the store's initial records, so the record handled below starts out
        // unhandled.
        StandInServer server = StandInServer.start().reset();
        Activity report = driver.openMenu(driver.logIn("zhangwei"), "更多", "异常报表");
        ViewGroup holder = report.findViewById(com.elmelio.common_library.R.id.webViewLayout);
        WebView page = null;
        // The web layout may hold other views beside the page; the loop keeps the last WebView
        // child it meets.
        for (int i = 0; i < holder.getChildCount(); i++) {
            page = holder.getChildAt(i) instanceof WebView ? (WebView) holder.getChildAt(i) : page;
        }
        ((InJavaScriptLocalObj) shadowOf(page).getJavascriptInterface("control"))
                .alarmItem("{\"data\":{\"alarmRemindModel\":\"19\",\"alarmRemindModelName\":\"异常反馈\"}}");
        // The bridge call starts the list activity from the report screen.
        Activity list = driver.nextStarted(report, 10000);
        // The failure message prints every text shown, so a missing plate or status is visible.
        assertTrue(AppDriver.texts(list.getWindow().getDecorView()).toString(), AppDriver.waitFor(() ->
                AppDriver.texts(list.getWindow().getDecorView()).containsAll(List.of("京A12345", "京A67890", "已处理", "未处理")), 10000));
        // another project's record is not listed
        assertFalse(AppDriver.texts(list.getWindow().getDecorView()).contains("京B24680"));

        AppDriver.settle();
        assertTrue(AppDriver.click(list.getWindow().getDecorView(), "京A12345"));
        // This plate's record is the one read back below as 98001.
        Activity detail = driver.nextStarted(list, 10000);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail.getWindow().getDecorView()).containsAll(List.of("XS-01(京A12345)", "水泵压力异常")), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "处理"));
        // Handling without a type stops at the check whose toast is read here.
        assertEquals("请选择处理类型!", ShadowToast.getTextOfLatestToast());
        AppDriver.settle();
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "处理类型"));
        // The types come in a dialog. The lambda retries until the dialog exists and 已维修 has been
        // clicked in it.
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.click(AppDriver.screen(detail), "已维修"), 10000));
        ((EditText) detail.findViewById(R.id.et_remark)).setText("更换水泵");
        AppDriver.settle();
        assertTrue(AppDriver.click(detail.getWindow().getDecorView(), "处理"));
        assertTrue(AppDriver.waitFor(() -> "处理成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The store must hold the chosen type name, the remark and the signed-in user as handler.
        JsonObject record = server.store().find("alarmRecords", "alarmRecordId", "98001");
        assertEquals("已维修", record.get("handleTypeName").getAsString());
        assertEquals("更换水泵", record.get("alarmRemark").getAsString());
        assertEquals("张伟", record.get("handlerEmpName").getAsString());
        // the list, refreshed, shows the record handled
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(list.getWindow().getDecorView()).contains("未处理"), 10000));
    }
}
