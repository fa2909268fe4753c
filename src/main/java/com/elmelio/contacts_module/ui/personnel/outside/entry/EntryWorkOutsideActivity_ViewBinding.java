/*
 * Binds the work-entry layout to EntryWorkOutsideActivity. Text inputs, their divider views, two
 * photo lists, an insurance-type list and several clickable rows are looked up by id, cast and
 * assigned into the activity. All nine click bindings, the submit button included, call the same
 * onMyClick(View) with the clicked view, so the activity has to tell them apart by the view it
 * receives. Click views are kept here only so that unbind() can remove their listeners; unbind()
 * also nulls the fields and may run once.
 */
package com.elmelio.contacts_module.ui.personnel.outside.entry;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class EntryWorkOutsideActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind(), which uses null to reject a repeated call.
   */
  private EntryWorkOutsideActivity target;

  private View tvPostClickView;

  private View entryTimeClickView;

  private View resignTimeClickView;

  private View contractStatusClickView;

  private View contractNoClickView;

  private View contractBodyClickView;

  private View contractTypeClickView;

  private View autoPhoneClickView;

  private View submitClickView;

  public EntryWorkOutsideActivity_ViewBinding(EntryWorkOutsideActivity target) {
    // Uses the window's decor view as the root, so every id below must be present in the inflated
    // layout at this point.
    this(target, target.getWindow().getDecorView());
  }

  public EntryWorkOutsideActivity_ViewBinding(final EntryWorkOutsideActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.viewName = Utils.findRequiredView(source, R.id.view_name, "field 'viewName'");
    target.etJobNumber = Utils.findRequiredViewAsType(source, R.id.et_job_number, "field 'etJobNumber'", EditText.class);
    target.viewJobNumber = Utils.findRequiredView(source, R.id.view_job_number, "field 'viewJobNumber'");
    // The description names both the field and the method so that a missing id fails with a
    // message naming both. castView then checks that tv_post is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onMyClick'");
    target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
    tvPostClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v instead of calling a separate method per view is what lets one handler serve
        // all nine views.
        target.onMyClick(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.viewPhone = Utils.findRequiredView(source, R.id.view_phone, "field 'viewPhone'");
    view = Utils.findRequiredView(source, R.id.tv_entry_time, "field 'tvEntryTime' and method 'onMyClick'");
    target.tvEntryTime = Utils.castView(view, R.id.tv_entry_time, "field 'tvEntryTime'", TextView.class);
    entryTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    target.linResignTime = Utils.findRequiredViewAsType(source, R.id.lin_resign_time, "field 'linResignTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_resign_time, "field 'tvResignTime' and method 'onMyClick'");
    target.tvResignTime = Utils.castView(view, R.id.tv_resign_time, "field 'tvResignTime'", TextView.class);
    resignTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    // The field rvPhotoPeople is bound to the id rv_photo, so a layout that renames that id makes
    // construction throw.
    target.rvPhotoPeople = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhotoPeople'", RecyclerView.class);
    // This clickable view is cast to ImageView, unlike the TextView rows around it, so the layout
    // element must be an ImageView.
    view = Utils.findRequiredView(source, R.id.icon_contract_status, "field 'iconContractStatus' and method 'onMyClick'");
    target.iconContractStatus = Utils.castView(view, R.id.icon_contract_status, "field 'iconContractStatus'", ImageView.class);
    contractStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    target.linContractInfo = Utils.findRequiredViewAsType(source, R.id.lin_contract_info, "field 'linContractInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_contract_no, "field 'tvContractNo' and method 'onMyClick'");
    target.tvContractNo = Utils.castView(view, R.id.tv_contract_no, "field 'tvContractNo'", TextView.class);
    contractNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_body, "field 'tvContractBody' and method 'onMyClick'");
    target.tvContractBody = Utils.castView(view, R.id.tv_contract_body, "field 'tvContractBody'", TextView.class);
    contractBodyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract_type, "field 'tvContractType' and method 'onMyClick'");
    target.tvContractType = Utils.castView(view, R.id.tv_contract_type, "field 'tvContractType'", TextView.class);
    contractTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    target.etSalary = Utils.findRequiredViewAsType(source, R.id.et_salary, "field 'etSalary'", EditText.class);
    target.viewSalary = Utils.findRequiredView(source, R.id.view_salary, "field 'viewSalary'");
    target.etEmergencyName = Utils.findRequiredViewAsType(source, R.id.et_emergency_name, "field 'etEmergencyName'", EditText.class);
    target.viewEmergencyName = Utils.findRequiredView(source, R.id.view_emergency_name, "field 'viewEmergencyName'");
    target.etEmergencyPhone = Utils.findRequiredViewAsType(source, R.id.et_emergency_phone, "field 'etEmergencyPhone'", EditText.class);
    target.viewEmergencyPhone = Utils.findRequiredView(source, R.id.view_emergency_phone, "field 'viewEmergencyPhone'");
    // insuranceTypeRecyclerView and rvPhotoContract are only looked up here, and no adapter or
    // layout manager is set on them.
    target.insuranceTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.insuranceTypeRecyclerView, "field 'insuranceTypeRecyclerView'", RecyclerView.class);
    target.rvPhotoContract = Utils.findRequiredViewAsType(source, R.id.rv_photo_contract, "field 'rvPhotoContract'", RecyclerView.class);
    // tv_auto_phone and tv_submit are bound to the handler only, so the click fields are the
    // binding's only references to these two views.
    view = Utils.findRequiredView(source, R.id.tv_auto_phone, "method 'onMyClick'");
    autoPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onMyClick'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    EntryWorkOutsideActivity target = this.target;
    // Clearing target right after this check makes any later unbind() throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.viewName = null;
    target.etJobNumber = null;
    target.viewJobNumber = null;
    target.tvPost = null;
    target.etPhone = null;
    target.viewPhone = null;
    target.tvEntryTime = null;
    target.linResignTime = null;
    target.tvResignTime = null;
    target.rvPhotoPeople = null;
    target.iconContractStatus = null;
    target.linContractInfo = null;
    target.tvContractNo = null;
    target.tvContractBody = null;
    target.tvContractType = null;
    target.etSalary = null;
    target.viewSalary = null;
    target.etEmergencyName = null;
    target.viewEmergencyName = null;
    target.etEmergencyPhone = null;
    target.viewEmergencyPhone = null;
    target.insuranceTypeRecyclerView = null;
    target.rvPhotoContract = null;

    // Each listener captured target, so removing it stops the views from keeping the activity
    // alive, and nulling the field releases the view itself.
    tvPostClickView.setOnClickListener(null);
    tvPostClickView = null;
    entryTimeClickView.setOnClickListener(null);
    entryTimeClickView = null;
    resignTimeClickView.setOnClickListener(null);
    resignTimeClickView = null;
    contractStatusClickView.setOnClickListener(null);
    contractStatusClickView = null;
    contractNoClickView.setOnClickListener(null);
    contractNoClickView = null;
    contractBodyClickView.setOnClickListener(null);
    contractBodyClickView = null;
    contractTypeClickView.setOnClickListener(null);
    contractTypeClickView = null;
    autoPhoneClickView.setOnClickListener(null);
    autoPhoneClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
