package com.elmelio.location_module;

import android.app.Activity;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.elmelio.main_module.ui.main.view.MainActivity;
import com.elmelio.testing.AppDriver;

import java.util.ArrayList;
import java.util.List;

/** The set-up and map touches that the location tests share. */
final class LocationTests {
    private LocationTests() {
    }

    /** zhangwei signed in through the login screen, on the main screen with the start's prompts closed (the contacts tests' steps). */
    static Activity signIn(AppDriver driver) {
        return com.elmelio.contacts_module.ContactsSteps.signIn(driver, "zhangwei");
    }

    /** Whether the screen (or its dialog) comes to show all these texts. */
    static boolean shows(Activity activity, String... texts) {
        return com.elmelio.contacts_module.ContactsSteps.shows(activity, texts);
    }

    /** Touches the map at a place, dy pixels above it (a marker's icon stands above its place). */
    static void tap(MapView map, LatLng place, int dy) {
        Point p = map.getMap().getProjection().toScreenLocation(place);
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y - dy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y - dy, 0));
        AppDriver.idle(1100);
    }

    /** The overlays of a kind (lines, areas) on a map (the stand-in keeps every overlay added to it). */
    @SuppressWarnings("unchecked")
    static <T> List<T> overlays(AMap map, Class<T> kind) {
        try {
            java.lang.reflect.Field field = AMap.class.getDeclaredField("overlays");
            field.setAccessible(true);
            List<T> found = new ArrayList<>();
            for (Object overlay : (List<Object>) field.get(map)) {
                if (kind.isInstance(overlay)) {
                    found.add(kind.cast(overlay));
                }
            }
            return found;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
