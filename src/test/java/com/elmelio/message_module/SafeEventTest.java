package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.message_module.ui.safe.view.AddSafeEventActivity;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/** A safety event reported with its place, handler, importance, photo and description reaches the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SafeEventTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    /** Taps a view that opens a picker dialog, then the picker's row with this text. */
    private static void pick(Activity screen, int viewId, String text) {
        int before = ShadowDialog.getShownDialogs().size();
        screen.findViewById(viewId).performClick();
        assertTrue(AppDriver.waitFor(() -> ShadowDialog.getShownDialogs().size() > before
                && AppDriver.texts(last().getWindow().getDecorView()).contains(text), 5000));
        assertTrue(AppDriver.click(last().getWindow().getDecorView(), text));
        AppDriver.idle(100);
    }

    private static Dialog last() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        return dialogs.get(dialogs.size() - 1);
    }

    @Test
    public void aReportedSafetyEventIsStoredForItsHandler() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));

        // as the picture list opens the report with the photos taken there
        ArrayList<UploadBean> photos = new ArrayList<>();
        UploadBean photo = new UploadBean();
        photo.setUrl("/standin-files/seed/event.jpg");
        photos.add(photo);
        Activity add = driver.start(new Intent(AppDriver.app(), AddSafeEventActivity.class).putExtra("imgList", photos));

        pick(add, R.id.placeView, "东城区垃圾转运站");
        pick(add, R.id.personView, "李娜");
        pick(add, R.id.importanceView, "重要");
        ((EditText) add.findViewById(R.id.placeNameEditText)).setText("北门");
        ((EditText) add.findViewById(R.id.timeLimitEditText)).setText("3");
        ((EditText) add.findViewById(R.id.dangerEditText)).setText("消防通道堆放杂物");
        add.findViewById(R.id.submitButton).performClick();

        assertTrue(AppDriver.waitFor(() -> server.store().find("safeEvents", "dangerDesc", "消防通道堆放杂物") != null, 5000));
        JsonObject event = server.store().find("safeEvents", "dangerDesc", "消防通道堆放杂物");
        assertEquals("97001", event.get("siteId").getAsString());
        assertEquals("lina", event.get("dealUserCode").getAsString());
        assertEquals("2", event.get("importantLevel").getAsString());
        assertEquals("消防通道堆放杂物", event.get("dangerDesc").getAsString());
        assertEquals("/standin-files/seed/event.jpg", event.getAsJsonArray("dangerImgList").get(0).getAsString());
        assertTrue(AppDriver.waitFor(add::isFinishing, 5000));
    }
}
