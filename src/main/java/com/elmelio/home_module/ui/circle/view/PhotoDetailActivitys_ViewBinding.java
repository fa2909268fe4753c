/*
 * Looks up the five views that PhotoDetailActivitys declares with BindView, assigns them to its
 * fields, and clears those fields in unbind. No listeners are bound; the screen sets its own in
 * code.
 */
package com.elmelio.home_module.ui.circle.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.home_module.R;

public class PhotoDetailActivitys_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value is what makes a repeated unbind throw.
   */
  private PhotoDetailActivitys target;

  public PhotoDetailActivitys_ViewBinding(PhotoDetailActivitys target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDetailActivitys_ViewBinding(PhotoDetailActivitys target, View source) {
    this.target = target;

    // Throws with the quoted field name if rv_list is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.linPhoto = Utils.findRequiredViewAsType(source, R.id.lin_photo, "field 'linPhoto'", LinearLayout.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoDetailActivitys target = this.target;
    // Capturing the target before clearing the field lets the fields be nulled while guaranteeing
    // that only one unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvNumber = null;
    target.linPhoto = null;
    target.tvSubmit = null;
  }
}
