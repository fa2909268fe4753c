package com.elmelio.common_library.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.common_library.ui.webview.WebPagesTest;
import com.elmelio.common_library.ui.webview.base.impl.BaseReceiveImpl;
import com.elmelio.common_library.ui.webview.hybrid.Hybrid;
import com.elmelio.common_library.ui.camera.view.CameraXH5Activity;
import com.elmelio.common_library.ui.webview.view.InJavaScriptLocalObj;
import com.elmelio.home_module.ui.setting.MineTab;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridEntity;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridImageEntity;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AlbumProvider;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera screens, at a set position, on the CameraX stand-in (a plain frame as the device's
 * picture) and the stand-in server, reached by taps from the typed login: the work camera (工作相机),
 * the quick camera (更多 › 我的相册), the face capture (我的 › 人脸采集), the H5 cameras (a page's
 * takePhoto in 更多 › 网校 and in 我的 › 建议与反馈), the event form's camera (更多 › 事件上报), the
 * clock-in camera (lina's home card 上班打卡). The mode no entry opens (README, "Screens no entry opens") is
 * still opened by its route from a bare screen with a saved login; the overtime mode is ClockInTest's.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CameraJobsTest {
    private final AppDriver driver = new AppDriver();
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private StandInServer server;
    private FragmentActivity host;
    /** The EventBus events the cameras post, as a caller screen receives them. */
    public final List<AnyEventType> events = new ArrayList<>();

    public final List<AnyEventTypes> pageEvents = new ArrayList<>();

    @Subscribe
    public void onEvent(AnyEventType event) {
        events.add(event);
    }

    @Subscribe
    public void onPageEvent(AnyEventTypes event) {
        pageEvents.add(event);
    }

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        System.setProperty("amap.lat", "39.908823");
        System.setProperty("amap.lng", "116.397470");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        driver.finish();
        // the photo settings back at the app's defaults (SPUtils keeps its preferences from test to test)
        SPUtils.getInstance("DoodleSet").clear();
        System.clearProperty("amap.lat");
        System.clearProperty("amap.lng");
    }

    /** A bare screen with zhangwei's login saved, for the cameras still opened by their routes. */
    private FragmentActivity host() throws Exception {
        if (host == null) {
            String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
            LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));
            host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        }
        return host;
    }

    /** The camera the last tap opened, given its time to start. */
    private Activity camera(Activity from) {
        Activity camera = driver.nextStarted(from, 5000);
        assertNotNull(ShadowToast.getTextOfLatestToast(), camera);
        AppDriver.idle(300);
        AppDriver.settle();
        return camera;
    }

    private Activity open(Activity from, Postcard postcard) {
        postcard.navigation(from, -1);
        Activity camera = driver.nextStarted(from, 5000);
        assertNotNull(camera);
        AppDriver.idle(300);
        return camera;
    }

    /**
     * Taps the shutter. The clock-in camera draws its watermark on a thread of its own: the main
     * looper waits meanwhile, as it would not lay the views out again while nothing changes. The
     * shutter lies within the window, where a person reaches it.
     */
    public static void shoot(Activity camera, String word) {
        View root = camera.getWindow().getDecorView();
        View shutter = AppDriver.find(root, word);
        int[] at = new int[2];
        shutter.getLocationInWindow(at);
        assertTrue(word + " at y " + at[1] + " of " + root.getHeight(),
                shutter.getHeight() > 0 && at[1] + shutter.getHeight() <= root.getHeight());
        assertTrue(AppDriver.click(root, word));
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Waits for the first event of this code; null when none came. */
    private AnyEventType event(int code) {
        AnyEventType[] found = new AnyEventType[1];
        AppDriver.waitFor(() -> (found[0] = events.stream().filter(e -> e.getEventCode() == code).findFirst().orElse(null)) != null, 8000);
        return found[0];
    }

    private List<JsonObject> uploads() {
        return server.store().table("uploads");
    }

    /**
     * COM-07: the H5 watermark camera (the school's page's takePhoto, 更多 › 网校) hands the page its
     * photo as Base64 with the watermark's place.
     */
    @Test
    public void h5WatermarkCameraHandsThePageItsPhoto() {
        // 更多 › 网校: the page asks the app's bridge for a photo (takePhoto)
        Activity page = driver.openMenu(driver.logIn("zhangwei"), "更多", "网校");
        Hybrid control = (Hybrid) WebPagesTest.bridge(page);
        control.takePhoto("{\"type\":\"\",\"uuid\":\"u-8\",\"data\":{\"evaluateGroupName\":\"保洁一组\",\"evaluateEmpNum\":\"张伟\"}}");
        Activity watermark = camera(page);
        shoot(watermark, "拍照");
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> !pageEvents.isEmpty(), 8000));
        assertEquals("TYPE_EXA", pageEvents.get(0).getEventCode());
        HybridEntity<HybridImageEntity> sent = (HybridEntity<HybridImageEntity>) pageEvents.get(0).getAnyData();
        assertEquals("u-8", sent.getUuid());
        assertTrue(sent.getData().getData().length() > 100);
        assertEquals("北京市东城区东长安街1号", sent.getData().getAddress());
        assertTrue(watermark.isFinishing());
    }

    /**
     * COM-07, the phone's camera: a page's takePhoto of type systemCamera (更多 › 网校) opens the
     * phone's camera app; its shot is uploaded and handed to the page by its uuid.
     */
    @Test
    public void h5SystemCameraUploadsTheShotAndHandsItToThePage() throws Exception {
        AlbumProvider.install(folder.getRoot());
        AlbumProvider.installCamera();
        Activity page = driver.openMenu(driver.logIn("zhangwei"), "更多", "网校");
        Hybrid control = (Hybrid) WebPagesTest.bridge(page);
        control.takePhoto("{\"type\":\"systemCamera\",\"uuid\":\"u-11\",\"data\":{\"hasLocation\":\"true\",\"realName\":\"张伟\"}}");
        AlbumProvider.takePhoto(page);
        WebView web = WebPagesTest.webView(page.getWindow().getDecorView());
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(
                () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onTakePhoto("), 10000));
        assertEquals(1, uploads().size());
        String call = shadowOf(web).getLastLoadedUrl();
        assertTrue(call, call.contains("\"u-11\"") && call.contains(uploads().get(0).get("url").getAsString()));
    }

    /** COM-07: a notice page (更多 › 公告) asks the app for its watermark camera, with no data: the camera opens. */
    @Test
    public void noticePageOpensTheWatermarkCameraWithoutData() {
        Activity notices = driver.openMenu(driver.logIn("zhangwei"), "更多", "公告");
        ((InJavaScriptLocalObj) WebPagesTest.bridge(notices)).takePhoto("{\"type\":\"watermark\",\"uuid\":\"u-12\"}");
        Activity camera = camera(notices);
        assertTrue(String.valueOf(camera), camera instanceof CameraXH5Activity);
    }

    /**
     * The new web container (我的 › 建议与反馈, BaseWebActivity) with its page asking the app's
     * bridge for a photo of this kind (takePhoto: type, uuid, data): the camera it opens.
     */
    private Activity webCamera(String type, String uuid, String data) {
        Activity main = MineTab.open(driver, "zhangwei");
        assertTrue(MineTab.tapRow(main, "建议与反馈"));
        Activity page = driver.nextStarted(main, 5000);
        assertNotNull(page);
        AppDriver.settle();
        BaseReceiveImpl control = (BaseReceiveImpl) WebPagesTest.bridge(page);
        control.takePhoto("{\"type\":\"" + type + "\",\"uuid\":\"" + uuid + "\",\"data\":" + data + "}");
        return camera(page);
    }

    /** COM-07: the multi-shot camera of a page uploads to the page's address and hands the file back. */
    @Test
    public void h5CameraUploadsToThePagesAddressAndHandsBackTheFile() {
        Activity camera = webCamera("qualityCamera", "u-7", "{\"evaluateGroupName\":\"保洁一组\",\"evaluateEmpNum\":\"3人\","
                + "\"continuous\":false,\"max\":1,\"uploadUrl\":\"" + ApiUrls.UPLOAD_FILE_FAST_DFS + "\"}");
        assertTrue(AppDriver.texts(camera.getWindow().getDecorView()).contains("保洁一组"));

        shoot(camera, "拍照");
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(camera::isFinishing, 8000));
        ShadowActivity shadow = shadowOf(camera);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<UploadBean> result = (List<UploadBean>) shadow.getResultIntent().getSerializableExtra("Result");
        assertEquals(1, result.size());
        assertEquals(1, uploads().size());
        assertEquals(uploads().get(0).get("url").getAsString(), result.get(0).getUrl());
    }

    /** COM-07, continuous: the multi-shot camera keeps shooting up to max and hands back every file. */
    @Test
    public void h5CameraInSeriesHandsBackEveryShotAtMax() {
        Activity camera = webCamera("qualityCamera", "u-9", "{\"continuous\":true,\"max\":2}");
        shoot(camera, "拍照");
        assertTrue(AppDriver.waitFor(() -> uploads().size() == 1, 8000));
        assertTrue(!camera.isFinishing());
        AppDriver.idle(1100);
        shoot(camera, "拍照");
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(camera::isFinishing, 8000));
        List<UploadBean> result = (List<UploadBean>) shadowOf(camera).getResultIntent().getSerializableExtra("Result");
        assertEquals(2, result.size());
    }

    /**
     * COM-07, safe module: with its annotation switch on, the safe module's H5 camera hands the shot
     * to the doodle screen, whose upload goes to the page by its uuid and closes the camera.
     */
    @Test
    public void h5SafeCameraGoesThroughTheDoodleToThePage() {
        SPUtils.getInstance("DoodleSet").put("safeType", true);
        Activity camera = webCamera("safeModuleCamera", "u-10", "{\"moduleType\":\"safeModule\"}");
        shoot(camera, "拍照");
        Activity doodle = driver.nextStarted(camera, 5000);
        assertNotNull(ShadowToast.getTextOfLatestToast(), doodle);
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(doodle.getWindow().getDecorView(), "上传"));
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> !pageEvents.isEmpty(), 8000));
        HybridEntity<HybridImageEntity> sent = (HybridEntity<HybridImageEntity>) pageEvents.get(0).getAnyData();
        assertEquals("u-10", sent.getUuid());
        assertEquals(uploads().get(0).get("url").getAsString(), sent.getData().getUploadBeanList().get(0).getUrl());
        assertTrue(camera.isFinishing());
        SPUtils.getInstance("DoodleSet").put("safeType", false);
    }

    /**
     * COM-04: the shared camera of the event form (更多 › 事件上报 › 上报事件, its photo's 拍照)
     * uploads the photo and hands it back to the form, which shows it.
     */
    @Test
    public void pubCameraHandsTheUploadBackToTheEventForm() {
        Activity list = driver.openMenu(driver.logIn("zhangwei"), "更多", "事件上报");
        AppDriver.settle();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(list), "上报事件"), 10000));
        Activity form = driver.nextStarted(list, 5000);
        assertNotNull(form);
        AppDriver.idle(1500);
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(form), "拍照"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.click(AppDriver.screen(form), "拍照"), 5000));
        Activity camera = camera(form);
        shoot(camera, "拍照");
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(camera::isFinishing, 8000));
        assertEquals(1, uploads().size());
        // the camera's answer (result 1, the upload) comes back to the form, as the system hands it on; the form counts the photo
        shadowOf(form).receiveResult(camera.getIntent(), 1, shadowOf(camera).getResultIntent());
        TextView count = form.findViewById(R.id.tv_photo_count);
        assertTrue(AppDriver.waitFor(() -> "1".contentEquals(count.getText()), 5000));
    }

    /** COM-03: the quick camera (更多 › 我的相册) uploads the photo with the address of its place. */
    @Test
    public void quickCameraUploadsThePhoto() {
        Activity camera = driver.openMenu(driver.logIn("zhangwei"), "更多", "我的相册");
        AppDriver.settle();
        shoot(camera, "拍照");
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> !uploads().isEmpty(), 8000));
        JsonObject upload = uploads().get(0);
        assertEquals("qualityModule", upload.get("moduleType").getAsString());
        assertEquals("北京市东城区东长安街1号", upload.get("address").getAsString());
    }

    /** COM-08: the face capture (我的 › 人脸采集) saves the photo on the phone and closes its progress dialog. */
    @Test
    public void faceCaptureSavesThePhoto() {
        Activity main = MineTab.open(driver, "zhangwei");
        assertTrue(MineTab.tapRow(main, "人脸采集"));
        Activity camera = camera(main);
        shoot(camera, "拍照");
        File album = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/" + AppDriver.app().getPackageName());
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> album.list() != null && album.list().length == 1, 5000));
        assertTrue(album.list()[0], album.list()[0].endsWith(".JPEG"));
        // the capture's 图片生成中... is gone once the photo is saved
        assertTrue(AppDriver.dialog() == null);
    }

    /**
     * COM-06: a group sign-in photo (typeTag 4) is uploaded and clocked on the user's spot task. Its
     * opener, the spot-task dialog (CheckInDialog), shows on the answer to getCurrentEmpTask, which
     * nothing asks for, so the camera is opened by its route.
     */
    @Test
    public void clockInPhotoIsClockedOnTheSpotTask() throws Exception {
        SPUtils.getInstance("DoodleSet").put("clockInType", false);
        Activity camera = open(host(), ARouter.getInstance().build("/common/CameraClockInActivity").withInt("typeTag", 4));
        shoot(camera, "拍照");
        assertNotNull(ShadowToast.getTextOfLatestToast(), event(-1257));
        JsonObject photo = server.store().table("spotPhotos").get(0);
        assertEquals(uploads().get(0).get("url").getAsString(), photo.get("url").getAsString());
        assertEquals("39.908823", photo.get("clockLat").getAsString());
        assertTrue(camera.isFinishing());
    }

    /**
     * COM-05: lina's time group asks for a photo with each clock-in at its address (addressPhotoFlag
     * 1): at 机扫车队停车场 her project's clock-in card (上班打卡) opens the clock-in camera; the shot
     * goes through the doodle screen, whose 上传 checks the watermark time against the server's and
     * uploads it, and the clock reaches the server with the photo.
     */
    @Test
    public void photoClockInGoesThroughTheDoodleToTheClock() {
        System.setProperty("amap.lat", "39.931");
        System.setProperty("amap.lng", "116.41");
        // her vehicle 京B24680 takes her home page to its project, 西城区道路保洁项目, with its clock-in card
        Activity main = MineTab.home(driver, "lina");
        driver.chooseVehicle(main, "京B24680");
        View root = main.getWindow().getDecorView();
        View[] word = new View[1];
        assertTrue(AppDriver.texts(root).toString(), AppDriver.waitFor(() -> (word[0] = AppDriver.find(root, "上班打卡")) != null || AppDriver.scrollOn(root), 15000));
        // the word stands on the card's round button, which takes the touch; until the card has its
        // clock-in detail (asked after each load's fix) it answers 您无法打卡…刷新再试, and she taps again
        View circle = ((View) word[0].getParent().getParent()).findViewById(com.elmelio.home_module.R.id.circleImageView);
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> {
            AppDriver.settle();
            AppDriver.tap(circle);
            AppDriver.idle(500);
            return shadowOf(main).peekNextStartedActivity() != null;
        }, 20000));
        Activity camera = camera(main);
        shoot(camera, "拍照");
        Activity doodle = driver.nextStarted(camera, 8000);
        assertNotNull(ShadowToast.getTextOfLatestToast(), doodle);
        AppDriver.idle(300);
        AppDriver.settle();
        assertTrue(AppDriver.click(doodle.getWindow().getDecorView(), "上传"));
        String clock = "/salary/app/timeClockController/initiativeClock";
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> !server.calls(clock).isEmpty(), 8000));
        assertEquals(1, uploads().size());
        assertTrue(server.calls(clock).get(0).args().toString(), server.calls(clock).get(0).args().get("imgUrls").toString()
                .contains(uploads().get(0).get("url").getAsString()));
        assertEquals("97002", server.calls(clock).get(0).text("timePeriodId"));
    }

    /**
     * COM-05: the doodle's 上传 refuses a watermark ten minutes off the server's time. The camera
     * stamps the phone's time, which a test can't set, so this doodle screen is opened by its route.
     */
    @Test
    public void doodleRefusesAWatermarkTenMinutesOff() {
        Activity late = open(driver.logIn("zhangwei"), ARouter.getInstance().build("/common/doodleActivity").withString("path", ImageUtils.saveBitmaps(
                        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))).withInt("eventTag", 6).withInt("clockTag", 1)
                .withString("lat", "39.908823").withString("lon", "116.397470").withString("address", "北京市东城区东长安街1号")
                .withString("watermarkTime", TimeUtils.millis2String(System.currentTimeMillis() - 10 * 60 * 1000)));
        assertTrue(AppDriver.click(late.getWindow().getDecorView(), "上传"));
        assertTrue(AppDriver.waitFor(() -> "您的手机水印时间与本地标准时间相差过大，请点击重拍按钮重新提交！".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(uploads().isEmpty());
    }

    /**
     * COM-02: the work watermark camera (工作相机, lina, who syncs her photos to 机扫一组) loads the
     * work groups the user syncs to and uploads the stamped photo to them with its place, watermark
     * time and the phone's step count (COM-23).
     */
    @Test
    public void workCameraUploadsTheStampedPhotoToTheSyncGroups() {
        SensorManager sensors = (SensorManager) AppDriver.app().getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        Activity camera = driver.openMenu(driver.logIn("lina"), "工作相机");
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{4321.6f}).build());
        assertTrue(AppDriver.waitFor(() -> "拍照同步1个团队".contentEquals(((TextView) camera.findViewById(R.id.tv_top)).getText()), 5000));
        // the watermark's clock shows once the server time is in, as a user sees before shooting
        assertTrue(AppDriver.waitFor(() -> ((TextView) camera.findViewById(R.id.tv_time)).getText().length() > 0, 10000));
        AppDriver.settle();
        shoot(camera, "拍照");
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> !uploads().isEmpty(), 8000));
        JsonObject upload = uploads().get(0);
        assertEquals("北京市东城区东长安街1号", upload.get("address").getAsString());
        assertEquals(((TextView) camera.findViewById(R.id.tv_time)).getText().toString(), upload.get("waterTime").getAsString());
        assertTrue(upload.get("qualityGroupList").toString(), upload.get("qualityGroupList").toString().contains("91001"));
        assertEquals("4321", upload.get("walkSteps").getAsString());
    }
}
