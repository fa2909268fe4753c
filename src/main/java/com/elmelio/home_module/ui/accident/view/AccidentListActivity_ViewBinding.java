/*
 * Binds an AccidentListActivity's input field, list, swipe-refresh layout and close image to its
 * fields, and routes taps on the close image to its onViewClicked. The constructor fails if any
 * required view is missing from the given root. It also keeps the close view so that unbind can
 * detach the listener. unbind clears all of this once, and a second call throws.
 */
package com.elmelio.home_module.ui.accident.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class AccidentListActivity_ViewBinding implements Unbinder {
    private AccidentListActivity target;

    private View imgCloseView;

    public AccidentListActivity_ViewBinding(AccidentListActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public AccidentListActivity_ViewBinding(final AccidentListActivity target, View source) {
        this.target = target;

        View view;
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
        target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
        imgCloseView = view;
        // The debouncing listener drops a tap that follows another too closely, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AccidentListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInput = null;
        target.rvList = null;
        target.mSwipeRefreshLayout = null;
        target.imgClose = null;

        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
