/*
 * Assigns WaitLeaveInsideActivity's four @BindView fields, each looked up by id under the source
 * view and cast to its field type. With no listeners attached, unbind only nulls these fields. A
 * second unbind call throws.
 */
package com.elmelio.contacts_module.ui.personnel.inside;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.contacts_module.R;

public class WaitLeaveInsideActivity_ViewBinding implements Unbinder {
  private WaitLeaveInsideActivity target;

  public WaitLeaveInsideActivity_ViewBinding(WaitLeaveInsideActivity target) {
    // The decor view is the default root, so the lookup covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public WaitLeaveInsideActivity_ViewBinding(WaitLeaveInsideActivity target, View source) {
    this.target = target;

    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WaitLeaveInsideActivity target = this.target;
    // this.target is nulled just after this check, which is what makes a repeated unbind fail
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoToolbar = null;
    target.searchView = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
