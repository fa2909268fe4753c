/*
 * Connects the activity's annotated fields and click methods to views in its layout by id. Each
 * required view is looked up and cast; a missing view or a wrong type throws at bind time. The
 * three clickable views get debouncing listeners that call the activity's handlers. unbind clears
 * those fields and listeners, and a second call throws.
 */
package com.elmelio.home_module.ui.feedback.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class ProjectFeedbackListActivity_ViewBinding implements Unbinder {
  private ProjectFeedbackListActivity target;

  private View tvTimeStartClick;
  private View tvTimeEndClick;
  private View imgCloseClick;

  /**
   * Binds against the window's decor view, so every id is searched in the activity's whole view
   * tree.
   */
  public ProjectFeedbackListActivity_ViewBinding(ProjectFeedbackListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectFeedbackListActivity_ViewBinding(final ProjectFeedbackListActivity target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // Views that also carry a click handler are kept in fields so unbind can detach their
    // listeners later.
    view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart' and method 'onTimeStart'");
    target.tvTimeStart = Utils.castView(view, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    tvTimeStartClick = view;
    // The debouncing listener drops taps that come in quick succession before calling onTimeStart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeStart();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd' and method 'onTimeEnd'");
    target.tvTimeEnd = Utils.castView(view, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    tvTimeEndClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimeEnd();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    imgCloseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ProjectFeedbackListActivity target = this.target;
    // A null target means unbind already ran; the check turns a second call into a clear error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views after unbinding.
    target.etInput = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.rvList = null;
    target.mSwipeRefreshLayout = null;
    target.imgClose = null;

    // Listeners are removed so the views stop calling into the activity, then the stored view
    // references are cleared.
    tvTimeStartClick.setOnClickListener(null);
    tvTimeStartClick = null;
    tvTimeEndClick.setOnClickListener(null);
    tvTimeEndClick = null;
    imgCloseClick.setOnClickListener(null);
    imgCloseClick = null;
  }
}
