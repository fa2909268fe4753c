/*
 * Fills in the add-safety-event form from 更多 and follows what it sends. Pickers choose the place,
 * handler and importance; the text fields are typed directly; and a first submit without a photo
 * is refused. A photo is picked, deleted and picked again, and a voice note is recorded after a
 * press that is too short. Each step is checked against the uploads table in the server's store.
 * The submitted event must carry the chosen values, only the second photo and the recorded voice
 * url. A second test presses back on a filled form: 取消 keeps it, and 确定 closes it without sending
 * anything.
 */
package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.widgets.audio.AudioRecordDialog;
import com.elmelio.message_module.ui.safe.view.AddSafeEventActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AlbumProvider;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** 更多 > 添加安全事故: a safety event reported with its place, handler, importance, a photo from the album (one deleted from the grid left out), a voice note recorded and played back, and its description reaches the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SafeEventTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void aReportedSafetyEventIsStoredForItsHandler() throws Exception {
        MessagePath.withAlbum();
        // Location permissions are granted before the screen opens. The two properties below then
        // fix where the phone stands.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // the phone stands at 东四十条 (the location stand-in's fix; AppDriver.finish clears it)
        System.setProperty("amap.lat", "39.929000");
        System.setProperty("amap.lng", "116.417000");
        Activity add = MessagePath.open(driver, "更多", "添加安全事故");
        StandInServer server = StandInServer.start();
        assertTrue(add instanceof AddSafeEventActivity);
        // Each pick waits for its field by hint text, taps it, then taps the named row. The three
        // run one after another, each through its own dialog.
        MessagePath.pick(add, "请选择过程/场所", "东城区垃圾转运站");
        MessagePath.pick(add, "请选择事件处理人", "李娜");
        MessagePath.pick(add, "请选择重要度", "重要");
        ((EditText) add.findViewById(R.id.placeNameEditText)).setText("北门");
        ((EditText) add.findViewById(R.id.timeLimitEditText)).setText("3");
        ((EditText) add.findViewById(R.id.dangerEditText)).setText("消防通道堆放杂物");
        // This wait lets the submit tap count. The form is complete except for its photos, so the
        // refusal names the danger photo.
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(add), "提交"));
        assertEquals("隐患图片不能为空", ShadowToast.getTextOfLatestToast());

        // the danger photo: 从相册选择 opens the app's photo picker on the album
        AppDriver.idle(1100);
        RecyclerView photos = add.findViewById(R.id.dangerPhotoRecyclerView);
        assertTrue(AppDriver.click(photos, "添加照片"));
        AlbumProvider.pickFromAlbum(driver, add);
        // uploaded, it shows in the grid beside the add button
        assertTrue(AppDriver.waitFor(() -> server.store().table("uploads").size() == 1 && photos.getChildCount() == 2, 10000));
        // deleted from the grid, it is left out of the report; the one picked again goes
        AppDriver.idle(1100);
        // Deleting the first child, the uploaded photo, leaves only the add button. The upload
        // stays in the store, so picking again brings the uploads to two.
        assertTrue(AppDriver.click(photos.getChildAt(0), "删除"));
        assertTrue(AppDriver.waitFor(() -> photos.getChildCount() == 1, 5000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(photos, "添加照片"));
        AlbumProvider.pickFromAlbum(driver, add);
        // There are two uploads now, and again two children: the photo picked second and the add
        // button.
        assertTrue(AppDriver.waitFor(() -> server.store().table("uploads").size() == 2 && photos.getChildCount() == 2, 10000));

        // the voice note: 录音 opens the recorder; a press let go at once is too short, nothing is sent
        AppDriver.idle(1100);
        AudioRecordDialog recordDialog = MessagePath.recorder(AppDriver.screen(add));
        TextView hold = recordDialog.findViewById(com.elmelio.common_library.R.id.audio_record_button);
        // Each touch idles only 50 ms, so down followed at once by up gives the too-short toast,
        // and the uploads stay at 2.
        MessagePath.touch(hold, MotionEvent.ACTION_DOWN);
        MessagePath.touch(hold, MotionEvent.ACTION_UP);
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.store().table("uploads").size());
        // held 3 s, let go, it is uploaded
        File recorded = MessagePath.holdToRecord(recordDialog);
        RecyclerView voices = add.findViewById(R.id.dangerVoiceRecyclerView);
        assertTrue(AppDriver.waitFor(() -> server.store().table("uploads").size() == 3 && voices.getChildCount() == 1, 10000));
        // Index 2 is the third upload, after the two photos.
        JsonObject upload = server.store().table("uploads").get(2);
        assertEquals(recorded.getName(), upload.get("name").getAsString());
        // The duration of 3 matches the 3 s that holdToRecord idles while the button is held.
        assertEquals(3, upload.get("attachmentDuration").getAsInt());
        assertEquals("safeModule", upload.get("moduleType").getAsString());
        String voiceUrl = upload.get("url").getAsString();
        // The url is read back and compared with VOICE. Both sides are decoded as ISO-8859-1, so
        // each byte maps to one character and the comparison is byte for byte.
        try (java.io.InputStream kept = new URL(voiceUrl).openStream()) {
            assertEquals(new String(MessagePath.VOICE, StandardCharsets.ISO_8859_1), new String(kept.readAllBytes(), StandardCharsets.ISO_8859_1));
        }
        // its row's speaker plays it (the phone's player knows the 3 s clip): the row shows as playing, then, played through, no longer
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voiceUrl), new ShadowMediaPlayer.MediaInfo(3000, 0));
        AppDriver.settle();
        assertTrue(AppDriver.click(voices.getChildAt(0), "播放"));
        assertTrue(AppDriver.waitFor(() -> voices.getChildAt(0).findViewById(com.elmelio.common_library.R.id.iv_voice).isSelected(), 5000));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(AppDriver.waitFor(() -> !voices.getChildAt(0).findViewById(com.elmelio.common_library.R.id.iv_voice).isSelected(), 5000));

        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(add), "提交"));
        assertTrue(AppDriver.waitFor(() -> server.store().find("safeEvents", "dangerDesc", "消防通道堆放杂物") != null, 5000));
        JsonObject event = server.store().find("safeEvents", "dangerDesc", "消防通道堆放杂物");
        assertEquals("97001", event.get("siteId").getAsString());
        assertEquals("lina", event.get("dealUserCode").getAsString());
        assertEquals("2", event.get("importantLevel").getAsString());
        // dangerImgList holds only uploads[1], the photo picked second. The deleted first upload
        // is left out.
        assertEquals("[\"" + server.store().table("uploads").get(1).get("url").getAsString() + "\"]",
                event.getAsJsonArray("dangerImgList").toString());
        assertEquals(voiceUrl, event.getAsJsonArray("dangerVoiceList").get(0).getAsJsonObject().get("url").getAsString());
        assertTrue(AppDriver.waitFor(add::isFinishing, 5000));
    }

    /** The phone's back key, pressed and let go. */
    private static void pressBack(Activity activity) {
        // Both the down and the up event are dispatched, as a real key press gives both. settle
        // then lets the dialog show.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AppDriver.settle();
    }

    @Test
    public void leavingAFilledFormAsksAndOnlyConfirmingClosesItUnsent() {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity add = MessagePath.open(driver, "更多", "添加安全事故");
        StandInServer server = StandInServer.start();
        assertTrue(add instanceof AddSafeEventActivity);
        ((EditText) add.findViewById(R.id.dangerEditText)).setText("消防通道堆放杂物");
        // The event count is taken before leaving, so the end can show that nothing was added.
        int events = server.store().table("safeEvents").size();
        // back asks; 取消 keeps the form as it is
        pressBack(add);
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null
                && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("信息未保存"), 5000));
        // 取消 only dismisses the dialog: the activity is not finishing, and the typed description
        // is still in place.
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "取消"));
        AppDriver.settle();
        assertFalse(add.isFinishing());
        assertEquals("消防通道堆放杂物", ((EditText) add.findViewById(R.id.dangerEditText)).getText().toString());
        // asked again, 确定 leaves, sending nothing
        pressBack(add);
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null
                && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("信息未保存"), 5000));
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定"));
        assertTrue(AppDriver.waitFor(add::isFinishing, 5000));
        // Both the store's row count and the recorded ADD_SAFE_EVENT calls are unchanged, so
        // leaving sent nothing.
        assertEquals(events, server.store().table("safeEvents").size());
        assertEquals(0, server.calls("ADD_SAFE_EVENT").size());
    }

}
