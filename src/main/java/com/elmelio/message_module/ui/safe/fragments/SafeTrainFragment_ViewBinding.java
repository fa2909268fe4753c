/*
 * Connects SafeTrainFragment's four view fields to views in its layout by id, and clears them
 * again on unbind.
 */
package com.elmelio.message_module.ui.safe.fragments;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.message_module.R;

public class SafeTrainFragment_ViewBinding implements Unbinder {
    private SafeTrainFragment target;

    public SafeTrainFragment_ViewBinding(SafeTrainFragment target, View source) {
        this.target = target;

        // Each lookup requires a view with that id and type. The quoted text names the field in
        // the failure message.
        target.webView = Utils.findRequiredViewAsType(source, R.id.commonWebview, "field 'webView'", WebView.class);
        target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webViewProgressBar, "field 'webViewProgressBar'", ProgressBar.class);
        target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'webViewLayout'", RelativeLayout.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SafeTrainFragment target = this.target;
        // Unbinding is allowed once. A second call throws, because the target has already been
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
        target.webViewProgressBar = null;
        target.webViewLayout = null;
        target.errorLayout = null;
    }
}
