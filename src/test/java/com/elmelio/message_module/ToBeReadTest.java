package com.elmelio.message_module;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elmelio.home_module.ui.todo.view.ToDoModuleActivity;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** 待办 tile, then its 待阅 tab: the user's circulated items from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ToBeReadTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void theToBeReadTabListsTheUsersItemsNewestFirst() {
        Activity todo = MessagePath.open(driver, "待办");
        assertTrue(todo instanceof ToDoModuleActivity);
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(todo.getWindow().getDecorView()).contains("待阅"), 5000));
        AppDriver.idle(1100); // a tap within a second of the last is dropped
        assertTrue(AppDriver.click(todo.getWindow().getDecorView(), "待阅"));
        // The list loads from the server after the tap, so this wait is what guarantees the texts
        // read next include the rows.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(todo.getWindow().getDecorView()).contains("12月安全例会纪要"), 10000));
        List<String> texts = AppDriver.texts(todo.getWindow().getDecorView());
        // indexOf gives screen order, so the newer item must sit above the older one; the texts
        // are the failure message.
        assertTrue(texts.toString(), texts.indexOf("12月安全例会纪要") < texts.indexOf("冬季除雪预案"));
        assertTrue(texts.toString(), texts.contains("【王芳】创建于 2026-12-12 09:00:00"));
    }
}
