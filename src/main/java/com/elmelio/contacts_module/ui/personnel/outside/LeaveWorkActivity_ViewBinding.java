/*
 * Looks up LeaveWorkActivity's name, time and submit views, stores the two text views in the
 * activity, and wires clicks to onDimissionName, onDimissionTime and onSubmit. The clicked views
 * are also kept here so unbind can detach their listeners. unbind works once; a second call
 * throws.
 */
package com.elmelio.contacts_module.ui.personnel.outside;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class LeaveWorkActivity_ViewBinding implements Unbinder {
  private LeaveWorkActivity target;

  /**
   * Kept only so unbind can remove the click listener; the submit view is held nowhere else.
   */
  private View dimissionNameView;

  private View dimissionTimeView;

  private View submitView;

  public LeaveWorkActivity_ViewBinding(LeaveWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveWorkActivity_ViewBinding(final LeaveWorkActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click binding, so a missing id fails with a
    // message naming both.
    view = Utils.findRequiredView(source, R.id.tv_dimission_name, "field 'tvDimissionName' and method 'onDimissionName'");
    target.tvDimissionName = Utils.castView(view, R.id.tv_dimission_name, "field 'tvDimissionName'", TextView.class);
    dimissionNameView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one finishes
    // dispatching, which keeps one tap from opening the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDimissionName();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dimission_time, "field 'tvDimissionTime' and method 'onDimissionTime'");
    target.tvDimissionTime = Utils.castView(view, R.id.tv_dimission_time, "field 'tvDimissionTime'", TextView.class);
    dimissionTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDimissionTime();
      }
    });
    // Submit is bound to a method only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    LeaveWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw instead of repeating the cleanup.
    this.target = null;

    target.tvDimissionName = null;
    target.tvDimissionTime = null;

    // Detaching each listener drops the anonymous classes, which hold the activity, from the
    // views.
    dimissionNameView.setOnClickListener(null);
    dimissionNameView = null;
    dimissionTimeView.setOnClickListener(null);
    dimissionTimeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
