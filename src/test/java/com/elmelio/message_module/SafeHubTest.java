package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmelio.message_module.ui.safe.fragments.SafeEventFragment;
import com.elmelio.message_module.ui.safe.view.AddSafeEventActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 安全管控 from 更多: its four tabs; the safety events tab lists what waits on the user, and the handled ones apart; one opens for handling, which needs its photos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class SafeHubTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    @Test
    public void theEventsTabListsTheEventsToHandleAndTheHandledApart() {
        StandInServer.start().reset();
        Activity main = driver.logIn("zhangwei");
        Activity hub = driver.openMenu(main, "更多", "安全管控");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(hub)).containsAll(
                List.of("安全记录", "安全事件", "危险作业", "事故记录")), 10000));
        assertTrue(AppDriver.click(AppDriver.screen(hub), "安全事件"));
        View[] page = new View[1];
        assertTrue(AppDriver.waitFor(() -> {
            for (Fragment fragment : ((FragmentActivity) hub).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof SafeEventFragment && fragment.isVisible()) {
                    page[0] = fragment.getView();
                }
            }
            return page[0] != null && AppDriver.texts(page[0]).contains("东城区垃圾转运站 南门");
        }, 10000));
        List<String> waiting = AppDriver.texts(page[0].findViewById(R.id.recyclerView));
        assertFalse(waiting.toString(), waiting.contains("东城区车辆停放场 消防通道"));

        AppDriver.idle(1100); // a tap within a second of the last is dropped
        assertTrue(AppDriver.click(page[0].findViewById(R.id.commonTopNavBar), "已处理"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(page[0].findViewById(R.id.recyclerView)).contains("东城区车辆停放场 消防通道")
                && !AppDriver.texts(page[0].findViewById(R.id.recyclerView)).contains("东城区垃圾转运站 南门"), 10000));
    }

    @Test
    public void anEventWaitingOnTheUserOpensForHandlingAndNeedsItsPhotos() {
        StandInServer.start().reset();
        Activity main = driver.logIn("zhangwei");
        Activity hub = driver.openMenu(main, "更多", "安全管控");
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(hub), "安全事件"), 10000));
        AppDriver.idle(1100); // a tap within a second of the last is dropped
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(hub.getWindow().getDecorView(), "东城区垃圾转运站 南门"), 10000));
        Activity event = driver.nextStarted(hub, 5000);
        assertTrue(event instanceof AddSafeEventActivity);
        EditText danger = event.findViewById(R.id.dangerEditText);
        assertTrue(AppDriver.waitFor(() -> "南门照明损坏".contentEquals(danger.getText()), 10000));
        ((EditText) event.findViewById(R.id.handleEditText)).setText("已更换灯具");
        event.findViewById(R.id.submitButton).performClick();
        assertEquals("整改图片不能为空", ShadowToast.getTextOfLatestToast());
    }
}
