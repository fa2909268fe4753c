/*
 * Binds and clears VideoActivity's toolbar. The one-argument constructor searches the activity
 * window's decor view. The two-argument one looks up auto_toolbar in the given view and fails if
 * it is missing or of another type.
 */
package com.elmelio.common_library.ui.video.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.AutoToolbar;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind throw instead of touching the activity again.
    this.target = null;

    target.autoToolbar = null;
  }
}
