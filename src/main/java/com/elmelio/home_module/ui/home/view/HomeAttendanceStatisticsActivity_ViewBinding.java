/*
 * Binds the five summary-count TextViews of HomeAttendanceStatisticsActivity by id and clears them
 * on unbind. The one-argument constructor searches the activity window's decor view. unbind nulls
 * the fields and may run only once.
 */
package com.elmelio.home_module.ui.home.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class HomeAttendanceStatisticsActivity_ViewBinding implements Unbinder {
  private HomeAttendanceStatisticsActivity target;

  @UiThread
  public HomeAttendanceStatisticsActivity_ViewBinding(HomeAttendanceStatisticsActivity target) {
    // Searching from the decor view covers the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAttendanceStatisticsActivity_ViewBinding(HomeAttendanceStatisticsActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when the id is missing or the view
    // is not a TextView.
    target.missCard = Utils.findRequiredViewAsType(source, R.id.missCard, "field 'missCard'", TextView.class);
    target.late = Utils.findRequiredViewAsType(source, R.id.late, "field 'late'", TextView.class);
    target.fieldwork = Utils.findRequiredViewAsType(source, R.id.fieldwork, "field 'fieldwork'", TextView.class);
    target.leave = Utils.findRequiredViewAsType(source, R.id.leave, "field 'leave'", TextView.class);
    target.rest = Utils.findRequiredViewAsType(source, R.id.rest, "field 'rest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAttendanceStatisticsActivity target = this.target;
    // target was cleared by the first unbind, so a second call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.missCard = null;
    target.late = null;
    target.fieldwork = null;
    target.leave = null;
    target.rest = null;
  }
}
