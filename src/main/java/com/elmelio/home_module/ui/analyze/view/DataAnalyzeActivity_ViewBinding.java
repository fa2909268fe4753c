/*
 * Connects DataAnalyzeActivity's annotated fields and click handlers to views found by resource id
 * in the given root. The click listeners are debounced. The three tab containers all route to
 * onTabChange with the clicked view. The type selector container routes to onTypeSelect. Views
 * that carry listeners are kept in fields so unbind can detach them and drop all activity
 * references.
 */
package com.elmelio.home_module.ui.analyze.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class DataAnalyzeActivity_ViewBinding implements Unbinder {
  private DataAnalyzeActivity target;

  /**
   * These hold the clicked containers only so unbind can remove their listeners. The activity
   * itself keeps no reference to the tab containers.
   */
  private View linRightView;
  private View linTabWorkView;
  private View linTabAbnormalView;
  private View linTabUseView;

  public DataAnalyzeActivity_ViewBinding(DataAnalyzeActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public DataAnalyzeActivity_ViewBinding(final DataAnalyzeActivity target, View source) {
    this.target = target;

    View view;
    // lin_right is both a bound field and a click target. It is found once and then cast, so a
    // view of the wrong type fails at bind time.
    view = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'onTypeSelect'");
    target.linRight = Utils.castView(view, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    linRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeSelect();
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTabWork = Utils.findRequiredViewAsType(source, R.id.tv_tab_work, "field 'tvTabWork'", TextView.class);
    target.viewTabWork = Utils.findRequiredView(source, R.id.view_tab_work, "field 'viewTabWork'");
    target.tvTabAbnormal = Utils.findRequiredViewAsType(source, R.id.tv_tab_abnormal, "field 'tvTabAbnormal'", TextView.class);
    target.viewTabAbnormal = Utils.findRequiredView(source, R.id.view_tab_abnormal, "field 'viewTabAbnormal'");
    target.tvTabUse = Utils.findRequiredViewAsType(source, R.id.tv_tab_use, "field 'tvTabUse'", TextView.class);
    target.viewTabUse = Utils.findRequiredView(source, R.id.view_tab_use, "field 'viewTabUse'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.waterMark = Utils.findRequiredView(source, R.id.view_mark, "field 'waterMark'");
    // Each tab container passes the clicked view itself, and onTabChange branches on its id to
    // choose the page.
    view = Utils.findRequiredView(source, R.id.lin_tab_work, "method 'onTabChange'");
    linTabWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_tab_abnormal, "method 'onTabChange'");
    linTabAbnormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_tab_use, "method 'onTabChange'");
    linTabUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabChange(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataAnalyzeActivity target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linRight = null;
    target.tvRight = null;
    target.tvTabWork = null;
    target.viewTabWork = null;
    target.tvTabAbnormal = null;
    target.viewTabAbnormal = null;
    target.tvTabUse = null;
    target.viewTabUse = null;
    target.viewPager = null;
    target.waterMark = null;

    // Listeners are removed so the views no longer call back into the released activity.
    linRightView.setOnClickListener(null);
    linRightView = null;
    linTabWorkView.setOnClickListener(null);
    linTabWorkView = null;
    linTabAbnormalView.setOnClickListener(null);
    linTabAbnormalView = null;
    linTabUseView.setOnClickListener(null);
    linTabUseView = null;
  }
}
