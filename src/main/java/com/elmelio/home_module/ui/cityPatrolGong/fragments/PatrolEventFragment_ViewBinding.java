/*
 * Connects PatrolEventFragment's annotated view fields to views in an inflated layout, and later
 * nulls those same fields.
 */
package com.elmelio.home_module.ui.cityPatrolGong.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CustomDaysView;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.home_module.R;

/**
 * Keeps the fragment it filled so unbind can clear the same fields; the field is nulled on the
 * first unbind.
 */
public class PatrolEventFragment_ViewBinding implements Unbinder {
  private PatrolEventFragment target;

  /**
   * Looks up each view by id in source and casts it to the field's type. Each lookup is required,
   * so a missing id or wrong view type fails here rather than leaving a null field.
   */
  public PatrolEventFragment_ViewBinding(PatrolEventFragment target, View source) {
    this.target = target;

    target.linRight = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'linRight'", LinearLayout.class);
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
    PatrolEventFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the fragment holds no views from this layout after unbind.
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
  }
}
