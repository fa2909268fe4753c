/*
 * Binds WebViewActivity's view fields from a source view and wires the praise, share and collect
 * clicks to its handler methods through debouncing listeners. The one-argument constructor uses
 * the window's decor view as the source. unbind nulls every bound field and detaches the three
 * listeners, and it works once only: a second call throws IllegalStateException.
 */
package com.elmelio.common_library.ui.webview.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.AutoToolbar;

public class WebViewActivity_ViewBinding implements Unbinder {
    private WebViewActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View linPraiseView;
    private View linShareView;
    private View linCollectView;

    public WebViewActivity_ViewBinding(WebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type,
        // naming the quoted field in the message.
        target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.autoToolbar, "field 'autoToolbar'", AutoToolbar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'webView'", WebView.class);
        target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.web_view_progress_bar, "field 'webViewProgressBar'", ProgressBar.class);
        target.linFuncation = Utils.findRequiredViewAsType(source, R.id.lin_funcation, "field 'linFuncation'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.lin_praise, "field 'linPraise' and method 'lin_praise_OnClick'");
        target.linPraise = Utils.castView(view, R.id.lin_praise, "field 'linPraise'", LinearLayout.class);
        linPraiseView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession, in addition to the
        // activity's own NoDoubleClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lin_praise_OnClick();
            }
        });

        target.iconPraise = Utils.findRequiredViewAsType(source, R.id.icon_praise, "field 'iconPraise'", ImageView.class);
        target.tvPraise = Utils.findRequiredViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
        target.iconCollect = Utils.findRequiredViewAsType(source, R.id.icon_collect, "field 'iconCollect'", ImageView.class);
        target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);

        view = Utils.findRequiredView(source, R.id.lin_share, "field 'linShare' and method 'onShare'");
        target.linShare = Utils.castView(view, R.id.lin_share, "field 'linShare'", LinearLayout.class);
        linShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare();
            }
        });

        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.mFrameLayout, "field 'mFrameLayout'", FrameLayout.class);

        // lin_collect has a click handler but no field in the activity.
        view = Utils.findRequiredView(source, R.id.lin_collect, "method 'lin_collect_OnClick'");
        linCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lin_collect_OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A null target means unbind already ran, so the second call throws instead of clearing
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.autoToolbar = null;
        target.webView = null;
        target.webViewProgressBar = null;
        target.linFuncation = null;
        target.linPraise = null;
        target.iconPraise = null;
        target.tvPraise = null;
        target.iconCollect = null;
        target.tvCollect = null;
        target.linShare = null;
        target.mFrameLayout = null;

        linPraiseView.setOnClickListener(null);
        linPraiseView = null;
        linShareView.setOnClickListener(null);
        linShareView = null;
        linCollectView.setOnClickListener(null);
        linCollectView = null;
    }
}
