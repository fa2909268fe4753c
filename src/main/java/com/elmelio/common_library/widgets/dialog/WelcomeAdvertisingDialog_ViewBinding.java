/*
 * ButterKnife binder for WelcomeAdvertisingDialog. It finds the image and the countdown label
 * under the given root, stores them in the dialog's fields, and routes their clicks to
 * onViewClickeds and onViewClicked through debouncing listeners. unbind reverses all of this and
 * may be called only once.
 */
package com.elmelio.common_library.widgets.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;

/**
 * 欢迎页广告弹出框的视图绑定
 */
public class WelcomeAdvertisingDialog_ViewBinding implements Unbinder {
    private WelcomeAdvertisingDialog target;

    private View imgBgView;
    private View textTimeView;

    public WelcomeAdvertisingDialog_ViewBinding(WelcomeAdvertisingDialog target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    public WelcomeAdvertisingDialog_ViewBinding(final WelcomeAdvertisingDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_bg, "field 'imgBg' and method 'onViewClickeds'");
        target.imgBg = Utils.castView(view, R.id.img_bg, "field 'imgBg'", ImageView.class);
        imgBgView = view;
        // DebouncingOnClickListener drops extra clicks that arrive in the same main-thread pass,
        // on top of the dialog's own double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickeds();
            }
        });

        view = Utils.findRequiredView(source, R.id.text_time, "field 'textTime' and method 'onViewClicked'");
        target.textTime = Utils.castView(view, R.id.text_time, "field 'textTime'", TextView.class);
        textTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        WelcomeAdvertisingDialog target = this.target;
        // A second unbind finds target null and throws, so each binder can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgBg = null;
        target.textTime = null;

        // Listeners are removed so these views no longer reach the dialog through the anonymous
        // classes.
        imgBgView.setOnClickListener(null);
        imgBgView = null;
        textTimeView.setOnClickListener(null);
        textTimeView = null;
    }
}
