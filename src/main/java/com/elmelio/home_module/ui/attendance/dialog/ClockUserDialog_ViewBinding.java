/*
 * Connects ClockUserDialog's annotated fields and click handlers to views in its layout, and can
 * later undo that wiring. The one-argument constructor searches the dialog window's decor view.
 * The two-argument constructor looks up each view by id, casts it to the field's type, and
 * attaches a debouncing listener that calls onPhone, onPreview or onCancel. The three clickable
 * views are kept in view2 to view4 so that unbind can detach their listeners.
 */
package com.elmelio.home_module.ui.attendance.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class ClockUserDialog_ViewBinding implements Unbinder {
  private ClockUserDialog target;

  public ClockUserDialog_ViewBinding(ClockUserDialog target) {
    // The dialog's content view must already be set, because each required lookup below throws
    // when its id is not found.
    this(target, target.getWindow().getDecorView());
  }

  public ClockUserDialog_ViewBinding(ClockUserDialog target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the view is missing or has
    // the wrong type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWorkNo = Utils.findRequiredViewAsType(source, R.id.tv_work_no, "field 'tvWorkNo'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onPhone'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view2 = view;
    // The debouncing listener filters rapid repeated taps before forwarding to the dialog's
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_photo, "field 'imagePhoto' and method 'onPreview'");
    target.imagePhoto = Utils.castView(view, R.id.image_photo, "field 'imagePhoto'", ImageView.class);
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreview();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ClockUserDialog target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvWorkNo = null;
    target.tvPost = null;
    target.tvPhone = null;
    target.imagePhoto = null;

    // Clearing the listeners and dropping the view references stops the views from calling back
    // into the dialog after unbinding.
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }

  private View view2;

  private View view3;

  private View view4;
}
