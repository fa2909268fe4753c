/*
 * Looks up seven views of WebFragment inside a root view that the caller supplies, stores them in
 * the fragment's fields, and clears them again on unbind. Lookups use ButterKnife's
 * findRequiredViewAsType, so the layout the fragment inflates must hold every id with the matching
 * view type, or binding fails. There is no window-based constructor here; the fragment's root view
 * is always passed in.
 */
package com.elmelio.common_library.ui.webview.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.AutoToolbar;

/**
 * Binds WebFragment's views (ButterKnife, as the other bindings of the app).
 */
public class WebFragment_ViewBinding implements Unbinder {
    private WebFragment target;

    public WebFragment_ViewBinding(final WebFragment target, View source) {
        this.target = target;
        View view;
        target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.autoToolbar, "field 'autoToolbar'", AutoToolbar.class);
        // This is the field WebFragment.onResume checks for null before its first load; it is
        // non-null only between this constructor and unbind.
        target.webView = Utils.findRequiredViewAsType(source, R.id.commonWebview, "field 'webView'", WebView.class);
        target.rightLinearLayout = Utils.findRequiredViewAsType(source, R.id.rightLinearLayout, "field 'rightLinearLayout'", LinearLayout.class);
        target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
        target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'webViewLayout'", RelativeLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
        target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webViewProgressBar, "field 'webViewProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        WebFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw on the check above.
        this.target = null;
        target.autoToolbar = null;
        target.webView = null;
        target.rightLinearLayout = null;
        target.rightTextView = null;
        target.webViewLayout = null;
        target.errorLayout = null;
        target.webViewProgressBar = null;
    }
}
