package com.elmelio.home_module.ui.table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.elmelio.base_library.BaseApplication;
import com.elmelio.home_module.R;
import com.elmelio.standin.StandInServer;
import com.elmelio.testing.AppDriver;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** HOME1-29: 更多 › 车辆运营 › 运营因子's 车辆出勤 放大 opens the full-screen chart of the last seven days' vehicles out, by class. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChartBigTest {
    @Rule
    public final AppDriver driver = new AppDriver();
    private final StandInServer server = StandInServer.start();

    @Test
    public void theVehiclesOutChartOpensFullScreen() {
        Activity main = driver.logIn("zhangwei");
        Activity operate = driver.openMenu(main, "更多", "车辆运营", "运营因子");
        // Both conditions are needed because the request and the chart drawing finish
        // asynchronously; the wait gives up after 10000 ms.
        assertTrue(AppDriver.waitFor(() -> !server.calls("CAR_USE_ANALYZE").isEmpty()
                && ((android.view.ViewGroup) operate.findViewById(R.id.lin_bar)).getChildCount() > 0, 10000));
        AppDriver.settle();
        Activity big = driver.openMenu(operate, "车辆出勤 放大");
        assertTrue(String.valueOf(big), big instanceof ChartBigActivity);
        // The line-chart container is hidden, so only the bar chart shows on this screen.
        assertEquals(View.GONE, big.findViewById(R.id.lin_line).getVisibility());
        BarChart chart = big.findViewById(R.id.bar_chart);
        assertTrue(chart.isShown() && chart.getHeight() > 0);
        // a day a slot, the last seven days; the stack a vehicle class each
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyy年MM月dd日");
        // With the pattern yyyy年MM月dd日, x index 6 formats as today and index 0 as six days
        // earlier, so indices 0 to 6 span seven days.
        assertEquals(LocalDate.now().format(day), chart.getXAxis().getValueFormatter().getFormattedValue(6, chart.getXAxis()));
        assertEquals(LocalDate.now().minusDays(6).format(day), chart.getXAxis().getValueFormatter().getFormattedValue(0, chart.getXAxis()));
        // The stack labels of the first data set name the classes; the first label being non-empty
        // shows they were filled in.
        String[] classes = ((BarDataSet) chart.getData().getDataSetByIndex(0)).getStackLabels();
        assertTrue(Arrays.toString(classes), classes.length > 0 && !classes[0].isEmpty());
    }
}
