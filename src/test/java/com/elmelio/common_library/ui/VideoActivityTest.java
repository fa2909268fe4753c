package com.elmelio.common_library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elmelio.common_library.ui.video.view.VideoActivity;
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

/** Opening a training video records the study on the server, from the progress it opens at. */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

    @Test
    public void openingATrainingVideoRecordsTheStudy() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));

        new AppDriver().start(new Intent(AppDriver.app(), VideoActivity.class)
                .putExtra("title", "冬季道路作业安全规范").putExtra("toUrl", "http://server.example:8681/standin-files/seed/video.mp4")
                .putExtra("videoTag", 1).putExtra("studyId", "99001").putExtra("studyFileId", "99101").putExtra("playProgress", 30L));

        assertTrue(AppDriver.waitFor(() -> !server.store().table("studyRecords").isEmpty(), 5000));
        List<JsonObject> records = server.store().table("studyRecords");
        JsonObject record = records.get(records.size() - 1);
        assertEquals("10001", record.get("accountId").getAsString());
        assertEquals("99101", record.get("studyFileId").getAsString());
        assertEquals(30, record.get("playProgress").getAsInt());
    }
}
