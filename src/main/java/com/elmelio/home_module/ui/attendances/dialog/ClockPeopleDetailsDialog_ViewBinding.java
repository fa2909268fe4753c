/*
 * Connects ClockPeopleDetailsDialog's annotated fields to views in its layout and routes taps on
 * the cancel view to onCancel through a debouncing listener. unbind nulls every bound field and
 * detaches that listener. A second call to unbind throws IllegalStateException because target is
 * already cleared.
 */
package com.elmelio.home_module.ui.attendances.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class ClockPeopleDetailsDialog_ViewBinding implements Unbinder {
  private ClockPeopleDetailsDialog target;

  /**
   * The cancel view is kept here so unbind can remove its click listener.
   */
  private View view1ac4;

  public ClockPeopleDetailsDialog_ViewBinding(ClockPeopleDetailsDialog target) {
    // Searches the dialog window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClockPeopleDetailsDialog_ViewBinding(final ClockPeopleDetailsDialog target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has another type, naming the field in the
    // message.
    target.tvState0 = Utils.findRequiredViewAsType(source, R.id.tv_state0, "field 'tvState0'", TextView.class);
    target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tvState1'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    target.tvState3 = Utils.findRequiredViewAsType(source, R.id.tv_state3, "field 'tvState3'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view1ac4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ClockPeopleDetailsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState0 = null;
    target.tvState1 = null;
    target.tvState2 = null;
    target.tvState3 = null;
    target.rvList = null;

    view1ac4.setOnClickListener(null);
    view1ac4 = null;
  }
}
