/*
 * Connects OilWearAnalyzeFragment to its layout by storing the watermark view, the list and the
 * swipe-refresh container in the fragment's fields. A missing id, or a typed view of the wrong
 * class, throws during construction.
 */
package com.elmelio.home_module.ui.refuel.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class OilWearAnalyzeFragment_ViewBinding implements Unbinder {
  private OilWearAnalyzeFragment target;

  public OilWearAnalyzeFragment_ViewBinding(OilWearAnalyzeFragment target, View source) {
    this.target = target;

    target.waterMark = Utils.findRequiredView(source, R.id.view_mark, "field 'waterMark'");
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OilWearAnalyzeFragment target = this.target;
    // Unbinding twice throws; the first call clears the target and its three view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waterMark = null;
    target.rvList = null;
    target.mSwipeRefreshLayout = null;
  }
}
