/*
 * Binds WaterAnalyzeFragment's fourteen annotated fields to views found by id in the given root
 * view, casting each to the declared type. It also forwards debounced taps on the share and detail
 * views to onShare and onDetail. unbind reverses this once, clearing the target, every bound field
 * and both click listeners.
 */
package com.elmelio.common_library.ui.synthesize.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;
import com.github.mikephil.charting.charts.BarChart;

public class WaterAnalyzeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks that the bindings were already released.
   */
  private WaterAnalyzeFragment target;

  /**
   * Saved only so that unbind can detach the click listener from this view.
   */
  private View viewTvShare;

  private View viewTvDetail;

  /**
   * Any id missing from source, or bound to a view of another class, makes construction fail with
   * a message built from the description string. For example, the bar_chart view must be a
   * BarChart.
   */
  public WaterAnalyzeFragment_ViewBinding(final WaterAnalyzeFragment target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvWaterCount = Utils.findRequiredViewAsType(source, R.id.tv_water_count, "field 'tvWaterCount'", TextView.class);
    target.tvWaterQuantity = Utils.findRequiredViewAsType(source, R.id.tv_water_quantity, "field 'tvWaterQuantity'", TextView.class);
    target.tvAvgWaterCount = Utils.findRequiredViewAsType(source, R.id.tv_avg_water_count, "field 'tvAvgWaterCount'", TextView.class);
    target.linWork = Utils.findRequiredViewAsType(source, R.id.lin_work, "field 'linWork'", LinearLayout.class);
    target.tvWorkMile = Utils.findRequiredViewAsType(source, R.id.tv_work_mile, "field 'tvWorkMile'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
    target.tvWorkArea = Utils.findRequiredViewAsType(source, R.id.tv_work_area, "field 'tvWorkArea'", TextView.class);
    target.linTransfer = Utils.findRequiredViewAsType(source, R.id.lin_transfer, "field 'linTransfer'", LinearLayout.class);
    target.tvTransferCount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_count, "field 'tvTransferCount'", TextView.class);
    target.linGather = Utils.findRequiredViewAsType(source, R.id.lin_gather, "field 'linGather'", LinearLayout.class);
    target.tvGatherCount = Utils.findRequiredViewAsType(source, R.id.tv_gather_count, "field 'tvGatherCount'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.bar_chart, "field 'barChart'", BarChart.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShare'");
    viewTvShare = view;
    // The listener holds the final target parameter, so it keeps working after this.target is
    // cleared until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onDetail'");
    viewTvDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDetail();
      }
    });
  }

  /**
   * A second call throws because the first sets target to null before clearing anything. Fields
   * are nulled first and listeners are removed last.
   */
  @Override
  public void unbind() {
    WaterAnalyzeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvWaterCount = null;
    target.tvWaterQuantity = null;
    target.tvAvgWaterCount = null;
    target.linWork = null;
    target.tvWorkMile = null;
    target.tvWorkTime = null;
    target.tvWorkArea = null;
    target.linTransfer = null;
    target.tvTransferCount = null;
    target.linGather = null;
    target.tvGatherCount = null;
    target.rvList = null;
    target.barChart = null;

    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvDetail.setOnClickListener(null);
    viewTvDetail = null;
  }
}
