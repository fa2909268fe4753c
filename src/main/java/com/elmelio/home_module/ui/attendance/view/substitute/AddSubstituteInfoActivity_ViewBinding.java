/*
 * Wires AddSubstituteInfoActivity to its layout, finding each view by id under one root and
 * assigning it to the activity field of the matching type. Views whose clicks the activity handles
 * also get a DebouncingOnClickListener that calls the named method, and the binder keeps them so
 * unbind can remove those listeners. unbind nulls the activity's fields and then detaches and
 * drops every listener. A second call throws IllegalStateException.
 */
package com.elmelio.home_module.ui.attendance.view.substitute;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

/**
 * Binds the views and click handlers that AddSubstituteInfoActivity declares, by id.
 */
public class AddSubstituteInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind. A null value marks the binding as already cleared.
   */
  private AddSubstituteInfoActivity target;

  /**
   * Each of these fields points to a view whose click the activity handles, and unbind uses them
   * to remove the listeners. viewBtnSave is the only one whose view has no matching activity
   * field.
   */
  private View viewTvOrg;

  private View viewTvFinishDate;

  private View viewTvDate;

  private View viewTvPeopleCount;

  private View viewTvApprover;

  private View viewTvWorkType;

  private View viewLinSettlementType;

  private View viewBtnSubmit;

  private View viewLinFinishTime;

  private View viewLinSettlementTypes;

  private View viewLinStartTime;

  private View viewBtnSave;

  /**
   * Searches the whole window through its decor view, so the activity's layout must already be set
   * when this runs.
   */
  public AddSubstituteInfoActivity_ViewBinding(AddSubstituteInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSubstituteInfoActivity_ViewBinding(final AddSubstituteInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws at once with the quoted description if the id is absent. castView
    // then checks the type for the field, while the untyped view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_org, "field 'tvOrg' and method 'onOrg'");
    target.tvOrg = Utils.castView(view, R.id.tv_org, "field 'tvOrg'", TextView.class);
    viewTvOrg = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before calling the activity's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrg();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish_date, "field 'tvFinishDate' and method 'onSelectFinishDate'");
    target.tvFinishDate = Utils.castView(view, R.id.tv_finish_date, "field 'tvFinishDate'", TextView.class);
    viewTvFinishDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectFinishDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onSelectDate'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_people_count, "field 'tvPeopleCount' and method 'onPeopleCount'");
    target.tvPeopleCount = Utils.castView(view, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    viewTvPeopleCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeopleCount();
      }
    });
    // rvSub must be a RecyclerView under rv_sub, or the lookup throws with the quoted field name.
    target.rvSub = Utils.findRequiredViewAsType(source, R.id.rv_sub, "field 'rvSub'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_approver, "field 'tvApprover' and method 'onApprover'");
    target.tvApprover = Utils.castView(view, R.id.tv_approver, "field 'tvApprover'", TextView.class);
    viewTvApprover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApprover();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_work_type, "field 'tvWorkType' and method 'onWorkType'");
    target.tvWorkType = Utils.castView(view, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
    viewTvWorkType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorkType();
      }
    });
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.count_text_view, "field 'countTextView'", TextView.class);
    target.imgSettlementType = Utils.findRequiredViewAsType(source, R.id.img_settlement_type, "field 'imgSettlementType'", ImageView.class);
    // The ids lin_settlementType and lin_settlementTypes are written in camel case, so these
    // lookups succeed only against a layout that declares those exact ids.
    view = Utils.findRequiredView(source, R.id.lin_settlementType, "field 'linSettlementType' and method 'linSettlementType'");
    target.linSettlementType = Utils.castView(view, R.id.lin_settlementType, "field 'linSettlementType'", LinearLayout.class);
    viewLinSettlementType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linSettlementType();
      }
    });
    // viewSettlement is bound as a plain View, so any view type under that id is accepted.
    target.viewSettlement = Utils.findRequiredView(source, R.id.view_settlement, "field 'viewSettlement'");
    target.linModel = Utils.findRequiredViewAsType(source, R.id.lin_model, "field 'linModel'", LinearLayout.class);
    target.rgModel = Utils.findRequiredViewAsType(source, R.id.rg_model, "field 'rgModel'", RadioGroup.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etTimes = Utils.findRequiredViewAsType(source, R.id.et_times, "field 'etTimes'", EditText.class);
    target.rvSelectPhoto = Utils.findRequiredViewAsType(source, R.id.rv_select_photo, "field 'rvSelectPhoto'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvExceed = Utils.findRequiredViewAsType(source, R.id.tv_exceed, "field 'tvExceed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onSubmit receives the clicked view. btn_save below calls the same method, so p0 is what
        // separates the two calls.
        target.onSubmit(p0);
      }
    });
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.imgSettlementTypes = Utils.findRequiredViewAsType(source, R.id.img_settlement_types, "field 'imgSettlementTypes'", ImageView.class);
    target.linFinishDate = Utils.findRequiredViewAsType(source, R.id.lin_finish_date, "field 'linFinishDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_finish_time, "field 'linFinshTime' and method 'onSelectFinishTime'");
    target.linFinshTime = Utils.castView(view, R.id.lin_finish_time, "field 'linFinshTime'", LinearLayout.class);
    viewLinFinishTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectFinishTime();
      }
    });
    target.linMoney = Utils.findRequiredViewAsType(source, R.id.lin_money, "field 'linMoney'", LinearLayout.class);
    target.linPhoto = Utils.findRequiredViewAsType(source, R.id.lin_photo, "field 'linPhoto'", LinearLayout.class);
    target.linRgModel = Utils.findRequiredViewAsType(source, R.id.lin_rg_model, "field 'linRgModel'", LinearLayout.class);
    target.linSelectPhoto = Utils.findRequiredViewAsType(source, R.id.lin_select_photo, "field 'linSelectPhoto'", LinearLayout.class);
    target.linSettlement = Utils.findRequiredViewAsType(source, R.id.lin_settlement, "field 'linSettlement'", LinearLayout.class);
    // The field and the listener share one lookup, so both always refer to the same view.
    view = Utils.findRequiredView(source, R.id.lin_settlementTypes, "field 'linSettlementTypes' and method 'linSettlementTypes'");
    target.linSettlementTypes = Utils.castView(view, R.id.lin_settlementTypes, "field 'linSettlementTypes'", LinearLayout.class);
    viewLinSettlementTypes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linSettlementTypes();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_start_time, "field 'linStartTime' and method 'onSelectSatrtTime'");
    target.linStartTime = Utils.castView(view, R.id.lin_start_time, "field 'linStartTime'", LinearLayout.class);
    viewLinStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectSatrtTime();
      }
    });
    target.linTimes = Utils.findRequiredViewAsType(source, R.id.lin_times, "field 'linTimes'", LinearLayout.class);
    target.linTotalMoney = Utils.findRequiredViewAsType(source, R.id.lin_total_money, "field 'linTotalMoney'", LinearLayout.class);
    target.linTotalTimes = Utils.findRequiredViewAsType(source, R.id.lin_total_times, "field 'linTotalTimes'", LinearLayout.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.selectLin = Utils.findRequiredViewAsType(source, R.id.selectLin, "field 'selectLin'", LinearLayout.class);
    target.tvDateName = Utils.findRequiredViewAsType(source, R.id.tv_date_name, "field 'tvDateName'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvFollowingDay = Utils.findRequiredViewAsType(source, R.id.tv_following_day, "field 'tvFollowingDay'", TextView.class);
    target.tvPeoples = Utils.findRequiredViewAsType(source, R.id.tv_peoples, "field 'tvPeoples'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_time_unit, "field 'tvTimeUnit'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvTotalTimes = Utils.findRequiredViewAsType(source, R.id.tv_total_times, "field 'tvTotalTimes'", TextView.class);
    // btn_save is bound for its click alone. No activity field is assigned, so unbind only
    // detaches its listener and drops this reference.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onSubmit'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSubstituteInfoActivity target = this.target;
    // Throws on any call after the first, because target is nulled on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigns is nulled here, so adding a binding above also needs a
    // line here. After this, the activity sees null in each of these fields.
    target.tvOrg = null;
    target.tvFinishDate = null;
    target.tvDate = null;
    target.tvPeopleCount = null;
    target.rvSub = null;
    target.tvApprover = null;
    target.tvWorkType = null;
    target.countTextView = null;
    target.imgSettlementType = null;
    target.linSettlementType = null;
    target.viewSettlement = null;
    target.linModel = null;
    target.rgModel = null;
    target.etMoney = null;
    target.etTimes = null;
    target.rvSelectPhoto = null;
    target.etRemark = null;
    target.tvExceed = null;
    target.btnSubmit = null;
    target.autoToolbar = null;
    target.imgSettlementTypes = null;
    target.linFinishDate = null;
    target.linFinshTime = null;
    target.linMoney = null;
    target.linPhoto = null;
    target.linRgModel = null;
    target.linSelectPhoto = null;
    target.linSettlement = null;
    target.linSettlementTypes = null;
    target.linStartTime = null;
    target.linTimes = null;
    target.linTotalMoney = null;
    target.linTotalTimes = null;
    target.rvPhoto = null;
    target.selectLin = null;
    target.tvDateName = null;
    target.tvFinishTime = null;
    target.tvFollowingDay = null;
    target.tvPeoples = null;
    target.tvStartTime = null;
    target.tvTimeUnit = null;
    target.tvTotalMoney = null;
    target.tvTotalTimes = null;

    // Removing each listener ends the reference from the view back to the activity held by its
    // anonymous class.
    viewTvOrg.setOnClickListener(null);
    viewTvOrg = null;
    viewTvFinishDate.setOnClickListener(null);
    viewTvFinishDate = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvPeopleCount.setOnClickListener(null);
    viewTvPeopleCount = null;
    viewTvApprover.setOnClickListener(null);
    viewTvApprover = null;
    viewTvWorkType.setOnClickListener(null);
    viewTvWorkType = null;
    viewLinSettlementType.setOnClickListener(null);
    viewLinSettlementType = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLinFinishTime.setOnClickListener(null);
    viewLinFinishTime = null;
    viewLinSettlementTypes.setOnClickListener(null);
    viewLinSettlementTypes = null;
    viewLinStartTime.setOnClickListener(null);
    viewLinStartTime = null;
    // The save button is released last; this reference was the binder's only hold on it.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
  }
}
