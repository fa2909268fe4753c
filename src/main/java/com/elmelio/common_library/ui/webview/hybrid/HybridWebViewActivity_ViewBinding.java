/*
 * Looks up six views of HybridWebViewActivity by id inside a given root and assigns them to the
 * activity's fields, then clears those fields on unbind. The one-argument constructor uses the
 * window's decor view as the root, so it must run after the content view is set.
 */
package com.elmelio.common_library.ui.webview.hybrid;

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
 * Binds HybridWebViewActivity's views (ButterKnife, as the other bindings of the app).
 */
public class HybridWebViewActivity_ViewBinding implements Unbinder {
    private HybridWebViewActivity target;

    public HybridWebViewActivity_ViewBinding(HybridWebViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HybridWebViewActivity_ViewBinding(final HybridWebViewActivity target, View source) {
        this.target = target;
        View view;
        // Each lookup throws when the id is missing or the view has another type, naming the field
        // in the message, so a layout mismatch fails at bind time instead of later.
        target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.webViewLayout, "field 'webViewLayout'", RelativeLayout.class);
        target.webViewProgressBar = Utils.findRequiredViewAsType(source, R.id.webViewProgressBar, "field 'webViewProgressBar'", ProgressBar.class);
        target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", LinearLayout.class);
        target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.autoToolbar, "field 'autoToolbar'", AutoToolbar.class);
        target.linRight = Utils.findRequiredViewAsType(source, R.id.lin_right, "field 'linRight'", LinearLayout.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    }

    @Override
    public void unbind() {
        HybridWebViewActivity target = this.target;
        // unbind works once. The first call clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields drops the activity's references to its views after unbinding.
        target.webViewLayout = null;
        target.webViewProgressBar = null;
        target.errorLayout = null;
        target.autoToolbar = null;
        target.linRight = null;
        target.tvRight = null;
    }
}
