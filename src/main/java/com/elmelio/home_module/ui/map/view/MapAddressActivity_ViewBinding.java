/*
 * Binds MapAddressActivity's map view, address text and location button from a view tree, and
 * unbinds them. Field lookups use findRequiredViewAsType, so a missing or wrongly typed view fails
 * at bind time. The location row gets a debouncing click listener that calls onMyLocation.
 */
package com.elmelio.home_module.ui.map.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.elmelio.home_module.R;

public class MapAddressActivity_ViewBinding implements Unbinder {
    private MapAddressActivity target;

    private View linLocationView;

    public MapAddressActivity_ViewBinding(MapAddressActivity target) {
        // Binding from the activity alone searches its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MapAddressActivity_ViewBinding(MapAddressActivity target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lin_location, "method 'onMyLocation'");
        linLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMyLocation();
            }
        });
    }

    @Override
    public void unbind() {
        MapAddressActivity target = this.target;
        // A second unbind throws, because the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;
        target.tvAddress = null;

        // Removing the listener stops clicks from reaching the released activity.
        linLocationView.setOnClickListener(null);
        linLocationView = null;
    }
}
