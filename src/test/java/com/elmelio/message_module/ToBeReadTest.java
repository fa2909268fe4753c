package com.elmelio.message_module;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.home_module.ui.todo.view.ToDoModuleActivity;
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

/** The to-be-read tab of the to-do screen lists the user's circulated items from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ToBeReadTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void theToBeReadTabListsTheUsersItemsNewestFirst() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));

        Activity todo = driver.start(new Intent(AppDriver.app(), ToDoModuleActivity.class).putExtra("showPosition", 2));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(todo)).contains("12月安全例会纪要"), 5000));
        List<String> texts = AppDriver.texts(AppDriver.screen(todo));
        assertTrue(texts.toString(), texts.indexOf("12月安全例会纪要") < texts.indexOf("冬季除雪预案"));
        assertTrue(texts.toString(), texts.contains("【王芳】创建于 2026-12-12 09:00:00"));
    }
}
