package com.elmelio.contacts_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.contacts_module.ui.abnormal.view.AbnormalListActivity;
import com.elmelio.contacts_module.ui.abnormal.view.FenceByAlarmActivity;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.notice.AlarmListBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The abnormal list shows the project's abnormal records of a type; opening one marks it read on
 * the server and in the list, and it is handled from there; a driver's role gets no handling.
 */
@RunWith(RobolectricTestRunner.class)
public class AbnormalListTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.close();
    }

    @Test
    public void listsTheTypesRecordsAndOpeningOneReadsIt() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));

        Activity list = driver.start(new Intent(AppDriver.app(), AbnormalListActivity.class).putExtra("alarmTypeId", "3"));
        RecyclerView rows = list.findViewById(R.id.rv_list);
        MyBaseQuickAdapter<?, ?> adapter = (MyBaseQuickAdapter<?, ?>) rows.getAdapter();
        assertTrue(AppDriver.waitFor(() -> adapter.getData().size() == 1, 5000));
        AppDriver.idle(200);
        // The speeding record of the project's car; the other project's one is not listed.
        assertTrue(AppDriver.texts(rows).contains("超速告警"));
        assertTrue(AppDriver.texts(rows).contains("XS-01"));
        AlarmListBean row = (AlarmListBean) adapter.getData().get(0);
        assertEquals("97001", row.getAlarmId());

        rows.getChildAt(0).performClick();
        Activity detail = driver.nextStarted(list, 5000);
        assertTrue(detail instanceof FenceByAlarmActivity);
        JsonObject alarm = server.store().find("alarms", "alarmId", "97001");
        assertTrue(AppDriver.waitFor(() -> alarm.has("readBy") && "10001".equals(alarm.get("readBy").getAsString()), 5000));
        assertTrue(AppDriver.waitFor(row::isRead, 5000));

        // Handling it: the dialog sends the text without its spaces and the server keeps it.
        TextView solve = detail.findViewById(R.id.tv_solve);
        assertTrue(AppDriver.waitFor(() -> solve.getVisibility() == View.VISIBLE, 8000));
        AppDriver.idle(1100);
        solve.performClick();
        Dialog dialog = AppDriver.dialog();
        ((EditText) dialog.findViewById(R.id.et_desc)).setText("已联系 司机\n减速");
        AppDriver.idle(1100);
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(AppDriver.waitFor(() -> "1".equals(alarm.get("handleStatus").getAsString()), 5000));
        assertEquals("已联系司机减速", alarm.get("handleContent").getAsString());
    }

    @Test
    public void aDriverMayNotHandleAnAbnormalRecord() throws Exception {
        StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        // lina's role is the drivers' (10002).
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(1), LoginBean.class));
        Activity detail = driver.start(new Intent(AppDriver.app(), FenceByAlarmActivity.class).putExtra("alarmId", "97001")
                .putExtra("tag", 2).putExtra("alarmTypeName", "超速告警").putExtra("lat", "39.9295").putExtra("lon", "116.4180"));
        TextView state = detail.findViewById(R.id.tv_solve_state);
        assertTrue(AppDriver.waitFor(() -> "未处理".equals(state.getText().toString()), 5000));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_solve).getVisibility());
    }
}
