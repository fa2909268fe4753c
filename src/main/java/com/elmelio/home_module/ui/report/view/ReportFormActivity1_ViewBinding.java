/*
 * Binds the activity's header views and pager to its fields and wires three clickable views to
 * onCrosswise and onTabChange, then undoes all of it in unbind. Every lookup is required, so a
 * layout lacking any of these ids fails at construction.
 */
package com.elmelio.home_module.ui.report.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class ReportFormActivity1_ViewBinding implements Unbinder {
  private ReportFormActivity1 target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View viewCrosswise;

  private View viewLinAttendance;

  private View viewLinAbnormal;

  public ReportFormActivity1_ViewBinding(ReportFormActivity1 target) {
    // Uses the window's decor view as the search root, so each id is found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReportFormActivity1_ViewBinding(final ReportFormActivity1 target, View source) {
    this.target = target;

    target.tvAnalysisAttendance = Utils.findRequiredViewAsType(source, R.id.tv_analysis_attendance, "field 'tvAnalysisAttendance'", TextView.class);
    target.viewAnalysisAttendance = Utils.findRequiredView(source, R.id.view_analysis_attendance, "field 'viewAnalysisAttendance'");
    target.tvAnalysisAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_analysis_abnormal, "field 'tvAnalysisAbnormal'", TextView.class);
    target.viewAnalysisAbnormal = Utils.findRequiredView(source, R.id.view_analysis_abnormal, "field 'viewAnalysisAbnormal'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_crosswise, "method 'onCrosswise'");
    viewCrosswise = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, on top of the NoDoubleClickUtils
    // check inside onTabChange.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCrosswise();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_analysis_attendance, "method 'onTabChange'");
    viewLinAttendance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabChange(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_analysis_abnormal, "method 'onTabChange'");
    viewLinAbnormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTabChange(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportFormActivity1 target = this.target;
    // A second unbind throws instead of silently succeeding, since target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAnalysisAttendance = null;
    target.viewAnalysisAttendance = null;
    target.tvAnalysisAbnormal = null;
    target.viewAnalysisAbnormal = null;
    target.viewPager = null;

    // Removing the listeners drops their references to target, so the views no longer call into
    // the activity after unbinding.
    viewCrosswise.setOnClickListener(null);
    viewCrosswise = null;
    viewLinAttendance.setOnClickListener(null);
    viewLinAttendance = null;
    viewLinAbnormal.setOnClickListener(null);
    viewLinAbnormal = null;
  }
}
