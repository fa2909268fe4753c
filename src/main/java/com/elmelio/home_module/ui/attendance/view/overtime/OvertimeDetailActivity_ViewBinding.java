/*
 * Looks up the overtime detail screen's views in the given root and stores them in the activity's
 * fields, then sends taps on the agree and reject buttons to onAgree and onReject through
 * debouncing click listeners. unbind reverses both steps: it clears the fields and listeners and
 * drops the activity, so it can run only once and a second call throws IllegalStateException.
 */
package com.elmelio.home_module.ui.attendance.view.overtime;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elmelio.home_module.R;

public class OvertimeDetailActivity_ViewBinding implements Unbinder {
  private OvertimeDetailActivity target;

  private View viewBtnAgree;

  private View viewBtnReject;

  public OvertimeDetailActivity_ViewBinding(OvertimeDetailActivity target) {
    // This form searches the whole window's decor view, so it must run after the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  public OvertimeDetailActivity_ViewBinding(final OvertimeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or its view is not of
    // the given class; the quoted text names the field in that message.
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWorkType = Utils.findRequiredViewAsType(source, R.id.tv_workType, "field 'tvWorkType'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvPeoples = Utils.findRequiredViewAsType(source, R.id.tv_peoples, "field 'tvPeoples'", TextView.class);
    target.tvApprover = Utils.findRequiredViewAsType(source, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    target.linApprove = Utils.findRequiredViewAsType(source, R.id.lin_approve, "field 'linApprove'", View.class);
    // The two buttons have no field in the activity; they are kept here only so unbind can detach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onAgree'");
    viewBtnAgree = view;
    // A DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap calls onAgree once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgree();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reject, "method 'onReject'");
    viewBtnReject = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReject();
      }
    });
  }

  @Override
  public void unbind() {
    OvertimeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the check above
    // instead of nulling the fields again.
    this.target = null;

    target.tvOrg = null;
    target.tvDate = null;
    target.tvWorkType = null;
    target.tvModel = null;
    target.tvTimes = null;
    target.tvPeoples = null;
    target.tvApprover = null;
    target.tvRemark = null;
    target.linApprove = null;

    viewBtnAgree.setOnClickListener(null);
    viewBtnAgree = null;
    viewBtnReject.setOnClickListener(null);
    viewBtnReject = null;
  }
}
