package com.elmelio.common_library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.elmelio.common_library.ui.scan.view.CaptureActivity;
import com.elmelio.common_library.ui.scan.view.QRCodeLoginActivity;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.home_module.ui.setting.MineTab;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AlbumProvider;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Scanning a web page's login code (我的 › 扫码登录, camera allowed; its 相册 reads the code off the
 * person's picture of the page): the code is verified, then the login confirmed on the phone.
 */
@RunWith(RobolectricTestRunner.class)
// pictures hold their pixels, so the scanner reads the code off the album's picture
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {
    private final AppDriver driver = new AppDriver();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        driver.finish();
    }

    /** The web page's login code as a picture (the person's photo of the page), 10 pixels a module. */
    private static Bitmap codePicture(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 330, 330);
        Bitmap picture = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return picture;
    }

    @Test
    public void scannedWebLoginCodeIsConfirmed() throws Exception {
        StandInServer server = StandInServer.start().reset();
        // the code a web page shows, waiting on the server for a phone to scan it; the person's picture of it in the album
        JsonObject qr = server.store().find("qrLogins", "uniqueCode", "0001");
        AlbumProvider.install(folder.getRoot(), codePicture(qr.get("qrcodeText").getAsString()));
        shadowOf(AppDriver.app()).grantPermissions(PermissionData.Group.CAMERA);

        Activity main = MineTab.open(driver, "zhangwei");
        assertTrue(MineTab.tapRow(main, "扫码登录"));
        Activity scanner = driver.nextStarted(main, 5000);
        assertTrue(String.valueOf(scanner), scanner instanceof CaptureActivity);
        // the phone has no camera here: the code is read from the album's picture
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(scanner), "相册"));
        AlbumProvider.pick(driver, scanner);
        Activity confirm = driver.nextStarted(scanner, 10000);
        assertTrue(String.valueOf(confirm), confirm instanceof QRCodeLoginActivity);
        assertEquals("1", qr.get("status").getAsString());

        AppDriver.settle();
        assertTrue(AppDriver.click(confirm.getWindow().getDecorView(), "确认登录"));
        assertTrue(AppDriver.waitFor(confirm::isFinishing, 5000));
        assertEquals("4", qr.get("status").getAsString());
    }

    /** A code that is a plain link, though it names the contract marker, is looked up as any other text is. */
    @Test
    public void scannedLinkNamingTheContractMarkerIsSearchedAsText() throws Exception {
        StandInServer.start().reset();
        AlbumProvider.install(folder.getRoot(), codePicture("https://server.example/sign?qysQrCode=QYS-0001-ABCD"));
        shadowOf(AppDriver.app()).grantPermissions(PermissionData.Group.CAMERA);

        Activity main = MineTab.open(driver, "zhangwei");
        assertTrue(MineTab.tapRow(main, "扫码登录"));
        Activity scanner = driver.nextStarted(main, 5000);
        assertTrue(String.valueOf(scanner), scanner instanceof CaptureActivity);
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(scanner), "相册"));
        AlbumProvider.pick(driver, scanner);
        assertTrue(AppDriver.waitFor(scanner::isFinishing, 10000));
        assertEquals("未查询到该车辆信息", ShadowToast.getTextOfLatestToast());
    }
}
