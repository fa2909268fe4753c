/*
 * Both tests log in as zhangwei, let the home page run, then tap 同意 or 拒绝 on its to-do card. Each
 * fills the dialog's editText and confirms with 确定. The server's to-do 70001 is then polled until
 * dealFlag is "1", and its result and comment are checked. The pass test also waits for the card
 * to show the next to-do.
 */
package com.elmelio.common_library.routerManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.elmelio.common_library.R;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HOME4-10: the home page's to-do card offers its first to-do's 同意/拒绝 (the process's flags);
 * 同意 with a comment decides the process on the server, and the card moves on to the next to-do;
 * 拒绝 with its reason rejects it.
 */
@RunWith(RobolectricTestRunner.class)
public class ToDoHelperTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void theHomeCardsPassDecidesTheToDoWithTheComment() {
        // The reset restores to-do 70001 as undecided, so every run decides the same item.
        StandInServer server = StandInServer.start().reset();
        Activity main = driver.logIn("zhangwei");
        View root = main.getWindow().getDecorView();
        // The home page needs this idle before its card and buttons are on screen.
        AppDriver.idle(1100);
        // openMenu is used here just to tap the card's button by its label.
        driver.openMenu(main, "同意");
        // Before confirming, the card still shows the first to-do and its reject button.
        assertTrue(AppDriver.texts(root).containsAll(List.of("请假申请-李娜", "拒绝")));
        // AppDriver.dialog() returns the comment dialog the tap opened.
        Dialog pass = AppDriver.dialog();
        ((EditText) pass.findViewById(R.id.editText)).setText("同意请假");
        assertTrue(AppDriver.click(pass.getWindow().getDecorView(), "确定"));

        JsonObject todo = server.store().find("todos", "id", "70001");
        // The decision reaches the server asynchronously, so dealFlag is polled for up to 5000.
        assertTrue(AppDriver.waitFor(() -> "1".equals(todo.get("dealFlag").getAsString()), 5000));
        assertEquals("pass", todo.get("result").getAsString());
        assertEquals("同意请假", todo.get("comment").getAsString());
        // Once the first to-do is passed, the card refreshes to the next one.
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(root).contains("补卡申请-李娜"), 10000));
    }

    @Test
    public void theHomeCardsRejectSendsItsReason() {
        StandInServer server = StandInServer.start().reset();
        Activity main = driver.logIn("zhangwei");
        AppDriver.idle(1100);
        driver.openMenu(main, "拒绝");
        Dialog reject = AppDriver.dialog();
        ((EditText) reject.findViewById(R.id.editText)).setText("请补充病假证明");
        // settle runs pending work before the confirm tap.
        AppDriver.settle();
        assertTrue(AppDriver.click(reject.getWindow().getDecorView(), "确定"));

        JsonObject todo = server.store().find("todos", "id", "70001");
        assertTrue(AppDriver.waitFor(() -> "1".equals(todo.get("dealFlag").getAsString()), 5000));
        // A rejection stores the result "reject", and the reason typed in the dialog is kept as
        // the comment.
        assertEquals("reject", todo.get("result").getAsString());
        assertEquals("请补充病假证明", todo.get("comment").getAsString());
    }
}
