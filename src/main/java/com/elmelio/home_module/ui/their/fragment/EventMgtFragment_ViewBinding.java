/*
 * Butter Knife binding for EventMgtFragment. It assigns the toolbar and pager fields by id, and
 * attaches debouncing click listeners to the add button and the right-hand header area, both
 * forwarding to onTabChange. It keeps those two views in fields so that unbind can remove their
 * listeners after clearing the bound fields. A second unbind throws.
 */
package com.elmelio.home_module.ui.their.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

public class EventMgtFragment_ViewBinding implements Unbinder {
  private EventMgtFragment target;

  private View viewf79;

  private View view1594;

  public EventMgtFragment_ViewBinding(final EventMgtFragment target, View source) {
    this.target = target;

    View view;
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.addButton, "method 'onTabChange'");
    viewf79 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabChange(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_right, "method 'onTabChange'");
    view1594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabChange(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EventMgtFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoToolbar = null;
    target.viewPager = null;

    // Removing the listeners releases the anonymous classes that hold the fragment.
    viewf79.setOnClickListener(null);
    viewf79 = null;
    view1594.setOnClickListener(null);
    view1594 = null;
  }
}
