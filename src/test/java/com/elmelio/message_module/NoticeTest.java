/*
 * Opens the 通知公告 tile and checks what its two tabs list, reading only the texts on screen. The
 * exception tab is checked once its list has loaded: a module, a count and a time must all show,
 * and a facility alarm must not. Tapping 提醒 then switches to the reminder tab, which is checked
 * the same way.
 */
package com.elmelio.message_module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** 通知公告 from the home page: the project's exception modules with their counts, then the reminder tab's. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class NoticeTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void theNoticeTileListsTheExceptionAndReminderModules() {
        Activity notice = MessagePath.open(driver, "通知公告");
        // The test waits on 车辆超速 alone and reads the other texts only after it shows, so the
        // checks below all see one loaded list.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(notice)).contains("车辆超速"), 10000));
        List<String> texts = AppDriver.texts(AppDriver.screen(notice));
        // containsAll checks only that each text is present, so "2" passes if any text on the
        // screen reads 2; the negative check below keeps a facility alarm out of this tab.
        assertTrue(texts.toString(), texts.containsAll(List.of("油量异常", "2", "2026-12-14 10:05:00")));
        assertFalse(texts.toString(), texts.contains("西城区设施报警"));

        AppDriver.click(AppDriver.screen(notice), "提醒");
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(notice)).contains("证件到期"), 5000));
        texts = AppDriver.texts(AppDriver.screen(notice));
        assertTrue(texts.toString(), texts.containsAll(List.of("1", "2026-12-14 18:00:00")));
    }
}
