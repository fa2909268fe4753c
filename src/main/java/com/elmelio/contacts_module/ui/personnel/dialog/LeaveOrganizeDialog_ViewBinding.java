/*
 * Binds the views of a LeaveOrganizeDialog found under a root view into the dialog's fields, and
 * routes clicks on three views to the dialog's onInputClean, onCancel and onConfirm methods
 * through debouncing listeners. The three clicked views are also kept in fields here so that
 * unbind can detach their listeners. Unbind nulls every bound field, and it may run only once per
 * binding.
 */
package com.elmelio.contacts_module.ui.personnel.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class LeaveOrganizeDialog_ViewBinding implements Unbinder {
  private LeaveOrganizeDialog target;

  private View linInputCleanView;

  private View cancelView;

  private View confirmView;

  /**
   * Uses the decor view of the dialog's window as the lookup root, so the dialog's content must
   * already be set; each required lookup throws if its id is not found there.
   */
  public LeaveOrganizeDialog_ViewBinding(LeaveOrganizeDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveOrganizeDialog_ViewBinding(final LeaveOrganizeDialog target, View source) {
    this.target = target;

    View view;
    target.tvPeoples = Utils.findRequiredViewAsType(source, R.id.tv_peoples, "field 'tvPeoples'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // This view feeds both a field and a click handler, so it is looked up untyped first and then
    // cast to LinearLayout for the field.
    view = Utils.findRequiredView(source, R.id.lin_input_clean, "field 'linInputClean' and method 'onInputClean'");
    target.linInputClean = Utils.castView(view, R.id.lin_input_clean, "field 'linInputClean'", LinearLayout.class);
    linInputCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onInputClean();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvListPeo = Utils.findRequiredViewAsType(source, R.id.rv_list_peo, "field 'rvListPeo'", RecyclerView.class);
    target.rvListOrg = Utils.findRequiredViewAsType(source, R.id.rv_list_org, "field 'rvListOrg'", RecyclerView.class);
    // Cancel and confirm get only click handlers and no dialog field; the view is kept here purely
    // so unbind can remove the listener later.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    LeaveOrganizeDialog target = this.target;
    // A null target marks bindings already cleared, so a second unbind fails fast instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPeoples = null;
    target.etInput = null;
    target.linInputClean = null;
    target.refreshLayout = null;
    target.rvListPeo = null;
    target.rvListOrg = null;

    // The anonymous listeners hold the dialog as target, so clearing them drops the views'
    // references back to the dialog.
    linInputCleanView.setOnClickListener(null);
    linInputCleanView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
