package com.elmelio.home_module.ui.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.network_library.model.CarLocationBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The dispatch map: the project's vehicles stand on the map at their last position (the other
 * project's left out); a driver's map draws her vehicle's fences, shown by the fence switch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class CarDispatchTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    private static List<String> plates(Activity map) {
        List<String> plates = new ArrayList<>();
        for (Marker marker : ((MapView) map.findViewById(R.id.map_view)).getMap().getMapScreenMarkers()) {
            if (marker.getObject() instanceof CarLocationBean) {
                plates.add(((CarLocationBean) marker.getObject()).getVehLicense());
            }
        }
        return plates;
    }

    @Test
    public void theProjectsVehiclesStandOnTheMap() {
        Activity map = FleetPath.open(driver, "zhangwei", "更多", "调度系统");
        assertTrue(AppDriver.waitFor(() -> plates(map).size() == 2, 10000));
        assertTrue(plates(map).containsAll(List.of("京A12345", "京A67890")));
        assertTrue(AppDriver.texts(map.getWindow().getDecorView()).containsAll(List.of("全部", "作业", "离线", "设施")));
    }

    /** The vehicle tab 全部, lit as the map opens with all vehicles, takes them off the map when tapped. */
    @Test
    public void theAllTabTappedTakesTheVehiclesOff() {
        Activity map = FleetPath.open(driver, "zhangwei", "更多", "调度系统");
        assertTrue(AppDriver.waitFor(() -> plates(map).size() == 2, 10000));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(map.getWindow().getDecorView(), "全部"));
        assertTrue(AppDriver.waitFor(() -> plates(map).isEmpty(), 5000));
    }

    /** A finger's tap on the middle of a marker's icon. */
    private static void tapMarker(MapView view, Marker marker) {
        Point p = view.getMap().getProjection().toScreenLocation(marker.getPosition());
        Bitmap icon = marker.getOptions().getIcon().getBitmap();
        int x = Math.round(p.x + icon.getWidth() * (0.5f - marker.getOptions().getAnchorU()));
        int y = Math.round(p.y + icon.getHeight() * (0.5f - marker.getOptions().getAnchorV()));
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.settle();
    }

    /**
     * HOME2-19: the map loads without 未查到车辆信息!; a plate searched and picked from the list moves
     * the map to that vehicle; its marker tapped slides in its driver's panel, whose 打电话 dials him.
     */
    @Test
    public void aSearchedVehicleIsShownAndItsDriverCalled() {
        Activity map = FleetPath.open(driver, "zhangwei", "更多", "调度系统");
        MapView view = map.findViewById(R.id.map_view);
        assertTrue(AppDriver.waitFor(() -> plates(map).size() == 2, 10000));
        assertNotEquals("未查到车辆信息!", ShadowToast.getTextOfLatestToast());

        ((EditText) map.findViewById(R.id.edit_input)).setText("SS-02");
        AppDriver.settle();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(map.findViewById(R.id.recycler_list), "京A67890"), 5000));
        assertTrue(AppDriver.waitFor(() -> plates(map).equals(List.of("京A67890")), 5000));
        CameraPosition camera = view.getMap().getCameraPosition();
        assertEquals(39.932, camera.target.latitude, 1e-6);
        assertEquals(116.412, camera.target.longitude, 1e-6);
        assertEquals(13.5f, camera.zoom, 0.01f);

        tapMarker(view, view.getMap().getMapScreenMarkers().stream().filter(m -> m.getObject() instanceof CarLocationBean).findFirst().get());
        View panel = map.findViewById(R.id.lin_view);
        assertTrue(AppDriver.waitFor(() -> panel.getVisibility() == View.VISIBLE && AppDriver.texts(panel).contains("王强"), 5000));
        assertTrue(AppDriver.click(panel, "打电话"));
        Intent dial = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());
    }

    /** The shapes the map holds for the fences (the screen's own lists of them). */
    @SuppressWarnings("unchecked")
    private static <T> List<T> shapes(Activity map, String field) throws ReflectiveOperationException {
        java.lang.reflect.Field list = map.getClass().getDeclaredField(field);
        list.setAccessible(true);
        return (List<T>) list.get(map);
    }

    /** HOME2-19: the driver's map asks for her vehicle's fences (FENCE_BY_VEHICLE): her project's area and her team's, drawn hidden until the fence switch is tapped. */
    @Test
    public void aDriversMapDrawsHerVehiclesFences() throws Exception {
        Activity map = driver.openMenu(FleetPath.driver(driver), "更多", "调度系统");
        assertTrue(AppDriver.waitFor(() -> !StandInServer.start().calls("FENCE_BY_VEHICLE").isEmpty(), 10000));
        assertEquals("96001", StandInServer.start().calls("FENCE_BY_VEHICLE").get(0).text("vbiId"));
        assertTrue(StandInServer.start().calls("FENCE_LIST").isEmpty());
        List<Circle> circles = shapes(map, "listCircle");
        List<Polygon> polygons = shapes(map, "listPolygon");
        assertTrue(AppDriver.waitFor(() -> circles.size() == 1 && polygons.size() == 1, 10000));
        assertEquals(500, circles.get(0).getRadius(), 0.1);
        assertEquals(39.9301, circles.get(0).getCenter().latitude, 1e-6);
        assertEquals(4, polygons.get(0).getPoints().size());
        assertFalse(circles.get(0).isVisible() || polygons.get(0).isVisible());

        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(map), "电子围栏"));
        assertTrue(AppDriver.waitFor(() -> circles.get(0).isVisible() && polygons.get(0).isVisible(), 5000));
    }
}
