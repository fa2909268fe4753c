/*
 * Binds InsuranceTypeDetailActivity's header labels, photo area, date, company and buyer fields,
 * lists and action controls to their layout ids. Debounced taps on six views go to the activity:
 * lin_example to onExample, the start and finish dates to onstartDate and onFinishTime, lin_add to
 * onAdd, tv_edit_cancel to onEditModel and btn_submit to onSubmit. Each clickable view is kept in
 * a private field so that unbind can detach its listener after clearing the activity's fields.
 * unbind may run only once.
 */
package com.elmelio.home_module.ui.upkeep.view.insurance;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class InsuranceTypeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private InsuranceTypeDetailActivity target;

  /**
   * Each of these six fields holds one clickable view found in the constructor and is kept only
   * for unbind.
   */
  private View exampleView;

  private View startDateView;

  private View finishDateView;

  private View addView;

  private View editCancelView;

  private View submitView;

  public InsuranceTypeDetailActivity_ViewBinding(InsuranceTypeDetailActivity target) {
    // The one-argument form searches the whole window, so every id below must be in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  public InsuranceTypeDetailActivity_ViewBinding(final InsuranceTypeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id, or a view of another class, stops binding with an
    // exception that names the field in quotes.
    target.tvChangeTip = Utils.findRequiredViewAsType(source, R.id.tv_change_tip, "field 'tvChangeTip'", TextView.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvFactoryNum = Utils.findRequiredViewAsType(source, R.id.tv_factory_num, "field 'tvFactoryNum'", TextView.class);
    target.linPhotoTip = Utils.findRequiredViewAsType(source, R.id.lin_photo_tip, "field 'linPhotoTip'", LinearLayout.class);
    target.tvPhotoDesc = Utils.findRequiredViewAsType(source, R.id.tv_photo_desc, "field 'tvPhotoDesc'", TextView.class);
    // When a view is both a field and a click target, one findRequiredView result feeds the cast
    // field, the stored view and the listener.
    view = Utils.findRequiredView(source, R.id.lin_example, "field 'linExample' and method 'onExample'");
    target.linExample = Utils.castView(view, R.id.lin_example, "field 'linExample'", LinearLayout.class);
    exampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExample();
      }
    });
    target.iconPhotoExample = Utils.findRequiredViewAsType(source, R.id.icon_photo_example, "field 'iconPhotoExample'", ImageView.class);
    // Two lists are bound in this class, rvPhoto here and rvList further down; both are plain
    // RecyclerViews with no listener attached here.
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvStartDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_start_date_desc, "field 'tvStartDateDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate' and method 'onstartDate'");
    target.tvStartDate = Utils.castView(view, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    startDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onstartDate();
      }
    });
    target.tvFinishDateDesc = Utils.findRequiredViewAsType(source, R.id.tv_finish_date_desc, "field 'tvFinishDateDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish_date, "field 'tvFinishDate' and method 'onFinishTime'");
    target.tvFinishDate = Utils.castView(view, R.id.tv_finish_date, "field 'tvFinishDate'", TextView.class);
    finishDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishTime();
      }
    });
    target.tvInsuranceCompanyDesc = Utils.findRequiredViewAsType(source, R.id.tv_insurance_company_desc, "field 'tvInsuranceCompanyDesc'", TextView.class);
    target.etInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.et_insurance_company, "field 'etInsuranceCompany'", EditText.class);
    target.tvBuyerDesc = Utils.findRequiredViewAsType(source, R.id.tv_buyer_desc, "field 'tvBuyerDesc'", TextView.class);
    target.etBuyer = Utils.findRequiredViewAsType(source, R.id.et_buyer, "field 'etBuyer'", EditText.class);
    // etHandlePeople is bound as a TextView, so the layout may use any TextView subclass for it,
    // an EditText included.
    target.etHandlePeople = Utils.findRequiredViewAsType(source, R.id.et_handle_people, "field 'etHandlePeople'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_add, "field 'linAdd' and method 'onAdd'");
    target.linAdd = Utils.castView(view, R.id.lin_add, "field 'linAdd'", LinearLayout.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_cancel, "field 'tvEditCancel' and method 'onEditModel'");
    target.tvEditCancel = Utils.castView(view, R.id.tv_edit_cancel, "field 'tvEditCancel'", TextView.class);
    editCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditModel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onSubmit'");
    // btnSubmit is likewise cast to TextView, so the view at btn_submit only needs to be a
    // TextView or a subclass.
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // processed, so a quick double tap calls onSubmit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be nulled first, so a second call hits the check below and
    // throws.
    InsuranceTypeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling all twenty-four fields leaves the activity without view references; code that uses
    // them after unbind will see null.
    target.tvChangeTip = null;
    target.tvPlate = null;
    target.tvType = null;
    target.tvModel = null;
    target.tvTeam = null;
    target.tvFactoryNum = null;
    target.linPhotoTip = null;
    target.tvPhotoDesc = null;
    target.linExample = null;
    target.iconPhotoExample = null;
    target.rvPhoto = null;
    target.tvStartDateDesc = null;
    target.tvStartDate = null;
    target.tvFinishDateDesc = null;
    target.tvFinishDate = null;
    target.tvInsuranceCompanyDesc = null;
    target.etInsuranceCompany = null;
    target.tvBuyerDesc = null;
    target.etBuyer = null;
    target.etHandlePeople = null;
    target.linAdd = null;
    target.rvList = null;
    target.tvEditCancel = null;
    target.btnSubmit = null;

    // Clearing listeners drops the references from the views back to the activity.
    exampleView.setOnClickListener(null);
    exampleView = null;
    startDateView.setOnClickListener(null);
    startDateView = null;
    finishDateView.setOnClickListener(null);
    finishDateView = null;
    addView.setOnClickListener(null);
    addView = null;
    editCancelView.setOnClickListener(null);
    editCancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
