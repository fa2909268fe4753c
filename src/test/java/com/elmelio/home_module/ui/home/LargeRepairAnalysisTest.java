package com.elmelio.home_module.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.elmelio.home_module.ui.home.dialog.AnalysisDiagramDialog;
import com.elmelio.home_module.ui.home.dialog.MaintenanceDetailDialog;
import com.elmelio.testing.AppDriver;
import com.github.mikephil.charting.charts.BarChart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * HOME1-22: the second-level menu's large-repair card (更多 › 车辆服务) sums the project's repairs
 * above 2000 of the month and of the year; the month opens their details, the year the trend
 * analysis by vehicle and month. The month's large repair is the seeds' (WB-2026-1210, 3600.00, entered today).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LargeRepairAnalysisTest {
    private final AppDriver driver = new AppDriver();

    @After
    public void tearDown() {
        driver.finish();
    }

    @Test
    public void theLargeRepairCardOpensTheMonthsDetailsAndTheYearsTrend() {
        Activity menu = driver.openMenu(driver.logIn("zhangwei"), "更多", "车辆服务");
        AppDriver.idle(1100);
        // the card, below the others (scrolled to)
        driver.openMenu(menu, "当月大额维修");
        // the dialog's list loads under a loading dialog of its own
        Dialog details = shown(MaintenanceDetailDialog.class);
        assertTrue(String.valueOf(AppDriver.dialog()), details != null);
        assertTrue(AppDriver.texts(details.getWindow().getDecorView()).toString(), AppDriver.waitFor(() -> AppDriver.texts(details.getWindow().getDecorView())
                .containsAll(List.of("当月大额维修明细", "京A12345", "3600.00")), 10000));
        details.dismiss();
        AppDriver.idle(1100);

        driver.openMenu(menu, "本年大额维修");
        Dialog trend = shown(AnalysisDiagramDialog.class);
        assertTrue(String.valueOf(AppDriver.dialog()), trend != null);
        BarChart byVehicle = findChart(trend.getWindow().getDecorView());
        assertTrue(AppDriver.waitFor(() -> byVehicle.getData() != null && byVehicle.getData().getEntryCount() == 1, 10000));
        assertTrue(AppDriver.texts(trend.getWindow().getDecorView()).contains("大额维修趋势分析图"));
        assertEquals(1f, byVehicle.getData().getYMax(), 0f);
    }

    /** The showing dialog of this type, which a loading dialog may stand over. */
    static Dialog shown(Class<? extends Dialog> type) {
        return ShadowDialog.getShownDialogs().stream().filter(d -> type.isInstance(d) && d.isShowing()).findFirst().orElse(null);
    }

    private static BarChart findChart(View view) {
        if (view instanceof BarChart) {
            return (BarChart) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                BarChart found = findChart(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
