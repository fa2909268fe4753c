/*
 * Attaches debouncing click handlers to five views of an OilManageListActivity layout (the clear
 * icon, the month label, the previous and next month arrows and the add button), each calling the
 * matching method on the activity. It assigns no activity fields, because the activity finds its
 * views itself; it keeps each clicked view only so unbind can remove its listener. unbind works
 * once, and a second call throws IllegalStateException.
 */
package com.elmelio.home_module.ui.refuel.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class OilManageListActivity_ViewBinding implements Unbinder {
  private OilManageListActivity target;

  private View imgCloseView;

  private View tvTimeView;

  private View tvBeforeMonthView;

  private View tvAfterMonthView;

  private View btnAddOilView;

  public OilManageListActivity_ViewBinding(OilManageListActivity target) {
    // Searches the window decor view, so the activity's content view must be set before this runs;
    // a missing id makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  public OilManageListActivity_ViewBinding(final OilManageListActivity target, View source) {
    this.target = target;

    View view;
    // Each view is kept in its own field right after lookup, because the local variable is reused
    // for the next one.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'onTime'");
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_before_month, "method 'onBeforeMonth'");
    tvBeforeMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBeforeMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_after_month, "method 'onAfterMonth'");
    tvAfterMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAfterMonth();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_oil, "method 'onAddOil'");
    btnAddOilView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddOil();
      }
    });
  }

  @Override
  public void unbind() {
    OilManageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first so this binding stops holding the activity; the listeners are removed next so
    // the views no longer call into it.
    this.target = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvBeforeMonthView.setOnClickListener(null);
    tvBeforeMonthView = null;
    tvAfterMonthView.setOnClickListener(null);
    tvAfterMonthView = null;
    btnAddOilView.setOnClickListener(null);
    btnAddOilView = null;
  }
}
