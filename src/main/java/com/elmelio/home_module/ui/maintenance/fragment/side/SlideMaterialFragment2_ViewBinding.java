/*
 * Connects SlideMaterialFragment2's annotated fields to views found by id in the inflated root.
 * Taps on the clean button and the submit button go through debouncing listeners to onCleanInput
 * and onSubmit. Each lookup is a required one, so the fragment's layout must already contain every
 * bound id. unbind reverses all of this: it nulls the fragment's view fields and detaches both
 * click listeners, and a second call throws IllegalStateException.
 */
package com.elmelio.home_module.ui.maintenance.fragment.side;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class SlideMaterialFragment2_ViewBinding implements Unbinder {
  private SlideMaterialFragment2 target;

  /**
   * Kept so that unbind can remove the click listener from the clean button.
   */
  private View viewInputClean;

  /**
   * Kept so that unbind can remove the click listener from the submit button.
   */
  private View viewSubmit;

  public SlideMaterialFragment2_ViewBinding(final SlideMaterialFragment2 target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // This one view serves both as the linInputClean field and as the click target for
    // onCleanInput.
    view = Utils.findRequiredView(source, R.id.lin_input_clean, "field 'linInputClean' and method 'onCleanInput'");
    target.linInputClean = Utils.castView(view, R.id.lin_input_clean, "field 'linInputClean'", LinearLayout.class);
    viewInputClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCleanInput();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // The submit view has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    SlideMaterialFragment2 target = this.target;
    // Clearing target before anything else makes each binding usable for exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.linInputClean = null;
    target.mSwipeRefreshLayout = null;
    target.rvList = null;
    target.tvTotal = null;

    viewInputClean.setOnClickListener(null);
    viewInputClean = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
