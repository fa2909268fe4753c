/*
 * Finds LcEventFinishFragment's search bar, filter layout, refresh layout and list in the given
 * view tree and assigns them to its fields. unbind clears the same four fields. It can run only
 * once, because it nulls target and throws on a repeat call.
 */
package com.elmelio.lc_library.ui.list.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.lc_library.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LcEventFinishFragment_ViewBinding implements Unbinder {
  private LcEventFinishFragment target;

  public LcEventFinishFragment_ViewBinding(LcEventFinishFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has a different type. The quoted text
    // names the field in that error.
    target.commonSearchBar = Utils.findRequiredViewAsType(source, R.id.commonSearchBar, "field 'commonSearchBar'", CommonSearchBar.class);
    target.filterLayout = Utils.findRequiredViewAsType(source, R.id.filterLayout, "field 'filterLayout'", FilterLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LcEventFinishFragment target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commonSearchBar = null;
    target.filterLayout = null;
    target.refreshLayout = null;
    target.rvList = null;
  }
}
