// Stand-in for the Tencent X5 (TBS) browser SDK: WebView. The X5 core can't load here, so, as the
// SDK does without its core, it is the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
