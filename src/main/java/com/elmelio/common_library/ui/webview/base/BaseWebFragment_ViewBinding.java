/*
 * Fills the fragment's annotated view fields from its inflated layout and clears them again on
 * unbind.
 */
package com.elmelio.common_library.ui.webview.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.AutoToolbar;

public class BaseWebFragment_ViewBinding implements Unbinder {
  private BaseWebFragment target;

  /**
   * Each lookup is required: a missing view or a view of the wrong type throws, and the quoted
   * field name appears in the error.
   */
  public BaseWebFragment_ViewBinding(BaseWebFragment target, View source) {
    this.target = target;

    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.autoToolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rightLinearLayout = Utils.findRequiredViewAsType(source, R.id.rightLinearLayout, "field 'rightLinearLayout'", LinearLayout.class);
    target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'webViewLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BaseWebFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are nulled, so this binding no longer
    // holds the fragment.
    this.target = null;

    target.autoToolbar = null;
    target.progressBar = null;
    target.rightLinearLayout = null;
    target.rightTextView = null;
    target.webViewLayout = null;
    target.errorLayout = null;
  }
}
