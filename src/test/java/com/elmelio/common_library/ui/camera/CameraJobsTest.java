package com.elmelio.common_library.ui.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The camera screens, each opened by its route with a logged-in user, at a set position, on the
 * CameraX stand-in (a plain frame as the device's picture) and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private FragmentActivity host;
    /** The EventBus events the cameras post, as a caller screen receives them. */
    public final List<AnyEventType> events = new ArrayList<>();

    @Subscribe
    public void onEvent(AnyEventType event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));
        System.setProperty("amap.lat", "39.908823");
        System.setProperty("amap.lng", "116.397470");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA,
                Manifest.permission.ACTIVITY_RECOGNITION, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        driver.close();
        System.clearProperty("amap.lat");
        System.clearProperty("amap.lng");
    }

    private Activity open(Postcard postcard, int requestCode) {
        postcard.navigation(host, requestCode);
        Activity camera = driver.nextStarted(host, 5000);
        assertNotNull(camera);
        AppDriver.idle(300);
        return camera;
    }

    private void shoot(Activity camera, int id) {
        camera.findViewById(id).performClick();
    }

    private List<JsonObject> uploads() {
        return server.store().table("uploads");
    }

    /** COM-07: the H5 pages' camera uploads the shot to the page's address and hands it back. */
    @Test
    public void h5CameraUploadsToThePageUrlAndHandsTheFileBack() {
        Activity camera = open(ARouter.getInstance().build("/common/baseCameraXH5Activity")
                .withString("cameraType", "qualityCamera").withString("evaluateGroupName", "保洁一组")
                .withString("evaluateEmpNum", "3人").withString("uuid", "u-7").withBoolean("isContinuous", false)
                .withInt("max", 1).withString("uploadUrl", ApiUrls.UPLOAD_FILE_FAST_DFS), 2456);
        assertTrue(AppDriver.texts(camera.getWindow().getDecorView()).contains("保洁一组"));

        shoot(camera, R.id.tv_take_picture);
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(camera::isFinishing, 8000));
        ShadowActivity shadow = shadowOf(camera);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        List<UploadBean> result = (List<UploadBean>) shadow.getResultIntent().getSerializableExtra("Result");
        assertEquals(1, result.size());
        assertEquals(1, uploads().size());
        assertEquals(uploads().get(0).get("url").getAsString(), result.get(0).getUrl());
    }

    /** COM-04: the shared camera of an event page uploads the photo and hands it back through -1220. */
    @Test
    public void pubCameraHandsTheUploadBackThroughEventBus() {
        Activity camera = open(ARouter.getInstance().build("/common/CameraXPubActivity")
                .withInt("typeTag", 1).withString("moduleType", "qualityModule").withInt("setType", -1), -1);
        shoot(camera, R.id.tv_take_picture);
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> !events.isEmpty(), 8000));
        assertEquals(-1220, events.get(0).getEventCode());
        assertEquals(1, uploads().size());
    }

    /** COM-03: the quick camera uploads the photo with the address of its place. */
    @Test
    public void quickCameraUploadsThePhoto() {
        Activity camera = open(ARouter.getInstance().build("/common/cameraXHomeActivity"), -1);
        shoot(camera, R.id.tv_take_picture);
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> !uploads().isEmpty(), 8000));
        JsonObject upload = uploads().get(0);
        assertEquals("qualityModule", upload.get("moduleType").getAsString());
        assertEquals("北京市东城区东长安街1号", upload.get("address").getAsString());
    }

    /** COM-08: the face capture from Settings saves the photo on the phone. */
    @Test
    public void faceCaptureSavesThePhoto() {
        Activity camera = open(ARouter.getInstance().build("/common/faceCaptureActivity"), -1);
        shoot(camera, R.id.btn_submit);
        File album = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/" + AppDriver.app().getPackageName());
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.waitFor(() -> album.list() != null && album.list().length == 1, 5000));
        assertTrue(album.list()[0], album.list()[0].endsWith(".JPEG"));
    }
}
