/*
 * Looks up rv_list under the given root and stores it in SelectShopActivity.rvList, failing if it
 * is missing or not a RecyclerView. unbind nulls that field and may be called only once.
 */
package com.elmelio.home_module.ui.maintenance.view.record;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class SelectShopActivity_ViewBinding implements Unbinder {
  private SelectShopActivity target;

  /**
   * The decor view is searched, so this must run after the activity's content view is set.
   */
  public SelectShopActivity_ViewBinding(SelectShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectShopActivity_ViewBinding(SelectShopActivity target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectShopActivity target = this.target;
    // A second call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
