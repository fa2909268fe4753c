/*
 * Assigns the activity's four view fields from views found by id under a root view, and routes
 * taps on the clear-input view through a debouncing listener to onInputClean. unbind clears the
 * fields and that listener, and throws if it is called a second time.
 */
package com.elmelio.contacts_module.ui.personnel.outside;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class WaitLeaveOutsideActivity_ViewBinding implements Unbinder {
  private WaitLeaveOutsideActivity target;

  /**
   * Held so unbind can remove the click listener placed on it.
   */
  private View linInputCleanView;

  public WaitLeaveOutsideActivity_ViewBinding(WaitLeaveOutsideActivity target) {
    // The window's decor view serves as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  public WaitLeaveOutsideActivity_ViewBinding(final WaitLeaveOutsideActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the required lookup throw, with the field named in the message.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_input_clean, "field 'linInputClean' and method 'onInputClean'");
    target.linInputClean = Utils.castView(view, R.id.lin_input_clean, "field 'linInputClean'", LinearLayout.class);
    linInputCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputClean();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WaitLeaveOutsideActivity target = this.target;
    // A repeated unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.linInputClean = null;
    target.refreshLayout = null;
    target.rvList = null;

    // Drops the listener so the view stops referencing the activity.
    linInputCleanView.setOnClickListener(null);
    linInputCleanView = null;
  }
}
