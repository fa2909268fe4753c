/*
 * Binds the rv_list view into DriverOilCarListActivity.rvList, looking it up in the window's decor
 * view when no source view is given, and clears it on unbind. unbind can run only once; a second
 * call throws.
 */
package com.elmelio.home_module.ui.refuel.view.driver;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class DriverOilCarListActivity_ViewBinding implements Unbinder {
  private DriverOilCarListActivity target;

  @UiThread
  public DriverOilCarListActivity_ViewBinding(DriverOilCarListActivity target) {
    // The decor view is the root searched for the view id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverOilCarListActivity_ViewBinding(DriverOilCarListActivity target, View source) {
    this.target = target;

    // Throws if rv_list is missing or is not a RecyclerView, so the layout must contain it.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverOilCarListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before its field, which makes any later unbind call throw.
    this.target = null;

    target.rvList = null;
  }
}
