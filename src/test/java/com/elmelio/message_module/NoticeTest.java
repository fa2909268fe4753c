package com.elmelio.message_module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** The notice screen, opened on its reminder tab as the home page's remind shortcut does, lists the project's modules with their counts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class NoticeTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void theReminderTabListsTheProjectsRemindModules() throws Exception {
        StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));

        Activity host = Robolectric.setupActivity(Activity.class);
        ARouter.getInstance().build("/message/noticeActivity").withInt("position", 1).navigation(host);
        Activity notice = driver.nextStarted(host, 5000);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(notice)).contains("证件到期"), 5000));
        List<String> texts = AppDriver.texts(AppDriver.screen(notice));
        assertTrue(texts.toString(), texts.containsAll(List.of("1", "2026-12-14 18:00:00")));
        assertFalse(texts.toString(), texts.contains("车辆超速"));

        AppDriver.click(AppDriver.screen(notice), "异常");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(notice)).contains("车辆超速"), 5000));
        texts = AppDriver.texts(AppDriver.screen(notice));
        assertTrue(texts.toString(), texts.containsAll(List.of("油量异常", "2", "2026-12-14 10:05:00")));
        assertFalse(texts.toString(), texts.contains("西城区设施报警"));
    }
}
