/*
 * Looks up the search box, refresh layout and list of a FilePerfectInsideActivity by id and
 * assigns them to its fields. The one-argument constructor searches from the window's decor view.
 * findRequiredViewAsType fails with an exception if a view is absent or of the wrong type.
 */
package com.elmelio.contacts_module.ui.personnel.inside;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.contacts_module.R;

public class FilePerfectInsideActivity_ViewBinding implements Unbinder {
  private FilePerfectInsideActivity target;

  public FilePerfectInsideActivity_ViewBinding(FilePerfectInsideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FilePerfectInsideActivity_ViewBinding(FilePerfectInsideActivity target, View source) {
    this.target = target;

    target.searchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'searchView'", SearchView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mySwipeRefreshLayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FilePerfectInsideActivity target = this.target;
    // target is cleared just below, so a second unbind call fails here rather than nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchView = null;
    target.mSwipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
