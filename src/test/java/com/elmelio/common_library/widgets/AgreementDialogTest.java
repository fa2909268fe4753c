/*
 * Starts the app on its welcome screen with no consent recorded and checks the agreement dialog
 * from end to end. Tapping 《服务协议》 must open a WebViewActivity showing that title. Tapping 同意 must
 * set CustomStart's confirm flag and store "tag" under "isStartApp" in the "Const" preferences.
 */
package com.elmelio.common_library.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.common_library.init.CustomStart;
import com.elmelio.common_library.ui.webview.view.WebViewActivity;
import com.elmelio.testing.AppDriver;
import com.elmelio.testing.Servers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start's agreement dialog: its links open the agreement pages, "同意" records the consent. */
@RunWith(RobolectricTestRunner.class)
public class AgreementDialogTest {

    @Test
    public void linkOpensTheAgreementPageAndAgreeingRecordsConsent() {
        Servers.start();
        // the agreement accepted in another test outlives it in the sandbox's preferences
        SPUtils.getInstance("Const").clear();
        AppDriver driver = new AppDriver();
        Activity welcome = driver.launch();
        AppDriver.idle(500);
        // The dialog is up and isConfirm is false only because "Const" was just cleared; without
        // that clear, an earlier consent would leave the flag true.
        assertNotNull(AppDriver.dialog());
        assertFalse(CustomStart.getInstance().isConfirm());

        assertTrue(AppDriver.click(AppDriver.screen(welcome), "《服务协议》"));
        Activity page = driver.nextStarted(welcome, 2000);
        assertEquals(WebViewActivity.class, page.getClass());
        assertTrue(AppDriver.texts(page.getWindow().getDecorView()).contains("服务协议"));

        // The agreement page opened on top, but the tap goes to the welcome screen's view, where
        // the dialog holding 同意 still is.
        assertTrue(AppDriver.click(AppDriver.screen(welcome), "同意"));
        assertTrue(CustomStart.getInstance().isConfirm());
        assertEquals("tag", SPUtils.getInstance("Const").getString("isStartApp"));
    }
}
