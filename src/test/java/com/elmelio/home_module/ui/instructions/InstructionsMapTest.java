package com.elmelio.home_module.ui.instructions;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.elmelio.common_library.ui.webview.base.impl.BaseReceiveImpl;
import com.elmelio.home_module.ui.instructions.view.InstructionsMapActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HOME1-28: the worker-grid map opens only from a web page's bridge call: the work-instructions page
 * (更多 › 作业指导, opened in the new web view for a user with the photo channel on) hands the app its
 * grids, posts and the chosen post (routerNativePage, type instructionsMap), as its script does; the
 * map shows that post with its instructions.
 */
@RunWith(RobolectricTestRunner.class)
public class InstructionsMapTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    private static WebView web(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = web(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void thePagesChosenPostShowsOnTheMap() {
        StandInServer.start().reset();
        // zhaomin's photos go through the new channel (photoChannelSwitch 1): 作业指导 opens the web page of the map's posts
        Activity page = driver.openMenu(driver.logIn("zhaomin"), "更多", "作业指导");
        assertTrue(String.valueOf(page), page.getClass().getSimpleName().equals("BaseWebActivity"));
        WebView web = web(page.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("operating-instructions"));
        ((BaseReceiveImpl) shadowOf(web).getJavascriptInterface("control")).routerNativePage("{\"type\":\"instructionsMap\","
                + "\"workerGridInfoList\":\"[{\\\"gridType\\\":2,\\\"gridRange\\\":\\\"116.41,39.93\\\",\\\"gridRadius\\\":\\\"150\\\","
                + "\\\"colour\\\":\\\"#FF3370FF\\\",\\\"postId\\\":\\\"7\\\"}]\","
                + "\"postList\":\"[{\\\"id\\\":\\\"7\\\",\\\"postName\\\":\\\"东四早班清扫岗\\\",\\\"postContent\\\":\\\"清扫东四十条两侧人行道\\\"}]\","
                + "\"sceneList\":\"[]\",\"postId\":\"7\"}");
        Activity map = driver.nextStarted(page, 10000);
        assertTrue(String.valueOf(map), map instanceof InstructionsMapActivity);
        assertTrue(AppDriver.texts(map.getWindow().getDecorView()).toString(), AppDriver.waitFor(() -> AppDriver.texts(map.getWindow().getDecorView())
                .containsAll(List.of("东四早班清扫岗", "清扫东四十条两侧人行道")), 10000));
    }
}
