package com.elmelio.home_module.ui.attendances;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.common_library.ui.webview.WebPagesTest;
import com.elmelio.common_library.ui.webview.hybrid.impl.HybridImpl;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendances.view.CheckInMapActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * HOME1-16: the clock-in map of a spot task opens only from a web page's bridge call: the group
 * leaders' clock-in page (更多 › 考勤人事 › 班组长) hands the app the task (checkMap, as its script
 * does); the map marks each photo clocked on it at its place, with its taker's name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CheckInMapTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void theTasksClockInsAreMarkedWithTheirNames() {
        StandInServer server = StandInServer.start().reset();
        Activity page = driver.openMenu(driver.logIn("zhangwei"), "更多", "考勤人事", "班组长");
        assertTrue(String.valueOf(page), page.getClass().getSimpleName().equals("HybridWebViewActivity"));
        ((HybridImpl) shadowOf(WebPagesTest.webView(page.getWindow().getDecorView())).getJavascriptInterface("control"))
                .checkMap("{\"id\":\"98001\",\"keyWord\":\"\"}");
        Activity map = driver.nextStarted(page, 10000);
        assertTrue(String.valueOf(map), map instanceof CheckInMapActivity);
        TextureMapView view = map.findViewById(R.id.map_view);
        assertTrue(AppDriver.waitFor(() -> view.getMap().getMapScreenMarkers().size() == 2, 10000));
        assertEquals("98001", server.calls("/salary/app/spotTask/getEmpClockAddress").get(0).text("id"));
        List<String> marked = new ArrayList<>();
        for (Marker marker : view.getMap().getMapScreenMarkers()) {
            marked.add(((com.elmelio.network_library.model.attendances.PeopleBean) marker.getObject()).getName() + " " + marker.getPosition().latitude);
        }
        assertEquals(List.of("赵敏 39.933", "刘洋 39.931"), marked);
    }
}
