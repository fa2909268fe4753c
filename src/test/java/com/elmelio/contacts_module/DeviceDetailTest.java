package com.elmelio.contacts_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.contacts_module.ui.device.view.DeviceDetailActivity;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The device detail shows the server's vehicle, its device page included; following it is kept on the server. */
@RunWith(RobolectricTestRunner.class)
// A tall screen, so the device page's rows down to its drivers are laid out.
@Config(qualifiers = "w360dp-h2000dp")
public class DeviceDetailTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.close();
    }

    @Test
    public void showsTheServersVehicleAndFollowsIt() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));

        // Page 2 of the default tabs is the device message page.
        Activity detail = driver.start(new Intent(AppDriver.app(), DeviceDetailActivity.class)
                .putExtra("vbiId", "96001").putExtra("pageIndex", 2));
        TextView plate = detail.findViewById(R.id.tv_plate);
        assertTrue(AppDriver.waitFor(() -> "XS-01(京A12345)".equals(plate.getText().toString()), 5000));
        assertEquals("洗扫车", ((TextView) detail.findViewById(R.id.tv_model)).getText().toString());
        assertEquals("作业", ((TextView) detail.findViewById(R.id.tv_state)).getText().toString());
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(detail.getWindow().getDecorView()).contains("李娜"), 5000));

        TextView follow = detail.findViewById(R.id.tv_attendance);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        assertTrue(AppDriver.waitFor(() -> "取消关注".equals(follow.getText().toString()), 5000));
        assertEquals("96001", server.store().find("attentions", "accountId", "10001").get("vbiId").getAsString());
    }
}
