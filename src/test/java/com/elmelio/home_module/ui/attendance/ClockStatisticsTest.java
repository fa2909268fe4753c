package com.elmelio.home_module.ui.attendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.view.clock.ClockStatisticsActivity;
import com.elmelio.home_module.ui.attendance.view.clock.ClockStatisticsDialog;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.YearMonth;
import java.util.List;
import java.util.stream.Stream;

/**
 * The month's roll-call statistics of the project: people and roll calls missed, the categories'
 * counts, the unregistered group-days, and a category's people in its dialog (none: a notice).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class ClockStatisticsTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Dialog category() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ClockStatisticsDialog && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void theMonthIsCountedAndACategoryListsItsPeople() throws Exception {
        StandInServer.start().reset();
        // the seeds: group 90013 called today, 赵敏 on duty, 刘洋 resting (last month's calls count for last month only)
        // 更多 › 考勤人事 › 考勤统计 of the user's project (not directly run)
        Activity stats = driver.openMenu(AttendancePath.main(driver), "更多", "考勤统计");
        assertTrue(String.valueOf(stats), stats instanceof ClockStatisticsActivity);
        assertTrue(AppDriver.waitFor(() -> "5".equals(text(stats, R.id.tv_peo0)), 5000));
        int groupDays = 3 * LocalDate.now().getDayOfMonth();
        // 5 people in the project's 3 groups, 3 never called; 1 roll call made, the rest missed
        // the groups' overtime applications not rejected, seeded 0, 2, 5 and 9 days back: those of this month
        long overtimes = Stream.of(0, 2, 5, 9).filter(d -> YearMonth.from(LocalDate.now().minusDays(d)).equals(YearMonth.now())).count();
        assertEquals(List.of("3", "1", String.valueOf(groupDays - 1), "0", "0", "1", String.valueOf(overtimes)), List.of(text(stats, R.id.tv_peo1),
                text(stats, R.id.tv_peo2), text(stats, R.id.tv_peo3), text(stats, R.id.tv_absenteeism), text(stats, R.id.tv_leave),
                text(stats, R.id.tv_rest), text(stats, R.id.tv_overtime)));
        RecyclerView unregistered = stats.findViewById(R.id.rv_list);
        assertTrue(AppDriver.waitFor(() -> unregistered.getAdapter().getItemCount() == groupDays - 1, 5000));

        AppDriver.idle(1100);
        assertTrue(AppDriver.click(AppDriver.screen(stats), "休息"));
        assertTrue(AppDriver.waitFor(() -> category() != null
                && AppDriver.texts(category().getWindow().getDecorView()).containsAll(List.of("休息", "刘洋", LocalDate.now().toString())), 5000));
        category().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(AppDriver.click(AppDriver.screen(stats), "旷工"));
        assertTrue(AppDriver.waitFor(() -> "未查询到数据".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(null, category());
    }
}
