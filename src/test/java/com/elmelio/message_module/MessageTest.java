package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.message_module.ui.exceptions.view.ExceptionActivity;
import com.elmelio.message_module.ui.message.view.MessageFragment;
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

/** The message tab lists the user's message folders; a folder opens its list, one row a project. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class MessageTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void theMessageTabListsFoldersAndAFolderItsProjects() throws Exception {
        StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MessageFragment()).commitNow();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(host)).contains("异常处理"), 5000));
        List<String> texts = AppDriver.texts(AppDriver.screen(host));
        // the newest of the user's exception messages, and its two unread ones
        assertTrue(texts.toString(), texts.containsAll(List.of("京A67890 油量异常待处理", "2026-12-14 10:05:00", "2", "明日早班 05:30 出车")));
        assertFalse(texts.toString(), texts.contains("京A55555 离线报警"));

        AppDriver.click(AppDriver.screen(host), "异常处理");
        Activity list = driver.nextStarted(host, 5000);
        assertTrue(list instanceof ExceptionActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(list)).contains("西城区道路保洁项目"), 5000));
        texts = AppDriver.texts(AppDriver.screen(list));
        assertTrue(texts.toString(), texts.indexOf("东城区环卫一体化项目") < texts.indexOf("西城区道路保洁项目"));
        assertEquals(texts.toString(), 1, texts.stream().filter("西城区 垃圾桶满溢报警"::equals).count());
    }
}
