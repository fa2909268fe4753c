/*
 * Binds the analysis screen's two charts and four text views onto the activity's annotated fields,
 * with no click listeners. The constructor looks each view up by id under the given root, or under
 * the decor view by default. A lookup throws, naming the quoted field, when the id is missing or
 * the view has another type. unbind nulls the target and all six fields, and it throws if it is
 * called a second time.
 */
package com.elmelio.home_module.ui.their.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.charts.PieChart;

public class EventStatisticsAnalysisActivity_ViewBinding implements Unbinder {
  private EventStatisticsAnalysisActivity target;

  public EventStatisticsAnalysisActivity_ViewBinding(EventStatisticsAnalysisActivity target) {
    // The decor view is only searchable after setContentView, so binding has to follow it.
    this(target, target.getWindow().getDecorView());
  }

  public EventStatisticsAnalysisActivity_ViewBinding(EventStatisticsAnalysisActivity target,
      View source) {
    this.target = target;

    target.mCombinedChart = Utils.findRequiredViewAsType(source, R.id.mCombinedChart, "field 'mCombinedChart'", CombinedChart.class);
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.mPieChart, "field 'mPieChart'", PieChart.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvFinish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    target.tvUnfinish = Utils.findRequiredViewAsType(source, R.id.tv_unfinish, "field 'tvUnfinish'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is copied and the field nulled before the views are cleared, so a repeated call
    // fails the null check and throws.
    EventStatisticsAnalysisActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the charts and text views once they
    // are unbound.
    target.mCombinedChart = null;
    target.mPieChart = null;
    target.tvCount = null;
    target.tvFinish = null;
    target.tvUnfinish = null;
    target.tvDuration = null;
  }
}
