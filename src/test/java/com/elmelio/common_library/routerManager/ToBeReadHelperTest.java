/*
 * Logs in as zhangwei, opens 待办, switches to its 待阅 tab and taps the item titled 12月安全例会纪要. The
 * test then checks that a screen starts and that the server's record 80001 gets readFlag "1".
 */
package com.elmelio.common_library.routerManager;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Opening a to-be-read item (待办 › 待阅, its row) opens its page and marks it read on the server. */
@RunWith(RobolectricTestRunner.class)
public class ToBeReadHelperTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void openedItemIsMarkedRead() {
        StandInServer server = StandInServer.start().reset();
        // The record is fetched before any tap; its readFlag is polled on this object afterwards.
        JsonObject perusal = server.store().find("perusals", "id", "80001");
        Activity todo = driver.openMenu(driver.logIn("zhangwei"), "待办");
        // The tab label must be on screen before it can be tapped. settle then lets the screen
        // finish its work so the tap lands.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(todo.getWindow().getDecorView()).contains("待阅"), 5000));
        AppDriver.settle();
        assertTrue(AppDriver.click(todo.getWindow().getDecorView(), "待阅"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(todo.getWindow().getDecorView()).contains("12月安全例会纪要"), 10000));
        AppDriver.settle();
        assertTrue(AppDriver.click(todo.getWindow().getDecorView(), "12月安全例会纪要"));

        // Any started screen passes; the test does not check which one opens.
        assertNotNull(driver.nextStarted(todo, 5000));
        // The server marks the item read after the tap, so its flag is polled for up to 5000.
        assertTrue(AppDriver.waitFor(() -> "1".equals(perusal.get("readFlag").getAsString()), 5000));
    }
}
