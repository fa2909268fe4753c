/*
 * Finds the activity's six views by id, checks their types and assigns them to its @BindView
 * fields; unbind sets them back to null. The one-argument constructor binds against the window's
 * decor view, and findRequiredViewAsType fails when a view is missing, so the layout must already
 * be inflated.
 */
package com.elmelio.contacts_module.ui.personnel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.contacts_module.R;

public class OrgTreeSelectActivity_ViewBinding implements Unbinder {
  private OrgTreeSelectActivity target;

  public OrgTreeSelectActivity_ViewBinding(OrgTreeSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OrgTreeSelectActivity_ViewBinding(OrgTreeSelectActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'toolbar'", AutoToolbar.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.topRecyclerView = Utils.findRequiredViewAsType(source, R.id.topRecyclerView, "field 'topRecyclerView'", RecyclerView.class);
    target.mySwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mySwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.orgRecyclerView = Utils.findRequiredViewAsType(source, R.id.orgRecyclerView, "field 'orgRecyclerView'", RecyclerView.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.searchRecyclerView, "field 'searchRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OrgTreeSelectActivity target = this.target;
    // A second unbind throws because the first one cleared target; after unbind the activity's
    // view fields are null and must not be used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.searchView = null;
    target.topRecyclerView = null;
    target.mySwipeRefreshLayout = null;
    target.orgRecyclerView = null;
    target.searchRecyclerView = null;
  }
}
