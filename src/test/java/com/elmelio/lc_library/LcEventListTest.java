package com.elmelio.lc_library;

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
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** The patrol events list as the home menu opens it: the project's open events from the server. */
@RunWith(RobolectricTestRunner.class)
public class LcEventListTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void theOpenEventsOfTheProjectAreListed() throws Exception {
        StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));

        ARouter.getInstance().build("/longcheng/LcEventListActivity").navigation(AppDriver.app());
        Activity list = driver.nextStarted(null, 10000);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(list)).toString().contains("北京市东城区东四十条桥下"), 10000));
    }
}
