/*
 * Connects AddOvertimeActivity's view fields to the views of its layout and routes their clicks to
 * the activity's handlers. The constructor looks up each view by id under a root view, which is
 * the window's decor view by default, and stores it in the activity field. For clickable views it
 * also installs a DebouncingOnClickListener and keeps the view in a field of its own. unbind may
 * be called once; after it the activity fields are null and those views have no listener.
 */
package com.elmelio.home_module.ui.attendance.view.overtime;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elmelio.home_module.R;

public class AddOvertimeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses the null value to detect a second call.
   */
  private AddOvertimeActivity target;

  /**
   * Views with a listener are kept separately so unbind can remove the listener after the
   * activity's fields are cleared.
   */
  private View viewTvOrg;

  private View viewTvPeopleCount;

  private View viewTvDate;

  private View viewTvFinishDate;

  private View viewTvApprover;

  private View viewTvWorkType;

  private View viewLinStartTime;

  private View viewLinFinshTime;

  private View viewBtnSave;

  private View viewBtnSubmit;

  public AddOvertimeActivity_ViewBinding(AddOvertimeActivity target) {
    // Uses the decor view as the search root, so every id must be found somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public AddOvertimeActivity_ViewBinding(final AddOvertimeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error.
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.count_text_view, "field 'countTextView'", TextView.class);
    // Clickable views are found first and then cast into the field, so the error text names both
    // the field and its click method.
    view = Utils.findRequiredView(source, R.id.tv_org, "field 'tvOrg' and method 'onOrg'");
    target.tvOrg = Utils.castView(view, R.id.tv_org, "field 'tvOrg'", TextView.class);
    viewTvOrg = view;
    // The debouncing listener drops further clicks until the main thread runs its posted
    // re-enable, then calls the activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_peopleCount, "field 'tvPeopleCount' and method 'onPeopleCount'");
    target.tvPeopleCount = Utils.castView(view, R.id.tv_peopleCount, "field 'tvPeopleCount'", TextView.class);
    viewTvPeopleCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeopleCount();
      }
    });
    target.tvPeoples = Utils.findRequiredViewAsType(source, R.id.tv_peoples, "field 'tvPeoples'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onSelectDate'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate();
      }
    });
    target.linFinishDate = Utils.findRequiredViewAsType(source, R.id.lin_finishDate, "field 'linFinishDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_finishDate, "field 'tvFinishDate' and method 'onSelectFinishDate'");
    target.tvFinishDate = Utils.castView(view, R.id.tv_finishDate, "field 'tvFinishDate'", TextView.class);
    viewTvFinishDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectFinishDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approver, "field 'tvApprover' and method 'onApprover'");
    target.tvApprover = Utils.castView(view, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    viewTvApprover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApprover();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_workType, "field 'tvWorkType' and method 'onWorkType'");
    target.tvWorkType = Utils.castView(view, R.id.tv_workType, "field 'tvWorkType'", TextView.class);
    viewTvWorkType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorkType();
      }
    });
    target.linModel = Utils.findRequiredViewAsType(source, R.id.lin_changeModel, "field 'linModel'", LinearLayout.class);
    target.rgModel = Utils.findRequiredViewAsType(source, R.id.rgModel, "field 'rgModel'", RadioGroup.class);
    // The handler name onSelectSatrtTime must match the activity's method exactly as spelled.
    view = Utils.findRequiredView(source, R.id.lin_startTime, "field 'linStartTime' and method 'onSelectSatrtTime'");
    target.linStartTime = Utils.castView(view, R.id.lin_startTime, "field 'linStartTime'", LinearLayout.class);
    viewLinStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectSatrtTime();
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_finshTime, "field 'linFinshTime' and method 'onSelectFinishTime'");
    target.linFinshTime = Utils.castView(view, R.id.lin_finshTime, "field 'linFinshTime'", LinearLayout.class);
    viewLinFinshTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectFinishTime();
      }
    });
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finishTime, "field 'tvFinishTime'", TextView.class);
    target.linTimes = Utils.findRequiredViewAsType(source, R.id.lin_times, "field 'linTimes'", LinearLayout.class);
    target.etTimes = Utils.findRequiredViewAsType(source, R.id.et_times, "field 'etTimes'", EditText.class);
    target.tvTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_timeUnit, "field 'tvTimeUnit'", TextView.class);
    target.linMoney = Utils.findRequiredViewAsType(source, R.id.lin_money, "field 'linMoney'", LinearLayout.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.linTotalTimes = Utils.findRequiredViewAsType(source, R.id.lin_totalTimes, "field 'linTotalTimes'", LinearLayout.class);
    target.tvTotalTimes = Utils.findRequiredViewAsType(source, R.id.tv_totalTimes, "field 'tvTotalTimes'", TextView.class);
    target.linTotalMoney = Utils.findRequiredViewAsType(source, R.id.lin_totalMoney, "field 'linTotalMoney'", LinearLayout.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_totalMoney, "field 'tvTotalMoney'", TextView.class);
    // Save and submit both call onSubmit with the clicked view, so onSubmit can tell them apart
    // only by that view. The save button is stored in tvSave.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'tvSave' and method 'onSubmit'");
    target.tvSave = Utils.castView(view, R.id.btn_save, "field 'tvSave'", Button.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    // rvPhoto gets no listener, like the other views that are bound only as fields.
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddOvertimeActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so the check above fails on any later call.
    this.target = null;

    // The activity must not use these fields after unbind, since each one becomes null.
    target.etRemark = null;
    target.countTextView = null;
    target.tvOrg = null;
    target.tvPeopleCount = null;
    target.tvPeoples = null;
    target.tvDate = null;
    target.linFinishDate = null;
    target.tvFinishDate = null;
    target.tvApprover = null;
    target.tvWorkType = null;
    target.linModel = null;
    target.rgModel = null;
    target.linStartTime = null;
    target.tvStartTime = null;
    target.linFinshTime = null;
    target.tvFinishTime = null;
    target.linTimes = null;
    target.etTimes = null;
    target.tvTimeUnit = null;
    target.linMoney = null;
    target.etMoney = null;
    target.linTotalTimes = null;
    target.tvTotalTimes = null;
    target.linTotalMoney = null;
    target.tvTotalMoney = null;
    target.tvSave = null;
    target.btnSubmit = null;
    target.rvPhoto = null;

    // Detaching the listeners drops the views' references to the activity, which the click
    // handlers hold through target.
    viewTvOrg.setOnClickListener(null);
    viewTvOrg = null;
    viewTvPeopleCount.setOnClickListener(null);
    viewTvPeopleCount = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvFinishDate.setOnClickListener(null);
    viewTvFinishDate = null;
    viewTvApprover.setOnClickListener(null);
    viewTvApprover = null;
    viewTvWorkType.setOnClickListener(null);
    viewTvWorkType = null;
    viewLinStartTime.setOnClickListener(null);
    viewLinStartTime = null;
    viewLinFinshTime.setOnClickListener(null);
    viewLinFinshTime = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
