/*
 * Binds the dialog's title, type label and list fields from the given root view and wires the
 * cancel button to onCancel. The button is kept in view6852 so that unbind can remove its
 * listener. unbind clears the fields and the listener, and throws if called a second time.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class ClockStatisticsDialog_ViewBinding implements Unbinder {
  private ClockStatisticsDialog target;

  private View view6852;

  public ClockStatisticsDialog_ViewBinding(ClockStatisticsDialog target) {
    // Searches the dialog window's decor view for the views.
    this(target, target.getWindow().getDecorView());
  }

  public ClockStatisticsDialog_ViewBinding(final ClockStatisticsDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The cancel button is a click target only; the dialog keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onCancel'");
    view6852 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
  }

  @Override
  public void unbind() {
    ClockStatisticsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvType = null;
    target.rvList = null;

    view6852.setOnClickListener(null);
    view6852 = null;
  }
}
