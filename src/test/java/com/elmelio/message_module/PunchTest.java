/*
 * Checks the off-duty punch with a photo. The album and camera are prepared first, then the
 * attendance punch hub is opened. The off-duty button is tapped once it is enabled and the screen
 * shows 下班未打卡. Answering 上传 lets the camera take the photo, after which the screen's state and the
 * server's store are checked.
 */
package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elmelio.home_module.ui.attendance.AttendancePath;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AlbumProvider;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** MSG-03: the home tile 考勤打卡's punch tab; the off-duty punch with a photo taken by the phone's camera, uploaded and kept with the punch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PunchTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void theOffDutyPunchWithAPhotoIsKeptWithTheUploadedPhoto() throws Exception {
        // This must run before the hub opens, so the camera app and its permissions are in place
        // when 上传 asks for a photo.
        MessagePath.withAlbum();
        Activity hub = AttendancePath.punchHub(driver);
        StandInServer server = StandInServer.start();
        int button = R.id.lin_punch_off;
        // The message argument is evaluated before the wait starts, so a failure prints the texts
        // as they were when polling began.
        assertTrue(AppDriver.texts(AppDriver.screen(hub)).toString(), AppDriver.waitFor(() -> hub.findViewById(button) != null
                && hub.findViewById(button).isEnabled() && AppDriver.texts(AppDriver.screen(hub)).contains("下班未打卡"), 15000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(hub), "下班打卡"));
        // 上传: the phone's camera takes the photo
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.screen(hub)).contains("是否需要上传下班打卡照片"), 10000));
        assertTrue(AppDriver.click(AppDriver.screen(hub), "上传"));
        AlbumProvider.takePhoto(hub);

        assertTrue(AppDriver.texts(AppDriver.screen(hub)).toString(),
                AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(hub)).contains("下班已打卡"), 15000));
        // Only records that carry a punchFlag are counted, so other clock-in rows in the store do
        // not affect the count of one.
        List<JsonObject> punches = server.store().select("empClockIns", c -> c.has("punchFlag"));
        assertEquals(1, punches.size());
        assertEquals("1", punches.get(0).get("punchFlag").getAsString());
        assertEquals("北京市东城区东四十条", punches.get(0).get("positionAddress").getAsString());
        assertEquals(1, server.store().table("uploads").size());
        // The punch's photoUrl must equal the url of the single upload, which ties the stored
        // photo to this punch.
        assertEquals(server.store().table("uploads").get(0).get("url").getAsString(), punches.get(0).get("photoUrl").getAsString());
    }
}
