/*
 * Checks that opening a training video from the school page records the study on the server. The
 * test logs in, opens 更多 › 网校 and calls the bridge's routerNativePage with type trainVideo. It
 * asserts that VideoActivity starts, then polls the server's studyRecords table. It compares the
 * newest row with the account and with the file id and progress the page sent.
 */
package com.elmelio.common_library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elmelio.common_library.ui.video.view.VideoActivity;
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
 * A training video of the school's page (更多 › 网校, the page's trainVideo link to the app's
 * bridge): opening it records the study on the server, from the progress it opens at.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {
    /**
     * A new driver is made for each test instance, and tearDown finishes it.
     */
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void openingATrainingVideoRecordsTheStudy() {
        StandInServer server = StandInServer.start().reset();
        Activity page = driver.openMenu(driver.logIn("zhangwei"), "更多", "网校");
        ((HybridImpl) WebPagesTest.bridge(page)).routerNativePage("{\"type\":\"trainVideo\",\"fileUrl\":\"http://server.example:8681/standin-files/seed/video.mp4\","
                + "\"studyId\":\"99001\",\"studyFileId\":\"99101\",\"playProgress\":30}");
        // The bridge starts the video screen asynchronously, so the test waits up to 5000 ms for
        // it.
        Activity video = driver.nextStarted(page, 5000);
        assertTrue(String.valueOf(video), video instanceof VideoActivity);

        // The study record is written after the screen opens, not during the bridge call, so the
        // table is polled until it is non-empty.
        assertTrue(AppDriver.waitFor(() -> !server.store().table("studyRecords").isEmpty(), 5000));
        List<JsonObject> records = server.store().table("studyRecords");
        // The newest row, the last in the table, is the one this open wrote.
        JsonObject record = records.get(records.size() - 1);
        // The bridge JSON has no accountId, so this value must come from the logged-in session,
        // not from the page.
        assertEquals("10001", record.get("accountId").getAsString());
        assertEquals("99101", record.get("studyFileId").getAsString());
        // The progress the video opened at, 30, is stored unchanged as a number.
        assertEquals(30, record.get("playProgress").getAsInt());
    }
}
