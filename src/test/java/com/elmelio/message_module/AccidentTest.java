package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elmelio.common_library.ui.webview.view.InJavaScriptLocalObj;
import com.elmelio.message_module.ui.safe.view.SafeAccidentDetailsActivity;
import com.elmelio.message_module.ui.safe.view.SafeAccidentListActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Accidents, which the organisation's briefing page opens through its bridge (pushVC): the
 * project's accidents with its safe days; one's own accident is deleted from its detail, another's
 * offers no delete.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AccidentTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theBriefingPageOpensTheAccidentsAndOnesOwnIsDeleted() {
        StandInServer server = StandInServer.start().reset();
        Activity main = driver.logIn("zhangwei");
        Activity orgs = driver.openMenu(main, "更多", "经营简报");
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(orgs), "东城作业部"), 10000));
        Activity page = driver.nextStarted(orgs, 5000);
        InJavaScriptLocalObj control = (InJavaScriptLocalObj) shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("control");
        control.pushVC("{\"uuid\":\"u-1\",\"data\":{\"url\":\"/message/safeAccidentListActivity\",\"projectId\":\"40001\"}}");
        Activity list = driver.nextStarted(page, 5000);
        assertTrue(list instanceof SafeAccidentListActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(list)).contains("作业事故 转运站"), 10000));
        assertTrue(AppDriver.texts(AppDriver.screen(list)).stream().anyMatch(t -> t.startsWith("无安全事故天数：")));

        // another's accident: no delete
        assertTrue(AppDriver.click(AppDriver.screen(list), "作业事故 转运站"));
        Activity other = driver.nextStarted(list, 5000);
        assertTrue(other instanceof SafeAccidentDetailsActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(other)).contains("压缩设备夹伤手指"), 10000));
        assertEquals(View.GONE, other.findViewById(R.id.deleteButton).getVisibility());

        assertTrue(AppDriver.click(AppDriver.screen(list), "交通事故 东直门路口"));
        Activity own = driver.nextStarted(list, 5000);
        assertTrue(AppDriver.waitFor(() -> own.findViewById(R.id.deleteButton).getVisibility() == View.VISIBLE, 10000));
        own.findViewById(R.id.deleteButton).performClick();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(own), "确认"), 5000));
        assertTrue(AppDriver.waitFor(() -> server.store().find("accidents", "accidentId", "95201") == null, 5000));
    }
}
