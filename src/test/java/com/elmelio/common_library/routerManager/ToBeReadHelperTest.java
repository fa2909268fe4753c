package com.elmelio.common_library.routerManager;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.ui.webview.view.WebViewActivity;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.message.toberead.GetProcessPerusalMethodBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Opening a to-be-read item marks it read on the server. */
@RunWith(RobolectricTestRunner.class)
public class ToBeReadHelperTest {

    @Test
    public void openedItemIsMarkedRead() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));
        JsonObject perusal = server.store().find("perusals", "id", "80001");
        GetProcessPerusalMethodBean item = new Gson().fromJson(perusal, GetProcessPerusalMethodBean.class);

        BaseMvpActivity host = (BaseMvpActivity) new AppDriver().start(new Intent(AppDriver.app(), WebViewActivity.class)
                .putExtra("title", "待阅").putExtra("toUrl", "about:blank"));
        new ToBeReadHelper(host).router(item);

        assertTrue(AppDriver.waitFor(() -> "1".equals(perusal.get("readFlag").getAsString()), 5000));
    }
}
