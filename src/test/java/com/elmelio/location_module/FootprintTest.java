package com.elmelio.location_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.ui.camera.view.CameraXPubActivity;
import com.elmelio.location_module.ui.footprint.dialog.AddLineMapDialog;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AlbumProvider;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The footprint map (更多 › 考勤人事 › 足迹规划) against the stand-in: the groups and kinds of the
 * surveys, the drawn surveys on the map (a point as its marker, a line as its line), the search of
 * the surveys by name, a point's photos, a point added, edited and deleted, an area's panel, a route
 * walked with marks from the album and the camera and saved as a line, a route left unfinished offered again and abandoned, and a route's marks listed,
 * edited, turned into a point and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h720dp-xhdpi")
public class FootprintTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity main;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        // the person stands at 东四十条 and allows the location when asked
        System.setProperty("amap.lat", "39.929");
        System.setProperty("amap.lng", "116.417");
        main = LocationTests.signIn(driver);
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        driver.finish();
        System.clearProperty("amap.lat");
        System.clearProperty("amap.lng");
        server.reset();
    }

    /** The footprint map, once its surveys are drawn. */
    private Activity openMap() {
        Activity footprint = driver.openMenu(main, "更多", "考勤人事", "足迹规划");
        assertTrue(marker(((MapView) footprint.findViewById(R.id.mapView)).getMap(), "东四路口垃圾桶") != null);
        AppDriver.settle();
        return footprint;
    }

    /** The marker of the survey of this name on the map, waited for. */
    private static Marker marker(AMap map, String name) {
        Marker[] found = new Marker[1];
        AppDriver.waitFor(() -> (found[0] = map.getMapScreenMarkers().stream().filter(m -> m.getObject() instanceof QuerySurveyMapDrawBean
                && name.equals(((QuerySurveyMapDrawBean) m.getObject()).getDrawName())).findFirst().orElse(null)) != null, 8000);
        return found[0];
    }

    /**
     * The survey form filled: its name typed, its group ticked (确定), its kind and the kind's style
     * chosen (the kinds of another drawing not offered), then 保存; the form closes.
     */
    private static void save(Activity form, String name, String group, String kind, String style, String notOffered) {
        ((EditText) form.findViewById(R.id.edt_area_name)).setText(name);
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(form), "分组"));
        choose(form, group);
        assertTrue(AppDriver.click(AppDriver.screen(form), "确定"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(form), "分类"));
        assertTrue(LocationTests.shows(form, kind));
        assertFalse(AppDriver.texts(AppDriver.screen(form)).contains(notOffered));
        choose(form, kind);
        assertTrue(AppDriver.click(AppDriver.screen(form), "样式"));
        choose(form, style);
        assertTrue(AppDriver.click(AppDriver.screen(form), "保存"));
        assertTrue(AppDriver.waitFor(form::isFinishing, 5000));
    }

    /** The edit form's name typed over and 保存 tapped; the form closes. */
    private static void rename(Activity form, String name) {
        ((EditText) form.findViewById(R.id.edt_area_name)).setText(name);
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(form), "保存"));
        assertTrue(AppDriver.waitFor(form::isFinishing, 5000));
    }

    /** The route recorder showing (other dialogs may have shown since). */
    private static Dialog recorder() {
        AppDriver.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AddLineMapDialog && d.isShowing()), 5000);
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AddLineMapDialog && d.isShowing()).findFirst().get();
    }

    /** 搜索足迹: the survey looked up by a part of its name ("清扫") and chosen; the map gets its id back. */
    private void search(Activity footprint, String name) {
        Activity search = driver.openMenu(footprint, "搜索足迹");
        EditText input = search.findViewById(R.id.editText);
        input.setText("清扫");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        choose(search, name);
        assertTrue(AppDriver.waitFor(search::isFinishing, 5000));
        shadowOf(footprint).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Taps a row of a screen's showing dialog, past the double-tap guard. */
    private static void choose(Activity activity, String text) {
        assertTrue(LocationTests.shows(activity, text));
        AppDriver.settle();
        // a closing screen's loading dialog may still stand over this one for a moment
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(activity), text), 5000));
        AppDriver.settle();
    }

    @Test
    public void theMapShowsTheSurveysWithTheirGroupsAndKinds() {
        Activity footprint = openMap();
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "分类"));
        assertTrue(LocationTests.shows(footprint, "当前拥有4个分类", "垃圾桶", "公厕", "清扫路线", "保洁片区"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "分组"));
        assertTrue(LocationTests.shows(footprint, "当前拥有2个分组", "东城踏勘组", "清扫规划组"));
        AMap map = ((MapView) footprint.findViewById(R.id.mapView)).getMap();
        Marker point = map.getMapScreenMarkers().stream().filter(m -> m.getObject() instanceof QuerySurveyMapDrawBean).findFirst().get();
        assertEquals("东四路口垃圾桶", ((QuerySurveyMapDrawBean) point.getObject()).getDrawName());
        assertEquals(39.9300, point.getPosition().latitude, 1e-6);
        assertTrue(AppDriver.waitFor(() -> !LocationTests.overlays(map, Polyline.class).isEmpty(), 5000));
        // the cleaning line through its three points
        assertTrue(LocationTests.overlays(map, Polyline.class).stream().anyMatch(line -> line.getPoints().size() >= 3));
    }

    @Test
    public void theSearchFindsAPointWhoseEditAddsAPhotoFromTheAlbum() throws IOException {
        AlbumProvider.install(folder.getRoot());
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity footprint = openMap();
        Activity search = driver.openMenu(footprint, "搜索足迹");
        EditText input = search.findViewById(R.id.editText);
        input.setText("垃圾");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the whole list first, then the surveys named with the keywords only
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(search.getWindow().getDecorView()).contains("东四路口垃圾桶")
                && !AppDriver.texts(search.getWindow().getDecorView()).contains("东四北大街清扫线"), 5000));
        assertEquals("垃圾", server.calls("QUERY_SURVEY_MAP_DRAW_LIST").get(server.calls("QUERY_SURVEY_MAP_DRAW_LIST").size() - 1).text("keywords"));

        // the point chosen: its panel's 编辑, the photo grid's add tile › 从相册选择
        choose(search, "东四路口垃圾桶");
        assertTrue(AppDriver.waitFor(search::isFinishing, 5000));
        shadowOf(footprint).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(LocationTests.shows(footprint, "东四路口垃圾桶", "240L", "编辑"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "编辑"));
        Activity edit = driver.nextStarted(footprint, 5000);
        RecyclerView grid = edit.findViewById(R.id.rv_photo);
        assertTrue(LocationTests.shows(edit, "编辑点"));
        AppDriver.settle();
        assertTrue(AppDriver.click(grid, "添加照片"));
        AlbumProvider.pickFromAlbum(driver, edit);
        // uploaded (UPLOAD_FILES): the grid shows it before its add tile
        assertTrue(AppDriver.waitFor(() -> !server.calls("UPLOAD_FILES").isEmpty() && grid.getChildCount() == 2, 10000));
        assertTrue(LocationTests.shows(edit, "1/10"));
        List<JsonObject> uploads = server.store().table("uploads");
        String url = uploads.get(uploads.size() - 1).get("url").getAsString();
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(edit), "保存"));
        assertTrue(AppDriver.waitFor(edit::isFinishing, 5000));
        JsonObject point = server.store().find("surveyMapDraws", "id", "83001");
        assertEquals(url, point.getAsJsonArray("imgList").get(0).getAsJsonObject().get("imgUrl").getAsString());

        // the point asked again: its edit's grid holds the photo
        AppDriver.settle();
        MapView view = footprint.findViewById(R.id.mapView);
        assertTrue(AppDriver.waitFor(() -> marker(view.getMap(), "东四路口垃圾桶") != null
                && ((QuerySurveyMapDrawBean) marker(view.getMap(), "东四路口垃圾桶").getObject()).getImgList() != null, 8000));
        LocationTests.tap(view, marker(view.getMap(), "东四路口垃圾桶").getPosition(), 10);
        assertTrue(LocationTests.shows(footprint, "东四路口垃圾桶", "编辑"));
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "编辑"));
        Activity again = driver.nextStarted(footprint, 5000);
        assertTrue(LocationTests.shows(again, "编辑点", "1/10"));
        RecyclerView photos = again.findViewById(R.id.rv_photo);
        assertTrue(AppDriver.waitFor(() -> photos.getChildCount() == 2, 5000));
    }

    @Test
    public void aPointIsAddedWithItsNameGroupKindAndStyleThenEditedAndDeleted() {
        Activity footprint = openMap();
        AMap map = ((MapView) footprint.findViewById(R.id.mapView)).getMap();
        // the pin on the map's centre (where the person stands), its place confirmed
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "添加标记"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "确定位置"));
        Activity add = driver.nextStarted(footprint, 5000);
        assertTrue(LocationTests.shows(add, "分组", "分类", "样式"));
        AppDriver.settle();
        // saved without a name: refused
        assertTrue(AppDriver.click(AppDriver.screen(add), "保存"));
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        // the kinds of points only (not the routes')
        save(add, "东四十条公厕", "东城踏勘组", "公厕", "一类公厕", "清扫路线");

        JsonObject saved = server.store().find("surveyMapDraws", "drawName", "东四十条公厕");
        assertEquals("116.417,39.929", saved.get("drawProp").getAsString());
        assertEquals("北京市东城区东四十条甲22号", saved.get("drawArea").getAsString());
        assertEquals("东城踏勘组", saved.get("groupName").getAsString());
        assertEquals("公厕", saved.get("categoryMainName").getAsString());
        // the map asks again and shows it where it was placed
        Marker point = marker(map, "东四十条公厕");
        assertEquals(39.929, point.getPosition().latitude, 1e-6);

        // its panel's 编辑: renamed
        LocationTests.tap((MapView) footprint.findViewById(R.id.mapView), point.getPosition(), 10);
        assertTrue(LocationTests.shows(footprint, "东四十条公厕", "东城踏勘组", "公厕", "一类公厕", "北京市东城区东四十条甲22号"));
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "编辑"));
        Activity edit = driver.nextStarted(footprint, 5000);
        assertTrue(LocationTests.shows(edit, "编辑点", "东城踏勘组", "公厕", "一类公厕"));
        rename(edit, "东四十条北公厕");
        point = marker(map, "东四十条北公厕");
        assertEquals(saved.get("id").getAsString(), ((QuerySurveyMapDrawBean) point.getObject()).getId());
        assertEquals("张伟", saved.get("updateName").getAsString());

        // its panel's 删除, confirmed: gone from the map and from the stand-in
        AppDriver.settle();
        LocationTests.tap((MapView) footprint.findViewById(R.id.mapView), point.getPosition(), 10);
        assertTrue(LocationTests.shows(footprint, "东四十条北公厕", "删除"));
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "删除"));
        choose(footprint, "确认");
        assertTrue(AppDriver.waitFor(() -> server.store().find("surveyMapDraws", "drawName", "东四十条北公厕") == null
                && map.getMapScreenMarkers().stream().noneMatch(m -> m.getObject() instanceof QuerySurveyMapDrawBean
                && "东四十条北公厕".equals(((QuerySurveyMapDrawBean) m.getObject()).getDrawName())), 8000));
    }

    @Test
    public void theMarksOfARouteAreListedEditedTurnedIntoAPointAndDeleted() {
        Activity footprint = openMap();
        // the route found by its name: its panel counts its marks
        search(footprint, "东四北大街清扫线");
        assertTrue(LocationTests.shows(footprint, "东四北大街清扫线", "清扫规划组", "查看足迹", "2"));
        AppDriver.settle();

        // the line renamed from its panel's 编辑 (编辑线): its group, kind, style and track kept
        JsonObject line = server.store().find("surveyMapDraws", "id", "83002");
        String track = line.get("drawArea").getAsString();
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "编辑"));
        Activity edit = driver.nextStarted(footprint, 5000);
        assertTrue(LocationTests.shows(edit, "编辑线", "清扫规划组", "清扫路线", "主路"));
        rename(edit, "东四北大街主清扫线");
        assertEquals("东四北大街主清扫线", line.get("drawName").getAsString());
        assertEquals("主路", line.get("categoryDetailName").getAsString());
        assertEquals(track, line.get("drawArea").getAsString());
        // the map reloads and closes the panel; the line found again opens it
        View panel = footprint.findViewById(R.id.bottomDetailsLinearLayout);
        assertTrue(AppDriver.waitFor(() -> panel.getVisibility() != View.VISIBLE, 8000));
        search(footprint, "东四北大街主清扫线");
        assertTrue(LocationTests.shows(footprint, "东四北大街主清扫线", "查看足迹"));
        AppDriver.settle();

        Activity marks = driver.openMenu(footprint, "查看足迹");
        assertTrue(LocationTests.shows(marks, "足迹1", "北京市东城区东四北大街", "路面有积水", "足迹2", "北京市东城区东四十条"));
        // the first mark renamed
        choose(marks, "编辑");
        Activity markEdit = driver.nextStarted(marks, 5000);
        assertTrue(LocationTests.shows(markEdit, "足迹1", "路面有积水"));
        rename(markEdit, "积水点");
        assertTrue(LocationTests.shows(marks, "积水点", "足迹2"));

        // turned into a point at its place, its remark taken along
        choose(marks, "转为标注");
        Activity add = driver.nextStarted(marks, 5000);
        assertTrue(LocationTests.shows(add, "路面有积水"));
        save(add, "东四北大街积水井", "东城踏勘组", "垃圾桶", "660L", "清扫路线");
        JsonObject point = server.store().find("surveyMapDraws", "drawName", "东四北大街积水井");
        assertEquals("84001", point.get("markId").getAsString());
        assertEquals("116.417,39.932", point.get("drawProp").getAsString());
        assertEquals("路面有积水", point.get("drawRemark").getAsString());

        // the first mark deleted, confirmed: the list keeps the other
        choose(marks, "删除");
        choose(marks, "确定");
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(marks.getWindow().getDecorView()).contains("积水点")
                && AppDriver.texts(marks.getWindow().getDecorView()).contains("足迹2"), 10000));
        assertEquals(1, server.store().select("surveyMapMarks", m -> "83002".equals(m.get("drawId").getAsString())).size());
    }

    @Test
    public void aRouteWalkedWithAMarkTakenIsSavedAsALine() throws IOException {
        AlbumProvider.install(folder.getRoot());
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        System.setProperty("amap.lat", "39.9270");
        Activity footprint = openMap();
        AMap map = ((MapView) footprint.findViewById(R.id.mapView)).getMap();
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "路线规划"));
        View recorder = recorder().getWindow().getDecorView();
        AppDriver.settle();
        assertTrue(AppDriver.click(recorder, "开始"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(recorder).containsAll(List.of("暂停", "结束", "足迹")), 5000));
        JsonObject route = server.store().find("surveyMapDraws", "finishFlag", "2");
        // walked north along 东四北大街 to 东四十条, a fix every two seconds (each new place adds to the
        // mileage): the path goes up every five points
        TextView mileage = recorder.findViewById(R.id.roadTextView);
        AppDriver.idle(600);
        for (int step = 1; step <= 5; step++) {
            String before = mileage.getText().toString();
            System.setProperty("amap.lat", String.format("%.4f", 39.9270 + step * 0.0004));
            AppDriver.waitFor(() -> !before.contentEquals(mileage.getText()), 5000);
        }
        assertTrue(AppDriver.waitFor(() -> !server.calls("UPDATE_SURVEY_MAP_DRAW").isEmpty(), 5000));
        AppDriver.settle();

        // a mark at 东四十条: 足迹 › 相册, the album's picture
        assertTrue(AppDriver.click(recorder, "足迹"));
        choose(footprint, "相册");
        Activity picker = driver.nextStarted(footprint, 5000);
        RecyclerView grid = picker.findViewById(com.elmelio.common_library.R.id.image_selector_grid);
        assertTrue(AppDriver.waitFor(() -> grid.getChildCount() == 1, 5000));
        AppDriver.tap(grid.getChildAt(0)); // the album's one picture, as a finger touches it (single pick: no tick)
        shadowOf(footprint).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        String routeId = route.get("id").getAsString();
        assertTrue(AppDriver.waitFor(() -> server.store().find("surveyMapMarks", "drawId", routeId) != null, 10000));
        JsonObject mark = server.store().find("surveyMapMarks", "drawId", routeId);
        assertEquals(39.929, mark.get("lat").getAsDouble(), 1e-6);
        assertEquals("北京市东城区东四十条甲22号", mark.get("address").getAsString());
        assertTrue(mark.get("markImgUrl").getAsString().startsWith("http"));
        AppDriver.settle();

        // a second mark by 足迹 › 拍照: the app's camera, a remark written on the shot (添加备注),
        // uploads it and hands it back to the map
        assertTrue(AppDriver.click(recorder, "足迹"));
        choose(footprint, "拍照");
        Intent opened = shadowOf(footprint).peekNextStartedActivity();
        Activity camera = driver.nextStarted(footprint, 5000);
        assertTrue(camera instanceof CameraXPubActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(camera.getWindow().getDecorView(), "添加备注"), 5000));
        ((EditText) AppDriver.dialog().findViewById(com.elmelio.common_library.R.id.edt_note)).setText("井盖松动");
        assertTrue(AppDriver.click(AppDriver.dialog().getWindow().getDecorView(), "确定"));
        assertTrue(LocationTests.shows(camera, "井盖松动"));
        AppDriver.settle();
        assertTrue(AppDriver.click(camera.getWindow().getDecorView(), "拍照"));
        assertTrue(AppDriver.waitFor(camera::isFinishing, 10000));
        shadowOf(footprint).receiveResult(opened, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue(AppDriver.waitFor(() -> server.store().select("surveyMapMarks", m -> routeId.equals(m.get("drawId").getAsString())).size() == 2, 10000));
        JsonObject shot = server.store().select("surveyMapMarks", m -> routeId.equals(m.get("drawId").getAsString())).get(1);
        List<JsonObject> uploads = server.store().table("uploads");
        assertEquals(uploads.get(uploads.size() - 1).get("url").getAsString(), shot.get("markImgUrl").getAsString());
        assertEquals("北京市东城区东四十条甲22号", shot.get("address").getAsString());
        assertEquals("井盖松动", shot.get("markRemark").getAsString());
        AppDriver.settle();

        // 结束 › 保存路线规划: the route named and styled as a cleaning line
        assertTrue(AppDriver.click(recorder, "结束"));
        choose(footprint, "保存路线规划");
        Activity form = driver.nextStarted(footprint, 5000);
        assertTrue(LocationTests.shows(form, "路线规划结束"));
        save(form, "东四北大街晨扫线", "清扫规划组", "清扫路线", "支路", "垃圾桶");
        assertEquals("1", route.get("finishFlag").getAsString());
        assertEquals("东四北大街晨扫线", route.get("drawName").getAsString());
        assertEquals("支路", route.get("categoryDetailName").getAsString());
        // the map asks again and draws it through the points walked
        assertTrue(AppDriver.waitFor(() -> LocationTests.overlays(map, Polyline.class).stream().anyMatch(line -> line.getPoints().size() >= 5
                && line.getPoints().get(line.getPoints().size() - 1).latitude > 39.9281), 8000));
        assertEquals(null, server.store().find("surveyMapDraws", "finishFlag", "2"));
    }

    /** A walk of fewer fixes than a batch, ended by 保存路线规划: its form opens, the route holding the last fix. */
    @Test
    public void aShortWalkIsSavedWithItsLastFix() {
        System.setProperty("amap.lat", "39.9270");
        Activity footprint = openMap();
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "路线规划"));
        View recorder = recorder().getWindow().getDecorView();
        AppDriver.settle();
        assertTrue(AppDriver.click(recorder, "开始"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(recorder).containsAll(List.of("暂停", "结束", "足迹")), 5000));
        JsonObject route = server.store().find("surveyMapDraws", "finishFlag", "2");
        TextView mileage = recorder.findViewById(R.id.roadTextView);
        AppDriver.idle(600);
        for (int step = 1; step <= 2; step++) {
            String before = mileage.getText().toString();
            System.setProperty("amap.lat", String.format("%.4f", 39.9270 + step * 0.0004));
            assertTrue(AppDriver.waitFor(() -> !before.contentEquals(mileage.getText()), 5000));
        }
        AppDriver.settle();
        assertTrue(AppDriver.click(recorder, "结束"));
        choose(footprint, "保存路线规划");
        Activity form = driver.nextStarted(footprint, 5000);
        assertTrue(LocationTests.shows(form, "路线规划结束"));
        assertTrue(AppDriver.waitFor(() -> route.get("drawArea").getAsString().contains("39.9278"), 5000));
    }

    @Test
    public void anAreaIsDrawnFilledAndItsPanelDeletesIt() {
        Activity footprint = openMap();
        AMap map = ((MapView) footprint.findViewById(R.id.mapView)).getMap();
        assertTrue(AppDriver.waitFor(() -> LocationTests.overlays(map, Polygon.class).size() == 1, 5000));
        // a touch inside the cleaning area: its panel, without a point's or a line's actions
        LocationTests.tap(footprint.findViewById(R.id.mapView), new LatLng(39.9255, 116.4200), 0);
        assertTrue(LocationTests.shows(footprint, "东四南保洁片区", "清扫规划组", "保洁片区", "一级片区", "删除"));
        assertFalse(AppDriver.texts(footprint.getWindow().getDecorView()).contains("导航"));
        assertFalse(AppDriver.texts(footprint.getWindow().getDecorView()).contains("查看足迹"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "删除"));
        choose(footprint, "确认");
        assertTrue(AppDriver.waitFor(() -> server.store().find("surveyMapDraws", "id", "83003") == null
                && LocationTests.overlays(map, Polygon.class).isEmpty(), 8000));
    }

    @Test
    public void aRouteLeftUnfinishedIsOfferedAgainAndAbandoned() {
        Activity footprint = openMap();
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "路线规划"));
        Dialog recorder = recorder();
        View view = recorder.getWindow().getDecorView();
        AppDriver.settle();
        assertTrue(AppDriver.click(view, "开始"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(view).contains("暂停"), 5000));
        // left while recording (the back key): the route stays unfinished
        recorder.onBackPressed();
        AppDriver.settle();
        String route = server.store().find("surveyMapDraws", "finishFlag", "2").get("id").getAsString();

        // the map opened again offers it to go on with, then it is given up
        Activity again = openMap();
        assertTrue(AppDriver.click(AppDriver.screen(again), "路线规划"));
        // (its marks' request shows the loading dialog over it)
        View resumed = recorder().getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(resumed).containsAll(List.of("继续", "结束")), 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(resumed, "结束"));
        choose(again, "放弃路线规划");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(resumed).contains("开始")
                && server.store().find("surveyMapDraws", "id", route) == null, 5000));
    }

    @Test
    public void aPointIsMovedToWhereThePersonStands() {
        Activity footprint = openMap();
        MapView view = footprint.findViewById(R.id.mapView);
        Marker bin = marker(view.getMap(), "东四路口垃圾桶");
        LocationTests.tap(view, bin.getPosition(), 10);
        assertTrue(LocationTests.shows(footprint, "东四路口垃圾桶", "移动"));
        AppDriver.settle();
        // 移动 › 确认: the pin on the point; the map dragged under it to where the person stands, 确定位置
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "移动"));
        choose(footprint, "确认");
        view.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.929, 116.417)));
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "确定位置"));
        JsonObject moved = server.store().find("surveyMapDraws", "id", "83001");
        assertTrue(AppDriver.waitFor(() -> "116.417,39.929".equals(moved.get("drawProp").getAsString()), 5000));
        assertEquals("北京市东城区东四十条甲22号", moved.get("drawArea").getAsString());
        assertTrue(AppDriver.waitFor(() -> Math.abs(marker(view.getMap(), "东四路口垃圾桶").getPosition().latitude - 39.929) < 1e-6, 8000));

        // the map dragged away, 定位 brings it back to the person
        view.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.9400, 116.4000)));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "定位"));
        assertTrue(AppDriver.waitFor(() -> Math.abs(view.getMap().getCameraPosition().target.latitude - 39.929) < 1e-6, 5000));
    }
}
