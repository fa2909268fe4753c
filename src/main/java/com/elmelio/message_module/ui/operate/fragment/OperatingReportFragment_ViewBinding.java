/*
 * Binds the fragment's view fields to views found by id in the given root view, and clears them
 * again on unbind. Each lookup through Utils.findRequiredViewAsType throws if its view is missing,
 * so the layout must contain all seven ids.
 */
package com.elmelio.message_module.ui.operate.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.message_module.R;

public class OperatingReportFragment_ViewBinding implements Unbinder {
    private OperatingReportFragment target;

    /**
     * Keeps the target so that unbind can null the same fields later.
     */
    public OperatingReportFragment_ViewBinding(OperatingReportFragment target, View source) {
        this.target = target;

        target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.autoToolbar, "field 'autoToolbar'", AutoToolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.commonWebview, "field 'webView'", WebView.class);
        target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webViewProgressBar, "field 'webViewProgressBar'", ProgressBar.class);
        target.rightLinearLayout = Utils.findRequiredViewAsType(source, R.id.rightLinearLayout, "field 'rightLinearLayout'", LinearLayout.class);
        target.rightTextView = Utils.findRequiredViewAsType(source, R.id.rightTextView, "field 'rightTextView'", TextView.class);
        target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'webViewLayout'", RelativeLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OperatingReportFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the fragment's references to every view that the constructor assigned.
        target.autoToolbar = null;
        target.webView = null;
        target.webViewProgressBar = null;
        target.rightLinearLayout = null;
        target.rightTextView = null;
        target.webViewLayout = null;
        target.errorLayout = null;
    }
}
