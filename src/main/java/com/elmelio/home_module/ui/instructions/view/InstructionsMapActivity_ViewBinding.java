/*
 * Binds the activity's mapView field to the TextureMapView with id map_view, looked up in the
 * decor view by default, and sets the field back to null on unbind.
 */
package com.elmelio.home_module.ui.instructions.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.elmelio.home_module.R;

public class InstructionsMapActivity_ViewBinding implements Unbinder {
  private InstructionsMapActivity target;

  public InstructionsMapActivity_ViewBinding(InstructionsMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InstructionsMapActivity_ViewBinding(InstructionsMapActivity target, View source) {
    this.target = target;

    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", TextureMapView.class);
  }

  @Override
  public void unbind() {
    InstructionsMapActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
  }
}
