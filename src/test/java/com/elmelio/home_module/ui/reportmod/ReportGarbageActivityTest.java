/*
 * Drives the garbage report screen under Robolectric: each test signs in as zhangwei, opens the
 * 垃圾上报 menu entry, and picks a collection point by searching its name. Choices come from bottom
 * sheets and are tapped through choose, and every tap waits over a second because the screen drops
 * a tap within a second of the last. One test submits with both kinds picked and reads the stored
 * row; the other submits without a collection kind and checks the refusal toast and that no
 * request reached the server.
 */
package com.elmelio.home_module.ui.reportmod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.home_module.R;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Garbage collection report: a point of the project found by name and a collection kind picked;
 * without the kind it is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ReportGarbageActivityTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;
    private Activity report;

    @Before
    public void setUp() {
        // The server is reset before every test, which the test reading row 0 of
        // garbageCollections relies on.
        server = StandInServer.start().reset();
        Activity main = driver.logIn("zhangwei");
        report = driver.openMenu(main, "更多", "垃圾上报");
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    /** Picks a choice of the bottom sheet once it shows (a tap within a second of the last is dropped). */
    private void choose(String choice) {
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(report)).contains(choice), 10000));
        // 1100 ms, just over the one-second guard, between the sheet showing and the tap.
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(report), choice));
    }

    private void pickPoint() {
        ((android.widget.EditText) report.findViewById(R.id.et_input)).setText("转运站");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(report.getWindow().getDecorView(), "收集点"));
        choose("朝阳门垃圾转运站");
        View screen = report.getWindow().getDecorView();
        // Picking the point shows its code, ZZ-001, on the form.
        assertTrue(AppDriver.texts(screen).contains("ZZ-001"));
    }

    @Test
    public void aCollectionIsReportedAtItsPoint() {
        pickPoint();
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(report.getWindow().getDecorView(), "回收类型"));
        choose("预约回收");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(report.getWindow().getDecorView(), "垃圾类型"));
        choose("厨余垃圾");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(report.getWindow().getDecorView(), "提交"));
        assertTrue(AppDriver.waitFor(report::isFinishing, 10000));

        // The picked labels are stored as ids: the point as facilityId 86002 and both kinds as 2.
        JsonObject kept = server.store().table("garbageCollections").get(0);
        assertEquals("86002", kept.get("facilityId").getAsString());
        assertEquals("2", kept.get("collectionTypeId").getAsString());
        assertEquals("2", kept.get("garbageTypeId").getAsString());
    }

    @Test
    public void withoutACollectionKindNothingIsSent() {
        pickPoint();
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(report.getWindow().getDecorView(), "提交"));
        assertEquals("请选择回收类型", ShadowToast.getTextOfLatestToast());
        // No call to addGarbageCollectionUrl was recorded, so the refusal came from the screen and
        // not from the server.
        assertTrue(server.calls("addGarbageCollectionUrl").isEmpty());
    }
}
