/*
 * Binds the layout's chart view into the fragment's lineChart field when constructed and clears
 * that field on unbind, keeping the target only until then.
 */
package com.elmelio.home_module.ui.operationindexanalysis.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;
import com.github.mikephil.charting.charts.LineChart;

public class SevenTrendFragment_ViewBinding implements Unbinder {
  private SevenTrendFragment target;

  public SevenTrendFragment_ViewBinding(SevenTrendFragment target, View source) {
    this.target = target;

    target.lineChart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'lineChart'", LineChart.class);
  }

  @Override
  public void unbind() {
    SevenTrendFragment target = this.target;
    // The target is nulled before the field is cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lineChart = null;
  }
}
