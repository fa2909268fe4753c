/*
 * Binds a PictureTabActivity's views to its fields by resource ID and sends clicks on its two
 * LinearLayout rows to the activity's onViewClicked. The constructor looks up each required view
 * under source through Utils, which fails if a view is absent or of the wrong type. It keeps the
 * two clickable views so unbind can detach their listeners. unbind nulls the activity fields and
 * these references, and works only once.
 */
package com.elmelio.home_module.ui.pictures.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class PictureTabActivity_ViewBinding implements Unbinder {
  private PictureTabActivity target;

  /**
   * Held only so unbind can remove the click listener after the activity's field is already
   * nulled.
   */
  private View viewLinPicture;

  private View viewLinSet;

  public PictureTabActivity_ViewBinding(PictureTabActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PictureTabActivity_ViewBinding(final PictureTabActivity target, View source) {
    this.target = target;

    // Reused for both clickable rows; the listener goes on this looked-up view, and the cast copy
    // goes to the activity field.
    View view;
    target.clockFrameLayout = Utils.findRequiredViewAsType(source, R.id.clockFrameLayout, "field 'clockFrameLayout'", FrameLayout.class);
    target.imgPicture = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'imgPicture'", ImageView.class);
    target.textPicture = Utils.findRequiredViewAsType(source, R.id.text_picture, "field 'textPicture'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_picture, "field 'linPicture' and method 'onViewClicked'");
    target.linPicture = Utils.castView(view, R.id.lin_picture, "field 'linPicture'", LinearLayout.class);
    viewLinPicture = view;
    // Both rows call the same onViewClicked, so the activity must tell them apart by the clicked
    // view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgSet = Utils.findRequiredViewAsType(source, R.id.img_set, "field 'imgSet'", ImageView.class);
    target.textSet = Utils.findRequiredViewAsType(source, R.id.text_set, "field 'textSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_set, "field 'linSet' and method 'onViewClicked'");
    target.linSet = Utils.castView(view, R.id.lin_set, "field 'linSet'", LinearLayout.class);
    viewLinSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PictureTabActivity target = this.target;
    // target is cleared before the fields, so a second call throws at once instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.clockFrameLayout = null;
    target.imgPicture = null;
    target.textPicture = null;
    target.linPicture = null;
    target.imgSet = null;
    target.textSet = null;
    target.linSet = null;

    // Clearing the listeners drops the anonymous listeners that hold target, so the views no
    // longer keep the activity reachable.
    viewLinPicture.setOnClickListener(null);
    viewLinPicture = null;
    viewLinSet.setOnClickListener(null);
    viewLinSet = null;
  }
}
