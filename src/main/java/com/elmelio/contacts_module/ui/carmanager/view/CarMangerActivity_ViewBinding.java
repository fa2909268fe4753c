/*
 * Connects a CarMangerActivity to its layout. The constructor looks up five views by id, stores
 * them in the activity's fields, and attaches debounced click listeners to the close image and the
 * add text, which call onClear and onAdd. The two clicked views are also kept here so unbind can
 * detach their listeners. unbind nulls the activity's fields and those listeners. It can run only
 * once, because a second call throws IllegalStateException.
 */
package com.elmelio.contacts_module.ui.carmanager.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elmelio.contacts_module.R;

/**
 * Binds CarMangerActivity's views and click handlers (ButterKnife, as the other bindings of the app).
 */
public class CarMangerActivity_ViewBinding implements Unbinder {
    private CarMangerActivity target;
    private View view_img_close;
    private View view_tv_add;

    public CarMangerActivity_ViewBinding(CarMangerActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // window of the activity.
        this(target, target.getWindow().getDecorView());
    }

    public CarMangerActivity_ViewBinding(final CarMangerActivity target, View source) {
        this.target = target;
        View view;
        // Each lookup throws when the id is not found under source; the quoted text names the
        // field in that error.
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
        target.tvAdd = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tvAdd'", TextView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // img_close and tv_add are looked up a second time for their click handlers; these are the
        // same views as the fields above.
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onClear'");
        // Kept so unbind can remove this listener after the activity's own field has been nulled.
        view_img_close = view;
        // The debouncing listener drops repeated clicks in quick succession, so a fast double tap
        // does not call onClear twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClear();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add, "method 'onAdd'");
        view_tv_add = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdd();
            }
        });
    }

    @Override
    public void unbind() {
        CarMangerActivity target = this.target;
        // target is cleared on the first call, so a second unbind stops here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etInput = null;
        target.imgClose = null;
        target.tvAdd = null;
        target.mSwipeRefreshLayout = null;
        target.rvList = null;

        // Removing the listeners drops the anonymous classes' references to the activity held by
        // the views.
        view_img_close.setOnClickListener(null);
        view_img_close = null;
        view_tv_add.setOnClickListener(null);
        view_tv_add = null;
    }
}
