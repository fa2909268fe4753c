/*
 * Connects a ClockDetailActivity to its layout. Required views are looked up by id and written
 * into the activity's fields, and three views get debounced click listeners that call onEdit,
 * toSubmit and toPeoplesDetail. unbind can be called only once; it nulls those fields and removes
 * the listeners.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class ClockDetailActivity_ViewBinding implements Unbinder {
  private ClockDetailActivity target;

  /**
   * peoplesView has no matching activity field, so this is the only reference unbind has for
   * clearing its listener.
   */
  private View editView;
  private View submitView;
  private View peoplesView;

  public ClockDetailActivity_ViewBinding(ClockDetailActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public ClockDetailActivity_ViewBinding(final ClockDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEdit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onEdit();
      }
    });
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvSubmitPeople = Utils.findRequiredViewAsType(source, R.id.tv_submit_people, "field 'tvSubmitPeople'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    // The four state text views are bound from tv_state0 to tv_state3 with no click handling.
    target.tvState0 = Utils.findRequiredViewAsType(source, R.id.tv_state0, "field 'tvState0'", TextView.class);
    target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tvState1'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    target.tvState3 = Utils.findRequiredViewAsType(source, R.id.tv_state3, "field 'tvState3'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'toSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toSubmit();
      }
    });
    // Looked up only to attach toPeoplesDetail. Because no field receives this view, the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.lin_peoples, "method 'toPeoplesDetail'");
    peoplesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toPeoplesDetail();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is nulled before its fields are cleared, so a repeated unbind throws at the null
    // check.
    ClockDetailActivity target = this.target;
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

    // Detaching the three listeners drops the references they hold to the activity.
    editView.setOnClickListener(null);
    editView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    peoplesView.setOnClickListener(null);
    peoplesView = null;
  }
}
