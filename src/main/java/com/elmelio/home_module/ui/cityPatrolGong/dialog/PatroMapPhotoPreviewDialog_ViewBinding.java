/*
 * Wires a PatroMapPhotoPreviewDialog to its layout. The constructor looks up each required view in
 * the source view, stores it in the dialog's fields, and attaches debouncing click listeners that
 * call onCancel, onLeft and onRight. unbind reverses this by clearing the dialog's fields and the
 * three click listeners, and it may be called only once.
 */
package com.elmelio.home_module.ui.cityPatrolGong.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class PatroMapPhotoPreviewDialog_ViewBinding implements Unbinder {
  private PatroMapPhotoPreviewDialog target;

  /**
   * view17fb, view1549 and view1594 hold the rel_cancel, lin_left and lin_right views so unbind
   * can remove their listeners.
   */
  private View view17fb;

  private View view1549;

  private View view1594;

  @UiThread
  public PatroMapPhotoPreviewDialog_ViewBinding(PatroMapPhotoPreviewDialog target) {
    // The one-argument form searches the dialog's decor view, so it must run after setContentView
    // has put the layout into the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatroMapPhotoPreviewDialog_ViewBinding(final PatroMapPhotoPreviewDialog target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
    target.linDetail = Utils.findRequiredViewAsType(source, R.id.lin_detail, "field 'linDetail'", LinearLayout.class);
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rel_cancel, "method 'onCancel'");
    view17fb = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a burst of
    // taps runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_left, "method 'onLeft'");
    view1549 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeft();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_right, "method 'onRight'");
    view1594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRight();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatroMapPhotoPreviewDialog target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvPage = null;
    target.linDetail = null;
    target.type = null;
    target.time = null;
    target.name = null;
    target.address = null;

    // Clearing the listeners removes their reference to target, so the dialog can be released.
    view17fb.setOnClickListener(null);
    view17fb = null;
    view1549.setOnClickListener(null);
    view1549 = null;
    view1594.setOnClickListener(null);
    view1594 = null;
  }
}
