/*
 * Binds IpAddressActivity's views by id onto its fields. Clicks on the address label and the
 * confirm button go to onAddress and onSubmit through debouncing listeners. unbind reverses both
 * and may run only once.
 */
package com.elmelio.home_module.ui.login.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class IpAddressActivity_ViewBinding implements Unbinder {
    private IpAddressActivity target;
    private View addressView;
    private View submitView;

    /**
     * Uses the window's decor view as the root, so the layout must already be set when this runs.
     */
    public IpAddressActivity_ViewBinding(IpAddressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public IpAddressActivity_ViewBinding(final IpAddressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the given description if the id is missing, so a layout
        // without tv_address cannot be bound.
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onAddress'");
        target.tvAddress = (TextView) Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddress();
            }
        });
        target.etInput = (EditText) Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvAddressNow = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_address_now, "field 'tvAddressNow'", TextView.class);
        // The confirm button has no field. Only its view is kept, in submitView, so that unbind
        // can detach the listener.
        view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onSubmit'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        IpAddressActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddress = null;
        target.etInput = null;
        target.tvAddressNow = null;

        // Listeners are removed so the views no longer reference the activity after unbinding.
        addressView.setOnClickListener(null);
        addressView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
