/*
 * Attaches a PictureSetFragment to its layout. The constructor looks up nine required views into
 * the fragment's fields and sends clicks on four rows to onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners, and a second call throws.
 */
package com.elmelio.home_module.ui.pictures.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class PictureSetFragment_ViewBinding implements Unbinder {
  private PictureSetFragment target;

  private View viewSource;

  private View viewSource2;

  private View viewSource3;

  private View viewSource4;

  /**
   * Views are looked up in layout order, each row right after its image; a missing id fails here
   * with a message naming the field.
   */
  public PictureSetFragment_ViewBinding(final PictureSetFragment target, View source) {
    this.target = target;

    View view;
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", ImageView.class);
    // Each row that is both a field and a click target is looked up once, cast to LinearLayout,
    // and kept in a viewSource field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.lin_app, "field 'linApp' and method 'onViewClicked'");
    target.linApp = Utils.castView(view, R.id.lin_app, "field 'linApp'", LinearLayout.class);
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_app_local, "field 'linAppLocal' and method 'onViewClicked'");
    target.linAppLocal = Utils.castView(view, R.id.lin_app_local, "field 'linAppLocal'", LinearLayout.class);
    viewSource2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_local, "field 'linLocal' and method 'onViewClicked'");
    target.linLocal = Utils.castView(view, R.id.lin_local, "field 'linLocal'", LinearLayout.class);
    viewSource3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgDeal = Utils.findRequiredViewAsType(source, R.id.img_deal, "field 'imgDeal'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_deal, "field 'linDeal' and method 'onViewClicked'");
    target.linDeal = Utils.castView(view, R.id.lin_deal, "field 'linDeal'", LinearLayout.class);
    viewSource4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The deal settings row is bound only as a field and gets no click listener.
    target.linDealSet = Utils.findRequiredViewAsType(source, R.id.lin_deal_set, "field 'linDealSet'", LinearLayout.class);
  }

  /**
   * target is cleared before the fields so a repeated unbind fails at once instead of touching a
   * released fragment.
   */
  @Override
  public void unbind() {
    PictureSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img1 = null;
    target.linApp = null;
    target.img2 = null;
    target.linAppLocal = null;
    target.img3 = null;
    target.linLocal = null;
    target.imgDeal = null;
    target.linDeal = null;
    target.linDealSet = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
  }
}
