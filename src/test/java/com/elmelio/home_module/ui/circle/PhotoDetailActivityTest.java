package com.elmelio.home_module.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.ui.webview.hybrid.impl.HybridImpl;
import com.elmelio.home_module.R;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HOME4-15: a web page of the app (the home to-do row's process page) asks through its bridge for
 * photos of a work group's album (selectPhoto, watermark): the album shows the group's photos of
 * today, and the one picked goes back to the page with the page's uuid.
 */
@RunWith(RobolectricTestRunner.class)
public class PhotoDetailActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPagesBridgeCallOpensTheGroupsAlbumAndGetsThePickedPhotoBack() {
        StandInServer.start().reset();
        Activity main = driver.logIn("zhangwei");
        AppDriver.idle(1100);
        Activity tapped = driver.openMenu(main, "请假申请-李娜");
        // the process's detail is asked first (behind a loading dialog), then its page opens
        Activity page = tapped != main ? tapped : driver.nextStarted(main, 10000);
        assertEquals("HybridWebViewActivity", page.getClass().getSimpleName());
        WebView web = webView(page.getWindow().getDecorView());
        HybridImpl control = (HybridImpl) shadowOf(web).getJavascriptInterface("control");
        control.selectPhoto("{\"type\":\"watermark\",\"uuid\":\"u-15\",\"data\":{\"groupId\":\"91001\"}}");

        Activity album = driver.nextStarted(page, 5000);
        assertEquals("PhotoDetailActivity", album.getClass().getSimpleName());
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(album.getWindow().getDecorView(), "照片"), 10000));
        // the day's row bound again (as when scrolled away and back) keeps the tick: a second tap unticks
        ((RecyclerView) album.findViewById(R.id.rv_list)).getAdapter().notifyItemChanged(0);
        AppDriver.settle();
        assertTrue(AppDriver.click(album.getWindow().getDecorView(), "照片"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(album.getWindow().getDecorView()).contains("确定"), 5000));
        assertTrue(AppDriver.click(album.getWindow().getDecorView(), "照片"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(album.getWindow().getDecorView(), "确定(1)"), 5000));
        assertTrue(AppDriver.waitFor(() -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onSelectPhoto("), 5000));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("u-15"));
    }
}
