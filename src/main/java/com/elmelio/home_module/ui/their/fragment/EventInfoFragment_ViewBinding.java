/*
 * Butter Knife binding for EventInfoFragment. The constructor looks up the list and the swipe
 * layout by id in the source view and assigns them to the fragment's fields, failing if either is
 * missing. unbind clears both fields and the stored target, so a second call throws.
 */
package com.elmelio.home_module.ui.their.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class EventInfoFragment_ViewBinding implements Unbinder {
  private EventInfoFragment target;

  public EventInfoFragment_ViewBinding(EventInfoFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EventInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
