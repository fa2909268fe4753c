/*
 * Binds the name and date TextViews of a LeaveWorkInsideActivity and connects click handlers on
 * the name, date and submit views to onDimissionName, onDimissionTime and onSubmit. The clicked
 * views are kept here so unbind can detach their listeners.
 */
package com.elmelio.contacts_module.ui.personnel.inside;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class LeaveWorkInsideActivity_ViewBinding implements Unbinder {
  private LeaveWorkInsideActivity target;

  private View tvDimissionNameView;

  private View tvDimissionTimeView;

  private View tvSubmitView;

  public LeaveWorkInsideActivity_ViewBinding(LeaveWorkInsideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveWorkInsideActivity_ViewBinding(final LeaveWorkInsideActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, and it appears in the exception thrown
    // when the id is not found.
    view = Utils.findRequiredView(source, R.id.tv_dimission_name, "field 'tvDimissionName' and method 'onDimissionName'");
    target.tvDimissionName = Utils.castView(view, R.id.tv_dimission_name, "field 'tvDimissionName'", TextView.class);
    tvDimissionNameView = view;
    // DebouncingOnClickListener lets through only one click per short burst, so repeated taps do
    // not reopen the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDimissionName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dimission_time, "field 'tvDimissionTime' and method 'onDimissionTime'");
    target.tvDimissionTime = Utils.castView(view, R.id.tv_dimission_time, "field 'tvDimissionTime'", TextView.class);
    tvDimissionTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDimissionTime();
      }
    });
    // The submit view is stored only here and not in the activity, because the activity needs only
    // its click.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    LeaveWorkInsideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDimissionName = null;
    target.tvDimissionTime = null;

    // Detaching each listener means later clicks on these views no longer call into the unbound
    // activity.
    tvDimissionNameView.setOnClickListener(null);
    tvDimissionNameView = null;
    tvDimissionTimeView.setOnClickListener(null);
    tvDimissionTimeView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
