package com.elmelio.lc_library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.elmelio.lc_library.ui.list.LcEventCountListActivity;
import com.elmelio.lc_library.ui.map.view.realtime.LcMapRealtimeActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** 事件上报 from 更多: the project's open events; an event's registered samples (one deleted); its real-time map, where the user starts following it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LcEventListTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.close();
    }

    private Activity events() {
        Activity main = driver.logIn("zhangwei");
        Activity list = driver.openMenu(main, "更多", "事件上报");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(list)).contains("北京市东城区东四十条桥下"), 10000));
        return list;
    }

    @Test
    public void anEventsRegisteredSampleIsListedAndDeleted() {
        StandInServer server = StandInServer.start().reset();
        Activity list = events();
        list.findViewById(R.id.lin_location).performClick();
        Activity samples = driver.nextStarted(list, 5000);
        assertTrue(samples instanceof LcEventCountListActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(samples)).contains("东四十条桥下"), 10000));

        assertTrue(AppDriver.click(AppDriver.screen(samples), "删除"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(samples), "确认"), 5000));
        assertTrue(AppDriver.waitFor(() -> server.store().table("htSamples").isEmpty(), 5000));
        assertEquals("0", server.store().find("htEvents", "id", "87001").get("sampleNum").getAsString());
    }

    @Test
    public void theEventsMapStartsFollowingIt() {
        StandInServer server = StandInServer.start().reset();
        shadowOf(AppDriver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Activity list = events();
        assertTrue(AppDriver.click(AppDriver.screen(list), "北京市东城区东四十条桥下"));
        Activity map = driver.nextStarted(list, 5000);
        assertTrue(map instanceof LcMapRealtimeActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(map), "开始跟进"), 10000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.click(AppDriver.screen(map), "确认"), 5000));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(map)).contains("结束跟进"), 10000));
        assertTrue(server.store().find("htEvents", "id", "87001").getAsJsonArray("followers").toString().contains("10001"));
        // the followers, with the user as the main one, come back for the map
        assertTrue(AppDriver.waitFor(() -> !server.calls("/housekeep/app/htEvent/getFollowupHtEventById").isEmpty(), 10000));
    }
}
