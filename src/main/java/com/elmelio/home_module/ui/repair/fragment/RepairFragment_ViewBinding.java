/*
 * Binds the fragment's list view and swipe-refresh view into its fields when constructed, and sets
 * those fields back to null in unbind().
 */
package com.elmelio.home_module.ui.repair.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

/**
 * Binds RepairFragment's views into its fields and its clicks to its handlers; unbind() clears them.
 */
public class RepairFragment_ViewBinding implements Unbinder {
  private RepairFragment target;

  public RepairFragment_ViewBinding(final RepairFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if source has no view with this id, or if that
    // view is not a RecyclerView; the error message names the field.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RepairFragment target = this.target;
    // A second unbind() throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mSwipeRefreshLayout = null;
  }
}
