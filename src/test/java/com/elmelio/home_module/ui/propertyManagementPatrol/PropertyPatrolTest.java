package com.elmelio.home_module.ui.propertyManagementPatrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.propertyManagementPatrol.view.PropertyManagementPatrolActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * 更多 > 物业巡检: the first project group's day of patrol (seed workRecords of group 机扫一组:
 * 李娜's record with a photo in 东四十条片区, 王强's without) counted against its project's tasks,
 * areas and people; its 地图 tab draws the areas and a marker of the photos taken in each.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class PropertyPatrolTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    private static boolean shows(Activity activity, int id, String text) {
        return AppDriver.waitFor(() -> text.contentEquals(((TextView) activity.findViewById(id)).getText()), 10000);
    }

    /** HOME3-13: the day's counts (1 of 2 tasks done, 1 of 4 people photographed, 1 photo, 1 area unvisited), then the map's photo marker. */
    @Test
    public void thePatrolCountsTheDayAndMapsItsPhotos() {
        Activity patrol = driver.openMenu(driver.logIn("zhangwei"), "更多", "物业巡检");
        assertTrue(String.valueOf(patrol), patrol instanceof PropertyManagementPatrolActivity);
        assertTrue(shows(patrol, R.id.tv_task_all, "2"));
        assertTrue(shows(patrol, R.id.tv_task_finish, "1"));
        assertTrue(shows(patrol, R.id.tv_photo_people_all, "4"));
        assertTrue(shows(patrol, R.id.tv_photo_people_finish, "1"));
        assertTrue(shows(patrol, R.id.tv_photo_count, "1"));
        assertTrue(shows(patrol, R.id.tv_uncheck_area, "1"));

        AppDriver.idle(1100);
        assertTrue(AppDriver.click(patrol.getWindow().getDecorView(), "地图"));
        MapView map = patrol.findViewById(R.id.map_view);
        assertTrue(AppDriver.waitFor(() -> map.getMap().getMapScreenMarkers().size() == 1, 10000));
        Marker photos = map.getMap().getMapScreenMarkers().get(0);
        // one photo, in the area 东四十条片区 (93001)
        assertEquals("1", photos.getTitle());
        assertEquals("93001", photos.getSnippet());
        assertEquals("91001", server.calls("PATROL_AREAS_LIST").get(0).text("proGroupId"));
    }
}
