package com.elmelio.message_module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.message_module.ui.salary.view.SalaryActivity;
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

/** The pay-slip screen of a project lists its months with each month's total. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SalaryTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void theProjectsPaySlipsShowNewestMonthFirstWithTheirTotals() throws Exception {
        StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));

        // as /message/salaryActivity is opened from the business briefing of project 40001
        Activity salary = driver.start(new Intent(AppDriver.app(), SalaryActivity.class).putExtra("propertyId", "40001"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(salary)).contains("GZ202611001"), 5000));
        List<String> texts = AppDriver.texts(AppDriver.screen(salary));
        assertTrue(texts.toString(), texts.indexOf("2026-11") < texts.indexOf("2026-10"));
        assertTrue(texts.toString(), texts.contains("16000.50"));
        assertFalse(texts.toString(), texts.contains("GZ202611002"));
    }
}
