/*
 * Looks up each required view of an inflated fragment layout, stores it in the fragment's fields,
 * and routes clicks on the two tab layouts to the fragment's single onViewClicked handler. The
 * constructor does all the binding in one pass. unbind then clears the fragment's fields and
 * detaches both listeners, and it may run only once per binding.
 */
package com.elmelio.home_module.ui.their.fragment.check;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.home_module.R;

public class CheckManageTabFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private CheckManageTabFragment target;

  /**
   * The clicked views are kept here so unbind can remove their listeners. The task layout is held
   * only here, since the fragment has no field for it.
   */
  private View layoutGroupView;

  private View layoutTaskView;

  public CheckManageTabFragment_ViewBinding(final CheckManageTabFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.customDayView = Utils.findRequiredViewAsType(source, R.id.custom_day, "field 'customDayView'", CustomDaysView.class);
    target.textGroup = Utils.findRequiredViewAsType(source, R.id.text_group, "field 'textGroup'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_group, "field 'layout_group' and method 'onViewClicked'");
    target.layout_group = Utils.castView(view, R.id.layout_group, "field 'layout_group'", LinearLayout.class);
    layoutGroupView = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linTimeDay = Utils.findRequiredViewAsType(source, R.id.lin_time_day, "field 'linTimeDay'", LinearLayout.class);
    target.textTask = Utils.findRequiredViewAsType(source, R.id.text_task, "field 'textTask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_task, "method 'onViewClicked'");
    layoutTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CheckManageTabFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.customDayView = null;
    target.textGroup = null;
    target.layout_group = null;
    target.linTimeDay = null;
    target.textTask = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the views
    // no longer refer to it through them.
    layoutGroupView.setOnClickListener(null);
    layoutGroupView = null;
    layoutTaskView.setOnClickListener(null);
    layoutTaskView = null;
  }
}
