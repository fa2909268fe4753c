/*
 * Fills and clears the two view fields of NoticeTypeFragment. The constructor finds each view by
 * id inside source and casts it to its type. unbind later nulls both fields and the stored target,
 * so it succeeds only once per binding.
 */
package com.elmelio.message_module.ui.notice.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.message_module.R;

public class NoticeTypeFragment_ViewBinding implements Unbinder {
  private NoticeTypeFragment target;

  public NoticeTypeFragment_ViewBinding(NoticeTypeFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NoticeTypeFragment target = this.target;
    // A second unbind finds target already null and throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.mSwipeRefreshLayout = null;
  }
}
