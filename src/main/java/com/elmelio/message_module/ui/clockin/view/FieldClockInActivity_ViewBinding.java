/*
 * Binds the activity's views from a root view and wires the add button to onViewClickeds through a
 * debouncing click listener. unbind clears those references and the listener, and may succeed only
 * once.
 */
package com.elmelio.message_module.ui.clockin.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.message_module.R;

public class FieldClockInActivity_ViewBinding implements Unbinder {
  private FieldClockInActivity target;

  private View viewSource;

  @UiThread
  public FieldClockInActivity_ViewBinding(FieldClockInActivity target) {
    // Binds against the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FieldClockInActivity_ViewBinding(final FieldClockInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the quoted field, when a view is missing or has the
    // wrong type.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.remarkEditText, "field 'remarkEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClickeds'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    // The button is kept so unbind can detach its click listener.
    viewSource = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClickeds(clickedView);
      }
    });
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FieldClockInActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvAddress = null;
    target.remarkEditText = null;
    target.btnAdd = null;
    target.autoToolbar = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
