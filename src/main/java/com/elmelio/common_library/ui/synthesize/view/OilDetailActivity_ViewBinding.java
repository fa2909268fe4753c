/*
 * Connects OilDetailActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's field, then hooks six views to the activity's click methods; unbind
 * undoes both. The click views are also kept in this object's own fields, because unbind needs
 * them after the activity's fields are cleared. Construction must come after the activity's
 * content view is set, since every lookup is required and ButterKnife throws when an id is absent
 * or the view has another type. The binding is single-use: after unbind, target is null and a
 * second unbind throws.
 */
package com.elmelio.common_library.ui.synthesize.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Binds OilDetailActivity's views and click handlers (ButterKnife, as the other bindings of the app).
 */
public class OilDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set between construction and unbind; null here marks the binding as already cleared.
     */
    private OilDetailActivity target;
    /**
     * The six view fields hold the views that got a click listener, so unbind can remove those
     * listeners. Three of them (tvAttendance, tvPlate, iconCar) are the same views that are also
     * stored on the activity.
     */
    private View view_tvAttendance;
    private View view_tvShare;
    private View view_tvPlate;
    private View view_iconCar;
    private View view_tvOilQuery;
    private View view_tvTrack;

    public OilDetailActivity_ViewBinding(OilDetailActivity target) {
        // Binds against the window's decor view, so the ids are searched across the whole window
        // content. This needs the content view to be set first, or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public OilDetailActivity_ViewBinding(final OilDetailActivity target, View source) {
        // target is stored first so unbind can clear it. The local view variable is reused for
        // each click view below.
        this.target = target;
        View view;
        // Each lookup names its field in the error message, so a missing or wrongly typed view
        // fails at bind time with that name rather than as a null later.
        target.iconWeather = Utils.findRequiredViewAsType(source, R.id.iconWeather, "field 'iconWeather'", ImageView.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", TextView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.iconCar = Utils.findRequiredViewAsType(source, R.id.iconCar, "field 'iconCar'", ImageView.class);
        target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tvPlate, "field 'tvPlate'", TextView.class);
        target.tvAttendance = Utils.findRequiredViewAsType(source, R.id.tvAttendance, "field 'tvAttendance'", TextView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tvModel, "field 'tvModel'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
        target.linWeather = Utils.findRequiredViewAsType(source, R.id.linWeather, "field 'linWeather'", LinearLayout.class);
        target.tvTodayOil = Utils.findRequiredViewAsType(source, R.id.tvTodayOil, "field 'tvTodayOil'", TextView.class);
        target.tvAvgOil = Utils.findRequiredViewAsType(source, R.id.tvAvgOil, "field 'tvAvgOil'", TextView.class);
        target.tvHundredOil = Utils.findRequiredViewAsType(source, R.id.tvHundredOil, "field 'tvHundredOil'", TextView.class);
        target.tvRunMile = Utils.findRequiredViewAsType(source, R.id.tvRunMile, "field 'tvRunMile'", TextView.class);
        target.tvRunTime = Utils.findRequiredViewAsType(source, R.id.tvRunTime, "field 'tvRunTime'", TextView.class);
        target.linWorkMile = Utils.findRequiredViewAsType(source, R.id.linWorkMile, "field 'linWorkMile'", LinearLayout.class);
        target.tvWorkMile = Utils.findRequiredViewAsType(source, R.id.tvWorkMile, "field 'tvWorkMile'", TextView.class);
        target.linWorkTime = Utils.findRequiredViewAsType(source, R.id.linWorkTime, "field 'linWorkTime'", LinearLayout.class);
        target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tvWorkTime, "field 'tvWorkTime'", TextView.class);
        target.linTransfer = Utils.findRequiredViewAsType(source, R.id.linTransfer, "field 'linTransfer'", LinearLayout.class);
        target.tvTransferCount = Utils.findRequiredViewAsType(source, R.id.tvTransferCount, "field 'tvTransferCount'", TextView.class);
        target.linGather = Utils.findRequiredViewAsType(source, R.id.linGather, "field 'linGather'", LinearLayout.class);
        target.tvGatherCount = Utils.findRequiredViewAsType(source, R.id.tvGatherCount, "field 'tvGatherCount'", TextView.class);
        // Cast to MPAndroidChart's LineChart, so the layout's view with this id must be that class
        // or a subclass of it.
        target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
        target.tvOilCount = Utils.findRequiredViewAsType(source, R.id.tvOilCount, "field 'tvOilCount'", TextView.class);
        target.tvOilQuantity = Utils.findRequiredViewAsType(source, R.id.tvOilQuantity, "field 'tvOilQuantity'", TextView.class);
        target.tvLeakOilCount = Utils.findRequiredViewAsType(source, R.id.tvLeakOilCount, "field 'tvLeakOilCount'", TextView.class);
        target.tvLeakOilquantity = Utils.findRequiredViewAsType(source, R.id.tvLeakOilquantity, "field 'tvLeakOilquantity'", TextView.class);
        target.tvLoadOil = Utils.findRequiredViewAsType(source, R.id.tvLoadOil, "field 'tvLoadOil'", TextView.class);
        target.tvRunInPeriod = Utils.findRequiredViewAsType(source, R.id.tvRunInPeriod, "field 'tvRunInPeriod'", TextView.class);
        target.tvDisplacement = Utils.findRequiredViewAsType(source, R.id.tvDisplacement, "field 'tvDisplacement'", TextView.class);
        target.tvFuelType = Utils.findRequiredViewAsType(source, R.id.tvFuelType, "field 'tvFuelType'", TextView.class);
        // tvAttendance was already bound as a field above. It is looked up again here only as a
        // click source, and the message names the method it drives.
        view = Utils.findRequiredView(source, R.id.tvAttendance, "method 'onAttention'");
        view_tvAttendance = view;
        // DebouncingOnClickListener lets one click through and ignores further debounced clicks
        // until the main thread runs again, so a fast double tap calls onAttention once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAttention();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvShare, "method 'onShare'");
        view_tvShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShare();
            }
        });
        // tvPlate and iconCar both call onDetail, so tapping either the plate text or the car icon
        // does the same thing. Each view still needs its own listener and its own field for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.tvPlate, "method 'onDetail'");
        view_tvPlate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.iconCar, "method 'onDetail'");
        view_iconCar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvOilQuery, "method 'onOilQuery'");
        view_tvOilQuery = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOilQuery();
            }
        });
        // onTtrack is called exactly as the activity spells it, so renaming either side breaks
        // this call.
        view = Utils.findRequiredView(source, R.id.tvTrack, "method 'onTtrack'");
        view_tvTrack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTtrack();
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be nulled before the clearing below, which makes any
        // second call fail at the check.
        OilDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing every bound field drops the activity's references to the view tree.
        target.iconWeather = null;
        target.tvWeather = null;
        target.tvTemp = null;
        target.tvTime = null;
        target.iconCar = null;
        target.tvPlate = null;
        target.tvAttendance = null;
        target.tvModel = null;
        target.tvState = null;
        target.tvAddress = null;
        target.linWeather = null;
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
        target.lineChart = null;
        target.tvOilCount = null;
        target.tvOilQuantity = null;
        target.tvLeakOilCount = null;
        target.tvLeakOilquantity = null;
        target.tvLoadOil = null;
        target.tvRunInPeriod = null;
        target.tvDisplacement = null;
        target.tvFuelType = null;
        // Each anonymous listener holds target, so removing the listeners stops the views from
        // keeping the activity reachable.
        view_tvAttendance.setOnClickListener(null);
        view_tvAttendance = null;
        view_tvShare.setOnClickListener(null);
        view_tvShare = null;
        view_tvPlate.setOnClickListener(null);
        view_tvPlate = null;
        view_iconCar.setOnClickListener(null);
        view_iconCar = null;
        view_tvOilQuery.setOnClickListener(null);
        view_tvOilQuery = null;
        view_tvTrack.setOnClickListener(null);
        view_tvTrack = null;
    }
}
