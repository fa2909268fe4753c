package com.elmelio.home_module.ui.dispatch;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.elmelio.home_module.R;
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
 * project's left out).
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
        StandInServer.start().reset();
        Activity login = driver.logIn("zhangwei");
        Activity map = driver.openMenu(login, "更多", "调度系统");
        assertTrue(AppDriver.waitFor(() -> plates(map).size() == 2, 10000));
        assertTrue(plates(map).containsAll(List.of("京A12345", "京A67890")));
        assertTrue(AppDriver.texts(map.getWindow().getDecorView()).containsAll(List.of("全部", "作业", "离线", "设施")));
    }
}
