/*
 * Wires RealtimeConditionFragment's views to its layout. The constructor looks up the empty view
 * and the four detail sections by id, stores them in the fragment's fields, and makes a tap on the
 * empty view call onNoDataClick. unbind reverses this by clearing the fields and the click
 * listener, and it may run only once.
 */
package com.elmelio.contacts_module.ui.device.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CustomListDetailView;
import com.elmelio.contacts_module.R;

public class RealtimeConditionFragment_ViewBinding implements Unbinder {
  private RealtimeConditionFragment target;

  /**
   * Kept apart from target.viewEmpty so that unbind can still remove the click listener after the
   * fragment's field has been nulled.
   */
  private View viewEmptyClick;

  public RealtimeConditionFragment_ViewBinding(final RealtimeConditionFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty' and method 'onNoDataClick'");
    target.viewEmpty = view;
    viewEmptyClick = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables, so a rapid double tap
    // normally triggers one retry rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onNoDataClick();
      }
    });
    target.viewWorkTime = Utils.findRequiredViewAsType(source, R.id.view_work_time, "field 'viewWorkTime'", CustomListDetailView.class);
    target.viewTodayWorkMessage = Utils.findRequiredViewAsType(source, R.id.view_today_work_message, "field 'viewTodayWorkMessage'", CustomListDetailView.class);
    target.viewTotalWorkMessage = Utils.findRequiredViewAsType(source, R.id.view_total_work_message, "field 'viewTotalWorkMessage'", CustomListDetailView.class);
    target.viewChassisMessage = Utils.findRequiredViewAsType(source, R.id.view_chassis_message, "field 'viewChassisMessage'", CustomListDetailView.class);
  }

  @Override
  public void unbind() {
    RealtimeConditionFragment target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewEmpty = null;
    target.viewWorkTime = null;
    target.viewTodayWorkMessage = null;
    target.viewTotalWorkMessage = null;
    target.viewChassisMessage = null;

    // The listener is removed through the saved view reference; the fragment's own field was
    // already cleared above.
    viewEmptyClick.setOnClickListener(null);
    viewEmptyClick = null;
  }
}
