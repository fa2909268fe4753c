package com.elmelio.location_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.main_module.ui.main.view.MainActivity;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapDrawBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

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
        Activity login = driver.logIn("zhangwei");
        main = login instanceof MainActivity ? login : driver.nextStarted(login, 10000);
        AppDriver.idle(1500);
        while (AppDriver.dialog() != null) {
            AppDriver.dialog().dismiss();
        }
        // the person allows the location when asked
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        driver.finish();
        server.reset();
    }

    @Test
    public void theMapShowsTheSurveysWithTheirGroupsAndKinds() {
        Activity footprint = driver.openMenu(main, "更多", "考勤人事", "足迹规划");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(footprint.getWindow().getDecorView())
                .containsAll(List.of("当前拥有2个分组", "当前拥有2个分类")), 8000));
        AMap map = ((MapView) footprint.findViewById(R.id.mapView)).getMap();
        assertTrue(AppDriver.waitFor(() -> map.getMapScreenMarkers().stream()
                .anyMatch(m -> m.getObject() instanceof QuerySurveyMapDrawBean), 8000));
        Marker point = map.getMapScreenMarkers().stream().filter(m -> m.getObject() instanceof QuerySurveyMapDrawBean).findFirst().get();
        assertEquals("东四路口垃圾桶", ((QuerySurveyMapDrawBean) point.getObject()).getDrawName());
        assertEquals(39.9300, point.getPosition().latitude, 1e-6);
        assertTrue(AppDriver.waitFor(() -> !lines(map).isEmpty(), 5000));
        // the cleaning line through its three points
        assertTrue(lines(map).stream().anyMatch(line -> line.getPoints().size() >= 3));
    }

    @Test
    public void theSearchFindsASurveyByItsName() {
        Activity footprint = driver.openMenu(main, "更多", "考勤人事", "足迹规划");
        AppDriver.idle(1100);
        Activity search = driver.openMenu(footprint, "搜索足迹");
        android.widget.EditText input = search.findViewById(R.id.editText);
        input.setText("垃圾");
        input.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        // the whole list first, then the surveys named with the keywords only
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(search.getWindow().getDecorView()).contains("东四路口垃圾桶")
                && !AppDriver.texts(search.getWindow().getDecorView()).contains("东四北大街清扫线"), 5000));
        assertEquals("垃圾", server.calls("QUERY_SURVEY_MAP_DRAW_LIST").get(server.calls("QUERY_SURVEY_MAP_DRAW_LIST").size() - 1).text("keywords"));
    }

    /** The lines on a map (the stand-in keeps every overlay added to it). */
    @SuppressWarnings("unchecked")
    private static List<Polyline> lines(AMap map) {
        try {
            java.lang.reflect.Field field = AMap.class.getDeclaredField("overlays");
            field.setAccessible(true);
            List<Polyline> lines = new java.util.ArrayList<>();
            for (Object overlay : (List<Object>) field.get(map)) {
                if (overlay instanceof Polyline) {
                    lines.add((Polyline) overlay);
                }
            }
            return lines;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
