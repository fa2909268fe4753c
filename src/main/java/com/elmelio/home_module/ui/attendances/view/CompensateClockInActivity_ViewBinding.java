/*
 * Attaches CompensateClockInActivity's views with Butter Knife. It assigns tvTime and rvPhoto and
 * routes taps on btn_add and lin_time to onBtnAdd and onSelectSatrtTime. unbind reverses all of
 * this and can succeed only once per binding.
 */
package com.elmelio.home_module.ui.attendances.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class CompensateClockInActivity_ViewBinding implements Unbinder {
  private CompensateClockInActivity target;

  private View btnAdd;

  private View linTime;

  @UiThread
  public CompensateClockInActivity_ViewBinding(CompensateClockInActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompensateClockInActivity_ViewBinding(final CompensateClockInActivity target, View source) {
    this.target = target;

    // findRequired* throws if the id is missing or has the wrong type; the quoted text names the
    // field or method in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo_patrol, "field 'rvPhoto'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onBtnAdd'");
    btnAdd = view;
    // Debounced clicks add to the NoDoubleClickUtils checks that the activity makes itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_time, "method 'onSelectSatrtTime'");
    linTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectSatrtTime();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompensateClockInActivity target = this.target;
    // target is cleared on the first call, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.rvPhoto = null;

    // Removing the listeners drops the anonymous classes' hold on the activity before the view
    // references are released.
    btnAdd.setOnClickListener(null);
    btnAdd = null;
    linTime.setOnClickListener(null);
    linTime = null;
  }
}
