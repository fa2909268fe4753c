/*
 * Connects the three detail views of DeviceMessageFragment to its layout. The constructor looks up
 * each view by id in the given root view and stores it in the fragment's field, and unbind clears
 * those fields again. unbind may run only once: the target reference is dropped first, so a second
 * call throws IllegalStateException.
 */
package com.elmelio.contacts_module.ui.device.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.CustomListDetailView;
import com.elmelio.contacts_module.R;

public class DeviceMessageFragment_ViewBinding implements Unbinder {
  private DeviceMessageFragment target;

  public DeviceMessageFragment_ViewBinding(DeviceMessageFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not a CustomListDetailView;
    // the quoted text names the field in that error.
    target.viewTime = Utils.findRequiredViewAsType(source, R.id.view_time, "field 'viewTime'", CustomListDetailView.class);
    target.viewCarMessage = Utils.findRequiredViewAsType(source, R.id.view_car_message, "field 'viewCarMessage'", CustomListDetailView.class);
    target.viewDriver = Utils.findRequiredViewAsType(source, R.id.view_driver, "field 'viewDriver'", CustomListDetailView.class);
  }

  @Override
  public void unbind() {
    DeviceMessageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTime = null;
    target.viewCarMessage = null;
    target.viewDriver = null;
  }
}
