package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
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

/** A month's pay-back, filled in from the report page's route and confirmed, is stored for the project. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PayBackTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void aConfirmedPayBackIsStored() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));

        Activity host = Robolectric.setupActivity(Activity.class);
        ARouter.getInstance().build("/message/operationPayBackAddActivity").withString("refresh", "1").withString("uuid", "u-1").navigation(host);
        Activity add = driver.nextStarted(host, 5000);
        ((EditText) add.findViewById(R.id.payBackTitleEdit)).setText("11月服务费回款");
        ((EditText) add.findViewById(R.id.moneyEdit)).setText("120000");
        ((EditText) add.findViewById(R.id.payBackMoneyEdit)).setText("30000.5");
        add.findViewById(R.id.submitButton).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("项目回款填报确认"), 5000));
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确认"));

        assertTrue(AppDriver.waitFor(() -> server.store().find("payBacks", "payBackName", "11月服务费回款") != null, 5000));
        JsonObject payBack = server.store().find("payBacks", "payBackName", "11月服务费回款");
        assertEquals("120000", payBack.get("payBackCost").getAsString());
        assertEquals("30000.5", payBack.get("expectedPayCost").getAsString());
        assertEquals("40001", payBack.get("projectId").getAsString());
        assertTrue(AppDriver.waitFor(add::isFinishing, 5000));
    }
}
