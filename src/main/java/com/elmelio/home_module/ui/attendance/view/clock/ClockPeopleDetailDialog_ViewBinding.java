/*
 * Binds a ClockPeopleDetailDialog to its view tree. The four state text views and the record list
 * are looked up by required id into the dialog's fields, and tv_cancel gets a debounced click
 * listener that calls onCancel. unbind can be called only once; it nulls those fields and detaches
 * the listener.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class ClockPeopleDetailDialog_ViewBinding implements Unbinder {
  private ClockPeopleDetailDialog target;

  /**
   * tv_cancel goes into no dialog field, so this is the only reference unbind has for it.
   */
  private View cancelView;

  public ClockPeopleDetailDialog_ViewBinding(ClockPeopleDetailDialog target) {
    // Searches the dialog window's decor view, so this must run after setContentView, as onCreate
    // does before it binds.
    this(target, target.getWindow().getDecorView());
  }

  public ClockPeopleDetailDialog_ViewBinding(final ClockPeopleDetailDialog target, View source) {
    this.target = target;

    View view;
    target.tvState0 = Utils.findRequiredViewAsType(source, R.id.tv_state0, "field 'tvState0'", TextView.class);
    target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tvState1'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    target.tvState3 = Utils.findRequiredViewAsType(source, R.id.tv_state3, "field 'tvState3'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Looked up only to attach onCancel.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled first, so a second unbind call throws IllegalStateException.
    ClockPeopleDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvState0 = null;
    target.tvState1 = null;
    target.tvState2 = null;
    target.tvState3 = null;
    target.rvList = null;

    // Removing the listener releases the dialog that the anonymous listener captured.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
