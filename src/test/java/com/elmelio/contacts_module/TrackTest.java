package com.elmelio.contacts_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.contacts_module.ui.track.view.CarTrackActivityTo;
import com.elmelio.contacts_module.ui.track.view.PeopleTrackActivity;
import com.elmelio.network_library.model.CarTrackToBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * A person's track of a day, from the server's positions, is drawn on the map; too short a track is
 * not. A car's track of a day is drawn with the places it stood still.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackTest {
    private final AppDriver driver = new AppDriver();

    @Before
    public void logIn() throws Exception {
        StandInServer.start().reset();
        String users = new String(Files.readAllBytes(Paths.get("stubs/server/data/users.json")), StandardCharsets.UTF_8);
        LoginMsgUtils.saveMsg(new Gson().fromJson(JsonParser.parseString(users).getAsJsonArray().get(0), LoginBean.class));
    }

    @After
    public void close() {
        driver.close();
    }

    @Test
    public void theDaysTrackIsDrawnInTimeOrder() {
        AMap map = open("20002", "2026-12-14");
        assertTrue(AppDriver.waitFor(() -> !polylines(map).isEmpty(), 5000));
        List<LatLng> points = polylines(map).get(0).getPoints();
        // The six positions of that day, not the one of the day before.
        assertEquals(6, points.size());
        assertEquals(39.9290, points.get(0).latitude, 1e-6);
        assertEquals(116.4225, points.get(5).longitude, 1e-6);
        // Start and end are marked.
        assertTrue(map.getMapScreenMarkers().size() >= 2);
    }

    @Test
    public void aTrackOfTooFewPointsIsNotDrawn() {
        AMap map = open("20004", "2026-12-14");
        assertTrue(AppDriver.waitFor(() -> "轨迹点不足，无法播放轨迹".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(polylines(map).isEmpty());
    }

    @Test
    public void aCarsDayTrackIsDrawnWithItsStops() {
        Activity track = driver.start(new Intent(AppDriver.app(), CarTrackActivityTo.class)
                .putExtra("license", "京A12345").putExtra("time", "2026-12-14"));
        AMap map = ((MapView) track.findViewById(R.id.map_view)).getMap();
        assertTrue(AppDriver.waitFor(() -> !polylines(map).isEmpty(), 5000));
        assertEquals(7, polylines(map).get(0).getPoints().size());
        assertEquals("XS-01(京A12345)", ((TextView) track.findViewById(R.id.text_car_name)).getText().toString());
        // One stop: 40 minutes at the same place; the moves of ten minutes are not stops.
        assertTrue(AppDriver.waitFor(() -> map.getMapScreenMarkers().stream()
                .anyMatch(m -> m.getObject() instanceof CarTrackToBean.WorkingMarkers), 5000));
        List<CarTrackToBean.WorkingMarkers> stops = new ArrayList<>();
        map.getMapScreenMarkers().stream().filter(m -> m.getObject() instanceof CarTrackToBean.WorkingMarkers)
                .forEach(m -> stops.add((CarTrackToBean.WorkingMarkers) m.getObject()));
        assertTrue(stops.stream().allMatch(stop -> "40".equals(stop.getDiffTimes())));
    }

    private AMap open(String employeeId, String day) {
        Activity track = driver.start(new Intent(AppDriver.app(), PeopleTrackActivity.class)
                .putExtra("employeeId", employeeId).putExtra("overTimeDate", day));
        return ((MapView) track.findViewById(R.id.map_view)).getMap();
    }

    /** The lines on the map (the stand-in keeps every overlay added to it). */
    @SuppressWarnings("unchecked")
    private static List<Polyline> polylines(AMap map) {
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
