/*
 * Connects a WaterDetailActivity to its layout. The constructor looks up each annotated view by id
 * in a root view, casts it to the field's type and stores it in the activity. It then gives the
 * search-time row and the search button listeners that call onSearchTime and onSearch. Those two
 * click views are kept here so that unbind can detach their listeners. Unbind also nulls every
 * field it set and clears its own target, which makes the binding single-use.
 */
package com.elmelio.common_library.ui.synthesize.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.elmelio.common_library.R;

public class WaterDetailActivity_ViewBinding implements Unbinder {
    private WaterDetailActivity target;
    private View linSearchTimeView;
    private View btnSearchView;

    /**
     * Defaults the root to the window's decor view, so lookups cover the whole activity layout.
     */
    public WaterDetailActivity_ViewBinding(WaterDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public WaterDetailActivity_ViewBinding(final WaterDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the requested class, with
        // the field name in the message. A layout change that drops or retypes a view therefore
        // fails here rather than later.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        target.tvSearchTime = Utils.findRequiredViewAsType(source, R.id.tv_search_time, "field 'tvSearchTime'", TextView.class);
        target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tv_driver, "field 'tvDriver'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.iconWeather = Utils.findRequiredViewAsType(source, R.id.icon_weather, "field 'iconWeather'", ImageView.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tv_temp, "field 'tvTemp'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvWaterCount = Utils.findRequiredViewAsType(source, R.id.tv_water_count, "field 'tvWaterCount'", TextView.class);
        target.tvWaterQuantity = Utils.findRequiredViewAsType(source, R.id.tv_water_quantity, "field 'tvWaterQuantity'", TextView.class);
        target.tvWaterId = Utils.findRequiredViewAsType(source, R.id.tv_water_id, "field 'tvWaterId'", TextView.class);
        target.tvStopTime = Utils.findRequiredViewAsType(source, R.id.tv_stop_time, "field 'tvStopTime'", TextView.class);
        target.tvWaterTime = Utils.findRequiredViewAsType(source, R.id.tv_water_time, "field 'tvWaterTime'", TextView.class);
        target.tvRunMile = Utils.findRequiredViewAsType(source, R.id.tv_run_mile, "field 'tvRunMile'", TextView.class);
        target.tvRunTime = Utils.findRequiredViewAsType(source, R.id.tv_run_time, "field 'tvRunTime'", TextView.class);
        target.tvWorkMile = Utils.findRequiredViewAsType(source, R.id.tv_work_mile, "field 'tvWorkMile'", TextView.class);
        target.tvWorkArea = Utils.findRequiredViewAsType(source, R.id.tv_work_area, "field 'tvWorkArea'", TextView.class);
        target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
        // These two views are needed only as click targets, so they go into this object's fields
        // rather than the activity's.
        view = Utils.findRequiredView(source, R.id.lin_search_time, "method 'onSearchTime'");
        linSearchTimeView = view;
        // The debouncing listener ignores clicks until a runnable it posts to the clicked view has
        // run on the main thread, so a quick double tap opens one date dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchTime();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "method 'onSearch'");
        btnSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearch();
            }
        });
    }

    @Override
    public void unbind() {
        WaterDetailActivity target = this.target;
        // Clearing target before the other work makes a second unbind throw instead of touching
        // views that are already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.scrollView = null;
        target.etInput = null;
        target.tvSearchTime = null;
        target.tvPlate = null;
        target.tvType = null;
        target.tvDriver = null;
        target.tvPhone = null;
        target.iconWeather = null;
        target.tvWeather = null;
        target.tvTemp = null;
        target.tvTime = null;
        target.tvWaterCount = null;
        target.tvWaterQuantity = null;
        target.tvWaterId = null;
        target.tvStopTime = null;
        target.tvWaterTime = null;
        target.tvRunMile = null;
        target.tvRunTime = null;
        target.tvWorkMile = null;
        target.tvWorkArea = null;
        target.tvWorkTime = null;
        target.mapView = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the released activity.
        linSearchTimeView.setOnClickListener(null);
        linSearchTimeView = null;
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
