package com.elmelio.message_module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.message_module.ui.daily.view.DailyManagerActivity;
import com.elmelio.message_module.ui.daily.view.ReportDetailActivity;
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
import java.util.List;

/** The daily screen's read tab lists the reports sent to the user; opening one marks it read. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class DailyTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void theReportsSentToTheUserListAndOpenOneReadsIt() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));

        Activity daily = driver.start(new Intent(AppDriver.app(), DailyManagerActivity.class));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(daily)).contains("完成东城区3条主干道机扫作业"), 10000));
        List<String> texts = AppDriver.texts(AppDriver.screen(daily));
        assertTrue(texts.toString(), texts.indexOf("李娜") < texts.indexOf("王强"));
        // only the unread one carries the mark, and a report sent to someone else is not listed
        assertTrue(texts.toString(), texts.stream().filter("未读"::equals).count() == 1);
        assertFalse(texts.toString(), texts.contains("只发给李娜的日报"));

        AppDriver.click(AppDriver.screen(daily), "完成东城区3条主干道机扫作业");
        Activity detail = driver.nextStarted(daily, 10000);
        assertTrue(detail instanceof ReportDetailActivity);
        assertTrue(AppDriver.waitFor(() -> server.store().find("dailies", "id", "98001").getAsJsonArray("readBy").size() == 1, 10000));
    }
}
