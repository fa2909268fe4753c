/*
 * Connects ClockInActivity to its layout. It looks up the bottom bar and tab views by id, stores
 * them in the activity's fields, and routes taps on the four tabs to onViewClicked. The
 * constructor does all the binding at once. unbind reverses it and may be called only once.
 */
package com.elmelio.message_module.ui.clockin.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.message_module.R;

public class ClockInActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as already released.
   */
  private ClockInActivity target;

  /**
   * The tab views are kept here so unbind can detach their click listeners after the activity
   * fields have been nulled.
   */
  private View clockInClickView;
  private View approveClickView;
  private View statisticalClickView;
  private View setClickView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set when this
   * runs.
   */
  public ClockInActivity_ViewBinding(ClockInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if its id is missing from the layout. The quoted text names the
   * field and method for that error message.
   */
  public ClockInActivity_ViewBinding(final ClockInActivity target, View source) {
    this.target = target;

    target.bottomMenuLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottomMenuLinearLayout, "field 'bottomMenuLinearLayout'", LinearLayout.class);
    View view;
    // Found as a plain View first, so one reference serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.clockInLinearLayout, "field 'clockInLinearLayout' and method 'onViewClicked'");
    target.clockInLinearLayout = Utils.castView(view, R.id.clockInLinearLayout, "field 'clockInLinearLayout'", LinearLayout.class);
    clockInClickView = view;
    // The debouncing listener drops further taps until the current one has been handled, so one
    // quick double tap does not run onPageChange twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.approveLinearLayout, "field 'approveLinearLayout' and method 'onViewClicked'");
    target.approveLinearLayout = Utils.castView(view, R.id.approveLinearLayout, "field 'approveLinearLayout'", LinearLayout.class);
    approveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Image and text of the shared approval or overtime tab, which showResult relabels. They get
    // no click handler of their own.
    target.approveImageView = Utils.findRequiredViewAsType(source, R.id.approveImageView, "field 'approveImageView'", ImageView.class);
    target.approveTextView = Utils.findRequiredViewAsType(source, R.id.approveTextView, "field 'approveTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.statisticalLayout, "field 'statisticalLayout' and method 'onViewClicked'");
    target.statisticalLayout = Utils.castView(view, R.id.statisticalLayout, "field 'statisticalLayout'", LinearLayout.class);
    statisticalClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setLinearLayout, "field 'setLinearLayout' and method 'onViewClicked'");
    target.setLinearLayout = Utils.castView(view, R.id.setLinearLayout, "field 'setLinearLayout'", LinearLayout.class);
    setClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the assignments below still reach the
    // activity.
    ClockInActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomMenuLinearLayout = null;
    target.clockInLinearLayout = null;
    target.approveLinearLayout = null;
    target.approveImageView = null;
    target.approveTextView = null;
    target.statisticalLayout = null;
    target.setLinearLayout = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    clockInClickView.setOnClickListener(null);
    clockInClickView = null;
    approveClickView.setOnClickListener(null);
    approveClickView = null;
    statisticalClickView.setOnClickListener(null);
    statisticalClickView = null;
    setClickView.setOnClickListener(null);
    setClickView = null;
  }
}
