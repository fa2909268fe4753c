/*
 * Binds the activity's chart and list fields to the views with ids bar_chart and rv_list, looking
 * them up in the window's decor view unless a source view is given. unbind clears both fields and
 * the stored target, and a second call throws IllegalStateException.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;
import com.github.mikephil.charting.charts.BarChart;

public class ClockStatisticAnalyzeActivity_ViewBinding implements Unbinder {
  private ClockStatisticAnalyzeActivity target;

  public ClockStatisticAnalyzeActivity_ViewBinding(ClockStatisticAnalyzeActivity target) {
    // Searching from the decor view finds views anywhere in the window's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ClockStatisticAnalyzeActivity_ViewBinding(ClockStatisticAnalyzeActivity target,
      View source) {
    this.target = target;

    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClockStatisticAnalyzeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barChart = null;
    target.rvList = null;
  }
}
