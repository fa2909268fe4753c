/*
 * Looks up DepotListActivity's search field, close icon, list and refresh layout by id and stores
 * them in its fields; the close icon also gets a listener that suppresses rapid repeat clicks and
 * calls onClose. unbind clears those fields and the listener, and throws on a second call.
 */
package com.elmelio.home_module.ui.depot.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class DepotListActivity_ViewBinding implements Unbinder {
  private DepotListActivity target;

  private View viewImgClose;

  /**
   * Searches the window's decor view, so the activity's layout must already be set.
   */
  public DepotListActivity_ViewBinding(DepotListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DepotListActivity_ViewBinding(final DepotListActivity target, View source) {
    this.target = target;

    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // The close icon is found once, then cast for the field and reused for the listener, so unbind
    // can detach it.
    View view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClose'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DepotListActivity target = this.target;
    // this.target is nulled right after the check, so only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.imgClose = null;
    target.rvList = null;
    target.refreshLayout = null;

    // Removing the listener drops its reference to the activity from the view.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
