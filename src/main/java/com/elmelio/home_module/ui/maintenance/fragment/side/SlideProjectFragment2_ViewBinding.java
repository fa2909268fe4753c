/*
 * ButterKnife binding for SlideProjectFragment2. The constructor looks up each required view by id
 * in the source view and assigns it to the fragment's fields. It also puts debounced click
 * listeners on the clear and submit views, which call onCleanInput and onSubmit. unbind nulls
 * those fields, detaches the listeners and may run only once.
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

public class SlideProjectFragment2_ViewBinding implements Unbinder {
  private SlideProjectFragment2 target;

  /**
   * Kept so unbind can remove the listener from this view.
   */
  private View linInputCleanView;

  private View tvSubmitView;

  public SlideProjectFragment2_ViewBinding(final SlideProjectFragment2 target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field, if the layout lacks the
    // id.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.lin_input_clean, "field 'linInputClean' and method 'onCleanInput'");
    target.linInputClean = Utils.castView(view, R.id.lin_input_clean, "field 'linInputClean'", LinearLayout.class);
    linInputCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCleanInput();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // The submit view has no field, only the onSubmit click handler.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    SlideProjectFragment2 target = this.target;
    // A second unbind call fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.linInputClean = null;
    target.mSwipeRefreshLayout = null;
    target.rvList = null;
    target.tvTotal = null;

    linInputCleanView.setOnClickListener(null);
    linInputCleanView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
