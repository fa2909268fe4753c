package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.message_module.ui.safe.view.AddSafeEventActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AlbumProvider;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 更多 > 添加安全事故: a safety event reported with its place, handler, importance, a photo from the album and its description reaches the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SafeEventTest {
    private final AppDriver driver = new AppDriver();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        AppDriver.idle(300);
        driver.close();
    }

    /** Taps a view that opens a picker dialog, then the picker's row with this text. */
    private static void pick(Activity screen, int viewId, String text) {
        int before = ShadowDialog.getShownDialogs().size();
        AppDriver.idle(1100); // a tap within a second of the last is dropped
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
        AlbumProvider.install(folder.getRoot()); // the phone's album holds one picture
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        Activity main = driver.logIn("zhangwei");
        Activity add = driver.openMenu(main, "更多", "添加安全事故");
        assertTrue(add instanceof AddSafeEventActivity);
        pick(add, R.id.placeView, "东城区垃圾转运站");
        pick(add, R.id.personView, "李娜");
        pick(add, R.id.importanceView, "重要");
        ((EditText) add.findViewById(R.id.placeNameEditText)).setText("北门");
        ((EditText) add.findViewById(R.id.timeLimitEditText)).setText("3");
        ((EditText) add.findViewById(R.id.dangerEditText)).setText("消防通道堆放杂物");
        AppDriver.idle(1100);
        add.findViewById(R.id.submitButton).performClick();
        assertEquals("隐患图片不能为空", ShadowToast.getTextOfLatestToast());

        // the danger photo: 从相册选择 opens the app's photo picker on the album
        AppDriver.idle(1100);
        RecyclerView photos = add.findViewById(R.id.dangerPhotoRecyclerView);
        photos.getChildAt(photos.getChildCount() - 1).findViewById(com.elmelio.common_library.R.id.grid_image).performClick();
        AlbumProvider.pickFromAlbum(driver, add);
        // uploaded, it shows in the grid beside the add button
        assertTrue(AppDriver.waitFor(() -> server.store().table("uploads").size() == 1 && photos.getChildCount() == 2, 10000));

        AppDriver.idle(1100);
        add.findViewById(R.id.submitButton).performClick();
        assertTrue(AppDriver.waitFor(() -> server.store().find("safeEvents", "dangerDesc", "消防通道堆放杂物") != null, 5000));
        JsonObject event = server.store().find("safeEvents", "dangerDesc", "消防通道堆放杂物");
        assertEquals("97001", event.get("siteId").getAsString());
        assertEquals("lina", event.get("dealUserCode").getAsString());
        assertEquals("2", event.get("importantLevel").getAsString());
        assertEquals(server.store().table("uploads").get(0).get("url").getAsString(),
                event.getAsJsonArray("dangerImgList").get(0).getAsString());
        assertTrue(AppDriver.waitFor(add::isFinishing, 5000));
    }
}
