/*
 * Connects the activity's annotated fields to views in its layout. The constructor looks up each
 * view by id and assigns it to the field, and unbind clears those fields again. A second call to
 * unbind throws because the stored target has already been cleared.
 */
package com.elmelio.home_module.ui.operational_analysis.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class OperationAnalysisActivity_ViewBinding implements Unbinder {
  private OperationAnalysisActivity target;

  public OperationAnalysisActivity_ViewBinding(OperationAnalysisActivity target) {
    // With no source view given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public OperationAnalysisActivity_ViewBinding(OperationAnalysisActivity target, View source) {
    this.target = target;

    // The required-view lookups throw an IllegalStateException that names the field when the id is
    // not found, so a layout missing one of these views fails here rather than later.
    target.tvTabCheck = Utils.findRequiredViewAsType(source, R.id.tv_tab_check, "field 'tvTabCheck'", TextView.class);
    target.viewTabCheck = Utils.findRequiredView(source, R.id.view_tab_check, "field 'viewTabCheck'");
    target.tvTabUpkeep = Utils.findRequiredViewAsType(source, R.id.tv_tab_upkeep, "field 'tvTabUpkeep'", TextView.class);
    target.viewTabUpkeep = Utils.findRequiredView(source, R.id.view_tab_upkeep, "field 'viewTabUpkeep'");
    target.tvTabInsurance = Utils.findRequiredViewAsType(source, R.id.tv_tab_insurance, "field 'tvTabInsurance'", TextView.class);
    target.viewTabInsurance = Utils.findRequiredView(source, R.id.view_tab_insurance, "field 'viewTabInsurance'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.linTab = Utils.findRequiredViewAsType(source, R.id.lin_tab, "field 'linTab'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OperationAnalysisActivity target = this.target;
    // Throwing here makes a repeated unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTabCheck = null;
    target.viewTabCheck = null;
    target.tvTabUpkeep = null;
    target.viewTabUpkeep = null;
    target.tvTabInsurance = null;
    target.viewTabInsurance = null;
    target.viewPager = null;
    target.linTab = null;
  }
}
