/*
 * Wires OcrCameraActivity's layout to its field and click handlers. The constructor finds the
 * surface view and the album, cancel and shutter views, and each click goes through a debouncing
 * listener to the matching activity method. unbind clears these links and may run only once.
 */
package com.elmelio.contacts_module.ui.personnel.view;

import android.view.SurfaceView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class OcrCameraActivity_ViewBinding implements Unbinder {
  private OcrCameraActivity target;

  private View albumView;

  private View cancelView;

  private View takePhotoView;

  public OcrCameraActivity_ViewBinding(OcrCameraActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public OcrCameraActivity_ViewBinding(final OcrCameraActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once, with the quoted description, if the id is missing from the
    // layout.
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", SurfaceView.class);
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
    OcrCameraActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;

    // Removing the listeners means the views no longer refer back to the activity.
    albumView.setOnClickListener(null);
    albumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
  }
}
