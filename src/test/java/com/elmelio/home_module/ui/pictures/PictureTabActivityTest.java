/*
 * Drives the photo screens as zhangwei, with the server reset before each test. The tests check
 * the photo list grouped by day, and the save-place and watermark settings stored in SPUtils under
 * savePicTag and watermarkPicTag. They also check that a photo picked from the app album reaches a
 * city patrol report. tearDown idles, closes the driver, clears the amap.lat and amap.lng
 * properties the last test sets, and cleans Storage, so one test's state does not reach the next.
 * The tick helper tells setting rows apart by the centre pixel of each row's tick image.
 */
package com.elmelio.home_module.ui.pictures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.pictures.view.PictureSetActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.time.LocalDate;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * My app photos: the user's own photos grouped by day, newest first, with each day's count; the
 * settings tab keeps where new photos are saved; photos picked from them go to the form that asked
 * for them (a city patrol report's 从应用相册选择).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PictureTabActivityTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        // The reset clears earlier tests' records, so lookups such as get(0) on a server endpoint
        // see only this test's calls.
        StandInServer.start().reset();
    }

    @After
    public void tearDown() {
        // Lets pending work run for 300 ms before the activities are closed.
        AppDriver.idle(300);
        driver.close();
        // Only the report test sets these properties, and clearing them keeps later tests from
        // seeing its location.
        System.clearProperty("amap.lat");
        System.clearProperty("amap.lng");
        Storage.getInstance().clean();
    }

    @Test
    public void theUsersPhotosShowByDay() {
        Activity main = driver.logIn("zhangwei");
        Activity photos = driver.openMenu(main, "更多", "照片管理");
        View screen = photos.getWindow().getDecorView();
        // Both dates are in yyyy-MM-dd form, e.g. today minus 2 days. The day headings are
        // compared as texts in this form.
        String today = LocalDate.now().toString();
        String before = LocalDate.now().minusDays(2).toString();
        // Waits for the older heading to show, then takes one snapshot of the texts for all the
        // checks that follow.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(screen).contains(before), 10000));
        List<String> texts = AppDriver.texts(screen);
        assertTrue(texts.toString(), texts.indexOf(today) < texts.indexOf(before));
        // One day shows 2 photos and the other shows 1. These checks do not fix which day has
        // which count.
        assertTrue(texts.contains("/2张照片"));
        assertTrue(texts.contains("/1张照片"));
        // Yesterday gets no heading, so a day without photos is not listed.
        assertFalse(texts.contains(LocalDate.now().minusDays(1).toString()));
    }

    @Test
    public void theSettingsTabKeepsWherePhotosAreSaved() {
        Activity main = driver.logIn("zhangwei");
        Activity photos = driver.openMenu(main, "更多", "照片管理");
        View screen = photos.getWindow().getDecorView();
        assertTrue(AppDriver.click(screen, "设置"));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(screen, "仅保存到手机相册"));
        // Picking 仅保存到手机相册 stores "3" under savePicTag.
        assertEquals("3", SPUtils.getInstance().getString("savePicTag"));
    }

    /** HOME4-20: the quick camera's settings (更多 › 我的相册 › 设置) keep where photos are saved and the watermark's style, its tick apart from the others'. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the ticks' art holds its pixels
    public void theCamerasSettingsKeepWherePhotosGoAndTheWatermark() {
        // The permissions are granted through Robolectric's shadow application before the camera
        // screen opens.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity camera = driver.openMenu(driver.logIn("zhangwei"), "更多", "我的相册");
        AppDriver.settle();
        assertTrue(AppDriver.click(camera.getWindow().getDecorView(), "设置"));
        // Waits up to 5000 ms for the activity started from the camera screen.
        Activity settings = driver.nextStarted(camera, 5000);
        assertTrue(String.valueOf(settings), settings instanceof PictureSetActivity);
        View screen = settings.getWindow().getDecorView();
        assertTrue(AppDriver.click(screen, "仅保存到APP"));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(screen, "水印样式二"));
        // 仅保存到APP stores "1" and 水印样式二 stores "2". Both values are read right after the taps.
        assertEquals("1", SPUtils.getInstance().getString("savePicTag"));
        assertEquals("2", SPUtils.getInstance().getString("watermarkPicTag"));
        // Only the picked row's tick differs: style two differs from style one, while the unpicked
        // styles one and three match.
        assertNotEquals(tick(screen, "水印样式二"), tick(screen, "水印样式一"));
        assertEquals(tick(screen, "水印样式一"), tick(screen, "水印样式三"));
    }

    /** The colour of the tick beside a row's word. */
    private static int tick(View screen, String row) {
        // Takes the child at index 1 of the word's parent as the tick. The casts fail if that
        // layout changes.
        ImageView tick = (ImageView) ((ViewGroup) AppDriver.find(screen, row).getParent()).getChildAt(1);
        Bitmap art = ((BitmapDrawable) tick.getDrawable()).getBitmap();
        // Samples the centre pixel, e.g. a 48×48 image gives x = 24, y = 24.
        return art.getPixel(art.getWidth() / 2, art.getHeight() / 2);
    }

    @Test
    public void photosPickedFromTheAppGoToTheReportThatAskedForThem() {
        // The location comes from these system properties, and tearDown clears them.
        System.setProperty("amap.lat", "39.908823");
        System.setProperty("amap.lng", "116.397470");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity patrol = driver.openMenu(driver.logIn("zhangwei"), "更多", "城市巡查");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(patrol), "上报事件"));
        Activity report = driver.nextStarted(patrol, 10000);
        // The counter view is found before photos are added, so the wait below can read its text
        // later.
        TextView count = report.findViewById(R.id.tv_photo_number);
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(report), "添加照片"));
        // The choice dialog opens later, so the click is retried until the dialog exists.
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null
                && AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "从应用相册选择"), 5000));

        Activity pictures = driver.nextStarted(report, 5000);
        // Taps the first 照片 once it loads, which selects a single photo.
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(pictures), "照片"), 10000));
        AppDriver.idle(1100);
        // The button's text carries the number picked in full-width brackets, here 1.
        assertTrue(AppDriver.click(pictures.getWindow().getDecorView(), "确认（1）"));
        // The report's counter reads 1/30 once the picked photo arrives.
        assertTrue(AppDriver.waitFor(() -> "1/30".equals(count.getText().toString()), 10000));
        // The first SELECT_PHOTO_FROM_APP_CAMERA call must send uploadType 1.
        assertEquals("1", StandInServer.start().calls("SELECT_PHOTO_FROM_APP_CAMERA").get(0).text("uploadType"));
    }
}
