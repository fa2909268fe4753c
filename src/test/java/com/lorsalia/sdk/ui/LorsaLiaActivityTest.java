package com.lorsalia.sdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.process.view.WebviewSealUseActivity;
import com.elmelio.message_module.MessagePath;
import com.elmelio.standin.SealDevice;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ui.resource.ViewIdRes;

/**
 * SDK-03: the seal holder's 施印 to-do (更多 › 用章申请) › 用印 › 确定 opens the seal service's page for
 * its process; the page's 开始用印 hands its query to the app's seal bridge, which opens the seal
 * screen: it asks the seal service whether the seal may be used for the business on the device and
 * shows the seal with its uses left. 连接用印宝 connects to the seal device (the stand-in in range),
 * which reports its battery; a stamp pressed with the seal is counted on the service, photographed and
 * the photo uploaded; 完成用印 › 确定 completes the use on the service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LorsaLiaActivityTest {
    private final AppDriver driver = new AppDriver();
    private JsonObject call;

    @After
    public void tearDown() {
        driver.finish();
    }

    /** 更多 › 用章申请 › 施印 › 用印 › 确定: the seal service's page for the process. */
    private Activity sealPage() {
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        Activity seals = MessagePath.open(driver, "更多", "用章申请");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(seals)).contains("施印"), 10000));
        AppDriver.settle();
        AppDriver.click(AppDriver.screen(seals), "施印");
        Activity detail = driver.nextStarted(seals, 5000);
        assertTrue(AppDriver.texts(AppDriver.screen(detail)).toString(), AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(detail)).contains("车辆维修合同签订")
                && AppDriver.texts(AppDriver.screen(detail)).contains("用印"), 10000));
        AppDriver.settle();
        AppDriver.click(AppDriver.screen(detail), "用印");
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.screen(detail)).contains("您是否确定开始用印流程"), 5000));
        AppDriver.click(AppDriver.screen(detail), "确定");
        Activity page = driver.nextStarted(detail, 10000);
        assertTrue(String.valueOf(page), page instanceof WebviewSealUseActivity);
        return page;
    }

    /** The page's 开始用印: its query (the page as loaded), as its script hands it to the bridge; the seal screen it opens, with its seal shown. */
    private Activity startSeal(Activity page) {
        WebView web = page.findViewById(R.id.webview);
        if (call == null) {
            Uri shown = Uri.parse(shadowOf(web).getLastLoadedUrl());
            JsonObject args = new JsonObject();
            for (String name : shown.getQueryParameterNames()) {
                args.addProperty(name, shown.getQueryParameter(name));
            }
            call = new JsonObject();
            call.addProperty("funcId", "seal");
            call.add("args", args);
        }
        ((JsBridge) shadowOf(web).getJavascriptInterface("android")).qysApi_bluetoothSeal(call.toString());
        Activity seal = driver.nextStarted(page, 5000);
        assertTrue(String.valueOf(seal), seal instanceof LorsaLiaActivity);
        TextView name = seal.findViewById(ViewIdRes.tv_seal_name);
        assertTrue(AppDriver.waitFor(() -> name.getText().length() > 0, 10000));
        return seal;
    }

    /** 连接用印宝, until the seal device (the stand-in in range) has reported its battery. */
    private static void connect(Activity seal) {
        AppDriver.settle();
        AppDriver.click(AppDriver.screen(seal), "连接用印宝");
        assertTrue(AppDriver.texts(AppDriver.screen(seal)).toString(), AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(seal)).contains("剩余用印次数：3次")
                && AppDriver.texts(AppDriver.screen(seal)).contains("80%"), 10000));
    }

    @Test
    public void connectsStampsAndCompletesTheUse() {
        StandInServer server = StandInServer.start();
        Activity seal = startSeal(sealPage());

        TextView name = seal.findViewById(ViewIdRes.tv_seal_name);
        assertEquals("E70002", server.calls("/seal/apply/auth").get(0).text("businessId"));
        assertEquals("东城环境服务有限公司合同专用章", name.getText().toString());
        assertEquals("剩余用印次数：3次", ((TextView) seal.findViewById(ViewIdRes.tv_seal_use_count)).getText().toString());
        assertTrue(seal.findViewById(ViewIdRes.start_connect).isEnabled());

        connect(seal);

        SealDevice.at("AABBCCDDEE01").press();
        JsonObject auth = server.store().find("sealAuths", "id", "92101");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(seal)).contains("剩余用印次数：2次")
                && auth.has("images") && auth.getAsJsonArray("images").size() == 1, 10000));
        assertEquals(2, auth.get("leftCount").getAsInt());

        AppDriver.settle();
        AppDriver.click(AppDriver.screen(seal), "完成用印");
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.screen(seal)).contains("确认完成用印"), 5000));
        AppDriver.click(AppDriver.screen(seal), "确定");
        assertTrue(AppDriver.waitFor(() -> "1".equals(auth.get("complete") == null ? null : auth.get("complete").getAsString()) && seal.isFinishing(), 10000));
    }

    @Test
    public void aClosedSealScreenTakesNoPhotoOfALaterVisit() {
        Activity page = sealPage();
        Activity closed = startSeal(page);
        closed.onBackPressed();
        assertTrue(closed.isFinishing());
        Activity seal = startSeal(page);
        connect(seal);

        SealDevice.at("AABBCCDDEE01").press();
        JsonObject auth = StandInServer.start().store().find("sealAuths", "id", "92101");
        assertTrue(AppDriver.waitFor(() -> auth.has("images") && auth.getAsJsonArray("images").size() == 1, 10000));
        AppDriver.settle();
        assertEquals(0, ((RecyclerView) closed.findViewById(ViewIdRes.photo_upload_view)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) seal.findViewById(ViewIdRes.photo_upload_view)).getAdapter().getItemCount());
    }
}
