/*
 * Binds the statistics activity's views by id, attaches click listeners that call its handler
 * methods, and undoes both in unbind. The constructor fills the activity's annotated fields from
 * the given root view. It keeps each clickable view in its own field so that unbind can detach
 * that view's listener later. Clicks pass through DebouncingOnClickListener, which drops rapid
 * repeat clicks before the activity's own double-click check runs.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CustomMonthsView;
import com.elmelio.home_module.R;

public class ClockStatisticsActivity_ViewBinding implements Unbinder {
  private ClockStatisticsActivity target;

  private View view7186;

  private View view5253;

  private View view5448;

  private View view5522;

  private View view5488;

  private View view5282;

  public ClockStatisticsActivity_ViewBinding(ClockStatisticsActivity target) {
    // Uses the activity window's decor view as the root in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  public ClockStatisticsActivity_ViewBinding(final ClockStatisticsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so a mismatched layout fails at bind time rather than at first use.
    target.customMonth = Utils.findRequiredViewAsType(source, R.id.custom_month, "field 'customMonth'", CustomMonthsView.class);
    target.tvPeo0 = Utils.findRequiredViewAsType(source, R.id.tv_peo0, "field 'tvPeo0'", TextView.class);
    target.tvPeo1 = Utils.findRequiredViewAsType(source, R.id.tv_peo1, "field 'tvPeo1'", TextView.class);
    target.tvPeo2 = Utils.findRequiredViewAsType(source, R.id.tv_peo2, "field 'tvPeo2'", TextView.class);
    target.tvPeo3 = Utils.findRequiredViewAsType(source, R.id.tv_peo3, "field 'tvPeo3'", TextView.class);
    target.tvAbsenteeism = Utils.findRequiredViewAsType(source, R.id.tv_absenteeism, "field 'tvAbsenteeism'", TextView.class);
    target.tvLeave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tvLeave'", TextView.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.tv_rest, "field 'tvRest'", TextView.class);
    target.tvOvertime = Utils.findRequiredViewAsType(source, R.id.tv_overtime, "field 'tvOvertime'", TextView.class);
    // The organization label is both a bound field and a click target. It is looked up once, cast
    // for the field, and kept in view7186 for its listener.
    view = Utils.findRequiredView(source, R.id.tv_org, "field 'tvOrg' and method 'onOrganization'");
    target.tvOrg = Utils.castView(view, R.id.tv_org, "field 'tvOrg'", TextView.class);
    view7186 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrganization();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The four category rows and the analysis row are click targets only; no activity field holds
    // them.
    view = Utils.findRequiredView(source, R.id.lin_absenteeism, "method 'onAbsenteeism'");
    view5253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbsenteeism();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_leave, "method 'onLeave'");
    view5448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLeave();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_rest, "method 'onRest'");
    view5522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRest();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_overtime, "method 'onOvertime'");
    view5488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOvertime();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_analyze, "method 'onAnalyze'");
    view5282 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAnalyze();
      }
    });
  }

  @Override
  public void unbind() {
    ClockStatisticsActivity target = this.target;
    // unbind can run only once; a second call throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.customMonth = null;
    target.tvPeo0 = null;
    target.tvPeo1 = null;
    target.tvPeo2 = null;
    target.tvPeo3 = null;
    target.tvAbsenteeism = null;
    target.tvLeave = null;
    target.tvRest = null;
    target.tvOvertime = null;
    target.tvOrg = null;
    target.rvList = null;

    // Removing the listeners ends the views' references to the activity through the click
    // callbacks.
    view7186.setOnClickListener(null);
    view7186 = null;
    view5253.setOnClickListener(null);
    view5253 = null;
    view5448.setOnClickListener(null);
    view5448 = null;
    view5522.setOnClickListener(null);
    view5522 = null;
    view5488.setOnClickListener(null);
    view5488 = null;
    view5282.setOnClickListener(null);
    view5282 = null;
  }
}
