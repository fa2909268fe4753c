/*
 * Checks the H5 container on 更多 › 网校 and its "control" bridge end to end. The test finds the
 * page's WebView by walking the window's view tree and asserts it loaded the net-school URL from
 * UrlPath. It then calls the bridge as the page would. setData stores a value in the default
 * SPUtils preferences under the given key. getData answers by loading a javascript:onData(...) URL
 * that carries the stored value and the request's uuid.
 */
package com.elmelio.common_library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.common_library.ui.webview.hybrid.Hybrid;
import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The H5 container (更多 > 网校) and its native bridge "control": the page's data store and the answer it gets back. */
@RunWith(RobolectricTestRunner.class)
public class HybridWebViewActivityTest {

    /**
     * This is a depth-first search in child order that returns the first WebView found. A leaf
     * view that is not a WebView gives null, as does a tree with no WebView.
     */
    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        // Main-looper work still pending from the test runs for 300 ms before the driver closes.
        AppDriver.idle(300);
        driver.close();
    }

    @Test
    public void pageStoresDataAndReadsItBack() {
        StandInServer.start().reset();
        // 更多 > 网校: the school's page in the H5 container
        Activity page = driver.openMenu(driver.logIn("zhangwei"), "更多", "网校");
        assertTrue(String.valueOf(page), page instanceof HybridWebViewActivity);
        WebView webView = findWebView(page.getWindow().getDecorView());
        // This check must come before the bridge calls, because getData's answer replaces the last
        // loaded URL.
        assertEquals(UrlPath.getInstance().getNetSchoolUrl(), shadowOf(webView).getLastLoadedUrl());
        // The interface is looked up by the name the page's JavaScript uses, "control".
        Hybrid control = (Hybrid) shadowOf(webView).getJavascriptInterface("control");

        control.setData("{\"key\":\"draft\",\"value\":\"巡检草稿\"}");
        // setData writes synchronously, so the preference can be read right away under the key
        // "draft".
        assertEquals("巡检草稿", SPUtils.getInstance().getString("draft"));

        control.getData("{\"key\":\"draft\",\"uuid\":\"u1\"}");
        // The getData answer is posted rather than loaded at once, so the looper runs briefly
        // before the URL is read.
        AppDriver.idle(50);
        String call = shadowOf(webView).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:onData("));
        // The answer must echo the request's uuid, u1, so the page can match it to its request.
        assertTrue(call, call.contains("巡检草稿") && call.contains("\"uuid\":\"u1\""));
    }
}
