/*
 * Looks up six views of NoticeWebViewActivity by resource id and stores them in the activity's
 * fields, then clears those fields again on unbind. The one-argument constructor searches from the
 * window's decor view, so it has to run after the activity's content view is set. Every lookup
 * goes through ButterKnife's findRequiredViewAsType, which fails during binding if an id is
 * missing from the layout or the view has a different type.
 */
package com.elmelio.common_library.ui.webview.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.AutoToolbar;

/**
 * Binds NoticeWebViewActivity's views (ButterKnife, as the other bindings of the app).
 */
public class NoticeWebViewActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the activity; it is null after unbind.
     */
    private NoticeWebViewActivity target;

    public NoticeWebViewActivity_ViewBinding(NoticeWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NoticeWebViewActivity_ViewBinding(final NoticeWebViewActivity target, View source) {
        this.target = target;
        View view;
        target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.autoToolbar, "field 'autoToolbar'", AutoToolbar.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
        target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'webViewLayout'", RelativeLayout.class);
        target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webViewProgressBar, "field 'webViewProgressBar'", ProgressBar.class);
        target.linRight = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'linRight'", LinearLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        NoticeWebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind throw on the check above.
        this.target = null;
        target.autoToolbar = null;
        target.errorLayout = null;
        target.webViewLayout = null;
        target.webViewProgressBar = null;
        target.linRight = null;
        target.tvRight = null;
    }
}
