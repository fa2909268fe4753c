/*
 * Binds a PatrolRecordFragment's view fields to views found under a root view with ButterKnife
 * helpers, and sends clicks on the right-hand layout to the fragment's onViewClicked. The
 * constructor looks up each required view by id, casts it and stores it in the fragment. unbind
 * nulls those fields and removes the click listener again. unbind works only once per binding,
 * because the first call clears the target and any later call throws.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.home_module.R;

public class PatrolRecordFragment_ViewBinding implements Unbinder {
  /**
   * Needed by unbind to clear the fragment's fields; set to null there, which also marks the
   * binding as cleared.
   */
  private PatrolRecordFragment target;

  /**
   * Kept apart from target.linRight so unbind can still detach the listener after that field is
   * nulled.
   */
  private View linRightView;

  public PatrolRecordFragment_ViewBinding(final PatrolRecordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if lin_right is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'onViewClicked'");
    target.linRight = Utils.castView(view, R.id.lin_right, "field 'linRight'", LinearLayout.class);
    linRightView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession before it
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Each lookup throws if the id is missing or the view is not of the given class, so no field
    // is left null or mistyped.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.topFrameLayout = Utils.findRequiredViewAsType(source, R.id.topFrameLayout, "field 'topFrameLayout'", FrameLayout.class);
    target.tvTaskFinish = Utils.findRequiredViewAsType(source, R.id.tv_task_finish, "field 'tvTaskFinish'", TextView.class);
    target.tvTaskAll = Utils.findRequiredViewAsType(source, R.id.tv_task_all, "field 'tvTaskAll'", TextView.class);
    target.tvPhotoPeopleFinish = Utils.findRequiredViewAsType(source, R.id.tv_photo_people_finish, "field 'tvPhotoPeopleFinish'", TextView.class);
    target.tvPhotoPeopleAll = Utils.findRequiredViewAsType(source, R.id.tv_photo_people_all, "field 'tvPhotoPeopleAll'", TextView.class);
    target.tvPhotoCount = Utils.findRequiredViewAsType(source, R.id.tv_photo_count, "field 'tvPhotoCount'", TextView.class);
    target.tvUncheckArea = Utils.findRequiredViewAsType(source, R.id.tv_uncheck_area, "field 'tvUncheckArea'", TextView.class);
    target.customDay = Utils.findRequiredViewAsType(source, R.id.custom_day, "field 'customDay'", CustomDaysView.class);
    target.redImageView = Utils.findRequiredViewAsType(source, R.id.redImageView, "field 'redImageView'", ImageView.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", FilterLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // Copying into a local and nulling the field first makes a second unbind throw instead of
    // clearing again.
    PatrolRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linRight = null;
    target.tvRight = null;
    target.topFrameLayout = null;
    target.tvTaskFinish = null;
    target.tvTaskAll = null;
    target.tvPhotoPeopleFinish = null;
    target.tvPhotoPeopleAll = null;
    target.tvPhotoCount = null;
    target.tvUncheckArea = null;
    target.customDay = null;
    target.redImageView = null;
    target.filterLayout = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Detaching the listener drops the anonymous class's reference to the fragment held by the
    // view.
    linRightView.setOnClickListener(null);
    linRightView = null;
  }
}
