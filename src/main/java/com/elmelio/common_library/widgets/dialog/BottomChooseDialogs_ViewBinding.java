/*
 * Connects the annotated fields of BottomChooseDialogs to views in its layout and routes clicks on
 * the return text to onViewClicked. Every lookup is required, so a view that is missing or of the
 * wrong type makes binding fail. unbind clears the fields and the listener, and it may run only
 * once.
 */
package com.elmelio.common_library.widgets.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;

public class BottomChooseDialogs_ViewBinding implements Unbinder {
  private BottomChooseDialogs target;

  private View returnTextView;

  public BottomChooseDialogs_ViewBinding(BottomChooseDialogs target) {
    // Searches the window's decor view, so the views are found only after the dialog's content
    // view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public BottomChooseDialogs_ViewBinding(final BottomChooseDialogs target, View source) {
    this.target = target;

    View view;
    target.cameraText = Utils.findRequiredViewAsType(source, R.id.camera_text, "field 'cameraText'", TextView.class);
    target.photoText = Utils.findRequiredViewAsType(source, R.id.photo_text, "field 'photoText'", TextView.class);
    target.cameraLayout = Utils.findRequiredViewAsType(source, R.id.camera_layout, "field 'cameraLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.return_text, "field 'returnText' and method 'onViewClicked'");
    target.returnText = Utils.castView(view, R.id.return_text, "field 'returnText'", TextView.class);
    // Kept so that unbind can remove the listener.
    returnTextView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked, which
    // also runs its own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.linAppPic = Utils.findRequiredViewAsType(source, R.id.lin_app_pic, "field 'linAppPic'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BottomChooseDialogs target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraText = null;
    target.photoText = null;
    target.cameraLayout = null;
    target.returnText = null;
    target.linAppPic = null;

    returnTextView.setOnClickListener(null);
    returnTextView = null;
  }
}
