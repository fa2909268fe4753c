/*
 * Exercises the vehicle accident screens against the server's seed data, signed in as one fleet
 * user with a fixed phone position. The list test waits until every expected row text shows, then
 * checks the two seeded accidents' order. The report test first submits an empty form to get the
 * vehicle toast. It then fills three pickers through pick and three photo sections through
 * takePhoto. Finally it compares the newest vehAccidents record with those choices and the
 * position, and checks that the list opened afterwards shows the new accident above the seeded
 * one.
 */
package com.elmelio.home_module.ui.accident;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.home_module.ui.accident.view.AccidentListActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AlbumProvider;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Vehicle accidents: the project's accidents, newest first, with their reason, vehicle and
 * driver; the report form refuses to submit without a vehicle, and sends the vehicle, driver, reason
 * and the three photos taken with the phone's camera.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class AccidentTest {
    private final AppDriver driver = new AppDriver();
    private Activity login;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // the phone's position, which its location service reports once the person allows it
        System.setProperty("amap.lat", "39.929");
        System.setProperty("amap.lng", "116.417");
        // Permissions are granted before sign-in so the app's location request is answered with
        // the position set above, which later comes back as positionLat.
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        login = FleetPath.signIn(driver, "zhangwei");
    }

    @After
    public void tearDown() {
        driver.finish();
        // System properties outlive the activity, so they are cleared to keep the position out of
        // other tests in the same JVM.
        System.clearProperty("amap.lat");
        System.clearProperty("amap.lng");
    }

    @Test
    public void theProjectsAccidentsAreListedNewestFirst() {
        Activity list = driver.openMenu(login, "更多", "事故列表");
        List<String> expected = List.of("事故提醒　追尾", "SS-02(京A67890)", "王磊", "2026-12-12 17:15:00", "事故提醒　刮擦", "XS-01(京A12345)", "李娜");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list.findViewById(R.id.rv_list)).containsAll(expected), 10000));
        List<String> rows = AppDriver.texts(list.findViewById(R.id.rv_list));
        // Index order in the flattened texts is the screen order; -1 cannot occur because the wait
        // above proved both texts present.
        assertTrue(rows.indexOf("事故提醒　追尾") < rows.indexOf("事故提醒　刮擦"));
    }

    /** Takes a photo for a section of the report with the phone's camera app: the section's add tile, the shot handed back and uploaded. */
    private static void takePhoto(Activity form, int section) throws Exception {
        RecyclerView grid = form.findViewById(section);
        AppDriver.settle();
        assertTrue(AppDriver.click(grid, "添加照片"));
        AlbumProvider.takePhoto(form);
        // An item count of one shows the shot came back into this section's adapter. Waiting for
        // no dialog lets the upload's dialog close before the next tap.
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getItemCount() == 1 && AppDriver.dialog() == null, 10000));
    }

    /** Picks an entry of the dialog a row of the form opens. */
    private static void pick(Activity form, String row, String entry) {
        AppDriver.settle();
        assertTrue(row, AppDriver.click(form.getWindow().getDecorView(), row));
        // The entry is awaited before tapping because the dialog's list may fill after the dialog
        // opens. Waiting for no dialog afterwards keeps the next row's tap from landing on it.
        assertTrue(entry, AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(form)).contains(entry), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(form), entry));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() == null, 5000));
    }

    @Test
    public void aReportIsRefusedWithoutAVehicleThenSentWithItsPhotos() throws Exception {
        // the phone's camera app and album
        AlbumProvider.install(folder.getRoot());
        AlbumProvider.installCamera();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity form = driver.openMenu(login, "更多", "事故记录");
        AppDriver.settle();
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "提交"));
        // The idle lets the toast post before ShadowToast reads the latest one.
        AppDriver.idle(200);
        assertEquals("请选择车辆!", ShadowToast.getTextOfLatestToast());

        pick(form, "车辆", "XS-01(京A12345)");
        pick(form, "司机", "李娜");
        pick(form, "事故原因", "刮擦");
        for (int section : new int[]{R.id.rv_photo1, R.id.rv_photo2, R.id.rv_photo3}) {
            takePhoto(form, section);
        }
        StandInServer server = StandInServer.start();
        // The size is taken just before submitting, so the new record is the one at index seeded,
        // the first past the seed rows.
        int seeded = server.store().table("vehAccidents").size();
        AppDriver.settle();
        assertTrue(AppDriver.click(form.getWindow().getDecorView(), "提交"));
        assertTrue(AppDriver.waitFor(() -> server.store().table("vehAccidents").size() == seeded + 1, 10000));
        JsonObject sent = server.store().table("vehAccidents").get(seeded);
        assertEquals("96001", sent.get("vehId").getAsString());
        assertEquals("20002", sent.get("empId").getAsString());
        assertEquals("2", sent.get("accidentReasonType").getAsString());
        assertEquals("北京市东城区东四十条甲22号", sent.get("positionAddress").getAsString());
        // The address and coordinates come from the amap properties set in setUp. The 1e-6
        // tolerance absorbs double formatting.
        assertEquals(39.929, sent.get("positionLat").getAsDouble(), 1e-6);
        assertEquals(3, sent.getAsJsonArray("photoUrl").size());
        // the accidents' list opens on the answer, the new one first
        Activity list = driver.nextStarted(form, 5000);
        assertTrue(list instanceof AccidentListActivity);
        String time = sent.get("accidentTime").getAsString();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(list.findViewById(R.id.rv_list)).contains(time), 10000));
        List<String> rows = AppDriver.texts(list.findViewById(R.id.rv_list));
        // The new record's accidentTime, read back from the server, must sort above the seeded
        // 17:15 accident.
        assertTrue(rows.toString(), rows.indexOf(time) < rows.indexOf("2026-12-12 17:15:00"));
    }
}
