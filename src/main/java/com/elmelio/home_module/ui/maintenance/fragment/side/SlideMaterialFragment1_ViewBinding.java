/*
 * Binds rvList and attaches a DebouncingOnClickListener to lin_search that calls onSearch, which
 * filters rapid repeat clicks. The view is kept in linSearchView so unbind can detach the
 * listener. unbind nulls rvList and throws IllegalStateException if it is called a second time.
 */
package com.elmelio.home_module.ui.maintenance.fragment.side;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class SlideMaterialFragment1_ViewBinding implements Unbinder {
  private SlideMaterialFragment1 target;

  private View linSearchView;

  public SlideMaterialFragment1_ViewBinding(final SlideMaterialFragment1 target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lin_search, "method 'onSearch'");
    linSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SlideMaterialFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    // Removing the listener drops its reference to the fragment, which the constructor captured as
    // a final parameter.
    linSearchView.setOnClickListener(null);
    linSearchView = null;
  }
}
