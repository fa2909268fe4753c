package com.elmelio.home_module.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Polyline;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.FleetPath;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's route map from 更多 > 车辆导航: the chosen vehicle's task route and its track of today.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class NavigationTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void setUp() {
        System.setProperty("amap.lat", "39.9405");
        System.setProperty("amap.lng", "116.4330");
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    /** The lines on the map (the stand-in keeps every overlay added to it). */
    @SuppressWarnings("unchecked")
    private static List<Polyline> polylines(AMap map) {
        try {
            java.lang.reflect.Field field = AMap.class.getDeclaredField("overlays");
            field.setAccessible(true);
            List<Polyline> lines = new ArrayList<>();
            for (Object overlay : (List<Object>) field.get(map)) {
                if (overlay instanceof Polyline && ((Polyline) overlay).isVisible()) {
                    lines.add((Polyline) overlay);
                }
            }
            return lines;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Whether a line of this many points, from this latitude, is drawn. */
    private static boolean line(AMap map, int points, double fromLat) {
        return polylines(map).stream().anyMatch(line -> line.getPoints().size() == points && line.getPoints().get(0).latitude == fromLat);
    }

    @Test
    public void theVehiclesRouteAndTodaysTrackAreDrawn() {
        Activity route = driver.openMenu(FleetPath.driver(driver), "更多", "车辆导航");
        AMap map = ((MapView) route.findViewById(R.id.map_view)).getMap();
        assertTrue(AppDriver.waitFor(() -> "京A12345".equals(((TextView) route.findViewById(R.id.text_car)).getText().toString()), 5000));

        // the task route: its two stretches (the map also draws the phone's own way)
        AppDriver.settle();
        assertTrue(AppDriver.click(route.getWindow().getDecorView(), "任务"));
        assertTrue(AppDriver.waitFor(() -> line(map, 3, 39.9295) && line(map, 2, 39.9322), 5000));
        assertEquals("路线：东四十条—东直门南大街清扫线", ((TextView) route.findViewById(R.id.text_lin_info1)).getText().toString());

        // today's track: its seven points (not the one of the day before), the working stretch over it
        AppDriver.settle();
        assertTrue(AppDriver.click(route.getWindow().getDecorView(), "轨迹"));
        assertTrue(AppDriver.waitFor(() -> line(map, 7, 39.9295), 5000));
    }
}
