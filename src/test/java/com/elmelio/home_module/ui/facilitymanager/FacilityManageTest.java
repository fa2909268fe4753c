/*
 * Exercises the facility list and its add, detail, edit and delete screens against the
 * StandInServer. Each test signs in during setUp, and the driver's activities are finished in
 * tearDown. Helpers read the list rows and the tab-bar texts, and addScreen brings a test to an
 * add form with name, code, amount and type filled in. The main test follows one facility through
 * photo upload, map picking, its tab, its detail and edit, and finally deletion, checking the
 * stored record along the way. The second test checks that a form without a photo is refused.
 */
package com.elmelio.home_module.ui.facilitymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.facilitymanager.view.AddFacilityActivity;
import com.elmelio.home_module.ui.facilitymanager.view.FacilityDetailActivity;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.standin.StandInServer;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Facility management from its home tile: the type tabs with their counts and the tab's
 * facilities; a facility added (photo uploaded, point picked on the map) shows in its tab, its
 * detail shows it on the map, an edit renames it, a long press deletes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class FacilityManageTest {
    private final AppDriver driver = new AppDriver();
    /**
     * Started fresh in setUp before signing in; tests read its store to see what the app saved.
     */
    private StandInServer server;
    /**
     * The screen left after sign-in, from which each test opens the facility list.
     */
    private Activity login;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        server = StandInServer.start();
        login = FleetPath.signIn(driver, "zhangwei");
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    private Activity openFromTile() {
        // Reaches the list through the 更多 menu's 设备管理 entry.
        return driver.openMenu(login, "更多", "设备管理");
    }

    private static List<String> rows(Activity list) {
        // The texts of the facility rows currently laid out in the list.
        return AppDriver.texts(list.findViewById(R.id.recyclerView));
    }

    /** Whether the tab bar shows these titles and counts in a row. */
    private static boolean tabs(Activity list, String... texts) {
        // indexOfSubList needs the texts to be consecutive and in order. For example, tabs(list,
        // "取水点", "1", "加油站") holds only if 取水点 is directly followed by its count 1 and then the
        // next tab's title.
        return Collections.indexOfSubList(AppDriver.texts(list.findViewById(R.id.commonTopNavBar)), List.of(texts)) >= 0;
    }

    /** The add screen with name, code and type filled in. */
    private Activity addScreen(Activity list, String name, String code) {
        assertTrue(AppDriver.click(AppDriver.screen(list), "新增"));
        // Waits up to 10 s for the add activity that 新增 starts.
        Activity add = driver.nextStarted(list, 10000);
        assertTrue(add instanceof AddFacilityActivity);
        AppDriver.settle();
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.et_code)).setText(code);
        ((EditText) add.findViewById(R.id.et_amount)).setText("2");
        // the type row opens its choices only once the types have come (asked as the screen opens): tapped again until they show
        assertTrue(AppDriver.waitFor(() -> {
            assertTrue(AppDriver.click(add.getWindow().getDecorView(), "设施类型"));
            AppDriver.settle();
            // The lambda both taps and checks, so each poll of waitFor is another tap until the
            // 取水点 choice exists.
            return AppDriver.find(AppDriver.screen(add), "取水点") != null;
        }, 10000));
        assertTrue(AppDriver.click(AppDriver.screen(add), "取水点"));
        // The chosen type is echoed in its row; the main test later expects it stored as type 4.
        assertEquals("取水点", ((TextView) add.findViewById(R.id.tv_facility_type)).getText().toString());
        return add;
    }

    @Test
    public void aFacilityIsAddedEditedAndDeleted() throws Exception {
        Activity list = openFromTile();
        // the tabs are the facility types, counted; the first tab lists the project's toilets
        assertTrue(AppDriver.waitFor(() -> rows(list).contains("东四十条公厕"), 10000));
        assertTrue(rows(list).contains("工体北路公厕"));
        // A transfer station belongs to another tab, so it must not show under the first.
        assertFalse(rows(list).contains("朝阳门垃圾转运站"));
        // Each counted tab is followed by its number: 2 toilets, 1 transfer station, 2
        // communities. 取水点 and 加油站 have no number between them, so a tab with nothing shows no
        // count.
        assertTrue(AppDriver.waitFor(() -> tabs(list, "公厕", "2", "转运站", "1", "小区", "2", "取水点", "加油站"), 10000));

        Activity add = addScreen(list, "东直门取水点", "QS-009");
        assertTrue(AppDriver.click(AppDriver.screen(add), "颜色"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(add), "蓝色"));

        // a photo from the album, uploaded
        File photo = folder.newFile("well.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8×8 PNG gives the upload a real image file to read.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView grid = add.findViewById(R.id.rv_photo);
        // The grid starts with only the add cell, so after one photo it holds two items, which the
        // wait below checks.
        assertTrue(AppDriver.click(grid, "添加照片"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(add), "从相册选择"));
        // The album screen itself is not run. Its start intent is taken and answered directly with
        // an outputList holding the one file path.
        Intent album = shadowOf(add).getNextStartedActivity();
        shadowOf(add).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("outputList", new ArrayList<>(List.of(photo.getAbsolutePath()))));
        assertTrue(AppDriver.waitFor(() -> grid.getAdapter().getItemCount() == 2, 10000));

        // the point picked on the map, in the project's city
        assertTrue(AppDriver.click(AppDriver.screen(add), "请选择设施地址"));
        // Peeked rather than taken, so nextStarted can still hand over the picker while this
        // intent is kept for delivering its result.
        Intent pickIntent = shadowOf(add).peekNextStartedActivity();
        Activity picker = driver.nextStarted(add, 5000);
        MapView map = picker.findViewById(com.elmelio.common_library.R.id.map_view);
        // Moving the camera is how the picker chooses a point; its address text appears once the
        // point is resolved.
        map.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.908823, 116.397470)));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(picker)).contains("北京市东城区东长安街1号"), 5000));
        assertTrue(AppDriver.click(AppDriver.screen(picker), "确定"));
        assertTrue(picker.isFinishing());
        // The picker finished on 確定, but its result is delivered to the add screen by hand, using
        // the picker's own result code and intent.
        shadowOf(add).receiveResult(pickIntent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertTrue(AppDriver.click(AppDriver.screen(add), "提交"));
        assertTrue(AppDriver.waitFor(() -> "设施新增成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertTrue(add.isFinishing());
        // The record, found by name, carries the form's values: type 4 for 取水点, amount 2, blue for
        // 蓝色, the map latitude, the signed-in project and an uploaded photo URL.
        JsonObject stored = server.store().find("facilities", "facilityName", "东直门取水点");
        assertNotNull(stored);
        assertEquals("QS-009", stored.get("facilityCode").getAsString());
        assertEquals("4", stored.get("facilityType").getAsString());
        assertEquals("2", stored.get("facilityNum").getAsString());
        assertEquals("blue", stored.get("facilityColor").getAsString());
        assertEquals("39.908823", stored.get("positionLat").getAsString());
        assertEquals("40001", stored.get("projectId").getAsString());
        assertTrue(stored.get("photoUrl").getAsString().contains("/standin-files/"));

        // it shows under its type's tab, now counted
        assertTrue(AppDriver.waitFor(() -> tabs(list, "取水点", "1", "加油站"), 10000));
        // Switching tabs reloads the rows with that type only, so the first tab's toilet must
        // disappear.
        assertTrue(AppDriver.click(list.findViewById(R.id.commonTopNavBar), "取水点"));
        assertTrue(AppDriver.waitFor(() -> rows(list).contains("东直门取水点"), 10000));
        assertFalse(rows(list).contains("东四十条公厕"));

        // its detail: on the map at its point; renamed
        assertTrue(AppDriver.click(list.findViewById(R.id.recyclerView), "东直门取水点"));
        Activity detail = driver.nextStarted(list, 5000);
        assertTrue(detail instanceof FacilityDetailActivity);
        // The detail's map holds one marker, at the stored latitude within 1e-6.
        List<Marker> markers = ((MapView) detail.findViewById(R.id.map_view)).getMap().getMapScreenMarkers();
        assertEquals(1, markers.size());
        assertEquals(39.908823, markers.get(0).getPosition().latitude, 1e-6);
        EditText name = detail.findViewById(R.id.et_facility_name);
        assertEquals("东直门取水点", name.getText().toString());
        // The fields stay read-only until 编辑 is pressed.
        assertFalse(name.isEnabled());
        assertTrue(AppDriver.click(AppDriver.screen(detail), "编辑"));
        AppDriver.settle();
        assertTrue(name.isEnabled());
        name.setText("东直门二号取水点");
        assertTrue(AppDriver.click(AppDriver.screen(detail), "保存"));
        assertTrue(AppDriver.waitFor(detail::isFinishing, 10000));
        // The record fetched before the save is checked again, so the save must have updated that
        // stored record in place.
        assertEquals("东直门二号取水点", stored.get("facilityName").getAsString());
        // the amount, not retyped, is kept
        assertEquals("2", stored.get("facilityNum").getAsString());
        assertTrue(AppDriver.waitFor(() -> rows(list).contains("东直门二号取水点"), 10000));

        // a long press deletes it
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        // The first child is the renamed facility, the only row expected in this tab.
        recycler.getChildAt(0).performLongClick();
        // The long press shows a confirmation dialog, and its 删除 removes both the row and the
        // stored record.
        AlertDialog confirm = (AlertDialog) AppDriver.dialog();
        assertNotNull(confirm);
        assertTrue(AppDriver.click(confirm.getWindow().getDecorView(), "删除"));
        assertTrue(AppDriver.waitFor(() -> !rows(list).contains("东直门二号取水点"), 10000));
        // Looked up by code, since the name has changed.
        assertEquals(null, server.store().find("facilities", "facilityCode", "QS-009"));
    }

    @Test
    public void aFacilityWithoutAPhotoIsNotSent() {
        Activity list = openFromTile();
        Activity add = addScreen(list, "东直门取水点", "QS-009");
        // Submitted with every field filled except the photo.
        assertTrue(AppDriver.click(AppDriver.screen(add), "提交"));
        AppDriver.settle();
        // Refused on the spot: the toast names the missing photo, the form stays open and nothing
        // is stored.
        assertEquals("设施图片不能为空!", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertEquals(null, server.store().find("facilities", "facilityCode", "QS-009"));
    }
}
