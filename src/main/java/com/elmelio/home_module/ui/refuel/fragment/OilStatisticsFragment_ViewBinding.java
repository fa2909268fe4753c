/*
 * Connects OilStatisticsFragment to its layout. The constructor finds each view under the source
 * view, stores it in the matching field, and makes the date row call onDateDialog when tapped.
 * unbind reverses all of this and can run only once per binding.
 */
package com.elmelio.home_module.ui.refuel.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;
import com.github.mikephil.charting.charts.BarChart;

public class OilStatisticsFragment_ViewBinding implements Unbinder {
  private OilStatisticsFragment target;

  private View linDate;

  public OilStatisticsFragment_ViewBinding(final OilStatisticsFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or, for typed ones, the view has another type, so
    // the layout must hold all six views and the date row.
    target.waterMark = Utils.findRequiredView(source, R.id.view_mark, "field 'waterMark'");
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAddOilCount = Utils.findRequiredViewAsType(source, R.id.tv_add_oil_count, "field 'tvAddOilCount'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvQuantity'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);

    linDate=Utils.findRequiredView(source, R.id.lin_date, "method 'onDateDialog'");
    // The debouncing listener drops a click that comes too soon after another, so a quick double
    // tap opens one dialog.
    linDate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateDialog();
      }
    });
  }

  @Override
  public void unbind() {
    OilStatisticsFragment target = this.target;
    // A second unbind throws; otherwise the fields and the click listener are released so the
    // fragment stops holding the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waterMark = null;
    target.tvDate = null;
    target.tvAddOilCount = null;
    target.tvMoney = null;
    target.tvQuantity = null;
    target.barChart=null;

    linDate.setOnClickListener(null);
    linDate=null;
  }
}
