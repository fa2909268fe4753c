package com.elmelio.home_module.ui.propertyManagementPatrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.propertyManagementPatrol.view.PropertyManagementPatrolActivity;
import com.elmelio.standin.Call;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * 更多 > 物业巡检: the first project group's day of patrol (seed workRecords of group 机扫一组:
 * 李娜's and 王强's records with a photo each in 东四十条片区) counted against its project's tasks,
 * areas and people; its 地图 tab draws the areas and a marker of the photos taken in each, of the
 * areas searched or filtered.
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

    /** 更多 › 物业巡检, once its day's tasks are counted. */
    private Activity open() {
        Activity patrol = driver.openMenu(driver.logIn("zhangwei"), "更多", "物业巡检");
        assertTrue(String.valueOf(patrol), patrol instanceof PropertyManagementPatrolActivity);
        assertTrue(shows(patrol, R.id.tv_task_all, "2"));
        return patrol;
    }

    /** The 地图 tab's map, once it shows its one photo marker. */
    private static MapView mapTab(Activity patrol) {
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(patrol.getWindow().getDecorView(), "地图"));
        MapView map = patrol.findViewById(R.id.map_view);
        assertTrue(AppDriver.waitFor(() -> map.getMap().getMapScreenMarkers().size() == 1, 10000));
        return map;
    }

    /** HOME3-13: the day's counts (1 of 2 tasks done, 2 of 4 people photographed, 2 photos, 1 area unvisited), then the map's photo marker. */
    @Test
    public void thePatrolCountsTheDayAndMapsItsPhotos() {
        Activity patrol = open();
        assertTrue(shows(patrol, R.id.tv_task_finish, "1"));
        assertTrue(shows(patrol, R.id.tv_photo_people_all, "4"));
        assertTrue(shows(patrol, R.id.tv_photo_people_finish, "2"));
        assertTrue(shows(patrol, R.id.tv_photo_count, "2"));
        assertTrue(shows(patrol, R.id.tv_uncheck_area, "1"));
        // each count beside its label
        assertTrue(AppDriver.texts(patrol.getWindow().getDecorView()).containsAll(List.of("完成巡检任务数", "总巡检任务数", "完成拍照人数", "总拍照人数", "照片数", "未巡检区域")));

        MapView map = mapTab(patrol);
        Marker photos = map.getMap().getMapScreenMarkers().get(0);
        // two photos, in the area 东四十条片区 (93001)
        assertEquals("2", photos.getTitle());
        assertEquals("93001", photos.getSnippet());
        assertEquals("91001", server.calls("PATROL_AREAS_LIST").get(0).text("proGroupId"));
    }

    /** HOME3-13: 筛选 offers the project's work groups; 保洁一班 picked, the day is counted for that group alone (no photo of it). */
    @Test
    public void theFilterCountsTheGroupPicked() {
        Activity patrol = open();
        assertTrue(shows(patrol, R.id.tv_photo_count, "2"));
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(patrol), "筛选"));
        assertTrue(AppDriver.waitFor(() -> shadowOf(AppDriver.app()).getLatestPopupWindow() != null, 10000));
        View filter = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(filter).containsAll(List.of("群组选择", "机扫一组", "保洁一班")), 10000));
        assertTrue(AppDriver.click(filter, "保洁一班"));
        // one group picked is sent at once
        assertTrue(AppDriver.waitFor(() -> "91002".equals(last(server, "INSPECTION_COUNT").text("groupId")), 10000));
        assertTrue(shows(patrol, R.id.tv_photo_count, "0"));
    }

    /** HOME3-13: the map's search keeps the areas whose name holds the words typed, its filter those holding the places picked; the photo markers follow. */
    @Test
    public void theMapKeepsToTheAreasSearchedAndFiltered() {
        Activity patrol = open();
        MapView map = mapTab(patrol);

        search(patrol, "朝阳门");
        assertTrue(AppDriver.waitFor(() -> "朝阳门".equals(last(server, "PATROL_AREAS_LIST").text("keywords")) && map.getMap().getMapScreenMarkers().isEmpty(), 10000));
        search(patrol, "东四十条");
        assertTrue(AppDriver.waitFor(() -> map.getMap().getMapScreenMarkers().size() == 1, 10000));

        // 筛选: the places of the project's areas; 朝阳门地铁站 lies in the other area, without photos
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(patrol), "筛选"));
        assertTrue(AppDriver.waitFor(() -> shadowOf(AppDriver.app()).getLatestPopupWindow() != null, 10000));
        View filter = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(filter).containsAll(List.of("场所类型(可多选)", "路面保洁", "区域集(可多选)", "工体北路口")), 10000));
        assertTrue(AppDriver.click(filter, "朝阳门地铁站"));
        assertTrue(AppDriver.click(filter, "确定"));
        assertTrue(AppDriver.waitFor(() -> "[\"94003\"]".equals(String.valueOf(last(server, "PATROL_AREAS_LIST").args().get("localeIdList")))
                && map.getMap().getMapScreenMarkers().isEmpty(), 10000));
    }

    /** Types the words into the map's search box and sends them (the keyboard's search key). */
    private static void search(Activity patrol, String words) {
        AppDriver.idle(1100);
        EditText box = patrol.findViewById(R.id.commonSearchBar).findViewById(R.id.editText);
        box.setText(words);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static Call last(StandInServer server, String endpoint) {
        List<Call> calls = server.calls(endpoint);
        return calls.get(calls.size() - 1);
    }
}
