/*
 * Binds the close icon's click to `onViewClicked` through a debouncing listener, and `unbind`
 * removes that listener. The activity looks up its other views itself with `findViewById`.
 */
package com.elmelio.home_module.ui.refuel.view.manage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class OilSelectCarListActivity_ViewBinding implements Unbinder {
  private OilSelectCarListActivity target;

  private View imgCloseView;

  public OilSelectCarListActivity_ViewBinding(OilSelectCarListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OilSelectCarListActivity_ViewBinding(final OilSelectCarListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    imgCloseView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OilSelectCarListActivity target = this.target;
    // `unbind` is single-use; calling it again throws because `target` is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
