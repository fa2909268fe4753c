/*
 * Each listener method serialises its entity with fastjson and runs it on the page as a
 * javascript: URL that calls the matching global function. The load is always dispatched through
 * the UI thread.
 */
package com.elmelio.common_library.ui.webview.hybrid.impl;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.elmelio.common_library.ui.webview.hybrid.HybridListener;
import com.elmelio.common_library.ui.webview.hybrid.entity.HybridEntity;

/**
 * Hands results to the page by calling its JavaScript functions onSelectPhoto, onTakePhoto and
 * onHandleEvent with the entity as JSON.
 */
public class HybridListenerImpl implements HybridListener {
    private final Activity activity;
    private final WebView webView;

    public HybridListenerImpl(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    private void appCallJs(String funName, HybridEntity entity) {
        // With no entity or no WebView, nothing is sent to the page.
        if (entity == null || webView == null) {
            return;
        }
        // For example, onTakePhoto with uuid a1 and data 2 loads javascript:onTakePhoto({...})
        // with the uuid and data fields as JSON. The page must define that function globally.
        String call = String.format("javascript:%s(%s)", funName, JSON.toJSONString(entity));
        // WebView calls must run on the UI thread. runOnUiThread runs at once when already there;
        // without an activity, the view's post queues the load.
        if (activity != null) {
            activity.runOnUiThread(() -> webView.loadUrl(call));
        } else {
            webView.post(() -> webView.loadUrl(call));
        }
    }

    @Override
    public void onSelectPhoto(HybridEntity entity) {
        appCallJs("onSelectPhoto", entity);
    }

    @Override
    public void onTakePhoto(HybridEntity entity) {
        appCallJs("onTakePhoto", entity);
    }

    @Override
    public void onHandleEvent(HybridEntity entity) {
        appCallJs("onHandleEvent", entity);
    }
}
