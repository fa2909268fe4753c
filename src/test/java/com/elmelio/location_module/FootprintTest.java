package com.elmelio.location_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The footprint map (更多 › 考勤人事 › 足迹规划) against the stand-in: the groups and kinds of the
 * surveys, the drawn surveys on the map (a point as its marker, a line as its line), and the search
 * of the surveys by name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h720dp-xhdpi")
public class FootprintTest {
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

    /** Taps a row of a screen's showing dialog, past the double-tap guard. */
    private static void choose(Activity activity, String text) {
        assertTrue(LocationTests.shows(activity, text));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(activity), text));
        AppDriver.settle();
    }

    @Test
    public void theMapShowsTheSurveysWithTheirGroupsAndKinds() {
        Activity footprint = openMap();
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "分类"));
        assertTrue(LocationTests.shows(footprint, "当前拥有3个分类", "垃圾桶", "公厕", "清扫路线"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(footprint), "分组"));
        assertTrue(LocationTests.shows(footprint, "当前拥有2个分组", "东城踏勘组", "清扫规划组"));
        AMap map = ((MapView) footprint.findViewById(R.id.mapView)).getMap();
        Marker point = map.getMapScreenMarkers().stream().filter(m -> m.getObject() instanceof QuerySurveyMapDrawBean).findFirst().get();
        assertEquals("东四路口垃圾桶", ((QuerySurveyMapDrawBean) point.getObject()).getDrawName());
        assertEquals(39.9300, point.getPosition().latitude, 1e-6);
        assertTrue(AppDriver.waitFor(() -> !LocationTests.lines(map).isEmpty(), 5000));
        // the cleaning line through its three points
        assertTrue(LocationTests.lines(map).stream().anyMatch(line -> line.getPoints().size() >= 3));
    }

    @Test
    public void theSearchFindsASurveyByItsName() {
        Activity footprint = openMap();
        Activity search = driver.openMenu(footprint, "搜索足迹");
        android.widget.EditText input = search.findViewById(R.id.editText);
        input.setText("垃圾");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // the whole list first, then the surveys named with the keywords only
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(search.getWindow().getDecorView()).contains("东四路口垃圾桶")
                && !AppDriver.texts(search.getWindow().getDecorView()).contains("东四北大街清扫线"), 5000));
        assertEquals("垃圾", server.calls("QUERY_SURVEY_MAP_DRAW_LIST").get(server.calls("QUERY_SURVEY_MAP_DRAW_LIST").size() - 1).text("keywords"));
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
        ((EditText) add.findViewById(R.id.edt_area_name)).setText("东四十条公厕");
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(add), "分组"));
        choose(add, "东城踏勘组");
        assertTrue(AppDriver.click(AppDriver.screen(add), "确定"));
        AppDriver.settle();
        // the kinds of points only (not the routes')
        assertTrue(AppDriver.click(AppDriver.screen(add), "分类"));
        assertTrue(LocationTests.shows(add, "垃圾桶", "公厕"));
        assertFalse(AppDriver.texts(AppDriver.screen(add)).contains("清扫路线"));
        choose(add, "公厕");
        assertTrue(AppDriver.click(AppDriver.screen(add), "样式"));
        choose(add, "一类公厕");
        assertTrue(AppDriver.click(AppDriver.screen(add), "保存"));
        assertTrue(AppDriver.waitFor(add::isFinishing, 5000));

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
        ((EditText) edit.findViewById(R.id.edt_area_name)).setText("东四十条北公厕");
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(edit), "保存"));
        assertTrue(AppDriver.waitFor(edit::isFinishing, 5000));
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
}
