package com.elmelio.location_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.view.inputmethod.EditorInfo;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.widgets.amap.cluster.Cluster;
import com.elmelio.common_library.widgets.amap.cluster.facility.ClusterF;
import com.elmelio.common_library.widgets.amap.cluster.quality.ClusterQ;
import com.elmelio.network_library.model.location.EmpClockInBean;
import com.elmelio.network_library.model.location.EmpStaticEntityBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * On a phone's screen (the map keeps 200 px around a tapped cluster's people), the 位置 tab's live map against the stand-in: the project's people in one cluster that splits as
 * it is tapped until a person's card opens, the card's details page and the person's track of the day
 * (too few points are not drawn), the map's search (its find shown alone on the map with its card), and a
 * tapped grid's page: its clock-ins, its person's page with her grids, a grid's details; the brochure's samples.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class, qualifiers = "w360dp-h720dp-xhdpi")
public class LiveMapTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity main;
    private MapView map;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        main = LocationTests.signIn(driver);
        assertTrue(AppDriver.click(AppDriver.screen(main), "位置"));
        map = main.findViewById(R.id.mapView);
        // the brochure's samples (on at the start) stand where the people do: turned off once come
        assertTrue(AppDriver.waitFor(() -> marker(map, ClusterQ.class) != null, 8000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(main.getWindow().getDecorView(), "小册子"));
        assertTrue(AppDriver.waitFor(() -> marker(map, ClusterQ.class) == null, 5000));
        AppDriver.settle();
    }

    @After
    public void tearDown() {
        driver.finish();
        server.reset();
    }

    /** The people's cluster markers on the map, largest first. */
    private List<Marker> clusters() {
        List<Marker> found = new java.util.ArrayList<>();
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            if (marker.getObject() instanceof Cluster && !(marker.getObject() instanceof ClusterQ)) {
                found.add(marker);
            }
        }
        found.sort((a, b) -> ((Cluster<?>) b.getObject()).getClusterCount() - ((Cluster<?>) a.getObject()).getClusterCount());
        return found;
    }

    private void tap(Marker marker) {
        tap(marker.getPosition());
    }

    private void tap(LatLng place) {
        LocationTests.tap(map, place, 0);
    }

    /** Taps the people's cluster until it splits, then the person standing at this latitude: their card opens. */
    private void openCard(double latitude) {
        assertTrue(AppDriver.waitFor(() -> !clusters().isEmpty(), 8000));
        // 李娜, 赵敏 and 王强 of the project stand in one cluster at the start
        assertEquals(3, ((Cluster<?>) clusters().get(0).getObject()).getClusterCount());
        for (int i = 0; i < 5 && ((Cluster<?>) clusters().get(0).getObject()).getClusterCount() > 1; i++) {
            tap(clusters().get(0));
        }
        assertEquals(3, clusters().size());
        Marker person = null;
        for (Marker marker : clusters()) {
            if (Math.abs(marker.getPosition().latitude - latitude) < 1e-6) {
                person = marker;
            }
        }
        assertNotNull(person);
        tap(person);
        assertEquals(View.VISIBLE, main.findViewById(R.id.basicLinearLayout).getVisibility());
    }

    @Test
    public void aTappedClusterSplitsUntilAPersonsCardOpensItsDetails() {
        openCard(39.9290);
        assertTrue(LocationTests.shows(main, "李娜(A0002)"));

        assertTrue(AppDriver.click(AppDriver.screen(main), "查看更多"));
        Activity details = driver.nextStarted(main, 5000);
        assertTrue(LocationTests.shows(details, "李娜(A0002)", "司机", "13800000002", "机扫车队", "北京市东城区东四十条"));
    }

    @Test
    public void locateAsksForTheLocationThenBringsTheMapBackToThePerson() {
        // the phone stands at 东四十条; with the location not allowed yet, 定位 asks for it
        System.setProperty("amap.lat", "39.929");
        System.setProperty("amap.lng", "116.417");
        assertTrue(AppDriver.click(AppDriver.screen(main), "定位"));
        assertTrue(LocationTests.shows(main, "当前缺少定位权限"));
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION); // allowed when the system asks
        assertTrue(AppDriver.click(AppDriver.screen(main), "确定"));
        AppDriver.idle(2500); // a fix every two seconds
        // the map dragged away, 定位 brings it back
        map.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(39.9400, 116.4000)));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(main), "定位"));
        assertTrue(AppDriver.waitFor(() -> Math.abs(map.getMap().getCameraPosition().target.latitude - 39.929) < 1e-6, 5000));
    }

    @Test
    public void theSearchFindsAPersonAndShowsItOnTheMap() {
        assertTrue(AppDriver.click(AppDriver.screen(main), "搜索人员、车辆"));
        Activity search = driver.nextStarted(main, 5000);
        EditText input = search.findViewById(R.id.editText);
        // searched with nothing typed: nothing is asked
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppDriver.idle(500);
        assertTrue(server.calls("GET_LOCATE_SEARCH_LIST").isEmpty());
        input.setText("赵");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(LocationTests.shows(search, "赵敏(保洁员)"));
        assertEquals("赵", server.calls("GET_LOCATE_SEARCH_LIST").get(0).text("keyWords"));
        AppDriver.click(AppDriver.screen(search), "赵敏(保洁员)");
        assertTrue(AppDriver.waitFor(search::isFinishing, 5000));
        // handed back to the map: only she stands on it, her card open
        org.robolectric.Shadows.shadowOf(main).receiveResult(search.getIntent(), org.robolectric.Shadows.shadowOf(search).getResultCode(),
                org.robolectric.Shadows.shadowOf(search).getResultIntent());
        assertTrue(AppDriver.texts(AppDriver.screen(main)).toString(), LocationTests.shows(main, "赵敏(A0004)"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.basicLinearLayout).getVisibility());
        assertTrue(clusters().isEmpty());
    }

    @Test
    public void theCarToggleShowsTheVehiclesAndACarsCardLeadsToItsTrack() {
        assertTrue(AppDriver.click(main.getWindow().getDecorView(), "车"));
        // the project's two cars (not the other project's) stand in one cluster, split when tapped
        assertTrue(AppDriver.waitFor(() -> clusters().stream().anyMatch(m -> m.getObject() instanceof com.elmelio.common_library.widgets.amap.cluster.car.ClusterC), 8000));
        Marker car = null;
        for (int i = 0; i < 6 && car == null; i++) {
            for (Marker marker : clusters()) {
                if (marker.getObject() instanceof com.elmelio.common_library.widgets.amap.cluster.car.ClusterC) {
                    if (((Cluster<?>) marker.getObject()).getClusterCount() == 1 && Math.abs(marker.getPosition().latitude - 39.9320) < 1e-6) {
                        car = marker;
                    } else if (((Cluster<?>) marker.getObject()).getClusterCount() > 1) {
                        tap(marker);
                        break;
                    }
                }
            }
        }
        assertNotNull(car);
        tap(car);
        assertEquals(View.VISIBLE, main.findViewById(R.id.carFrameLayout).getVisibility());
        assertTrue(LocationTests.shows(main, "SS-02(京A67890)", "洒水车"));

        // the user follows this car: 取消关注 stops it on the server
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(main), "取消关注"));
        assertTrue(AppDriver.waitFor(() -> server.store().find("attentions", "vbiId", "96002") == null, 5000));
        AppDriver.settle();

        assertTrue(AppDriver.click(AppDriver.screen(main), "轨迹"));
        Activity track = driver.nextStarted(main, 5000);
        assertTrue(LocationTests.shows(track, "SS-02(京A67890)"));
    }

    /** 设施 on, then 刷新: the map comes back with the facilities. */
    @Test
    public void theFacilitiesComeBackWhenTheMapIsRefreshed() {
        assertTrue(AppDriver.click(main.getWindow().getDecorView(), "设施"));
        assertTrue(AppDriver.waitFor(() -> marker(map, ClusterF.class) != null, 8000));
        Marker before = marker(map, ClusterF.class);
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(main.getWindow().getDecorView(), "刷新"));
        assertTrue(AppDriver.waitFor(() -> marker(map, ClusterF.class) != null && marker(map, ClusterF.class) != before, 8000));
    }

    @Test
    public void aPersonsCardLeadsToTheDaysTrackInTimeOrder() {
        openCard(39.9290);
        Activity track = driver.openMenu(main, "轨迹回放");
        AppDriver.idle(1100);
        AppDriver.click(AppDriver.screen(track), "查询");
        AMap map = ((MapView) track.findViewById(R.id.map_view)).getMap();
        assertTrue(AppDriver.waitFor(() -> !LocationTests.overlays(map, Polyline.class).isEmpty(), 5000));
        List<LatLng> points = LocationTests.overlays(map, Polyline.class).get(0).getPoints();
        // today's six positions, not the one of the day before
        assertEquals(6, points.size());
        assertEquals(39.9290, points.get(0).latitude, 1e-6);
        assertEquals(116.4225, points.get(5).longitude, 1e-6);
        // start and end are marked
        assertTrue(map.getMapScreenMarkers().size() >= 2);

        // the replay: 播放 (an icon, its word its description) moves the walker along, 重置 brings it back to the start
        View play = track.findViewById(R.id.btn_play);
        assertEquals("播放", track.findViewById(R.id.img_play).getContentDescription()); // the replay's icon
        AppDriver.settle();
        AppDriver.tap(play);
        SeekBar progress = track.findViewById(R.id.seek_bar);
        assertTrue(AppDriver.waitFor(() -> progress.getProgress() > 0, 10000));
        ImageView icon = track.findViewById(R.id.img_play);
        assertEquals(com.elmelio.contacts_module.R.mipmap.pause_icon, org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(track), "重置"));
        assertTrue(AppDriver.waitFor(() -> org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId()
                == com.elmelio.contacts_module.R.mipmap.play, 5000));
        // 收起 folds the times and the player away, 展开 brings them back
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(track), "收起"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.find(AppDriver.screen(track), "查询") == null, 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(track), "展开"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.find(AppDriver.screen(track), "查询") != null, 5000));
    }

    @Test
    public void aTrackOfTooFewPointsIsNotDrawn() {
        // 赵敏 has one position today
        openCard(39.9310);
        Activity track = driver.openMenu(main, "轨迹回放");
        AppDriver.idle(1100);
        AppDriver.click(AppDriver.screen(track), "查询");
        assertTrue(AppDriver.waitFor(() -> "轨迹点不足，无法播放轨迹".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(LocationTests.overlays(((MapView) track.findViewById(R.id.map_view)).getMap(), Polyline.class).isEmpty());
    }

    @Test
    public void aTappedGridOpensItsPeopleAndItsDetails() {
        assertTrue(AppDriver.waitFor(() -> !clusters().isEmpty(), 8000));
        AppDriver.idle(1100);
        // the grids: roads and areas are drawn
        assertTrue(AppDriver.click(main.getWindow().getDecorView(), "网格"));
        AppDriver.idle(1100);
        // a place of 东四网格 where nobody stands
        tap(new LatLng(39.9268, 116.4210));
        Activity grid = driver.nextStarted(main, 5000);
        assertTrue(LocationTests.shows(grid, "东四网格", "李娜", "13800000002", "人员区域", "作业中"));
        // the people who clocked in within it are marked: 李娜's clock-in at 东四十条 opens its panel
        MapView gridMap = grid.findViewById(R.id.mapView);
        assertTrue(AppDriver.waitFor(() -> marker(gridMap, EmpClockInBean.class) != null, 5000));
        AppDriver.idle(1100);
        LocationTests.tap(gridMap, marker(gridMap, EmpClockInBean.class).getPosition(), 10);
        assertTrue(LocationTests.shows(grid, "李娜(A0002)", "北京市东城区东四十条"));
        // the grid's panel is hidden with its texts
        assertTrue(AppDriver.waitFor(() -> AppDriver.find(AppDriver.screen(grid), "人员区域") == null, 5000));
        // the grid's person: her page, her card and her grids; a touch in her grid opens it again
        LocationTests.tap(gridMap, marker(gridMap, EmpStaticEntityBean.class).getPosition(), 10);
        Activity person = driver.nextStarted(grid, 5000);
        assertTrue(LocationTests.shows(person, "李娜(A0002)", "司机", "13800000002", "机扫车队"));
        assertEquals("20002", server.calls("GET_EMP_WORK_DETAILS").get(server.calls("GET_EMP_WORK_DETAILS").size() - 1).text("empId"));
        // her card's 查看更多 opens her details
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(person), "查看更多"));
        Activity more = driver.nextStarted(person, 5000);
        assertTrue(LocationTests.shows(more, "李娜(A0002)", "机扫车队"));
        driver.returnTo(person);
        AppDriver.idle(1100);
        LocationTests.tap(person.findViewById(R.id.mapView), new LatLng(39.9300, 116.4140), 0);
        Activity again = driver.nextStarted(person, 5000);
        assertTrue(LocationTests.shows(again, "东四网格", "人员区域"));
        AppDriver.idle(1100);
        Activity details = driver.openMenu(again, "查看详情");
        assertTrue(LocationTests.shows(details, "东四网格", "东四街道", "全天", "1"));

        // back on her page, 返回 closes it
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(person), "返回"));
        assertTrue(AppDriver.waitFor(person::isFinishing, 5000));
    }

    @Test
    public void theBrochureShowsTheSamplesAndASamplesCard() {
        // 小册子 on again: the project's samples, clustered while the map is far
        assertTrue(AppDriver.click(main.getWindow().getDecorView(), "小册子"));
        assertTrue(AppDriver.waitFor(() -> marker(map, ClusterQ.class) != null, 8000));
        // near 东直门 each sample stands as its own icon; a tap opens its card
        map.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.9410, 116.4330), 17));
        Marker[] sample = new Marker[1];
        assertTrue(AppDriver.waitFor(() -> (sample[0] = map.getMap().getMapScreenMarkers().stream().filter(m -> m.getSnippet() != null
                && !m.getSnippet().isEmpty() && Math.abs(m.getPosition().latitude - 39.9410) < 1e-6).findFirst().orElse(null)) != null, 8000));
        // its area drawn
        assertTrue(AppDriver.waitFor(() -> !LocationTests.overlays(map.getMap(), com.amap.api.maps.model.Polygon.class).isEmpty(), 5000));
        AppDriver.idle(1100);
        LocationTests.tap(map, sample[0].getPosition(), 10);
        assertTrue(LocationTests.shows(main, "东直门公交枢纽", "赵敏", "北京市东城区东直门外大街"));
        // 小册子 off: the samples leave the map
        assertTrue(AppDriver.click(main.getWindow().getDecorView(), "小册子"));
        assertTrue(AppDriver.waitFor(() -> map.getMap().getMapScreenMarkers().stream().noneMatch(m -> m.getSnippet() != null && !m.getSnippet().isEmpty()), 5000));
    }

    /** The marker of a kind of object on a map. */
    private static Marker marker(MapView on, Class<?> kind) {
        return on.getMap().getMapScreenMarkers().stream().filter(m -> kind.isInstance(m.getObject())).findFirst().orElse(null);
    }

    @Test
    public void aTappedRoadOpensItsPageWithThePeopleAlongIt() {
        assertTrue(AppDriver.waitFor(() -> !clusters().isEmpty(), 8000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(main.getWindow().getDecorView(), "网格"));
        AppDriver.idle(1100);
        // a place on 朝阳门北大街's line
        tap(new LatLng(39.9310, 116.4100));
        Activity road = driver.nextStarted(main, 5000);
        assertTrue(LocationTests.shows(road, "朝阳门北大街", "890", "赵敏", "13800000004", "道路", "未作业"));
        assertTrue(AppDriver.waitFor(() -> server.calls("GET_GRID_EMP_CLOCK_IN_LIST").stream()
                .anyMatch(call -> "70002".equals(call.text("gridId"))), 5000));
    }
}
