/*
 * Connects the activity's four view fields to views looked up by id under a root view. Taps on the
 * clear-input view go through a debouncing listener to onInputClean. unbind undoes this by nulling
 * the fields and removing that listener, and it may run only once.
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

public class WaitEntryOutsideActivity_ViewBinding implements Unbinder {
  private WaitEntryOutsideActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View linInputCleanView;

  public WaitEntryOutsideActivity_ViewBinding(WaitEntryOutsideActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public WaitEntryOutsideActivity_ViewBinding(final WaitEntryOutsideActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout, and the message names the
    // field.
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
    WaitEntryOutsideActivity target = this.target;
    // A second call throws here instead of working on fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.linInputClean = null;
    target.refreshLayout = null;
    target.rvList = null;

    // Removes the listener so the view no longer holds a reference to the activity.
    linInputCleanView.setOnClickListener(null);
    linInputCleanView = null;
  }
}
