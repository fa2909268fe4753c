package com.elmelio.contacts_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Polyline;
import com.elmelio.contacts_module.ui.track.view.CarTrackActivityTo;
import com.elmelio.network_library.model.CarTrackToBean;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A car's track of the morning (更多 › 车辆轨迹, the car picked, 查询) is drawn with the places it
 * stood still and its task's lines, and replayed (a person's track is followed from the live map's card, LiveMapTest).
 */
@RunWith(RobolectricTestRunner.class)
public class TrackTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void close() {
        driver.finish();
    }

    @Test
    public void aCarsMorningTrackIsDrawnWithItsStops() {
        Activity main = ContactsSteps.signIn(driver, "zhangwei");
        // the person allows the location when asked
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity track = driver.openMenu(main, "更多", "车辆轨迹");
        assertTrue(String.valueOf(track), track instanceof CarTrackActivityTo);
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(track), "请选择车辆"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null, 5000));
        Dialog cars = AppDriver.dialog();
        ((EditText) cars.findViewById(R.id.edt_no)).setText("A123");
        assertTrue(ContactsSteps.shows(cars.getWindow().getDecorView(), "XS-01(京A12345)"));
        AppDriver.settle();
        assertTrue(AppDriver.click(cars.getWindow().getDecorView(), "XS-01(京A12345)"));
        assertEquals("XS-01(京A12345)", ((TextView) track.findViewById(R.id.text_car_name)).getText().toString());

        // the morning of today (the screen's default range): its seven points, not the one of the day before
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(track), "查询"));
        AMap map = ((MapView) track.findViewById(R.id.map_view)).getMap();
        assertTrue(AppDriver.waitFor(() -> polylines(map).stream().anyMatch(line -> line.getPoints().size() == 7), 10000));
        // its task beside it: the planned line's two stretches (the plan's answer clears the work route when it comes after it)
        assertTrue(AppDriver.waitFor(() -> polylines(map).stream().filter(line -> line.getPoints().size() < 7).count() >= 2, 5000));
        // One stop: 40 minutes at the same place; the moves of ten minutes are not stops.
        assertTrue(AppDriver.waitFor(() -> map.getMapScreenMarkers().stream()
                .anyMatch(m -> m.getObject() instanceof CarTrackToBean.WorkingMarkers), 5000));
        List<CarTrackToBean.WorkingMarkers> stops = new ArrayList<>();
        map.getMapScreenMarkers().stream().filter(m -> m.getObject() instanceof CarTrackToBean.WorkingMarkers)
                .forEach(m -> stops.add((CarTrackToBean.WorkingMarkers) m.getObject()));
        assertTrue(stops.stream().allMatch(stop -> "40".equals(stop.getDiffTimes())));

        // the replay (播放): the car moves along its points, the seek bar with it
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(track), "播放"));
        SeekBar progress = track.findViewById(R.id.seek_bar);
        assertTrue(AppDriver.waitFor(() -> progress.getProgress() > 0, 10000));
    }

    /** The lines on the map (the stand-in keeps every overlay added to it). */
    @SuppressWarnings("unchecked")
    static List<Polyline> polylines(AMap map) {
        try {
            java.lang.reflect.Field field = AMap.class.getDeclaredField("overlays");
            field.setAccessible(true);
            List<Polyline> lines = new ArrayList<>();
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
