/*
 * Binds LcMapNavigationActivity's map view field and wires two clickable views to its onReturn and
 * onRefresh handlers, using ButterKnife lookups that throw if a required id is missing from the
 * layout. unbind reverses all of this and may run only once per binding.
 */
package com.elmelio.lc_library.ui.map.view.realtime;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.elmelio.lc_library.R;

public class LcMapNavigationActivity_ViewBinding implements Unbinder {
  private LcMapNavigationActivity target;

  private View linReturn;

  private View tvRefresh;

  /**
   * Looks views up under the activity window's decor view, so the content view must already be set
   * when this runs.
   */
  public LcMapNavigationActivity_ViewBinding(LcMapNavigationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LcMapNavigationActivity_ViewBinding(final LcMapNavigationActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
    view = Utils.findRequiredView(source, R.id.lin_return, "method 'onReturn'");
    linReturn = view;
    // Debouncing listener suppresses rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReturn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refresh, "method 'onRefresh'");
    tvRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRefresh();
      }
    });
  }

  @Override
  public void unbind() {
    LcMapNavigationActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;

    linReturn.setOnClickListener(null);
    linReturn = null;
    tvRefresh.setOnClickListener(null);
    tvRefresh = null;
  }
}
