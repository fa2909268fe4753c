package com.elmelio.contacts_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.webview.view.InJavaScriptLocalObj;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.contacts_module.ui.abnormal.view.AbnormalListActivity;
import com.elmelio.contacts_module.ui.abnormal.view.FenceByAlarmActivity;
import com.elmelio.network_library.model.notice.AlarmListBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The abnormal list, as the alarm report page (更多 › 异常报表) opens it by its route (pushVC): the
 * project's abnormal records matching the typed words; opening one marks it read on the server
 * and in the list, and it is handled from there; a driver's role gets no handling.
 */
@RunWith(RobolectricTestRunner.class)
public class AbnormalListTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.finish();
    }

    /** Signs a seed user in and opens the abnormal list from the alarm report page. */
    private Activity openList(String user) {
        Activity main = driver.logIn(user);
        if ("lina".equals(user)) {
            driver.chooseVehicle(main, "京A12345");
        }
        Activity report = driver.openMenu(main, "更多", "异常报表");
        InJavaScriptLocalObj page = (InJavaScriptLocalObj) shadowOf(web(report.getWindow().getDecorView())).getJavascriptInterface("control");
        page.pushVC("{\"uuid\":\"" + Storage.getInstance().getLoginInfo().getMobileNo()
                + "\",\"data\":{\"url\":\"/contacts/abnormalListActivity\",\"projectId\":\"40001\"}}");
        Activity list = driver.nextStarted(report, 10000);
        assertTrue(String.valueOf(list), list instanceof AbnormalListActivity);
        return list;
    }

    /** Types the words into the list's search and opens the one record found. */
    private Activity openFound(Activity list, String words, String alarmId) {
        RecyclerView rows = list.findViewById(R.id.rv_list);
        AppDriver.waitFor(() -> rows.getAdapter() != null, 10000);
        AppDriver.idle(500);
        ((EditText) list.findViewById(R.id.et_input)).setText(words);
        MyBaseQuickAdapter<?, ?> adapter = (MyBaseQuickAdapter<?, ?>) rows.getAdapter();
        assertTrue(AppDriver.waitFor(() -> adapter.getData().size() == 1
                && alarmId.equals(((AlarmListBean) adapter.getData().get(0)).getAlarmId()), 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(rows, words));
        Activity detail = driver.nextStarted(list, 10000);
        assertTrue(String.valueOf(detail), detail instanceof FenceByAlarmActivity);
        return detail;
    }

    @Test
    public void listsTheProjectsRecordsAndOpeningOneReadsIt() {
        StandInServer server = StandInServer.start().reset();
        Activity list = openList("zhangwei");
        // The project's speeding record; the other project's one is not listed.
        Activity detail = openFound(list, "超速告警", "97001");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        AlarmListBean row = (AlarmListBean) ((MyBaseQuickAdapter<?, ?>) rows.getAdapter()).getData().get(0);
        JsonObject alarm = server.store().find("alarms", "alarmId", "97001");
        assertTrue(AppDriver.waitFor(() -> alarm.has("readBy") && "10001".equals(alarm.get("readBy").getAsString()), 10000));
        assertTrue(AppDriver.waitFor(row::isRead, 10000));

        // Handling it: the dialog sends the text without its spaces and the server keeps it.
        TextView solve = detail.findViewById(R.id.tv_solve);
        assertTrue(AppDriver.waitFor(() -> solve.getVisibility() == View.VISIBLE, 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(detail), "处理"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.dialog().findViewById(R.id.et_desc) != null, 10000));
        Dialog dialog = AppDriver.dialog();
        ((EditText) dialog.findViewById(R.id.et_desc)).setText("已联系 司机\n减速");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(dialog.getWindow().getDecorView(), "确定"));
        assertTrue(AppDriver.waitFor(() -> "1".equals(alarm.get("handleStatus").getAsString()), 10000));
        assertEquals("已联系司机减速", alarm.get("handleContent").getAsString());
    }

    @Test
    public void aDriverMayNotHandleAnAbnormalRecord() {
        StandInServer.start().reset();
        // lina's role is the drivers' (10002).
        Activity detail = openFound(openList("lina"), "超速告警", "97001");
        TextView state = detail.findViewById(R.id.tv_solve_state);
        assertTrue(AppDriver.waitFor(() -> "未处理".equals(state.getText().toString()), 10000));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_solve).getVisibility());
    }

    private static WebView web(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = web(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
