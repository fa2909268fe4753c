/*
 * Connects LcUnCloseEventDetailDialog to its layout. It fills the dialog's ten view fields from
 * views under a root view, and it sends taps on the left arrow, right arrow and close view to
 * onLeft, onRight and onCancel through debounced listeners. unbind clears every field and listener
 * it set and refuses a second call.
 */
package com.elmelio.lc_library.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.ZLViewPager;
import com.elmelio.lc_library.R;

/**
 * 未完结事件详情dialog
 */
public class LcUnCloseEventDetailDialog_ViewBinding implements Unbinder {
    private LcUnCloseEventDetailDialog target;

    /**
     * The three clickable views are kept so unbind can remove their listeners; the close view is
     * not stored on the dialog.
     */
    private View viewLeft;
    private View viewRight;
    private View viewCancel;

    public LcUnCloseEventDetailDialog_ViewBinding(LcUnCloseEventDetailDialog target) {
        // Searches the dialog's window decor view, which holds content only after setContentView,
        // so this form must be used after the dialog has set its layout.
        this(target, target.getWindow().getDecorView());
    }

    public LcUnCloseEventDetailDialog_ViewBinding(final LcUnCloseEventDetailDialog target, View source) {
        this.target = target;

        target.tvEventType = Utils.findRequiredViewAsType(source, R.id.tv_event_type, "field 'tvEventType'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvSubmitName = Utils.findRequiredViewAsType(source, R.id.tv_submit_name, "field 'tvSubmitName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // tvNavigation gets only a field here; its click listener is set by the dialog itself in
        // setValue.
        target.tvNavigation = Utils.findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ZLViewPager.class);
        target.tvPage = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tvPage'", TextView.class);
        // Each arrow view serves as both a field and a click target, so one lookup is made and
        // then cast, which fails if the view is not a LinearLayout.
        viewLeft = Utils.findRequiredView(source, R.id.lin_left, "field 'linLeft' and method 'onLeft'");
        target.linLeft = Utils.castView(viewLeft, R.id.lin_left, "field 'linLeft'", LinearLayout.class);
        viewLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeft();
            }
        });
        viewRight = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'onRight'");
        target.linRight = Utils.castView(viewRight, R.id.lin_right, "field 'linRight'", LinearLayout.class);
        viewRight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRight();
            }
        });

        // The close target has its own id, separate from any bound field, and only triggers
        // onCancel.
        viewCancel = Utils.findRequiredView(source, R.id.rel_cancel, "method 'onCancel'");
        viewCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });

    }

    @Override
    public void unbind() {
        LcUnCloseEventDetailDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEventType = null;
        target.tvTime = null;
        target.tvSubmitName = null;
        target.tvAddress = null;
        target.tvNavigation = null;
        target.tvState = null;

        target.viewPager = null;
        target.tvPage = null;
        target.linLeft = null;
        target.linRight = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
    }
}
