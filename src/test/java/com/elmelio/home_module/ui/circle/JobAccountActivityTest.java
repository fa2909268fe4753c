package com.elmelio.home_module.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import com.blankj.utilcode.util.SPUtils;
import com.elmelio.base_library.BaseApplication;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.circle.view.JobAccountActivity;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The job account from the home page's people figure (人员总数): the project's first group's work
 * photos of today, newest first (a record turned into an event lists it); the third tab shows those of work type 2.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class JobAccountActivityTest {
    private final AppDriver driver = new AppDriver();
    private StandInServer server;

    @Before
    public void setUp() {
        server = StandInServer.start().reset();
    }

    @After
    public void tearDown() {
        driver.finish();
        SPUtils.getInstance("Work").clear();
    }

    @Test
    public void theGroupsWorkOfTheDayByTab() {
        Activity main = driver.logIn("zhangwei");
        RecyclerView cards = main.findViewById(R.id.contentRecyclerView);
        assertTrue(AppDriver.waitFor(() -> {
            if (AppDriver.dialog() != null) {
                AppDriver.dialog().dismiss();
            }
            cards.scrollBy(0, 200);
            return AppDriver.click(cards, "人员总数");
        }, 20000));
        Activity account = driver.nextStarted(main, 10000);
        assertTrue(String.valueOf(account), account instanceof JobAccountActivity);
        assertEquals("91001", SPUtils.getInstance("Work").getString("proGroupId"));
        ViewPager pages = account.findViewById(R.id.view_pager);
        RecyclerView all = (RecyclerView) pages.getChildAt(0);
        assertTrue(AppDriver.waitFor(() -> all.getAdapter() != null && all.getAdapter().getItemCount() == 2, 10000));
        // newest first
        assertEquals("王强(机扫一组)", AppDriver.texts(all).get(0));
        assertTrue(AppDriver.texts(all).contains("北京市东城区南门仓"));

        // the record turned into an event shows it
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(all, "已转事件  详情 "));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null
                && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).containsAll(List.of("设施损坏-公厕地面湿滑", "张伟")), 10000));
        assertEquals("92002", server.calls("WORK_CYCLE_EVENT_LIST").get(0).text("sourceId"));
        AppDriver.dialog().dismiss();
        AppDriver.idle(1100);
        account.findViewById(R.id.lin_repair_type_use).performClick();
        assertEquals(2, pages.getCurrentItem());
        assertTrue(AppDriver.waitFor(() -> !AppDriver.texts(pages).contains("北京市东城区东四十条"), 10000));
        assertTrue(AppDriver.texts(pages).contains("王强(机扫一组)"));
    }
}
