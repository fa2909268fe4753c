/*
 * Binds the personnel archive screen's views into a PersonnelArchivesInsideActivity and routes
 * taps on six of them to the activity's handler methods. The constructor looks up each id under
 * the source view and casts it to the field's type. Utils reports a missing or wrongly typed view
 * with an exception that names the field. The six clickable views are also kept in this object's
 * own fields. unbind then nulls every target field and detaches those listeners, and it may run
 * only once.
 */
package com.elmelio.contacts_module.ui.personnel.inside;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.contacts_module.R;

public class PersonnelArchivesInsideActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private PersonnelArchivesInsideActivity target;

  /**
   * This and the other five View fields are kept apart from the target's fields so that unbind can
   * still reach the views to remove their listeners after the target has been cleared.
   */
  private View iconPhotoView;

  private View linContractInfoView;

  private View linWorkInfoView;

  private View linOrganizationInfoView;

  private View linCertificateInfoView;

  private View tvEditView;

  /**
   * Uses the window's decor view as the root, so each id is searched across the whole activity
   * window.
   */
  public PersonnelArchivesInsideActivity_ViewBinding(
      PersonnelArchivesInsideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonnelArchivesInsideActivity_ViewBinding(
      final PersonnelArchivesInsideActivity target, View source) {
    this.target = target;

    View view;
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    // Looked up as a plain View first because the same view backs both a field and a click
    // handler. The description names both so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.icon_photo, "field 'iconPhoto' and method 'onPhoto'");
    target.iconPhoto = Utils.castView(view, R.id.icon_photo, "field 'iconPhoto'", ImageView.class);
    iconPhotoView = view;
    // The debouncing listener drops a second click that comes in right after the first, so a quick
    // double tap runs onPhoto only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPhoto();
      }
    });
    // The plain display views from here down are only assigned. They get no listener and so need
    // no saved View field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWorkNo = Utils.findRequiredViewAsType(source, R.id.tv_work_no, "field 'tvWorkNo'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.workStatusLinearLayout = Utils.findRequiredViewAsType(source, R.id.workStatusLinearLayout, "field 'workStatusLinearLayout'", LinearLayout.class);
    target.statueImageView = Utils.findRequiredViewAsType(source, R.id.statueImageView, "field 'statueImageView'", ImageView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.statusTextView, "field 'statusTextView'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // Same pattern as the photo: the edit text is stored in the target, kept here, and wired to
    // onEdit.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEdit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEdit();
      }
    });
    // The four info rows repeat that pattern. Each is cast to LinearLayout and its own handler is
    // called: work, organization, certificate, then contract.
    view = Utils.findRequiredView(source, R.id.lin_work_info, "field 'linWorkInfo' and method 'onWorkInfo'");
    target.linWorkInfo = Utils.castView(view, R.id.lin_work_info, "field 'linWorkInfo'", LinearLayout.class);
    linWorkInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onWorkInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_organization_info, "field 'linOrganizationInfo' and method 'onOrganizationInfo'");
    target.linOrganizationInfo = Utils.castView(view, R.id.lin_organization_info, "field 'linOrganizationInfo'", LinearLayout.class);
    linOrganizationInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrganizationInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_certificate_info, "field 'linCertificateInfo' and method 'onCertificateInfo'");
    target.linCertificateInfo = Utils.castView(view, R.id.lin_certificate_info, "field 'linCertificateInfo'", LinearLayout.class);
    linCertificateInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCertificateInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_contract_info, "field 'linContractInfo' and method 'onContractInfo'");
    target.linContractInfo = Utils.castView(view, R.id.lin_contract_info, "field 'linContractInfo'", LinearLayout.class);
    linContractInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContractInfo();
      }
    });
    // Status text and icon pairs for the info rows. They are bound without listeners and only
    // cleared again in unbind.
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_work_status, "field 'tvWorkStatus'", TextView.class);
    target.iconWorkStatus = Utils.findRequiredViewAsType(source, R.id.icon_work_status, "field 'iconWorkStatus'", ImageView.class);
    target.tv_organization_status = Utils.findRequiredViewAsType(source, R.id.tv_organization_status, "field 'tv_organization_status'", TextView.class);
    target.icon_organization_status = Utils.findRequiredViewAsType(source, R.id.icon_organization_status, "field 'icon_organization_status'", ImageView.class);
    target.tv_certificate_status = Utils.findRequiredViewAsType(source, R.id.tv_certificate_status, "field 'tv_certificate_status'", TextView.class);
    target.icon_certificate_status = Utils.findRequiredViewAsType(source, R.id.icon_certificate_status, "field 'icon_certificate_status'", ImageView.class);
    target.icon_contract_status = Utils.findRequiredViewAsType(source, R.id.icon_contract_status, "field 'icon_contract_status'", ImageView.class);
    target.tv_contract_status = Utils.findRequiredViewAsType(source, R.id.tv_contract_status, "field 'tv_contract_status'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is nulled so the rest of the method can still clear the
    // activity's fields. A repeat call finds null and throws.
    PersonnelArchivesInsideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference from the activity keeps it from holding the view tree after
    // unbind.
    target.autoToolbar = null;
    target.iconPhoto = null;
    target.tvName = null;
    target.tvWorkNo = null;
    target.tvPost = null;
    target.workStatusLinearLayout = null;
    target.statueImageView = null;
    target.statusTextView = null;
    target.rvList = null;
    target.tvEdit = null;
    target.linWorkInfo = null;
    target.linOrganizationInfo = null;
    target.linCertificateInfo = null;
    target.linContractInfo = null;
    target.tvWorkStatus = null;
    target.iconWorkStatus = null;
    target.tv_organization_status = null;
    target.icon_organization_status = null;
    target.tv_certificate_status = null;
    target.icon_certificate_status = null;
    target.icon_contract_status = null;
    target.tv_contract_status = null;

    // Listeners are removed through the saved views because the target's fields are already null.
    // Each anonymous listener holds the target, so clearing it releases that reference.
    iconPhotoView.setOnClickListener(null);
    iconPhotoView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    linWorkInfoView.setOnClickListener(null);
    linWorkInfoView = null;
    linOrganizationInfoView.setOnClickListener(null);
    linOrganizationInfoView = null;
    linCertificateInfoView.setOnClickListener(null);
    linCertificateInfoView = null;
    linContractInfoView.setOnClickListener(null);
    linContractInfoView = null;
  }
}
