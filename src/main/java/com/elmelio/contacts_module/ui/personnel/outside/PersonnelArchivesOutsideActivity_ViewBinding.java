/*
 * Connects the views of the archives screen to fields of a PersonnelArchivesOutsideActivity and
 * sends taps on four of them to its handler methods. The constructor looks up each view by id in
 * the given root and stores it on the target. For each clickable view it also keeps its own
 * reference and attaches a debouncing click listener. unbind() may run only once: it nulls the
 * target's view fields and uses the kept references to detach the listeners.
 */
package com.elmelio.contacts_module.ui.personnel.outside;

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

public class PersonnelArchivesOutsideActivity_ViewBinding implements Unbinder {
  private PersonnelArchivesOutsideActivity target;

  /**
   * Kept apart from target.tvEdit so unbind() can still reach the view to remove its listener
   * after the target's fields are cleared; the other three View fields work the same way.
   */
  private View tvEditView;

  private View linWorkInfoView;

  private View linCertificateInfoView;

  private View iconPhotoView;

  public PersonnelArchivesOutsideActivity_ViewBinding(PersonnelArchivesOutsideActivity target) {
    // Searching from the window's decor view covers the whole activity hierarchy, so this form
    // only works once the activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public PersonnelArchivesOutsideActivity_ViewBinding(final PersonnelArchivesOutsideActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent from the layout or the view has another type,
    // and the quoted text names the field in that error.
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onEdit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    // The debouncing listener ignores a second tap until the main thread re-enables clicks, so a
    // quick double tap on the edit view calls onEdit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_work_info, "field 'linWorkInfo' and method 'onWorkInfo'");
    target.linWorkInfo = Utils.castView(view, R.id.lin_work_info, "field 'linWorkInfo'", LinearLayout.class);
    linWorkInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWorkInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_certificate_info, "field 'linCertificateInfo' and method 'onCertificateInfo'");
    target.linCertificateInfo = Utils.castView(view, R.id.lin_certificate_info, "field 'linCertificateInfo'", LinearLayout.class);
    linCertificateInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCertificateInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_photo, "field 'iconPhoto' and method 'onPhoto'");
    target.iconPhoto = Utils.castView(view, R.id.icon_photo, "field 'iconPhoto'", ImageView.class);
    iconPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoto();
      }
    });
    // These views have no handlers, so they are bound to fields only and need no kept reference.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWorkNo = Utils.findRequiredViewAsType(source, R.id.tv_work_no, "field 'tvWorkNo'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.linContract = Utils.findRequiredViewAsType(source, R.id.lin_contract, "field 'linContract'", LinearLayout.class);
    target.rvContract = Utils.findRequiredViewAsType(source, R.id.rv_contract, "field 'rvContract'", RecyclerView.class);
    target.tvWorkStatus = Utils.findRequiredViewAsType(source, R.id.tv_work_status, "field 'tvWorkStatus'", TextView.class);
    target.iconWorkStatus = Utils.findRequiredViewAsType(source, R.id.icon_work_status, "field 'iconWorkStatus'", ImageView.class);
    target.tvCertificateStatus = Utils.findRequiredViewAsType(source, R.id.tv_certificate_status, "field 'tvCertificateStatus'", TextView.class);
    target.iconCertificateStatus = Utils.findRequiredViewAsType(source, R.id.icon_certificate_status, "field 'iconCertificateStatus'", ImageView.class);
  }

  @Override
  public void unbind() {
    PersonnelArchivesOutsideActivity target = this.target;
    // A second unbind() fails here, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoToolbar = null;
    target.tvEdit = null;
    target.linWorkInfo = null;
    target.linCertificateInfo = null;
    target.iconPhoto = null;
    target.tvName = null;
    target.tvWorkNo = null;
    target.tvPost = null;
    target.rvList = null;
    target.linContract = null;
    target.rvContract = null;
    target.tvWorkStatus = null;
    target.iconWorkStatus = null;
    target.tvCertificateStatus = null;
    target.iconCertificateStatus = null;

    // Removing the listeners matters because each anonymous listener captures the activity, and a
    // view that outlives it would otherwise keep it reachable.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    linWorkInfoView.setOnClickListener(null);
    linWorkInfoView = null;
    linCertificateInfoView.setOnClickListener(null);
    linCertificateInfoView = null;
    iconPhotoView.setOnClickListener(null);
    iconPhotoView = null;
  }
}
