/*
 * Connects AddOrderFragment's view fields to the views in an inflated layout, and later clears
 * them again.
 */
package com.elmelio.home_module.ui.ordermanager.view.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

public class AddOrderFragment_ViewBinding implements Unbinder {
  private AddOrderFragment target;

  /**
   * Each lookup finds the view by id in source and casts it to the field's type; ButterKnife's
   * required lookup throws if a view is missing.
   */
  public AddOrderFragment_ViewBinding(AddOrderFragment target, View source) {
    this.target = target;

    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.autoToolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.commonWebview, "field 'webView'", WebView.class);
    target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webViewProgressBar, "field 'webViewProgressBar'", ProgressBar.class);
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'webViewLayout'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddOrderFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after unbinding.
    target.autoToolbar = null;
    target.webView = null;
    target.webViewProgressBar = null;
    target.webViewLayout = null;
    target.errorLayout = null;
  }
}
