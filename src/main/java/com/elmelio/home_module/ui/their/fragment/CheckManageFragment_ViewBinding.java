/*
 * Binds the fragment's toolbar, pager and add button from its inflated view, and routes add-button
 * clicks through a debouncing listener to onTabChange. unbind clears all of these again and
 * detaches the click listener.
 */
package com.elmelio.home_module.ui.their.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

public class CheckManageFragment_ViewBinding implements Unbinder {
  private CheckManageFragment target;

  private View addButtonView;

  public CheckManageFragment_ViewBinding(final CheckManageFragment target, View source) {
    this.target = target;

    View view;
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The add button is looked up once and kept both as the TextView field and as addButtonView,
    // so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.addButton, "field 'tvAddButton' and method 'onTabChange'");
    target.tvAddButton = Utils.castView(view, R.id.addButton, "field 'tvAddButton'", TextView.class);
    addButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTabChange(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    CheckManageFragment target = this.target;
    // A second unbind call throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoToolbar = null;
    target.viewPager = null;
    target.tvAddButton = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
