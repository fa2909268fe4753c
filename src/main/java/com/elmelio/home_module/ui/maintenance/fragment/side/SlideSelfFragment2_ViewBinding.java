/*
 * Ties SlideSelfFragment2's view fields and two click handlers to the views under a given root.
 * The constructor looks up each required view by id and assigns it to the fragment. It also
 * attaches debouncing listeners that call onCleanInput and onSubmit. unbind reverses this by
 * clearing the fields and detaching the listeners, and a second call throws IllegalStateException.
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

public class SlideSelfFragment2_ViewBinding implements Unbinder {
  private SlideSelfFragment2 target;

  /**
   * The clear view is held separately so that unbind can still detach its listener after the
   * fragment's field is cleared.
   */
  private View viewLinInputClean;

  /**
   * The submit view has no field on the fragment, so this is the only reference unbind has to it.
   */
  private View viewSubmit;

  public SlideSelfFragment2_ViewBinding(final SlideSelfFragment2 target, View source) {
    this.target = target;

    // A missing view or a wrong type fails here, with a message that names the field.
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    View view;
    // A single lookup serves both the field and the click handler, so the description names both.
    view = Utils.findRequiredView(source, R.id.lin_input_clean, "field 'linInputClean' and method 'onCleanInput'");
    target.linInputClean = Utils.castView(view, R.id.lin_input_clean, "field 'linInputClean'", LinearLayout.class);
    viewLinInputClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanInput();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    SlideSelfFragment2 target = this.target;
    // target is cleared before anything else, so that any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.linInputClean = null;
    target.mSwipeRefreshLayout = null;
    target.rvList = null;
    target.tvTotal = null;

    // Detaching the listeners drops their references to the fragment.
    viewLinInputClean.setOnClickListener(null);
    viewLinInputClean = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
