/*
 * Binds the search bar and list fields of SelectEventHandlerListFragment from a root view and
 * clears them on unbind. Both views are required: findRequiredViewAsType fails if either id is
 * missing or has another type. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.elmelio.home_module.ui.cityPatrolGong.dialog.handler;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.home_module.R;

public class SelectEventHandlerListFragment_ViewBinding implements Unbinder {
  private SelectEventHandlerListFragment target;

  @UiThread
  public SelectEventHandlerListFragment_ViewBinding(SelectEventHandlerListFragment target,
      View source) {
    this.target = target;

    target.commonSearchBar = Utils.findRequiredViewAsType(source, R.id.commonSearchBar, "field 'commonSearchBar'", CommonSearchBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEventHandlerListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.commonSearchBar = null;
    target.rvList = null;
  }
}
