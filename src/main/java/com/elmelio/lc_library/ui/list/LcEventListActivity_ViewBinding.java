/*
 * Binds LcEventListActivity's tab layout and view pager from its view tree and sends taps on the
 * add view to onAdd. unbind undoes each of these steps. It works only once, because it clears
 * target and throws on a second call.
 */
package com.elmelio.lc_library.ui.list;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.lc_library.R;
import com.google.android.material.tabs.TabLayout;

public class LcEventListActivity_ViewBinding implements Unbinder {
  private LcEventListActivity target;

  private View view1adb;

  public LcEventListActivity_ViewBinding(LcEventListActivity target) {
    // Searches from the window's decor view, so all three ids must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public LcEventListActivity_ViewBinding(final LcEventListActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The view is kept in view1adb only so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onAdd'");
    view1adb = view;
    // DebouncingOnClickListener filters out rapid repeat taps before doClick forwards the tap to
    // onAdd.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAdd();
      }
    });
  }

  @Override
  public void unbind() {
    LcEventListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Removing the listener drops the anonymous class's hold on the activity that was captured in
    // the constructor.
    view1adb.setOnClickListener(null);
    view1adb = null;
  }
}
