/*
 * Looks up SlideProjectFragment1's list view by id in the inflated root and sends debounced taps
 * on the search bar to onSearch. unbind clears the field and the listener, and throws
 * IllegalStateException if called a second time.
 */
package com.elmelio.home_module.ui.maintenance.fragment.side;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class SlideProjectFragment1_ViewBinding implements Unbinder {
  private SlideProjectFragment1 target;

  /**
   * Held so that unbind can detach the search listener.
   */
  private View viewSearch;

  public SlideProjectFragment1_ViewBinding(final SlideProjectFragment1 target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The search bar has no field on the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.lin_search, "method 'onSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    SlideProjectFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;

    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
