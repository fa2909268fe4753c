/*
 * Wires the dialog's tv_cancel view to NoticeDialog.onCancel through a debouncing click listener
 * and removes that wiring on unbind. unbind can run only once; a second call throws.
 */
package com.elmelio.home_module.ui.refuel.view.driver;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class NoticeDialog_ViewBinding implements Unbinder {
  private NoticeDialog target;

  private View tvCancel;

  @UiThread
  public NoticeDialog_ViewBinding(NoticeDialog target) {
    // Dialogs are searched from their window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeDialog_ViewBinding(final NoticeDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no tv_cancel; the view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    tvCancel = view;
    // The debouncing listener filters rapid repeated clicks before calling onCancel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the view from calling into the released dialog.
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
