/*
 * Drives the fence screen end to end for the user zhaomin: it opens from 更多, a project is picked
 * from a popup, and then a circle fence is drawn, saved, renamed and deleted. The helpers turn
 * screen words and map coordinates into real touch events. tapFence picks the marker nearest a
 * coordinate. Each check looks both at the screen (toasts, marker names, the static
 * UtilMarker.circleList) and at the server's store. The steps must run in this order, since each
 * one acts on the fence the step before left behind.
 */
package com.elmelio.home_module.ui.enclosure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;


import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.elmelio.common_library.widgets.amap.UtilMarker;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.enclosure.FenceBean;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


/**
 * Electronic fences from their home tile, for a project administrator: the project's fences on the
 * map; a circle drawn with a tap is saved, renamed and deleted from its marker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class EnclosureManageTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    /** Taps the word shown on the screen (or its dialog), then lets a second pass. */
    private static void tap(Activity screen, String word) {
        // The word doubles as the failure message, so a missing button names itself; settling
        // afterwards lets the click's work run before the next step.
        assertTrue(word, AppDriver.click(AppDriver.screen(screen), word));
        AppDriver.settle();
    }

    /** A finger's tap on the map at a screen point. */
    private static void tapMap(MapView map, Point p) {
        // Both events share one down time, and the up comes 50 ms later, so the map reads a short
        // tap rather than a long press.
        long now = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        AppDriver.settle();
    }

    /** Taps the middle of the icon of the fence marker nearest to a point. */
    private static void tapFence(MapView map, LatLng near) {
        // Markers with no attached object are skipped; the first candidate is taken, and only a
        // strictly nearer one replaces it, so on a tie the earlier marker wins.
        Marker found = null;
        for (Marker m : map.getMap().getMapScreenMarkers()) {
            if (m.getObject() != null && (found == null || distance(m.getPosition(), near) < distance(found.getPosition(), near))) {
                found = m;
            }
        }
        assertNotNull(found);
        Point p = map.getMap().getProjection().toScreenLocation(found.getPosition());
        Bitmap icon = found.getOptions().getIcon().getBitmap();
        // The tap is shifted from the anchor to the icon's centre: with anchor (0.5, 1.0) and a
        // 40×60 icon, x stays at p.x and y becomes p.y − 30.
        tapMap(map, new Point(Math.round(p.x + icon.getWidth() * (0.5f - found.getOptions().getAnchorU())),
                Math.round(p.y + icon.getHeight() * (0.5f - found.getOptions().getAnchorV()))));
    }

    /** Whether the map shows the marker of a fence of this name. */
    private static boolean fenceNamed(MapView map, String name) {
        for (Marker m : map.getMap().getMapScreenMarkers()) {
            if (m.getObject() instanceof FenceBean && name.equals(((FenceBean) m.getObject()).getFenceName())) {
                return true;
            }
        }
        return false;
    }

    private static double distance(LatLng a, LatLng b) {
        // The sum of the absolute degree differences only ranks markers, so no true distance is
        // needed; for example, (39.9088, 116.3975) against (39.9301, 116.4171) gives 0.0213 +
        // 0.0196 = 0.0409.
        return Math.abs(a.latitude - b.latitude) + Math.abs(a.longitude - b.longitude);
    }

    @Test
    public void aCircleFenceIsDrawnSavedRenamedAndDeleted() throws Exception {
        // Resetting gives every run the same starting store; the handle is kept so saves and
        // deletes can be checked in the store itself.
        StandInServer server = StandInServer.start().reset();
        // the project administrator (who may draw fences), from 更多
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity fences = driver.openMenu(driver.logIn("zhaomin"), "更多", "电子围栏");
        assertNotNull(fences);
        AppDriver.settle();
        MapView map = fences.findViewById(R.id.map_view);

        // the project picked: its fence on the map
        assertTrue(AppDriver.click(AppDriver.screen(fences), "所属分组"));
        AppDriver.settle();
        // The project popup appears later, so the test waits for it before clicking inside its
        // content view.
        assertTrue(AppDriver.waitFor(() -> shadowOf(AppDriver.app()).getLatestPopupWindow() != null, 10000));
        assertTrue(AppDriver.click(shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView(), "东城区环卫一体化项目"));
        // The project's one existing fence must be both named on the map and the only drawn circle
        // before anything new is added.
        assertTrue(AppDriver.waitFor(() -> fenceNamed(map, "东四停车场") && UtilMarker.circleList.size() == 1, 10000));
        assertEquals(500, UtilMarker.circleList.get(0).getRadius(), 0.1);

        // a circle drawn with a tap, named and saved
        tap(fences, "圆形");
        LatLng place = new LatLng(39.908823, 116.397470);
        // Projecting place to a screen point makes the tap land on that coordinate, whose address
        // then fills tv_address.
        tapMap(map, map.getMap().getProjection().toScreenLocation(place));
        TextView address = fences.findViewById(R.id.tv_address);
        assertTrue(AppDriver.waitFor(() -> "北京市东城区东长安街1号".contentEquals(address.getText()), 5000));
        // a fence without its name is refused
        tap(fences, "新建");
        // The first 新建 has an empty name field, so the save is refused with this toast and nothing
        // reaches the store.
        assertTrue(AppDriver.waitFor(() -> "请输入围栏名称".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 5000));
        ((EditText) fences.findViewById(R.id.edt_em_name)).setText("天安门停车场");
        tap(fences, "新建");
        assertTrue(AppDriver.waitFor(() -> "新增围栏成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The same JsonObject is read again after the rename, so that check passes only if the
        // store updates this object in place.
        JsonObject fence = server.store().find("fences", "fenceName", "天安门停车场");
        assertNotNull(fence);
        assertEquals("0", fence.get("regionType").getAsString());
        assertEquals("2000", fence.get("regionRadius").getAsString());
        assertEquals("40001", fence.get("projectId").getAsString());
        assertEquals("北京市东城区东长安街1号", fence.get("address").getAsString());
        // regionRange holds a JSON array as a string; the centre lies within 0.01 degree of place,
        // because the tap went through whole screen pixels.
        JsonObject center = JsonParser.parseString(fence.get("regionRange").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(39.9088, center.get("lat").getAsDouble(), 0.01);
        // After saving, the reloaded list draws two circles, the project's own one and the new
        // fence.
        assertTrue(AppDriver.waitFor(() -> UtilMarker.circleList.size() == 2 && fenceNamed(map, "天安门停车场"), 10000));

        // its marker opens it; renamed
        tapFence(map, place);
        assertEquals("天安门停车场", ((EditText) fences.findViewById(R.id.edt_em_name)).getText().toString());
        assertEquals("编辑", ((TextView) fences.findViewById(R.id.text_btn1)).getText().toString());
        tap(fences, "编辑");
        ((EditText) fences.findViewById(R.id.edt_em_name)).setText("天安门临时停车场");
        tap(fences, "保存");
        assertTrue(AppDriver.waitFor(() -> "修改围栏成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("天安门临时停车场", fence.get("fenceName").getAsString());

        // and deleted, once confirmed (from the marker the reloaded list drew)
        assertTrue(AppDriver.waitFor(() -> fenceNamed(map, "天安门临时停车场"), 10000));
        // tapFence searches the markers anew, so it finds the marker the reloaded list drew and
        // not one from before the rename.
        tapFence(map, place);
        tap(fences, "删除");
        tap(fences, "确定");
        assertTrue(AppDriver.waitFor(() -> "删除围栏成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Deleting removes the record by its regionId, so looking it up again returns null.
        assertNull(server.store().find("fences", "regionId", fence.get("regionId").getAsString()));
        // The map goes back to the project's one circle once the deleted fence's marker is gone.
        assertTrue(AppDriver.waitFor(() -> !fenceNamed(map, "天安门临时停车场") && UtilMarker.circleList.size() == 1, 10000));
    }
}
