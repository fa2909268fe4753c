package com.elmelio.home_module.ui.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.amap.api.maps.MapView;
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
        map.findViewById(R.id.lin_rail).performClick();
        assertTrue(AppDriver.waitFor(() -> circles.get(0).isVisible() && polygons.get(0).isVisible(), 5000));
    }
}
