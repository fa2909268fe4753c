/*
 * Connects the refresh layout and list fields of an LcEventIngFragment to views found under a
 * given root view, and clears them again on unbind. The fields are only usable between
 * construction and unbind().
 */
package com.elmelio.lc_library.ui.list.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.lc_library.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LcEventIngFragment_ViewBinding implements Unbinder {
  private LcEventIngFragment target;

  public LcEventIngFragment_ViewBinding(LcEventIngFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LcEventIngFragment target = this.target;
    // A second unbind() call fails here, because the first call already dropped the target
    // reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvList = null;
  }
}
