/*
 * Binds the views of the clock-record detail layout into ClockDetailsActivity's fields and sends
 * clicks on three views to its onEdit, toSubmit and toPeoplesDetail methods, following
 * ButterKnife's Unbinder contract. The constructor looks up each required view by id and fails at
 * once if one is missing or has the wrong type. Call unbind once when the activity is done with
 * the views; it nulls the fields and detaches the click listeners.
 */
package com.elmelio.home_module.ui.attendances.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

/**
 * 打卡记录详情
 */
public class ClockDetailsActivity_ViewBinding implements Unbinder {
  private ClockDetailsActivity target;

  /**
   * These clickable views are kept so unbind can remove their listeners; lin_peoples has no field
   * on the activity, so this is its only reference here.
   */
  private View tvEditView;
  private View btnSubmitView;
  private View linPeoplesView;

  public ClockDetailsActivity_ViewBinding(ClockDetailsActivity target) {
    // Looks up views under the window's decor view, so the activity's content view must already be
    // set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ClockDetailsActivity_ViewBinding(final ClockDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEdit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener keeps a fast double tap from calling onEdit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvSubmitPeople = Utils.findRequiredViewAsType(source, R.id.tv_submit_people, "field 'tvSubmitPeople'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvState0 = Utils.findRequiredViewAsType(source, R.id.tv_state0, "field 'tvState0'", TextView.class);
    target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tvState1'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    target.tvState3 = Utils.findRequiredViewAsType(source, R.id.tv_state3, "field 'tvState3'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'toSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSubmit();
      }
    });
    // lin_peoples is bound only for its click handler and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.lin_peoples, "method 'toPeoplesDetail'");
    linPeoplesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPeoplesDetail();
      }
    });
  }

  @Override
  public void unbind() {
    ClockDetailsActivity target = this.target;
    // A second unbind throws, so each binding must be paired with exactly one unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEdit = null;
    target.tvOrg = null;
    target.tvSubmitPeople = null;
    target.tvSubmitTime = null;
    target.tvState0 = null;
    target.tvState1 = null;
    target.tvState2 = null;
    target.tvState3 = null;
    target.tvRemark = null;
    target.rvPhoto = null;
    target.btnSubmit = null;

    // Clearing the listeners drops the anonymous handlers that capture target, so the views no
    // longer reach the activity.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    linPeoplesView.setOnClickListener(null);
    linPeoplesView = null;
  }
}
