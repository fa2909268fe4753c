package com.elmelio.common_library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.elmelio.common_library.R;
import com.elmelio.common_library.ui.scan.view.CaptureActivity;
import com.elmelio.common_library.ui.scan.view.QRCodeLoginActivity;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.home_module.ui.setting.MineTab;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Scanning a web page's login code (我的 › 扫码登录, camera allowed): the code is verified, then the
 * login confirmed on the phone.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void scannedWebLoginCodeIsConfirmed() {
        StandInServer server = StandInServer.start().reset();
        // the web page's login code, waiting on the server for a phone to scan it
        String code = "{\"uniqueCode\":\"0009\",\"webSystemCode\":\"PC\"}";
        JsonObject qr = new JsonObject();
        qr.addProperty("qrcodeText", code);
        qr.addProperty("uniqueCode", "0009");
        qr.addProperty("webSystemCode", "PC");
        qr.addProperty("status", "0");
        server.store().table("qrLogins").add(qr);
        shadowOf(AppDriver.app()).grantPermissions(PermissionData.Group.CAMERA);

        Activity main = MineTab.open(driver, "zhangwei");
        assertTrue(MineTab.tapRow(main, "扫码登录"));
        Activity scanner = driver.nextStarted(main, 5000);
        assertTrue(String.valueOf(scanner), scanner instanceof CaptureActivity);
        // the scanner's camera reads the code
        ((CaptureActivity) scanner).onScanQRCodeSuccess(code);
        Activity confirm = driver.nextStarted(scanner, 5000);
        assertTrue(String.valueOf(confirm), confirm instanceof QRCodeLoginActivity);
        assertEquals("1", qr.get("status").getAsString());

        AppDriver.settle();
        assertTrue(AppDriver.click(confirm.getWindow().getDecorView(), "确认登录"));
        assertTrue(AppDriver.waitFor(confirm::isFinishing, 5000));
        assertEquals("4", qr.get("status").getAsString());
    }
}
