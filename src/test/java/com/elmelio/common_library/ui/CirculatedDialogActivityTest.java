/*
 * Checks that circulating a process from the school page ends with one new unread to-be-read row
 * on the server. The test logs in, opens 更多 › 网校 and calls the page's bridge directly with a
 * process id. It waits for the picker screen to start and for its list to fill, picks one
 * colleague and confirms. Once the screen finishes, it compares the server's perusals table with
 * the size it had before.
 */
package com.elmelio.common_library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.ui.circulated.view.CirculatedDialogActivity;
import com.elmelio.common_library.ui.webview.WebPagesTest;
import com.elmelio.common_library.ui.webview.hybrid.impl.HybridImpl;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Circulating a process from a page in the H5 container (更多 › 网校, the page's addToBeRead to the
 * app's bridge): the colleagues picked in the list each get a to-be-read item.
 */
@RunWith(RobolectricTestRunner.class)
public class CirculatedDialogActivityTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own driver, and tearDown
     * finishes it.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void pickedColleagueGetsTheProcessToRead() {
        StandInServer server = StandInServer.start().reset();
        // The count is taken after reset, so the check compares against the seeded rows rather
        // than assuming an empty table. For example, 3 seeded rows means 4 are expected.
        int before = server.store().table("perusals").size();

        Activity page = driver.openMenu(driver.logIn("zhangwei"), "更多", "网校");
        ((HybridImpl) WebPagesTest.bridge(page)).addToBeRead("{\"processId\":\"E70001\",\"businessKey\":\"B70001\"}");
        // The bridge starts the picker on its own, so the test waits up to 5000 ms for the next
        // activity to start.
        Activity screen = driver.nextStarted(page, 5000);
        // The message shows what actually started, or "null" when nothing did.
        assertTrue(String.valueOf(screen), screen instanceof CirculatedDialogActivity);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The list is filled from the server, so clicking by name before the first row appears
        // would fail.
        assertTrue(AppDriver.waitFor(() -> list.getChildCount() > 0, 5000));

        // Settling first gives the rows their layout, so the click by text can find the
        // colleague's row.
        AppDriver.settle();
        assertTrue(AppDriver.click(list, "李娜"));
        AppDriver.click(AppDriver.screen(screen), "确定");
        // The screen finishing after 确定 is the sign that the submit is done before the table is
        // read.
        assertTrue(AppDriver.waitFor(screen::isFinishing, 5000));

        List<JsonObject> perusals = server.store().table("perusals");
        assertEquals(before + 1, perusals.size());
        // The new row is taken from the end of the table.
        JsonObject added = perusals.get(perusals.size() - 1);
        assertEquals("E70001", added.get("procInstId").getAsString());
        // readFlag "0" is the unread state that a new to-be-read item starts in.
        assertEquals("0", added.get("readFlag").getAsString());
    }
}
