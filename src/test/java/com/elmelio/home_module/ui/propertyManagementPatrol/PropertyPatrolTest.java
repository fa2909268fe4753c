package com.elmelio.home_module.ui.propertyManagementPatrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.NumberPicker;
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

import java.util.ArrayList;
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

    /** The map's filter takes a time range from 9 to 10 o'clock picked on its wheels (a later end is no earlier one) and sends it with the photos' request. */
    @Test
    public void theMapFilterTakesATimeRangeAcrossTen() {
        Activity patrol = open();
        mapTab(patrol);
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(patrol), "筛选"));
        assertTrue(AppDriver.waitFor(() -> shadowOf(AppDriver.app()).getLatestPopupWindow() != null, 10000));
        View filter = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(filter).contains("选择时间范围"), 10000));
        pickTime(patrol, filter, "开始时间", "09");
        pickTime(patrol, filter, "结束时间", "10");
        AppDriver.settle();
        assertTrue(AppDriver.click(filter, "确定"));
        assertTrue(AppDriver.waitFor(() -> last(server, "PRO_GROUP_PHOTO_LIST").text("endTime").matches("10:00?"), 10000));
        assertTrue(last(server, "PRO_GROUP_PHOTO_LIST").text("startTime").matches("0?9:00?"));
    }

    /** Taps the filter's time field and turns the picker's wheels, as a person swipes, to the hour given and minute 00; 确定. */
    private static void pickTime(Activity patrol, View filter, String field, String hour) {
        AppDriver.settle();
        assertTrue(AppDriver.click(filter, field));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null, 5000));
        AppDriver.idle(300);
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(AppDriver.screen(patrol), wheels);
        turn(wheels.get(0), hour);
        turn(wheels.get(1), "00");
        assertTrue(AppDriver.click(AppDriver.screen(patrol), "确定"));
    }

    /** Swipes a wheel a little at a time until it shows the label. */
    private static void turn(NumberPicker wheel, String label) {
        for (int i = 0; i < 2000 && !label.equals(wheel.getDisplayedValues()[wheel.getValue() - wheel.getMinValue()]); i++) {
            int shown = Integer.parseInt(wheel.getDisplayedValues()[wheel.getValue() - wheel.getMinValue()]);
            wheel.scrollBy(0, (shown < Integer.parseInt(label) ? -1 : 1) * Math.max(1, wheel.getHeight() / 8));
            AppDriver.idle(5);
        }
        assertEquals(label, wheel.getDisplayedValues()[wheel.getValue() - wheel.getMinValue()]);
    }

    private static void wheels(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                wheels(((ViewGroup) view).getChildAt(i), out);
            }
        }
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
