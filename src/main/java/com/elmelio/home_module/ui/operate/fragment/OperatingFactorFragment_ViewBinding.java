/*
 * Looks up six required views (a radio group, a text view, two charts and two lists) and stores
 * them in fields of an OperatingFactorFragment, without attaching any click handlers. unbind nulls
 * the same six fields and throws if it is called a second time.
 */
package com.elmelio.home_module.ui.operate.fragment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public class OperatingFactorFragment_ViewBinding implements Unbinder {
  private OperatingFactorFragment target;

  public OperatingFactorFragment_ViewBinding(OperatingFactorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has another
    // type, so the layout must contain all six views.
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.tvNewestTime = Utils.findRequiredViewAsType(source, R.id.tv_newest_time, "field 'tvNewestTime'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'mChart'", LineChart.class);
    target.rvTip = Utils.findRequiredViewAsType(source, R.id.rv_tip, "field 'rvTip'", RecyclerView.class);
    target.mChart1 = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'mChart1'", BarChart.class);
    target.rvBarChart = Utils.findRequiredViewAsType(source, R.id.rv_bar_chart, "field 'rvBarChart'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OperatingFactorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;
    target.tvNewestTime = null;
    target.mChart = null;
    target.rvTip = null;
    target.mChart1 = null;
    target.rvBarChart = null;
  }
}
