/*
 * Covers the safety control hub from 更多: its four tabs, the events tab's waiting and handled
 * lists, and the records tab's safety-check page. It also covers two ways an event opens. Tab
 * pages are fragments, found through MessagePath.shown, and each tap after the first waits 1.1 s
 * for the tap guard. An event waiting on the user opens the add-event form for handling and
 * refuses a submit without rectification photos. A self-check event opens a per-item form: two
 * items get notes and album photos, the first also a voice note, and the stored handling is
 * checked item by item.
 */
package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.message_module.ui.safe.fragments.SafeEventFragment;
import com.elmelio.message_module.ui.safe.fragments.SafeRecordFragment;
import com.elmelio.message_module.ui.safe.view.AddSafeEventActivity;
import com.elmelio.message_module.ui.safe.view.AddSafeExaminationToEventActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AlbumProvider;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** 安全管控 from 更多: its four tabs; the safety events tab lists what waits on the user, and the handled ones apart; one opens for handling, which needs its photos; a self-check's event is rectified item by item. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SafeHubTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void theEventsTabListsTheEventsToHandleAndTheHandledApart() {
        Activity hub = MessagePath.open(driver, "更多", "安全管控");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(hub)).containsAll(
                List.of("安全记录", "安全事件", "危险作业", "事故记录")), 10000));
        assertTrue(AppDriver.click(AppDriver.screen(hub), "安全事件"));
        // A lambda cannot assign a local variable, so a one-slot array carries the page view found
        // inside the wait out to the lines below.
        View[] page = new View[1];
        assertTrue(AppDriver.waitFor(() -> MessagePath.shown(hub, SafeEventFragment.class) != null
                && AppDriver.texts(page[0] = MessagePath.shown(hub, SafeEventFragment.class).getView()).contains("东城区垃圾转运站 南门"), 10000));
        // Only the list view is read, so the same text elsewhere on the page cannot count.
        List<String> waiting = AppDriver.texts(page[0].findViewById(R.id.recyclerView));
        assertFalse(waiting.toString(), waiting.contains("东城区车辆停放场 消防通道"));

        AppDriver.idle(1100); // a tap within a second of the last is dropped
        // 已处理 is tapped in the page's own top bar, not in the hub's tab row.
        assertTrue(AppDriver.click(page[0].findViewById(R.id.commonTopNavBar), "已处理"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(page[0].findViewById(R.id.recyclerView)).contains("东城区车辆停放场 消防通道")
                && !AppDriver.texts(page[0].findViewById(R.id.recyclerView)).contains("东城区垃圾转运站 南门"), 10000));
        // 新增 opens an empty event's form
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(page[0], "新增"));
        // nextStarted returns the screen that 新增 started from the hub. Its title shows which form
        // opened.
        Activity add = driver.nextStarted(hub, 5000);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(add.getWindow().getDecorView()).contains("新增安全事件"), 5000));
    }

    /** 安全记录's tabs go on past 安全培训: 安全检查 opens the safety checks' page. */
    @Test
    public void theRecordsTabOpensTheSafetyChecks() {
        Activity hub = MessagePath.open(driver, "更多", "安全管控");
        // The click itself is the wait condition. It is retried until the tab text exists and the
        // tap lands.
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(hub), "安全记录"), 10000));
        assertTrue(AppDriver.waitFor(() -> MessagePath.shown(hub, SafeRecordFragment.class) != null, 10000));
        View page = MessagePath.shown(hub, SafeRecordFragment.class).getView();
        AppDriver.idle(1100); // a tap within a second of the last is dropped
        assertTrue(AppDriver.click(page.findViewById(R.id.commonTopNavBar), "安全检查"));
        ViewPager pager = page.findViewById(R.id.viewPager);
        // Each poll reads the current page through the fragment's own pager adapter. A null view
        // means the page is not laid out yet, and the condition stays false until the web view has
        // loaded the safe-check address.
        assertTrue(AppDriver.waitFor(() -> {
            View shown = ((SaveStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            String url = shown == null ? null : shadowOf((WebView) shown.findViewById(R.id.commonWebview)).getLastLoadedUrl();
            return url != null && url.contains("/h5/carSafeDist/#/safe-check");
        }, 10000));
    }

    @Test
    public void anEventWaitingOnTheUserOpensForHandlingAndNeedsItsPhotos() {
        Activity hub = MessagePath.open(driver, "更多", "安全管控");
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(hub), "安全事件"), 10000));
        AppDriver.idle(1100); // a tap within a second of the last is dropped
        // The row is searched in the whole window, and the click is retried until the event list
        // has loaded.
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(hub.getWindow().getDecorView(), "东城区垃圾转运站 南门"), 10000));
        Activity event = driver.nextStarted(hub, 5000);
        assertTrue(event instanceof AddSafeEventActivity);
        EditText danger = event.findViewById(R.id.dangerEditText);
        // contentEquals compares directly against the Editable, with no conversion to String.
        assertTrue(AppDriver.waitFor(() -> "南门照明损坏".contentEquals(danger.getText()), 10000));
        ((EditText) event.findViewById(R.id.handleEditText)).setText("已更换灯具");
        // The handling text is filled but no photo is added, so the submit is refused with the
        // rectification photo toast.
        assertTrue(AppDriver.click(AppDriver.screen(event), "提交"));
        assertEquals("整改图片不能为空", ShadowToast.getTextOfLatestToast());
    }

    /** A self-check's event: its ticked items, each rectified with a note and a photo from the album, one with a voice note recorded through its row's 录音; the handling reaches the server. */
    @Test
    public void aSelfCheckEventIsRectifiedItemByItem() throws Exception {
        MessagePath.withAlbum();
        Activity hub = MessagePath.open(driver, "更多", "安全管控");
        StandInServer server = StandInServer.start();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(hub), "安全事件"), 10000));
        AppDriver.idle(1100); // a tap within a second of the last is dropped
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(hub.getWindow().getDecorView(), "东城区垃圾转运站 西侧卸料区"), 10000));
        Activity event = driver.nextStarted(hub, 5000);
        // This event opens the self-check form rather than the add-event form that the waiting
        // event used.
        assertTrue(event instanceof AddSafeExaminationToEventActivity);
        RecyclerView items = event.findViewById(R.id.contentRecyclerView);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(items).containsAll(List.of("灭火器在有效期内", "安全通道畅通无堆放", "卸料区地面油污")), 10000));
        // Only the ticked items are listed, so the unticked 作业人员佩戴安全帽 must not show.
        assertFalse(AppDriver.texts(items).contains("作业人员佩戴安全帽"));
        assertEquals("西侧卸料区", ((EditText) event.findViewById(R.id.placeNameEditText)).getText().toString());

        // Only the first two rows are used. Each gets the note 已整改0 or 已整改1 and one photo from the
        // album.
        for (int i = 0; i < 2; i++) {
            View row = items.getChildAt(i);
            ((EditText) row.findViewById(R.id.descEditText)).setText("已整改" + i);
            AppDriver.idle(1100);
            assertTrue(AppDriver.click(row, "添加图片"));
            AlbumProvider.pickFromAlbum(driver, event);
            // uploaded is a final copy for the lambda. When i is 1, it waits for 2 uploads and for
            // row 1 to show one photo.
            int uploaded = i + 1;
            assertTrue(AppDriver.waitFor(() -> server.store().table("uploads").size() == uploaded
                    && AppDriver.texts(items.getChildAt(uploaded - 1)).contains("整改图片：1"), 10000));
        }
        // the first item's 录音: a note held 3 s is uploaded and listed in its row
        AppDriver.idle(1100);
        // recorder taps the first 录音 under row 0, so the voice note belongs to the first item.
        File recorded = MessagePath.holdToRecord(MessagePath.recorder(items.getChildAt(0)));
        assertTrue(AppDriver.waitFor(() -> server.store().table("uploads").size() == 3 && AppDriver.texts(items.getChildAt(0)).contains("语音 1"), 10000));
        JsonObject voice = server.store().table("uploads").get(2);
        assertEquals(recorded.getName(), voice.get("name").getAsString());
        assertEquals(3, voice.get("attachmentDuration").getAsInt());
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(event), "提交"));
        // dealFlag is polled until it reads 1, which marks the event handled in the store.
        assertTrue(AppDriver.waitFor(() -> "1".equals(server.store().find("safeEvents", "eventId", "91003").get("dealFlag").getAsString()), 10000));
        JsonArray handled = server.store().find("safeEvents", "eventId", "91003").getAsJsonArray("selfMsgContents");
        // Matching on the array's text checks the ids, notes and the second item's photo url
        // (uploads[1]) without depending on field order.
        assertTrue(handled.toString(), handled.toString().contains("98101") && handled.toString().contains("已整改0") && handled.toString().contains("98102")
                && handled.toString().contains("已整改1") && handled.toString().contains(server.store().table("uploads").get(1).get("url").getAsString()));
        // the note goes with its item, as the upload answered it
        assertEquals("98101", handled.get(0).getAsJsonObject().get("detailId").getAsString());
        // The first item's voice url equals the upload's url element exactly, while the second
        // item carries no voiceUrls at all.
        assertEquals(voice.get("url"), handled.get(0).getAsJsonObject().getAsJsonArray("voiceUrls").get(0).getAsJsonObject().get("url"));
        assertFalse(handled.get(1).getAsJsonObject().has("voiceUrls"));
        assertTrue(AppDriver.waitFor(event::isFinishing, 5000));
    }
}
