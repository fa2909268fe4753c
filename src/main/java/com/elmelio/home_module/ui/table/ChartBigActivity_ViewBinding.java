/*
 * Looks up the activity's five chart and container views by id in a root view and stores them in
 * its fields; unbind clears them again. The one-argument constructor uses the window's decor view
 * as root, so it needs the content view already set. unbind works only once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.elmelio.home_module.ui.table;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public class ChartBigActivity_ViewBinding implements Unbinder {
    private ChartBigActivity target;

    public ChartBigActivity_ViewBinding(ChartBigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChartBigActivity_ViewBinding(ChartBigActivity target, View source) {
        this.target = target;

        // Each lookup casts to the given class; the quoted field name is used in the error message
        // when a view is missing or of the wrong type.
        target.linLine = Utils.findRequiredViewAsType(source, R.id.lin_line, "field 'linLine'", LinearLayout.class);
        target.linBar = Utils.findRequiredViewAsType(source, R.id.lin_bar, "field 'linBar'", LinearLayout.class);
        target.mLineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'mLineChart'", LineChart.class);
        target.mBarChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'mBarChart'", BarChart.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @Override
    public void unbind() {
        ChartBigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linLine = null;
        target.linBar = null;
        target.mLineChart = null;
        target.mBarChart = null;
        target.tvTip = null;
    }
}
