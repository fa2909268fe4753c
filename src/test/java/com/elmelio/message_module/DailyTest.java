package com.elmelio.message_module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elmelio.message_module.ui.daily.view.DailyMonthStatisticsActivity;
import com.elmelio.message_module.ui.daily.view.ReportDetailActivity;
import com.elmelio.message_module.ui.daily.view.fragments.DailyStatisticsFragment;
import com.elmelio.message_module.ui.daily.view.fragments.WriteDailyFragment;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.List;

/** 日常管理 from 更多: the reports sent to the user (opening one reads it); the write page (填写); the day's and month's statistics of who sent one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class DailyTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void theReportsSentToTheUserListAndOpenOneReadsIt() {
        Activity daily = MessagePath.open(driver, "更多", "日常管理");
        StandInServer server = StandInServer.start();
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(daily)).contains("完成东城区3条主干道机扫作业"), 10000));
        List<String> texts = AppDriver.texts(AppDriver.screen(daily));
        assertTrue(texts.toString(), texts.indexOf("完成东城区3条主干道机扫作业") < texts.indexOf("转运站设备检修"));
        // only the unread one carries the mark, and a report sent to someone else is not listed
        assertEquals(texts.toString(), 1, texts.stream().filter("未读"::equals).count());
        assertFalse(texts.toString(), texts.contains("只发给李娜的日报"));

        AppDriver.click(AppDriver.screen(daily), "完成东城区3条主干道机扫作业");
        Activity detail = driver.nextStarted(daily, 10000);
        assertTrue(detail instanceof ReportDetailActivity);
        // the detail's pager shows the report
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(detail)).toString().contains("完成东城区3条主干道机扫作业"), 10000));
        assertTrue(AppDriver.waitFor(() -> server.store().find("dailies", "id", "98001").getAsJsonArray("readBy").size() == 1, 10000));
        // its 更多 offers the writer's other reports
        AppDriver.settle();
        assertTrue(AppDriver.click(AppDriver.screen(detail), "更多"));
        assertTrue(AppDriver.waitFor(() -> AppDriver.dialog() != null && AppDriver.texts(AppDriver.dialog().getWindow().getDecorView()).contains("查看李娜的所有日报"), 5000));
    }

    @Test
    public void theStatisticsNameWhoSentNoReportAndTheMonthsMissingOnes() {
        // the statistics show the day before until 17:30, that day from then on: 李娜 sent 张伟 her reports of both
        StandInServer.start().reset();
        Activity main = driver.logIn("zhangwei");
        Activity daily = driver.openMenu(main, "更多", "日常管理");
        // 填写: the report form's page
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(daily), "填写"), 10000));
        assertTrue(AppDriver.waitFor(() -> {
            Fragment write = MessagePath.shown(daily, WriteDailyFragment.class);
            WebView form = write == null ? null : write.getView().findViewById(R.id.commonWebview);
            return form != null && String.valueOf(shadowOf(form).getLastLoadedUrl()).contains("/h5/dailyReportDist/#/writeReport");
        }, 10000));
        AppDriver.settle();
        assertTrue(AppDriver.waitFor(() -> AppDriver.click(AppDriver.screen(daily), "统计"), 10000));
        View page = null;
        for (Fragment fragment : ((FragmentActivity) daily).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DailyStatisticsFragment) {
                page = fragment.getView();
            }
        }
        View statistics = page;
        // the project's three other people with no report that day
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(statistics).containsAll(List.of("赵敏", "刘洋")), 10000));
        // the search bar's day strip, its day to be changed
        assertTrue(AppDriver.texts(statistics).containsAll(List.of("前一天", "后一天")));
        AppDriver.idle(1100); // a tap within a second of the last is dropped
        assertTrue(AppDriver.click(statistics.findViewById(R.id.commonTopNavBar), "未提交"));
        boolean listed = AppDriver.waitFor(() -> {
            List<String> rows = AppDriver.texts(statistics.findViewById(R.id.recyclerView));
            return rows.contains("刘洋") && !rows.contains("李娜") && rows.stream().filter("未提交"::equals).count() * 2 == rows.size();
        }, 10000);
        assertTrue(AppDriver.texts(statistics.findViewById(R.id.recyclerView)).toString(), listed);

        assertTrue(AppDriver.click(statistics, "月度统计"));
        Activity month = driver.nextStarted(daily, 5000);
        assertTrue(month instanceof DailyMonthStatisticsActivity);
        // 王强, 赵敏 and 刘洋 miss reports of the month; 李娜 too once the month has more days than her two reports
        String lacking = (LocalDate.now().getDayOfMonth() > 2 ? 4 : 3) + "人";
        assertTrue(AppDriver.waitFor(() -> AppDriver.texts(AppDriver.screen(month)).contains(lacking), 10000));
        assertTrue(AppDriver.texts(AppDriver.screen(month)).containsAll(List.of("赵敏", "刘洋")));
    }
}
