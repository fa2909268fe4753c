/*
 * Connects an OilAnalyzeFragment to the views of its inflated layout through Butter Knife. The
 * constructor looks up each required view by id in source, casts it to the type of the matching
 * field and stores it on the target. It then attaches debounced click listeners that forward taps
 * on three views to the fragment's handler methods. unbind undoes both steps, clearing every field
 * and listener, and may run only once per instance; the three saved view references exist so the
 * listeners can be detached later.
 */
package com.elmelio.common_library.ui.synthesize.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;

public class OilAnalyzeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private OilAnalyzeFragment target;

  /**
   * Clickable views are kept in fields only so unbind can remove the listeners placed on them.
   */
  private View viewTvShare;

  private View viewTvOilQuery;

  private View viewTvTrend;

  /**
   * Expects source to be a root view that contains every listed id. A missing id, or a view of
   * another class, makes the lookup fail at once rather than leave a null field, and the
   * description string names the field or method in that error.
   */
  public OilAnalyzeFragment_ViewBinding(final OilAnalyzeFragment target, View source) {
    this.target = target;

    // One temporary, reused for each of the three clickable views before each is saved in its own
    // field.
    View view;
    target.tvTotalOil = Utils.findRequiredViewAsType(source, R.id.tv_total_oil, "field 'tvTotalOil'", TextView.class);
    target.tvAvgOil = Utils.findRequiredViewAsType(source, R.id.tv_avg_oil, "field 'tvAvgOil'", TextView.class);
    target.tvHundredOil = Utils.findRequiredViewAsType(source, R.id.tv_hundred_oil, "field 'tvHundredOil'", TextView.class);
    target.tvTotalRunMile = Utils.findRequiredViewAsType(source, R.id.tv_total_run_mile, "field 'tvTotalRunMile'", TextView.class);
    target.tvAvgRunMile = Utils.findRequiredViewAsType(source, R.id.tv_avg_run_mile, "field 'tvAvgRunMile'", TextView.class);
    target.linWork = Utils.findRequiredViewAsType(source, R.id.lin_work, "field 'linWork'", LinearLayout.class);
    target.tvAvgWorkMile = Utils.findRequiredViewAsType(source, R.id.tv_avg_work_mile, "field 'tvAvgWorkMile'", TextView.class);
    target.linTransfer = Utils.findRequiredViewAsType(source, R.id.lin_transfer, "field 'linTransfer'", LinearLayout.class);
    target.tvAvgTransferCount = Utils.findRequiredViewAsType(source, R.id.tv_avg_transfer_count, "field 'tvAvgTransferCount'", TextView.class);
    target.linGather = Utils.findRequiredViewAsType(source, R.id.lin_gather, "field 'linGather'", LinearLayout.class);
    target.tvAvgGatherCount = Utils.findRequiredViewAsType(source, R.id.tv_avg_gather_count, "field 'tvAvgGatherCount'", TextView.class);
    target.linOther = Utils.findRequiredViewAsType(source, R.id.lin_other, "field 'linOther'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvOilGather = Utils.findRequiredViewAsType(source, R.id.tv_oil_gather, "field 'tvOilGather'", TextView.class);
    target.tvChassisGather = Utils.findRequiredViewAsType(source, R.id.tv_chassis_gather, "field 'tvChassisGather'", TextView.class);
    target.tvSupportOil = Utils.findRequiredViewAsType(source, R.id.tv_support_oil, "field 'tvSupportOil'", TextView.class);
    target.linWeather = Utils.findRequiredViewAsType(source, R.id.lin_weather, "field 'linWeather'", LinearLayout.class);
    target.iconWeather = Utils.findRequiredViewAsType(source, R.id.icon_weather, "field 'iconWeather'", ImageView.class);
    target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
    target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotalCar = Utils.findRequiredViewAsType(source, R.id.tv_total_car, "field 'tvTotalCar'", TextView.class);
    target.tvWorkTate = Utils.findRequiredViewAsType(source, R.id.tv_work_tate, "field 'tvWorkTate'", TextView.class);
    target.tvWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_work_count, "field 'tvWorkCount'", TextView.class);
    target.tvNoWorkCount = Utils.findRequiredViewAsType(source, R.id.tv_no_work_count, "field 'tvNoWorkCount'", TextView.class);
    target.linChart = Utils.findRequiredViewAsType(source, R.id.lin_chart, "field 'linChart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'tvShare'");
    viewTvShare = view;
    // The anonymous listener captures the final target parameter, not this.target, so it keeps
    // calling the fragment until unbind removes the listener. Debouncing drops repeated taps that
    // arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil_query, "method 'onOilQuery'");
    viewTvOilQuery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOilQuery();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trend, "method 'onTrend'");
    viewTvTrend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrend();
      }
    });
  }

  /**
   * Must be called at most once. The target reference is cleared before anything else, so a repeat
   * call hits the IllegalStateException instead of touching already cleared views.
   */
  @Override
  public void unbind() {
    OilAnalyzeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be released while the fragment
    // object lives on. Any access to these fields after unbind sees null.
    target.tvTotalOil = null;
    target.tvAvgOil = null;
    target.tvHundredOil = null;
    target.tvTotalRunMile = null;
    target.tvAvgRunMile = null;
    target.linWork = null;
    target.tvAvgWorkMile = null;
    target.linTransfer = null;
    target.tvAvgTransferCount = null;
    target.linGather = null;
    target.tvAvgGatherCount = null;
    target.linOther = null;
    target.rvList = null;
    target.tvOilGather = null;
    target.tvChassisGather = null;
    target.tvSupportOil = null;
    target.linWeather = null;
    target.iconWeather = null;
    target.tvWeather = null;
    target.tvTemp = null;
    target.tvTime = null;
    target.tvTotalCar = null;
    target.tvWorkTate = null;
    target.tvWorkCount = null;
    target.tvNoWorkCount = null;
    target.linChart = null;

    // Detaching each listener drops the view's reference to an anonymous listener that holds the
    // fragment; the saved view reference is then cleared as well.
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewTvOilQuery.setOnClickListener(null);
    viewTvOilQuery = null;
    viewTvTrend.setOnClickListener(null);
    viewTvTrend = null;
  }
}
