/*
 * Binds FilePerfectActivity's search view, refresh layout and list by id, looking them up in the
 * window's decor view unless another root view is given. unbind clears those fields so the
 * activity no longer holds the views.
 */
package com.elmelio.contacts_module.ui.personnel.outside;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.contacts_module.R;

public class FilePerfectActivity_ViewBinding implements Unbinder {
  private FilePerfectActivity target;

  public FilePerfectActivity_ViewBinding(FilePerfectActivity target) {
    // Uses the whole window as the search root, so the ids must exist somewhere in the inflated
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public FilePerfectActivity_ViewBinding(FilePerfectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has the wrong type; the quoted
    // field name goes into that error message.
    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilePerfectActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
