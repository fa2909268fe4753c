/*
 * Binds the activity's annotated fields to views found by id and routes clicks on the clear button
 * and search area to onInputClean and onSearch. The two clicked views are kept in fields so unbind
 * can detach their listeners, and unbind also nulls every bound field on the activity.
 */
package com.elmelio.contacts_module.ui.personnel.outside;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.contacts_module.R;

public class PeopleOrganizationActivity_ViewBinding implements Unbinder {
  private PeopleOrganizationActivity target;

  private View viewLinInputClean;

  private View viewLinSearch;

  /**
   * Uses the window's decor view as root, so it only finds views after the content view has been
   * set.
   */
  public PeopleOrganizationActivity_ViewBinding(PeopleOrganizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PeopleOrganizationActivity_ViewBinding(final PeopleOrganizationActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'toolbar'", AutoToolbar.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // One lookup serves both the field and its click listener.
    view = Utils.findRequiredView(source, R.id.lin_input_clean, "field 'linInputClean' and method 'onInputClean'");
    target.linInputClean = Utils.castView(view, R.id.lin_input_clean, "field 'linInputClean'", LinearLayout.class);
    viewLinInputClean = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInputClean();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvListPeo = Utils.findRequiredViewAsType(source, R.id.rv_list_peo, "field 'rvListPeo'", RecyclerView.class);
    target.rvListOrg = Utils.findRequiredViewAsType(source, R.id.rv_list_org, "field 'rvListOrg'", RecyclerView.class);
    // The search area gets a click handler but no field on the activity.
    view = Utils.findRequiredView(source, R.id.lin_search, "method 'onSearch'");
    viewLinSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    PeopleOrganizationActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.etInput = null;
    target.linInputClean = null;
    target.refreshLayout = null;
    target.rvListPeo = null;
    target.rvListOrg = null;

    viewLinInputClean.setOnClickListener(null);
    viewLinInputClean = null;
    viewLinSearch.setOnClickListener(null);
    viewLinSearch = null;
  }
}
