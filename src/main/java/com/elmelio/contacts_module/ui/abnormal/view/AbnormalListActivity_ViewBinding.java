/*
 * Butter Knife binding for AbnormalListActivity. The constructor finds each annotated view in the
 * source view, stores it on the activity, and wires four click handlers through
 * DebouncingOnClickListener. unbind reverses all of this and may run only once.
 */
package com.elmelio.contacts_module.ui.abnormal.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class AbnormalListActivity_ViewBinding implements Unbinder {
  private AbnormalListActivity target;

  /**
   * Clickable views are kept here so unbind can detach their listeners after the activity's fields
   * are nulled.
   */
  private View viewStartDate;

  private View viewEndDate;

  private View viewRestText;

  private View viewImgClose;

  public AbnormalListActivity_ViewBinding(AbnormalListActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public AbnormalListActivity_ViewBinding(final AbnormalListActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is absent or the view has the wrong type; the
    // description string names the field in that error.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.startDate, "field 'startDate' and method 'startDate_OnClick'");
    target.startDate = Utils.castView(view, R.id.startDate, "field 'startDate'", TextView.class);
    viewStartDate = view;
    // The debouncing listener ignores further clicks until its re-enable has been posted to the
    // main thread, so a rapid double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startDate_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.endDate, "field 'endDate' and method 'endDate_OnClick'");
    target.endDate = Utils.castView(view, R.id.endDate, "field 'endDate'", TextView.class);
    viewEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.endDate_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.restText, "field 'restText' and method 'restText_OnClick'");
    target.restText = Utils.castView(view, R.id.restText, "field 'restText'", TextView.class);
    viewRestText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.restText_OnClick();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AbnormalListActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so they stop pointing at the views once bindings are
    // cleared.
    target.rvList = null;
    target.etInput = null;
    target.startDate = null;
    target.endDate = null;
    target.restText = null;
    target.mSwipeRefreshLayout = null;
    target.imgClose = null;

    // Listeners are removed so the views no longer call into the activity.
    viewStartDate.setOnClickListener(null);
    viewStartDate = null;
    viewEndDate.setOnClickListener(null);
    viewEndDate = null;
    viewRestText.setOnClickListener(null);
    viewRestText = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
  }
}
