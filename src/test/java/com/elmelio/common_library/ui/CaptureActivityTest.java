package com.elmelio.common_library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elmelio.common_library.R;
import com.elmelio.common_library.ui.scan.view.CaptureActivity;
import com.elmelio.common_library.ui.scan.view.QRCodeLoginActivity;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Scanning a web page's login code: the code is verified, then the login confirmed on the phone. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void scannedWebLoginCodeIsConfirmed() throws Exception {
        StandInServer server = StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));
        String code = "{\"uniqueCode\":\"0009\",\"webSystemCode\":\"PC\"}";
        JsonObject qr = new JsonObject();
        qr.addProperty("qrcodeText", code);
        qr.addProperty("uniqueCode", "0009");
        qr.addProperty("webSystemCode", "PC");
        qr.addProperty("status", "0");
        server.store().table("qrLogins").add(qr);

        AppDriver driver = new AppDriver();
        CaptureActivity scanner = (CaptureActivity) driver.start(new Intent(AppDriver.app(), CaptureActivity.class).putExtra("tag", 0));
        scanner.onScanQRCodeSuccess(code);
        // The scanner also asked for the camera (an intent without a screen): skip that one.
        Intent[] next = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> {
            for (Intent i; (i = shadowOf(scanner).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null) {
                    next[0] = i;
                    return true;
                }
            }
            return false;
        }, 5000));
        QRCodeLoginActivity confirm = (QRCodeLoginActivity) driver.start(next[0]);
        assertEquals("1", qr.get("status").getAsString());

        // past the double-click guard's second, which an earlier test's tap in this sandbox may hold
        android.os.SystemClock.sleep(1000);
        confirm.findViewById(R.id.btn_login).performClick();
        assertTrue(AppDriver.waitFor(confirm::isFinishing, 5000));
        assertEquals("4", qr.get("status").getAsString());
    }
}
