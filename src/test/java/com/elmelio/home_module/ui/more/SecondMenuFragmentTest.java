package com.elmelio.home_module.ui.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RobolectricTestRunner;

/**
 * HOME4-07: a function group of 更多 opens the second-level menu: the groups as its tabs, the
 * tapped group's page with its entries and the cards of its content codes filled from the server
 * (the vehicles' attendance today, asked when the page first shows); an entry, another tab's
 * entry and the card open their screens;
 * the filter picks a group's page.
 */
@RunWith(RobolectricTestRunner.class)
public class SecondMenuFragmentTest {
    private final AppDriver driver = new AppDriver();
    private Activity main;

    @Before
    public void setUp() {
        StandInServer.start().reset();
        main = driver.logIn("zhangwei");
    }

    @After
    public void tearDown() {
        driver.close();
        Storage.getInstance().clean();
    }

    @Test
    public void aGroupShowsTheGroupsAsTabsItsEntriesAndCardsAndOpensThem() {
        Activity menu = driver.openMenu(main, "更多", "车辆服务");
        assertEquals("SecondMenuActivity", menu.getClass().getSimpleName());
        View root = menu.getWindow().getDecorView();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(root).contains("车队管理"), 10000));
        List<String> texts = AppDriver.texts(root);
        assertTrue(texts.toString(), texts.containsAll(List.of("车辆服务", "运营统计", "安全管理", "添加加油", "车队管理")));
        assertFalse(texts.contains("经营简报"));
        // the 车辆出勤 card: today's vehicles online of all the project's (one of two), by group
        assertTrue(AppDriver.texts(root).toString(), AppDriver.waitFor(
                () -> AppDriver.texts(root).containsAll(List.of("1/2", "50%", "机扫车队")), 5000));

        // the card's project line (no project chosen on this page) opens the vehicles' operating state
        assertTrue(AppDriver.click(root, "请选择项目"));
        assertEquals("OperateStateActivity", driver.nextStarted(menu, 5000).getClass().getSimpleName());
        assertEquals("CarTeamActivity", driver.openMenu(menu, "车队管理").getClass().getSimpleName());
        assertEquals("BusinessBriefingListActivity", driver.openMenu(menu, "运营统计", "经营简报").getClass().getSimpleName());
    }

    /** The fuel and maintenance cost cards: a period tapped opens that period's details. */
    @Test
    public void theCostCardsOpenThePeriodsDetails() {
        Activity menu = driver.openMenu(main, "更多", "车辆服务");
        AppDriver.settle();
        driver.openMenu(menu, "今日维保费用");
        assertTrue(AppDriver.waitFor(() -> shown("今日维保费用明细") != null, 5000));
        shown("今日维保费用明细").dismiss();
        AppDriver.settle();
        driver.openMenu(menu, "当月燃油费用");
        assertTrue(AppDriver.waitFor(() -> shown("当月燃油费用明细") != null, 5000));
    }

    /** The dialog showing this text, if one is. */
    private static Dialog shown(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && AppDriver.texts(dialog.getWindow().getDecorView()).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void theFilterShowsTheChosenGroupsPage() {
        Activity menu = driver.openMenu(main, "更多", "车辆服务");
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(menu.getWindow().getDecorView(), "筛选"));
        View filter = shadowOf(AppDriver.app()).getLatestPopupWindow().getContentView();
        assertTrue(AppDriver.texts(filter).containsAll(List.of("请选择应用分类", "车辆服务", "审批办理")));
        assertTrue(AppDriver.click(filter, "审批办理"));
        List<String> texts = AppDriver.texts(menu.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("用章申请"));
        assertFalse(texts.contains("添加加油"));
    }
}
