/*
 * Links PdfActivity's watermark view and toolbar click handler to the activity's layout; unbind
 * releases both. The one-argument constructor searches the window's decor view. unbind may run
 * only once, and a second call throws IllegalStateException.
 */
package com.elmelio.home_module.ui.repair.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class PdfActivity_ViewBinding implements Unbinder {
    private PdfActivity target;

    /**
     * The toolbar view is kept so unbind can remove its listener.
     */
    private View view7f0b047f;

    public PdfActivity_ViewBinding(PdfActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PdfActivity_ViewBinding(final PdfActivity target, View source) {
        this.target = target;

        View view;
        target.waterMark = Utils.findRequiredView(source, R.id.view_mark, "field 'waterMark'");
        view = Utils.findRequiredView(source, R.id.auto_toolbar, "method 'onViewClicked'");
        view7f0b047f = view;
        // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PdfActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waterMark = null;

        view7f0b047f.setOnClickListener(null);
        view7f0b047f = null;
    }
}
