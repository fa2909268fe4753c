/*
 * Binds PhotoTraceActivity's three text views to a layout's views and routes four views' clicks to
 * its handlers. unbind later clears those fields and listeners.
 */
package com.elmelio.home_module.ui.circle.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class PhotoTraceActivity_ViewBinding implements Unbinder {
    private PhotoTraceActivity target;

    /**
     * Kept so unbind can remove each click listener it set.
     */
    private View view7431;
    private View view5449;
    private View view5524;
    private View view5393;

    /**
     * Uses the window's decor view as the root for all view lookups.
     */
    public PhotoTraceActivity_ViewBinding(PhotoTraceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoTraceActivity_ViewBinding(final PhotoTraceActivity target, View source) {
        this.target = target;

        View view;
        // tv_time is both bound to a field and wired to the date picker handler.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onTvTimeClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        view7431 = view;
        // Clicks go through ButterKnife's debouncing listener before reaching the activity's
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTvTimeClicked();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
        // The three arrow and list views are wired only for clicks, not kept as activity fields.
        view = Utils.findRequiredView(source, R.id.lin_left, "method 'onLinLeftClicked'");
        view5449 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLinLeftClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_right, "method 'onLinRightClicked'");
        view5524 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLinRightClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_down, "method 'onLinDownClicked'");
        view5393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLinDownClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws, because target is already null.
        PhotoTraceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's view references and every listener, so the views no longer call
        // back into the activity.
        target.tvTime = null;
        target.tvName = null;
        target.tvSum = null;

        view7431.setOnClickListener(null);
        view7431 = null;
        view5449.setOnClickListener(null);
        view5449 = null;
        view5524.setOnClickListener(null);
        view5524 = null;
        view5393.setOnClickListener(null);
        view5393 = null;
    }
}
