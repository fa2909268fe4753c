/*
 * Connects AddSubstituteActivity's fields to the views in its layout and its handler methods to
 * their clicks, looking each one up by resource id. The constructor finds every view under one
 * root and stores it in the target's field as the type that field expects. For views whose clicks
 * the activity handles, it also attaches a DebouncingOnClickListener that calls the matching
 * target method. Each such view is kept in a private field here so that unbind can later detach
 * its listener. unbind clears the target's fields and those references, and a second call throws
 * IllegalStateException.
 */
package com.elmelio.home_module.ui.attendance.view.substitute;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.MyRecyclerView;
import com.elmelio.home_module.R;

/**
 * Binds the views and click handlers that AddSubstituteActivity declares, by id.
 */
public class AddSubstituteActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private AddSubstituteActivity target;

  /**
   * Kept so unbind can remove the click listener. The target's own field holds the same view but
   * is cleared separately.
   */
  private View viewTvOrg;

  private View viewTvApprover;

  private View viewTvWorkType;

  private View viewTvDate;

  private View viewLinStartTime;

  private View viewLinFinishTime;

  private View viewTvFinishDate;

  private View viewTvPeopleCount;

  private View viewBtnSubmit;

  private View viewBtnSave;

  private View viewLinSettlementType;

  private View viewLinSettlementTypes;

  /**
   * btn_add and tv_del are bound for their clicks only, so these two references are the only hold
   * the binder has on those views.
   */
  private View viewBtnAdd;

  private View viewTvDel;

  /**
   * Uses the window's decor view as the root, so a view anywhere in the activity's window can be
   * found. The layout must already be inflated into the window, or the first required lookup
   * fails.
   */
  public AddSubstituteActivity_ViewBinding(AddSubstituteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddSubstituteActivity_ViewBinding(final AddSubstituteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when the id is absent under the root
    // or the view is not of the given class. A layout change that drops or retypes any of these
    // views therefore breaks binding at construction.
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.tvContents = Utils.findRequiredViewAsType(source, R.id.tv_contents, "field 'tvContents'", TextView.class);
    target.tvPeoples = Utils.findRequiredViewAsType(source, R.id.tv_peoples, "field 'tvPeoples'", TextView.class);
    target.tvFollowingDay = Utils.findRequiredViewAsType(source, R.id.tv_following_day, "field 'tvFollowingDay'", TextView.class);
    // A view that is both a field and a click target is fetched once with findRequiredView. It is
    // then cast with castView for the field, while the same instance is also kept untyped for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_org, "field 'tvOrg' and method 'onOrg'");
    target.tvOrg = Utils.castView(view, R.id.tv_org, "field 'tvOrg'", TextView.class);
    viewTvOrg = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding them. target is
    // a final parameter so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOrg();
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
    view = Utils.findRequiredView(source, R.id.tv_work_type, "field 'tvWorkType' and method 'onWorkType'");
    target.tvWorkType = Utils.castView(view, R.id.tv_work_type, "field 'tvWorkType'", TextView.class);
    viewTvWorkType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorkType();
      }
    });
    target.tvTimeUnit = Utils.findRequiredViewAsType(source, R.id.tv_time_unit, "field 'tvTimeUnit'", TextView.class);
    target.etTimes = Utils.findRequiredViewAsType(source, R.id.et_times, "field 'etTimes'", EditText.class);
    target.linTotalTimes = Utils.findRequiredViewAsType(source, R.id.lin_total_times, "field 'linTotalTimes'", LinearLayout.class);
    target.linTimes = Utils.findRequiredViewAsType(source, R.id.lin_times, "field 'linTimes'", LinearLayout.class);
    target.tvExceed = Utils.findRequiredViewAsType(source, R.id.tv_exceed, "field 'tvExceed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onSelectDate'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectDate();
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvDateName = Utils.findRequiredViewAsType(source, R.id.tv_date_name, "field 'tvDateName'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_start_time, "field 'linStartTime' and method 'onSelectSatrtTime'");
    target.linStartTime = Utils.castView(view, R.id.lin_start_time, "field 'linStartTime'", LinearLayout.class);
    viewLinStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectSatrtTime();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_finish_time, "field 'linFinshTime' and method 'onSelectFinishTime'");
    target.linFinshTime = Utils.castView(view, R.id.lin_finish_time, "field 'linFinshTime'", LinearLayout.class);
    viewLinFinishTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectFinishTime();
      }
    });
    target.tvTotalTimes = Utils.findRequiredViewAsType(source, R.id.tv_total_times, "field 'tvTotalTimes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish_date, "field 'tvFinishDate' and method 'onSelectFinishDate'");
    target.tvFinishDate = Utils.castView(view, R.id.tv_finish_date, "field 'tvFinishDate'", TextView.class);
    viewTvFinishDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectFinishDate();
      }
    });
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.countTextView = Utils.findRequiredViewAsType(source, R.id.count_text_view, "field 'countTextView'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_people_count, "field 'tvPeopleCount' and method 'onPeopleCount'");
    target.tvPeopleCount = Utils.castView(view, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
    viewTvPeopleCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeopleCount();
      }
    });
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // btn_submit and btn_save both forward to onSubmit. The clicked view p0 is the only thing
        // that tells the two calls apart.
        target.onSubmit(p0);
      }
    });
    target.linFinishDate = Utils.findRequiredViewAsType(source, R.id.lin_finish_date, "field 'linFinishDate'", LinearLayout.class);
    target.linSettlement = Utils.findRequiredViewAsType(source, R.id.lin_settlement, "field 'linSettlement'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'tvSave' and method 'onSubmit'");
    // btn_save is stored as a TextView while btn_submit is a Button. castView only checks that the
    // view is an instance of the given class.
    target.tvSave = Utils.castView(view, R.id.btn_save, "field 'tvSave'", TextView.class);
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit(p0);
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", MyRecyclerView.class);
    target.linTotalMoney = Utils.findRequiredViewAsType(source, R.id.lin_total_money, "field 'linTotalMoney'", LinearLayout.class);
    target.linModel = Utils.findRequiredViewAsType(source, R.id.lin_model, "field 'linModel'", LinearLayout.class);
    target.rgModel = Utils.findRequiredViewAsType(source, R.id.rg_model, "field 'rgModel'", RadioGroup.class);
    target.linRgModel = Utils.findRequiredViewAsType(source, R.id.lin_rg_model, "field 'linRgModel'", LinearLayout.class);
    target.rvSub = Utils.findRequiredViewAsType(source, R.id.rv_sub, "field 'rvSub'", RecyclerView.class);
    target.linMoney = Utils.findRequiredViewAsType(source, R.id.lin_money, "field 'linMoney'", LinearLayout.class);
    target.selectLin = Utils.findRequiredViewAsType(source, R.id.selectLin, "field 'selectLin'", LinearLayout.class);
    target.linPhoto = Utils.findRequiredViewAsType(source, R.id.lin_photo, "field 'linPhoto'", LinearLayout.class);
    target.linSelectPhoto = Utils.findRequiredViewAsType(source, R.id.lin_select_photo, "field 'linSelectPhoto'", LinearLayout.class);
    target.rvSelectPhoto = Utils.findRequiredViewAsType(source, R.id.rv_select_photo, "field 'rvSelectPhoto'", RecyclerView.class);
    // viewSettlement is taken as a plain View, with no type check.
    target.viewSettlement = Utils.findRequiredView(source, R.id.view_settlement, "field 'viewSettlement'");
    view = Utils.findRequiredView(source, R.id.lin_settlement_type, "field 'linSettlementType' and method 'linSettlementType'");
    target.linSettlementType = Utils.castView(view, R.id.lin_settlement_type, "field 'linSettlementType'", LinearLayout.class);
    viewLinSettlementType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linSettlementType();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_settlement_types, "field 'linSettlementTypes' and method 'linSettlementTypes'");
    target.linSettlementTypes = Utils.castView(view, R.id.lin_settlement_types, "field 'linSettlementTypes'", LinearLayout.class);
    viewLinSettlementTypes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linSettlementTypes();
      }
    });
    target.imgSettlementTypes = Utils.findRequiredViewAsType(source, R.id.img_settlement_types, "field 'imgSettlementTypes'", ImageView.class);
    target.imgSettlementType = Utils.findRequiredViewAsType(source, R.id.img_settlement_type, "field 'imgSettlementType'", ImageView.class);
    target.linDel = Utils.findRequiredViewAsType(source, R.id.lin_del, "field 'linDel'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.textDeleteFlag = Utils.findRequiredViewAsType(source, R.id.text_delete_flag, "field 'textDeleteFlag'", TextView.class);
    // Method-only binding: no field of the target receives this view, only the listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAdd'");
    viewBtnAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "method 'onDel'");
    viewTvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDel(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSubstituteActivity target = this.target;
    // A second call finds target already null and throws, so unbind may run only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later call fails the check above even if a
    // step below throws.
    this.target = null;

    // Each field assigned in the constructor is nulled here, so a field added above needs a
    // matching line here. Afterwards any access the activity makes to these fields sees null.
    target.autoToolbar = null;
    target.tvContents = null;
    target.tvPeoples = null;
    target.tvFollowingDay = null;
    target.tvOrg = null;
    target.tvApprover = null;
    target.tvWorkType = null;
    target.tvTimeUnit = null;
    target.etTimes = null;
    target.linTotalTimes = null;
    target.linTimes = null;
    target.tvExceed = null;
    target.tvDate = null;
    target.tvStartTime = null;
    target.tvDateName = null;
    target.tvFinishTime = null;
    target.linStartTime = null;
    target.linFinshTime = null;
    target.tvTotalTimes = null;
    target.tvFinishDate = null;
    target.rvPhoto = null;
    target.countTextView = null;
    target.etRemark = null;
    target.etMoney = null;
    target.tvPeopleCount = null;
    target.tvTotalMoney = null;
    target.btnSubmit = null;
    target.linFinishDate = null;
    target.linSettlement = null;
    target.tvSave = null;
    target.rvList = null;
    target.linTotalMoney = null;
    target.linModel = null;
    target.rgModel = null;
    target.linRgModel = null;
    target.rvSub = null;
    target.linMoney = null;
    target.selectLin = null;
    target.linPhoto = null;
    target.linSelectPhoto = null;
    target.rvSelectPhoto = null;
    target.viewSettlement = null;
    target.linSettlementType = null;
    target.linSettlementTypes = null;
    target.imgSettlementTypes = null;
    target.imgSettlementType = null;
    target.linDel = null;
    target.nestedScrollView = null;
    target.textDeleteFlag = null;

    // Each listener is detached before its reference is dropped, because the anonymous listener
    // holds target and would otherwise keep the activity reachable from the view.
    viewTvOrg.setOnClickListener(null);
    viewTvOrg = null;
    viewTvApprover.setOnClickListener(null);
    viewTvApprover = null;
    viewTvWorkType.setOnClickListener(null);
    viewTvWorkType = null;
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewLinStartTime.setOnClickListener(null);
    viewLinStartTime = null;
    viewLinFinishTime.setOnClickListener(null);
    viewLinFinishTime = null;
    viewTvFinishDate.setOnClickListener(null);
    viewTvFinishDate = null;
    viewTvPeopleCount.setOnClickListener(null);
    viewTvPeopleCount = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewLinSettlementType.setOnClickListener(null);
    viewLinSettlementType = null;
    viewLinSettlementTypes.setOnClickListener(null);
    viewLinSettlementTypes = null;
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewTvDel.setOnClickListener(null);
    viewTvDel = null;
  }
}
