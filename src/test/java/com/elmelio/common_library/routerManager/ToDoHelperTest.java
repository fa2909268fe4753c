package com.elmelio.common_library.routerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.R;
import com.elmelio.common_library.ui.webview.view.WebViewActivity;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.ProcessCenterListBean;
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

/** Approving a to-do from its row: the pass dialog's comment reaches the process on the server. */
@RunWith(RobolectricTestRunner.class)
public class ToDoHelperTest {

    @Test
    public void passedToDoIsDecidedWithTheComment() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));
        JsonObject todo = server.store().find("todos", "id", "70001");
        ProcessCenterListBean row = new Gson().fromJson(todo, ProcessCenterListBean.class);

        // Any screen of the app can host the helper; the article page is one.
        BaseMvpActivity host = (BaseMvpActivity) new AppDriver().start(new Intent(AppDriver.app(), WebViewActivity.class)
                .putExtra("title", "待办").putExtra("toUrl", "about:blank"));
        new ToDoHelper(host).router(row, ToDoHelper.PASS_TO_DO);
        Dialog pass = AppDriver.dialog();
        ((EditText) pass.findViewById(R.id.editText)).setText("同意请假");
        pass.findViewById(R.id.tv_keep).performClick();

        assertTrue(AppDriver.waitFor(() -> "1".equals(todo.get("dealFlag").getAsString()), 5000));
        assertEquals("pass", todo.get("result").getAsString());
        assertEquals("同意请假", todo.get("comment").getAsString());
    }
}
