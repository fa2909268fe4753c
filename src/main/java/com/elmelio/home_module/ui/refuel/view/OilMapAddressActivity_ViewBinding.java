/*
 * Binds the activity's map view and address text by id when constructed, and sets both fields back
 * to null in unbind. Calling unbind a second time throws IllegalStateException because target has
 * already been cleared.
 */
package com.elmelio.home_module.ui.refuel.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.elmelio.home_module.R;

public class OilMapAddressActivity_ViewBinding implements Unbinder {
  private OilMapAddressActivity target;

  public OilMapAddressActivity_ViewBinding(OilMapAddressActivity target) {
    // Looks up the views under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public OilMapAddressActivity_ViewBinding(OilMapAddressActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    OilMapAddressActivity target = this.target;
    // target doubles as the "still bound" flag, so unbind works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvAddress = null;
  }
}
