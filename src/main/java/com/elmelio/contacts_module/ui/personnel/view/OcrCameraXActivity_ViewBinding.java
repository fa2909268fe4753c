/*
 * Connects the album, cancel and shutter views of OcrCameraXActivity to onAlbum, onCancel and
 * onTakePhoto through debouncing listeners, and unbind detaches them once. No view field is
 * assigned here, because the activity looks up its preview view itself.
 */
package com.elmelio.contacts_module.ui.personnel.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class OcrCameraXActivity_ViewBinding implements Unbinder {
  private OcrCameraXActivity target;

  private View albumView;

  private View cancelView;

  private View takePhotoView;

  public OcrCameraXActivity_ViewBinding(OcrCameraXActivity target) {
    // Roots the lookups at the window's decor view, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  public OcrCameraXActivity_ViewBinding(final OcrCameraXActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onAlbum'");
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAlbum();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_take_photo, "method 'onTakePhoto'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTakePhoto();
      }
    });
  }

  @Override
  public void unbind() {
    OcrCameraXActivity target = this.target;
    // Unbinding twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners drops the views' references back to the activity.
    albumView.setOnClickListener(null);
    albumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
  }
}
