/*
 * Connects the views in OilMessageActivity's layout to the activity's fields, and sends clicks on
 * the car, start time, end time and share views to its handler methods. Each lookup uses the ids
 * under the source view and throws with the given description if a view is missing or has the
 * wrong type. The four clickable views are kept in private fields of their own because unbind
 * needs them to remove their listeners. unbind reverses the setup, and it may be called only once
 * per instance.
 */
package com.elmelio.common_library.ui.synthesize.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;

public class OilMessageActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value here marks the binding as already
     * released.
     */
    private OilMessageActivity target;

    /**
     * These references exist only so unbind can detach the listeners. The share view has no field
     * on the activity, so viewShare is the only handle to it.
     */
    private View viewCar;
    private View viewTimeStart;
    private View viewTimeEnd;
    private View viewShare;

    /**
     * Uses the window's decor view as the search root. The activity's layout must already be set,
     * otherwise every required lookup below fails.
     */
    public OilMessageActivity_ViewBinding(OilMessageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public OilMessageActivity_ViewBinding(final OilMessageActivity target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the click method, so a missing tv_car id gives
        // an error that shows everything depending on it.
        view = Utils.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onCar'");
        // castView checks that the found view really is a TextView and reports the field name if
        // it is not.
        target.tvCar = Utils.castView(view, R.id.tv_car, "field 'tvCar'", TextView.class);
        viewCar = view;
        // Butter Knife's debouncing listener drops a click that arrives before the previous
        // debounced click has been released on the main thread, so a quick double tap calls onCar
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCar();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart' and method 'onTimeStart'");
        target.tvTimeStart = Utils.castView(view, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
        viewTimeStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeStart();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd' and method 'onTimeEnd'");
        target.tvTimeEnd = Utils.castView(view, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
        viewTimeEnd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTimeEnd();
            }
        });
        // These views are bound by id and type in one step and get no listener. unbind therefore
        // only has to null their fields.
        target.tvTodayOil = Utils.findRequiredViewAsType(source, R.id.tv_today_oil, "field 'tvTodayOil'", TextView.class);
        target.tvAvgOil = Utils.findRequiredViewAsType(source, R.id.tv_avg_oil, "field 'tvAvgOil'", TextView.class);
        target.tvHundredOil = Utils.findRequiredViewAsType(source, R.id.tv_hundred_oil, "field 'tvHundredOil'", TextView.class);
        target.tvRunMile = Utils.findRequiredViewAsType(source, R.id.tv_run_mile, "field 'tvRunMile'", TextView.class);
        target.tvRunTime = Utils.findRequiredViewAsType(source, R.id.tv_run_time, "field 'tvRunTime'", TextView.class);
        target.linWorkMile = Utils.findRequiredViewAsType(source, R.id.lin_work_mile, "field 'linWorkMile'", LinearLayout.class);
        target.tvWorkMile = Utils.findRequiredViewAsType(source, R.id.tv_work_mile, "field 'tvWorkMile'", TextView.class);
        target.linWorkTime = Utils.findRequiredViewAsType(source, R.id.lin_work_time, "field 'linWorkTime'", LinearLayout.class);
        target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
        target.linTransfer = Utils.findRequiredViewAsType(source, R.id.lin_transfer, "field 'linTransfer'", LinearLayout.class);
        target.tvTransferCount = Utils.findRequiredViewAsType(source, R.id.tv_transfer_count, "field 'tvTransferCount'", TextView.class);
        target.linGather = Utils.findRequiredViewAsType(source, R.id.lin_gather, "field 'linGather'", LinearLayout.class);
        target.tvGatherCount = Utils.findRequiredViewAsType(source, R.id.tv_gather_count, "field 'tvGatherCount'", TextView.class);
        target.tvOilCount = Utils.findRequiredViewAsType(source, R.id.tv_oil_count, "field 'tvOilCount'", TextView.class);
        target.tvOilQuantity = Utils.findRequiredViewAsType(source, R.id.tv_oil_quantity, "field 'tvOilQuantity'", TextView.class);
        target.tvLeakOilCount = Utils.findRequiredViewAsType(source, R.id.tv_leak_oil_count, "field 'tvLeakOilCount'", TextView.class);
        target.tvLeakOilquantity = Utils.findRequiredViewAsType(source, R.id.tv_leak_oil_quantity, "field 'tvLeakOilquantity'", TextView.class);
        target.relForm = Utils.findRequiredViewAsType(source, R.id.rel_form, "field 'relForm'", RelativeLayout.class);
        target.linChart = Utils.findRequiredViewAsType(source, R.id.lin_chart, "field 'linChart'", LinearLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // The share view is bound for its click only. The activity gets no field for it, just the
        // onShare callback.
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShare'");
        viewShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare();
            }
        });
    }

    @Override
    public void unbind() {
        OilMessageActivity target = this.target;
        // A second unbind call fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so any later call hits the check above.
        this.target = null;

        // Nulling the fields releases the activity's hold on the view tree.
        target.tvCar = null;
        target.tvTimeStart = null;
        target.tvTimeEnd = null;
        target.tvTodayOil = null;
        target.tvAvgOil = null;
        target.tvHundredOil = null;
        target.tvRunMile = null;
        target.tvRunTime = null;
        target.linWorkMile = null;
        target.tvWorkMile = null;
        target.linWorkTime = null;
        target.tvWorkTime = null;
        target.linTransfer = null;
        target.tvTransferCount = null;
        target.linGather = null;
        target.tvGatherCount = null;
        target.tvOilCount = null;
        target.tvOilQuantity = null;
        target.tvLeakOilCount = null;
        target.tvLeakOilquantity = null;
        target.relForm = null;
        target.linChart = null;
        target.rvList = null;

        // Removes the anonymous listeners, which capture target, so the views no longer keep the
        // activity reachable.
        viewCar.setOnClickListener(null);
        viewCar = null;
        viewTimeStart.setOnClickListener(null);
        viewTimeStart = null;
        viewTimeEnd.setOnClickListener(null);
        viewTimeEnd = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
