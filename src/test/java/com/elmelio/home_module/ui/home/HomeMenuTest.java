package com.elmelio.home_module.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelio.common_library.R;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * HOME1-06: the home page's tiles, with the badges of their open counts, open their modules; its
 * to-do row's header opens the to-do centre, the row its process's page, the to-read row its item
 * (marked read).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {
    private static final List<String> TILES = List.of("考勤打卡", "我的考勤", "工作相机", "通知公告", "车辆管理",
            "车辆加油", "人员管理", "我的事件", "待办", "更多");
    private final AppDriver driver = new AppDriver();
    private Activity main;
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
        main = driver.logIn("zhangwei");
    }

    @After
    public void tearDown() {
        driver.finish();
    }

    /** Whether the tile showing a name has its red point up. */
    private boolean badged(String name) {
        View title = tile(main.getWindow().getDecorView(), name);
        if (title == null) {
            throw new AssertionError(name + " is no tile: " + AppDriver.texts(main.getWindow().getDecorView()));
        }
        return ((View) title.getParent().getParent()).findViewById(R.id.redPointView).getVisibility() == View.VISIBLE;
    }

    private static View tile(View view, String name) {
        if (view instanceof TextView && view.getId() == R.id.titleTextView && name.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = tile(((ViewGroup) view).getChildAt(i), name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theTilesShowTheirBadgesAndOpenTheirModules() {
        View root = main.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(root).containsAll(TILES), 5000));
        List<String> texts = AppDriver.texts(root);
        int first = texts.indexOf("考勤打卡");
        assertEquals(TILES, texts.subList(first, first + TILES.size()));
        // open counts: notices and events from the server's menu, the user's open to-dos
        assertTrue(AppDriver.waitFor(() -> badged("待办") && badged("通知公告"), 5000));
        assertTrue(badged("我的事件"));
        assertTrue(!badged("考勤打卡") && !badged("车辆管理"));
        assertEquals("TheirActivity", driver.openMenu(main, "我的事件").getClass().getSimpleName());
        assertEquals("ToDoModuleActivity", driver.openMenu(main, "待办").getClass().getSimpleName());
    }

    @Test
    public void theToDoRowsHeaderShowsItsRedPointWhileToDosWait() {
        View root = main.getWindow().getDecorView();
        // the user's six open to-dos: their first row shows under the header
        assertTrue(AppDriver.waitFor(() -> AppDriver.find(root, "请假申请-李娜") != null || AppDriver.scrollOn(root), 8000));
        View head = (View) AppDriver.find(root, "待办事项").getParent();
        assertEquals(View.VISIBLE, head.findViewById(com.elmelio.home_module.R.id.redPointImageView).getVisibility());
    }

    @Test
    public void theToDoRowsHeaderOpensTheToDoCentreItsRowTheProcessAndTheToReadRowItsItem() {
        Activity centre = driver.openMenu(main, "待办事项");
        assertEquals("ToDoModuleActivity", centre.getClass().getSimpleName());
        assertEquals(1, centre.getIntent().getIntExtra("showPosition", -1));

        // the first open to-do's row (a leave request, an attendance process) opens its process page
        AppDriver.idle(1100);
        Activity tapped = driver.openMenu(main, "请假申请-李娜");
        // the process's detail is asked first (behind a loading dialog), then its page opens
        Activity todo = tapped != main ? tapped : driver.nextStarted(main, 10000);
        assertEquals("HybridWebViewActivity", todo.getClass().getSimpleName());
        assertTrue(todo.getIntent().getStringExtra("toUrl").contains("/h5/attendanceDist/#/process-detail?busId=B70001&empType=1"));

        AppDriver.idle(1100);
        Activity item = driver.openMenu(main, "12月安全例会纪要");
        assertEquals("HybridWebViewActivity", item.getClass().getSimpleName());
        assertTrue(item.getIntent().getStringExtra("toUrl").contains("/h5/perusal/80001.html"));
        // opened, it is read
        assertTrue(AppDriver.waitFor(() -> "1".equals(server.store().find("perusals", "id", "80001").get("readFlag").getAsString()), 5000));
    }
}
