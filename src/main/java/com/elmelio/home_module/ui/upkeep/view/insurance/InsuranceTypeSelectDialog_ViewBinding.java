/*
 * Finds the traffic and business text views and the cancel view in InsuranceTypeSelectDialog's
 * window and stores the first two in the dialog's fields. Clicks on all three go to the one
 * onViewClicked(View) handler, which gets the tapped view to tell them apart. This binding also
 * keeps its own reference to each of the three views, so unbind can detach their listeners.
 */
package com.elmelio.home_module.ui.upkeep.view.insurance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

/**
 * Binds the two type options to InsuranceTypeSelectDialog and sends them and cancel to
 * onViewClicked. unbind() reverses this and may run only once.
 */
public class InsuranceTypeSelectDialog_ViewBinding implements Unbinder {
  private InsuranceTypeSelectDialog target;

  private View cancelView;

  private View trafficView;

  private View businessView;

  public InsuranceTypeSelectDialog_ViewBinding(InsuranceTypeSelectDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's layout must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceTypeSelectDialog_ViewBinding(final InsuranceTypeSelectDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the listener, and the message names both for the error
    // thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_traffic, "field 'tvTraffic' and method 'onViewClicked'");
    target.tvTraffic = Utils.castView(view, R.id.tv_traffic, "field 'tvTraffic'", TextView.class);
    trafficView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business, "field 'tvBusiness' and method 'onViewClicked'");
    target.tvBusiness = Utils.castView(view, R.id.tv_business, "field 'tvBusiness'", TextView.class);
    businessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel has no field in the dialog, so cancelView is the only stored reference unbind can use
    // to remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InsuranceTypeSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTraffic = null;
    target.tvBusiness = null;

    // Each anonymous listener captured the dialog, so detaching them keeps the views from holding
    // it after unbind.
    trafficView.setOnClickListener(null);
    trafficView = null;
    businessView.setOnClickListener(null);
    businessView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
