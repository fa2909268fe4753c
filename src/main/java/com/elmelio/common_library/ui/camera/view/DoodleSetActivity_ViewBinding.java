/*
 * Binds DoodleSetActivity's three watermark ImageViews and its click handlers to views found under
 * a source view, and releases them in unbind. The one-argument constructor uses the window's decor
 * view as that source. Each clickable view is kept in a field so that unbind can detach its
 * listener. Clicks pass through DebouncingOnClickListener, which drops a click that follows
 * another too quickly, before they reach img_OnClick or onViewClicked.
 */
package com.elmelio.common_library.ui.camera.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;

public class DoodleSetActivity_ViewBinding implements Unbinder {
  private DoodleSetActivity target;

  private View imgView;

  private View linWatermarkSelect1;

  private View linWatermarkSelect2;

  private View linWatermarkSelect3;

  public DoodleSetActivity_ViewBinding(DoodleSetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DoodleSetActivity_ViewBinding(final DoodleSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView, and the
    // quoted text names the field in that error.
    target.watermarkImg1 = Utils.findRequiredViewAsType(source, R.id.watermark_img1, "field 'watermarkImg1'", ImageView.class);
    target.watermarkImg2 = Utils.findRequiredViewAsType(source, R.id.watermark_img2, "field 'watermarkImg2'", ImageView.class);
    target.watermarkImg3 = Utils.findRequiredViewAsType(source, R.id.watermark_img3, "field 'watermarkImg3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img, "method 'img_OnClick'");
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.img_OnClick();
      }
    });
    // All three watermark rows share onViewClicked, which tells them apart by the clicked view's
    // id, so each listener passes p0 through.
    view = Utils.findRequiredView(source, R.id.lin_watermark_select1, "method 'onViewClicked'");
    linWatermarkSelect1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_watermark_select2, "method 'onViewClicked'");
    linWatermarkSelect2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_watermark_select3, "method 'onViewClicked'");
    linWatermarkSelect3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoodleSetActivity target = this.target;
    // unbind may run only once. A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.watermarkImg1 = null;
    target.watermarkImg2 = null;
    target.watermarkImg3 = null;

    // Removing the listeners stops these views from calling into the activity after unbinding.
    imgView.setOnClickListener(null);
    imgView = null;
    linWatermarkSelect1.setOnClickListener(null);
    linWatermarkSelect1 = null;
    linWatermarkSelect2.setOnClickListener(null);
    linWatermarkSelect2 = null;
    linWatermarkSelect3.setOnClickListener(null);
    linWatermarkSelect3 = null;
  }
}
