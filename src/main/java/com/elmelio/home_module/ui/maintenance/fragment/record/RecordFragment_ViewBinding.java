/*
 * Connects RecordFragment's annotated fields to views found in the inflated layout. It also routes
 * taps on the clear button to onInputClean through a debouncing listener. unbind reverses both
 * steps.
 */
package com.elmelio.home_module.ui.maintenance.fragment.record;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment target;

  private View linInputCleanView;

  /**
   * Each lookup is required, so a view that is missing from the layout or has the wrong type fails
   * here. The fields are described by name in the error text.
   */
  public RecordFragment_ViewBinding(final RecordFragment target, View source) {
    this.target = target;

    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lin_input_clean, "field 'linInputClean' and method 'onInputClean'");
    target.linInputClean = Utils.castView(view, R.id.lin_input_clean, "field 'linInputClean'", LinearLayout.class);
    // The clear view is kept so that unbind can remove its click listener.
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
    RecordFragment target = this.target;
    // A second call to unbind throws, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.linInputClean = null;
    target.refreshLayout = null;
    target.rvList = null;

    // Removes the listener so the view no longer refers to the fragment.
    linInputCleanView.setOnClickListener(null);
    linInputCleanView = null;
  }
}
