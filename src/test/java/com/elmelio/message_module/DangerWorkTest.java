package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elmelio.common_library.ui.webview.hybrid.HybridWebViewActivity;
import com.elmelio.message_module.ui.safe.fragments.DangerWorkFragment;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Applying for danger work from the safety screen's danger-work tab or from its menu tile: the team
 * and category dialog, then the category's notice, whose confirm works once read (countdown over,
 * box ticked) and opens the application page for that category and team.
 */
@RunWith(RobolectricTestRunner.class)
public class DangerWorkTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    /**
     * Fills the team and category dialog that a tap opened, then reads the category's notice: its
     * confirm does nothing until the countdown is over and the box ticked; then the screen opens
     * the page it asks for.
     */
    private static Intent applyFor(Activity screen, String category, String notice) {
        assertTrue(AppDriver.waitFor(() -> MessagePath.topDialog() != null && MessagePath.topDialog().findViewById(R.id.typeTextView) != null, 10000));
        Dialog apply = MessagePath.topDialog();
        ((EditText) apply.findViewById(R.id.editText)).setText("维修班");
        assertTrue(AppDriver.click(apply.getWindow().getDecorView(), "请选择类别"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(MessagePath.topDialog().getWindow().getDecorView()).contains(category), 5000));
        assertTrue(AppDriver.click(MessagePath.topDialog().getWindow().getDecorView(), category));
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(apply.getWindow().getDecorView(), "下一步"));

        assertTrue(AppDriver.waitFor(() -> MessagePath.topDialog() != null && AppDriver.texts(MessagePath.topDialog().getWindow().getDecorView()).contains(notice), 10000));
        Dialog tips = MessagePath.topDialog();
        // not yet read: the countdown runs and the box is not ticked
        assertTrue(AppDriver.click(tips.getWindow().getDecorView(), "确定"));
        AppDriver.idle(100);
        assertTrue(tips.isShowing());
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(tips.getWindow().getDecorView(), "我已阅读并知晓"));
        AppDriver.waitFor(() -> "".contentEquals(((TextView) tips.findViewById(R.id.countDownTextView)).getText()), 10000);
        while (shadowOf(screen).getNextStartedActivity() != null) {
            // screens opened before the notice
        }
        AppDriver.idle(1100);
        assertTrue(AppDriver.click(tips.getWindow().getDecorView(), "确定"));
        Intent[] page = new Intent[1];
        assertTrue(AppDriver.waitFor(() -> (page[0] = shadowOf(screen).getNextStartedActivity()) != null, 5000));
        assertNull(AppDriver.dialog());
        return page[0];
    }

    @Test
    public void theDangerWorkTabsNoticeOpensTheApplicationForTheChosenCategoryAndTeam() throws Exception {
        Activity safe = MessagePath.open(driver, "更多", "安全管控");
        AppDriver.settle();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(safe), "危险作业"), 10000));
        // the tab lists the applications under approval
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(safe.getWindow().getDecorView()).contains("转运站屋顶防水维修"), 10000));
        View tab = MessagePath.shown(safe, DangerWorkFragment.class).requireView();
        AppDriver.settle();
        assertTrue(AppDriver.click(tab, "新增"));

        Intent page = applyFor(safe, "动火作业", "作业前清理周边可燃物，配备灭火器，专人监护。");
        assertEquals(HybridWebViewActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("toUrl");
        assertTrue(url, url.contains("/h5/dangerousWorkDist/#/dangerous-work") && url.contains("&workType=DH")
                && url.contains("&wokeTypeStr=动火作业") && url.contains("&applicantTeam=维修班"));
    }

    @Test
    public void theMoreMenusDangerWorkTileAppliesAfterTheNotice() throws Exception {
        Activity more = MessagePath.open(driver, "更多", "危险作业");
        Intent page = applyFor(more, "高处作业", "系好安全带，设置警戒区，严禁抛掷工具。");
        String url = page.getStringExtra("toUrl");
        assertTrue(url, url.contains("/h5/dangerousWorkDist/#/dangerous-work") && url.contains("&workType=GC")
                && url.contains("&wokeTypeStr=高处作业") && url.contains("&applicantTeam=维修班"));
    }
}
