/*
 * Connects MaintenanceRecordFragment to its inflated layout using ButterKnife helpers. The
 * constructor looks up each view in source, stores it in the fragment's fields, and attaches click
 * listeners that forward to onAdd and onTabChange. unbind undoes all of this and may run only
 * once.
 */
package com.elmelio.home_module.ui.maintenance.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class MaintenanceRecordFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which lets a second unbind fail fast instead of touching cleared views.
   */
  private MaintenanceRecordFragment target;

  /**
   * Kept so unbind can detach listeners, including those on the two tab frames, which have no
   * field on the fragment.
   */
  private View tvAddView;

  private View flTab0View;

  private View flTab1View;

  public MaintenanceRecordFragment_ViewBinding(final MaintenanceRecordFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has the wrong type. A layout that drops one of
    // these views therefore fails at bind time, not later.
    target.tvTab0 = Utils.findRequiredViewAsType(source, R.id.tv_tab0, "field 'tvTab0'", TextView.class);
    target.viewTab0 = Utils.findRequiredView(source, R.id.view_tab0, "field 'viewTab0'");
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.viewTab1 = Utils.findRequiredView(source, R.id.view_tab1, "field 'viewTab1'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onAdd'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tab0, "method 'onTabChange'");
    flTab0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both tab frames share one handler, which tells them apart by p0's id.
        target.onTabChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_tab1, "method 'onTabChange'");
    flTab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabChange(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MaintenanceRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab0 = null;
    target.viewTab0 = null;
    target.tvTab1 = null;
    target.viewTab1 = null;
    target.viewPager = null;
    target.tvAdd = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // fragment through these anonymous classes.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    flTab0View.setOnClickListener(null);
    flTab0View = null;
    flTab1View.setOnClickListener(null);
    flTab1View = null;
  }
}
