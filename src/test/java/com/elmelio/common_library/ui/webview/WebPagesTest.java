package com.elmelio.common_library.ui.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.common_library.R;
import com.elmelio.common_library.pintu.interfaces.JavaScriptInterface;
import com.elmelio.common_library.ui.webview.view.InJavaScriptLocalObj;
import com.elmelio.home_module.ui.alert.car_alert.AlertListWithSearchActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * The common web pages, reached by taps from the typed login (zhangwei, 更多's entries) against the
 * stand-in server; a page's bridge calls are made on the app's own bridge object, as the page's
 * script makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    /** 更多 (all functions), opened from the main screen after zhangwei's typed login. */
    private Activity more() {
        return driver.openMenu(driver.logIn("zhangwei"), "更多");
    }

    /** The bridge object ("control") of the web page a screen shows. */
    public static Object bridge(Activity page) {
        return shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("control");
    }

    /** The web view under a view (a page's screen). */
    public static WebView webView(View view) {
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

    /** Article 77 (business 资讯), opened by its route from the main screen of zhangwei's typed login (no entry opens it so). */
    public static Activity article(AppDriver driver) {
        Activity main = driver.logIn("zhangwei");
        ARouter.getInstance().build("/common/webViewActivity").withString("business", "资讯").withString("id", "77")
                .withString("title", "冬季作业提示").withString("toUrl", Consts.HOST + "/h5/article/#/77").navigation(main);
        Activity page = driver.nextStarted(main, 5000);
        assertNotNull(page);
        return page;
    }

    /** Waits out the double-click guard's second between two taps, as a person's taps are apart. */
    private static void tap(Activity page, String word) {
        AppDriver.idle(1100);
        assertTrue(word, AppDriver.click(AppDriver.screen(page), word));
    }

    /**
     * A web page that opens (更多 › 异常报表, the notice page; 更多 › 考勤人事 › 班组长, the hybrid one)
     * shows no load error; once its load fails it shows 加载失败，点击重试, whose tap loads it again.
     */
    @Test
    public void aPageShowsItsLoadErrorOnlyOnceItsLoadFails() {
        Activity more = more();
        for (String[] names : new String[][]{{"异常报表"}, {"考勤人事", "班组长"}}) {
            AppDriver.settle();
            Activity page = driver.openMenu(more, names);
            View screen = AppDriver.screen(page);
            WebView web = webView(screen);
            assertTrue(AppDriver.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 5000));
            assertFalse(AppDriver.texts(screen).toString(), AppDriver.texts(screen).contains("加载失败，点击重试"));

            // the web view tells its client that the page's own address can't be reached, then ends the load
            String url = shadowOf(web).getLastLoadedUrl();
            WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{WebResourceRequest.class}, (p, m, a) -> m.getName().equals("getUrl") ? Uri.parse(url) : true);
            shadowOf(web).getWebViewClient().onReceivedError(web, request, new WebResourceError() {
                public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
                public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
            });
            shadowOf(web).getWebViewClient().onPageFinished(web, url);
            assertTrue(AppDriver.texts(screen).contains("加载失败，点击重试"));
            shadowOf(web).performSuccessfulPageLoadClientCallbacks(); // the next load goes through
            AppDriver.idle(1100);
            assertTrue(AppDriver.click(screen, "加载失败，点击重试"));
            assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(screen).contains("加载失败，点击重试"), 5000));
            page.finish();
        }
    }

    /**
     * COM-10: a notice page of a cached H5 package asks the package's version: a newer one (none
     * cached yet) loads from the network, the same version from the cache; the page gets the session.
     */
    @Test
    public void noticePageReloadsOnlyANewerH5Package() {
        Activity more = more();
        // 消息公告 › 公告: nothing of the H5 package "notice" cached yet
        Activity first = driver.openMenu(more, "公告");
        WebView web = webView(first.getWindow().getDecorView());
        assertTrue(AppDriver.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 5000));
        assertEquals(WebSettings.LOAD_NO_CACHE, web.getSettings().getCacheMode());
        // the loaded page tells the app its package's version, as its script does
        ((InJavaScriptLocalObj) bridge(first)).setAppVersion("{\"key\":\"h5_notice\",\"code\":1}");
        assertTrue(AppDriver.waitFor(() -> SPUtils.getInstance().getInt("h5_notice", -1) == 1, 5000));

        AppDriver.settle();
        Activity cached = driver.openMenu(more, "公告");
        WebView again = webView(cached.getWindow().getDecorView());
        assertTrue(AppDriver.waitFor(() -> shadowOf(again).getLastLoadedUrl() != null, 5000));
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, again.getSettings().getCacheMode());
        assertTrue(shadowOf(again).getLastLoadedUrl(), shadowOf(again).getLastLoadedUrl().contains("accountId=10001"));
    }

    /**
     * COM-11: an article counts the visit; like and collect are kept for the user, a second like
     * takes it back. No entry of the app opens this page as an article (business 资讯 with its id:
     * the banner, the collection list and the pages' links open it without them; README, "Screens
     * no entry opens"), so after zhangwei's typed login the main screen opens it by its route.
     */
    @Test
    public void articleLikeAndCollectAreKeptForTheUser() {
        Activity page = article(driver);
        assertTrue(AppDriver.waitFor(() -> server.store().find("articleCounts", "articleId", "77") != null, 5000));
        JsonObject article = server.store().find("articleCounts", "articleId", "77");
        assertEquals(1, article.get("visitCount").getAsInt());

        tap(page, "点赞");
        assertTrue(AppDriver.waitFor(() -> "取消点赞".contentEquals(((TextView) page.findViewById(R.id.tv_praise)).getText()), 5000));
        assertEquals("[\"10001\"]", article.get("praisedBy").toString());
        tap(page, "收藏");
        assertTrue(AppDriver.waitFor(() -> "取消收藏".contentEquals(((TextView) page.findViewById(R.id.tv_collect)).getText()), 5000));
        assertEquals("[\"10001\"]", article.get("collectedBy").toString());

        tap(page, "取消点赞");
        assertTrue(AppDriver.waitFor(() -> "点赞".contentEquals(((TextView) page.findViewById(R.id.tv_praise)).getText()), 5000));
        assertEquals("[]", article.get("praisedBy").toString());
    }

    /**
     * COM-12: a notice page's 生成图片 (its bridge's goBenerateImages with a task) asks the server for
     * the task's long page and opens it in the long document screen, which saves the document that
     * the page hands over.
     */
    @Test
    public void longDocumentIsDownloadedAndSaved() throws Exception {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity notices = driver.openMenu(more(), "公告");
        ((InJavaScriptLocalObj) bridge(notices)).goBenerateImages("{\"id\":\"3\"}");
        Activity page = driver.nextStarted(notices, 10000);
        assertNotNull(page);
        WebView web = webView(page.getWindow().getDecorView());
        assertEquals("http://server.example:8681/h5/qualityTask.html?id=3", shadowOf(web).getLastLoadedUrl());

        long size = Files.size(Paths.get("stubs/server/data/files/advertising.png"));
        JavaScriptInterface control = (JavaScriptInterface) bridge(page);
        control.getUrl("{\"url\":\"" + Consts.HOST + "/standin-files/seed/advertising.png\",\"size\":" + size + "}");
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("保存图片成功"), 8000));
    }

    /**
     * COM-17: an alarm row of the alarm report page (更多 › 异常报表) opens that alarm's list with its code, name and
     * dates, showing the server's alarms of them; the managers' tips code opens its H5 page with the
     * session's parameters.
     */
    @Test
    public void alarmItemOfAPageOpensItsAlarmScreen() {
        Activity page = driver.openMenu(more(), "异常报表");
        InJavaScriptLocalObj control = (InJavaScriptLocalObj) bridge(page);

        control.alarmItem("{\"data\":{\"alarmRemindModel\":\"15\",\"alarmRemindModelName\":\"越界告警\","
                + "\"startDate\":\"2026-12-14\",\"endDate\":\"2026-12-14\"}}");
        AlertListWithSearchActivity list = (AlertListWithSearchActivity) driver.nextStarted(page, 5000);
        assertEquals("15", list.getAlarmRemindModel());
        assertEquals("越界告警", list.getAlarmRemindModelName());
        assertEquals("2026-12-14", list.getStartDate());
        assertEquals("2026-12-14", list.getEndDate());
        // the list shows the project's unhandled fence alarms of that day
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(list)).contains("京A12345"), 10000));
        List<String> rows = AppDriver.texts(AppDriver.screen(list));
        assertFalse(rows.toString(), rows.contains("京A67890"));

        // this code opens its page without the caller's context, on the application ARouter holds
        AppDriver.settle();
        control.alarmItem("{\"data\":{\"alarmRemindModel\":\"34\"}}");
        Intent tips = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertTrue(tips.getComponent().getClassName(), tips.getComponent().getClassName().endsWith(".BaseWebActivity"));
        String url = tips.getStringExtra("toUrl");
        assertTrue(url, url.startsWith(Consts.HOST + "/h5/garden-maintenanceDist/#/manager-tips?userToken=") && url.contains("&projectId=40001&"));
    }
}
