package com.elmelio.contacts_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Polyline;
import com.elmelio.common_library.utils.LoginMsgUtils;
import com.elmelio.contacts_module.ui.track.view.CarTrackActivityTo;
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

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * A car's track of a day is drawn with the places it stood still (a person's track is followed from
 * the live map's card, LiveMapTest).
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
    public void aCarsDayTrackIsDrawnWithItsStops() {
        Activity track = driver.start(new Intent(AppDriver.app(), CarTrackActivityTo.class)
                .putExtra("license", "京A12345").putExtra("time", java.time.LocalDate.now().toString()));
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
