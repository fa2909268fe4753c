/*
 * Connects PictureSetActivity's layout to its fields and its click handler. The constructor looks
 * up each required view by id and stores twelve typed references on the activity. It also routes
 * clicks from seven rows to onViewClicked through debouncing listeners. unbind clears those fields
 * and detaches every listener. It works once only: a second call finds no target and throws.
 */
package com.elmelio.home_module.ui.pictures.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class PictureSetActivity_ViewBinding implements Unbinder {
  private PictureSetActivity target;

  /**
   * These seven views are kept so unbind can detach their listeners. The four option rows are also
   * stored on the activity as LinearLayouts, while the three watermark rows are held only here.
   */
  private View viewLinApp;

  private View viewLinAppLocal;

  private View viewLinLocal;

  private View viewLinDeal;

  private View viewLinWatermarkSelect1;

  private View viewLinWatermarkSelect2;

  private View viewLinWatermarkSelect3;

  public PictureSetActivity_ViewBinding(PictureSetActivity target) {
    // Binds against the window's decor view, so lookups cover the whole window. The layout must
    // already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PictureSetActivity_ViewBinding(final PictureSetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredViewAsType throw, and so does a view that is not an
    // ImageView. The field name in the message shows which binding failed.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    // The row is needed both as a click source and as a typed field, so it is found first and then
    // cast. castView throws if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.lin_app, "field 'linApp' and method 'onViewClicked'");
    target.linApp = Utils.castView(view, R.id.lin_app, "field 'linApp'", LinearLayout.class);
    viewLinApp = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables on the main
    // thread, so a quick double tap writes the preference once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same onViewClicked, which switches on the view's id.
        target.onViewClicked(v);
      }
    });
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_app_local, "field 'linAppLocal' and method 'onViewClicked'");
    target.linAppLocal = Utils.castView(view, R.id.lin_app_local, "field 'linAppLocal'", LinearLayout.class);
    viewLinAppLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_local, "field 'linLocal' and method 'onViewClicked'");
    target.linLocal = Utils.castView(view, R.id.lin_local, "field 'linLocal'", LinearLayout.class);
    viewLinLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgDeal = Utils.findRequiredViewAsType(source, R.id.img_deal, "field 'imgDeal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_deal, "field 'linDeal' and method 'onViewClicked'");
    target.linDeal = Utils.castView(view, R.id.lin_deal, "field 'linDeal'", LinearLayout.class);
    viewLinDeal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The watermark icons and the toggle's container get no click handler, so each is looked up
    // and cast in one step.
    target.linDealSet = Utils.findRequiredViewAsType(source, R.id.lin_deal_set, "field 'linDealSet'", LinearLayout.class);
    target.watermarkImg1 = Utils.findRequiredViewAsType(source, R.id.watermark_img1, "field 'watermarkImg1'", ImageView.class);
    target.watermarkImg2 = Utils.findRequiredViewAsType(source, R.id.watermark_img2, "field 'watermarkImg2'", ImageView.class);
    target.watermarkImg3 = Utils.findRequiredViewAsType(source, R.id.watermark_img3, "field 'watermarkImg3'", ImageView.class);
    // The watermark rows are bound only for their clicks, and no activity field holds them.
    view = Utils.findRequiredView(source, R.id.lin_watermark_select1, "method 'onViewClicked'");
    viewLinWatermarkSelect1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_watermark_select2, "method 'onViewClicked'");
    viewLinWatermarkSelect2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_watermark_select3, "method 'onViewClicked'");
    viewLinWatermarkSelect3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PictureSetActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // Nulling all twelve bound fields stops the activity from holding on to the view hierarchy
    // after unbind.
    target.img1 = null;
    target.linApp = null;
    target.img2 = null;
    target.linAppLocal = null;
    target.img3 = null;
    target.linLocal = null;
    target.imgDeal = null;
    target.linDeal = null;
    target.linDealSet = null;
    target.watermarkImg1 = null;
    target.watermarkImg2 = null;
    target.watermarkImg3 = null;
    
    // Each listener is an anonymous class that captures target. Removing the listeners means the
    // rows no longer reference the activity.
    viewLinApp.setOnClickListener(null);
    viewLinApp = null;
    viewLinAppLocal.setOnClickListener(null);
    viewLinAppLocal = null;
    viewLinLocal.setOnClickListener(null);
    viewLinLocal = null;
    viewLinDeal.setOnClickListener(null);
    viewLinDeal = null;
    viewLinWatermarkSelect1.setOnClickListener(null);
    viewLinWatermarkSelect1 = null;
    viewLinWatermarkSelect2.setOnClickListener(null);
    viewLinWatermarkSelect2 = null;
    viewLinWatermarkSelect3.setOnClickListener(null);
    viewLinWatermarkSelect3 = null;
  }
}
