/*
 * Connects WorkbenchInsideFragment to its layout for ButterKnife. The constructor looks up each
 * required view in the source view, casts it and stores it in the fragment's fields, and wires the
 * two clickable layouts to onFilePerfect. unbind reverses this once by clearing the fields and the
 * click listeners, so it must follow the constructor and cannot be called twice.
 */
package com.elmelio.contacts_module.ui.personnel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class WorkbenchInsideFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  private WorkbenchInsideFragment target;

  /**
   * Holds the lin_file_perfect view so that unbind can remove its listener.
   */
  private View view10fe;

  /**
   * Holds the driverLicenseLinearLayout view so that unbind can remove its listener.
   */
  private View viewf5f;

  public WorkbenchInsideFragment_ViewBinding(final WorkbenchInsideFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // description string names the field in that error.
    target.rvListGather = Utils.findRequiredViewAsType(source, R.id.rv_list_gather, "field 'rvListGather'", RecyclerView.class);
    target.linNotice = Utils.findRequiredViewAsType(source, R.id.lin_notice, "field 'linNotice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lin_file_perfect, "field 'filePerfectLinearLayout' and method 'onFilePerfect'");
    target.filePerfectLinearLayout = Utils.castView(view, R.id.lin_file_perfect, "field 'filePerfectLinearLayout'", LinearLayout.class);
    view10fe = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, on top of the debounce check
    // inside onFilePerfect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFilePerfect(clicked);
      }
    });
    target.tvNoticeCount = Utils.findRequiredViewAsType(source, R.id.tv_notice_count, "field 'tvNoticeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.driverLicenseLinearLayout, "field 'driverLicenseLinearLayout' and method 'onFilePerfect'");
    target.driverLicenseLinearLayout = Utils.castView(view, R.id.driverLicenseLinearLayout, "field 'driverLicenseLinearLayout'", LinearLayout.class);
    viewf5f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onFilePerfect(clicked);
      }
    });
    target.driverCountTextView = Utils.findRequiredViewAsType(source, R.id.driverCountTextView, "field 'driverCountTextView'", TextView.class);
    target.rvListModel = Utils.findRequiredViewAsType(source, R.id.rv_list_model, "field 'rvListModel'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WorkbenchInsideFragment target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvListGather = null;
    target.linNotice = null;
    target.filePerfectLinearLayout = null;
    target.tvNoticeCount = null;
    target.driverLicenseLinearLayout = null;
    target.driverCountTextView = null;
    target.rvListModel = null;

    // Removing the listeners stops the views from holding anonymous listeners that reference the
    // fragment.
    view10fe.setOnClickListener(null);
    view10fe = null;
    viewf5f.setOnClickListener(null);
    viewf5f = null;
  }
}
