package com.elmelio.common_library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.ui.circulated.view.CirculatedDialogActivity;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.network_library.model.login.LoginBean;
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
import java.util.List;

/** Circulating a process: the colleagues picked in the list each get a to-be-read item. */
@RunWith(RobolectricTestRunner.class)
public class CirculatedDialogActivityTest {

    @Test
    public void pickedColleagueGetsTheProcessToRead() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));
        int before = server.store().table("perusals").size();

        Intent intent = new Intent(AppDriver.app(), CirculatedDialogActivity.class)
                .putExtra("processId", "E70001").putExtra("businessKey", "B70001");
        Activity screen = new AppDriver().start(intent);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() > 0, 5000));

        list.getChildAt(0).performClick();
        AppDriver.idle(50);
        screen.findViewById(R.id.confirmTextView).performClick();
        assertTrue(AppDriver.waitFor(screen::isFinishing, 5000));

        List<JsonObject> perusals = server.store().table("perusals");
        assertEquals(before + 1, perusals.size());
        JsonObject added = perusals.get(perusals.size() - 1);
        assertEquals("E70001", added.get("procInstId").getAsString());
        assertEquals("0", added.get("readFlag").getAsString());
    }
}
