/*
 * Connects a WorkWorldFragment to the views of its inflated layout. The constructor looks up each
 * view by resource id, stores it in the fragment's fields, and sends clicks on four containers to
 * the fragment's single onViewClicked handler. The four clickable views are also kept in this
 * object so that unbind can detach their listeners. unbind then clears the fragment's view fields,
 * and it may run only once per binding, after construction.
 */
package com.elmelio.home_module.ui.their.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.home_module.R;

public class WorkWorldFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null so that a second unbind is detected.
   */
  private WorkWorldFragment target;

  /**
   * Kept so unbind can remove the click listener; the fragment's layoutProject field points at the
   * same view but is cleared separately.
   */
  private View layoutProjectView;

  private View linRightView;

  /**
   * rightLinearLayout and layoutPersonnel have no field in the fragment, so these references are
   * the only way unbind can reach them.
   */
  private View rightLinearLayoutView;

  private View layoutPersonnelView;

  /**
   * source must be the root of the inflated layout. The findRequired calls throw
   * IllegalStateException naming the quoted field or method if an id is absent, and the typed
   * lookups throw if a view is not the expected class, so a layout change that breaks a binding
   * fails here rather than as a later null.
   */
  public WorkWorldFragment_ViewBinding(final WorkWorldFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.customDayView = Utils.findRequiredViewAsType(source, R.id.custom_day, "field 'customDayView'", CustomDaysView.class);
    target.textProject = Utils.findRequiredViewAsType(source, R.id.text_project, "field 'textProject'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_project, "field 'layoutProject' and method 'onViewClicked'");
    target.layoutProject = Utils.castView(view, R.id.layout_project, "field 'layoutProject'", LinearLayout.class);
    layoutProjectView = view;
    // All four clickable views share the fragment's onViewClicked, which must tell them apart by
    // the view passed in. The debouncing wrapper drops clicks that arrive before its pending
    // re-enable has run on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linTimeDay = Utils.findRequiredViewAsType(source, R.id.lin_time_day, "field 'linTimeDay'", LinearLayout.class);
    target.tvTaskFinish = Utils.findRequiredViewAsType(source, R.id.tv_task_finish, "field 'tvTaskFinish'", TextView.class);
    target.tvTaskAll = Utils.findRequiredViewAsType(source, R.id.tv_task_all, "field 'tvTaskAll'", TextView.class);
    target.tvPhotoPeopleFinish = Utils.findRequiredViewAsType(source, R.id.tv_photo_people_finish, "field 'tvPhotoPeopleFinish'", TextView.class);
    target.tvPhotoPeopleAll = Utils.findRequiredViewAsType(source, R.id.tv_photo_people_all, "field 'tvPhotoPeopleAll'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    target.tvUncheckArea = Utils.findRequiredViewAsType(source, R.id.tv_uncheck_area, "field 'tvUncheckArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'onViewClicked'");
    target.linRight = Utils.castView(view, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    linRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.textPersonnel = Utils.findRequiredViewAsType(source, R.id.text_personnel, "field 'textPersonnel'", TextView.class);
    // This view is bound only for its click, so only the local View reference is kept.
    view = Utils.findRequiredView(source, R.id.rightLinearLayout, "method 'onViewClicked'");
    rightLinearLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_personnel, "method 'onViewClicked'");
    layoutPersonnelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and cleared first, so a repeated call finds null and throws instead of
    // touching the views twice.
    WorkWorldFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fragment's fields to null lets the discarded view hierarchy be collected while
    // the fragment instance itself lives on.
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.autoToolbar = null;
    target.customDayView = null;
    target.textProject = null;
    target.layoutProject = null;
    target.linTimeDay = null;
    target.tvTaskFinish = null;
    target.tvTaskAll = null;
    target.tvPhotoPeopleFinish = null;
    target.tvPhotoPeopleAll = null;
    target.tvPhotoCount = null;
    target.tvUncheckArea = null;
    target.linRight = null;
    target.tvRight = null;
    target.textPersonnel = null;

    // Each listener captures the fragment. Removing them stops a lingering view from keeping the
    // fragment reachable or calling onViewClicked after unbind.
    layoutProjectView.setOnClickListener(null);
    layoutProjectView = null;
    linRightView.setOnClickListener(null);
    linRightView = null;
    rightLinearLayoutView.setOnClickListener(null);
    rightLinearLayoutView = null;
    layoutPersonnelView.setOnClickListener(null);
    layoutPersonnelView = null;
  }
}
