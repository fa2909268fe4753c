/*
 * Connects an AddPeopleClockToActivity to its layout. The two-argument constructor finds each
 * required view under the given root, casts it to the declared widget type and stores it in the
 * activity's fields. It also sends clicks on eight views to the activity's handler methods. A
 * missing id or a wrong widget type makes construction fail, so the layout must hold every id used
 * here. unbind() undoes this by nulling the activity's fields and detaching the listeners, and it
 * may run only once per instance.
 */
package com.elmelio.home_module.ui.attendances.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.RedPointTextView;
import com.elmelio.home_module.R;

public class AddPeopleClockToActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private AddPeopleClockToActivity target;

  /**
   * Views given a click listener are kept here so that unbind() can still detach their listeners
   * after the activity's own fields are cleared.
   */
  private View tvTypeView;

  private View btnNextView;

  private View tvEditView;

  private View longPicView;

  private View tvCollectiveView;

  private View tvContentView;

  private View linDateView;

  private View linPsView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * every required lookup fails.
   */
  public AddPeopleClockToActivity_ViewBinding(AddPeopleClockToActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws when the id is absent under source. The string argument names the
   * field or method for that error message.
   */
  public AddPeopleClockToActivity_ViewBinding(final AddPeopleClockToActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast. The same instance gets the listener and is remembered for unbind().
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onType'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    // The debouncing listener suppresses a rapid repeat click, so a double tap does not run onType
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onType();
      }
    });
    target.linTop = Utils.findRequiredViewAsType(source, R.id.lin_top, "field 'linTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onBtnNext'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnNext();
      }
    });
    target.tvState0 = Utils.findRequiredViewAsType(source, R.id.tv_state0, "field 'tvState0'", TextView.class);
    target.tvState1 = Utils.findRequiredViewAsType(source, R.id.tv_state1, "field 'tvState1'", TextView.class);
    target.tvState2 = Utils.findRequiredViewAsType(source, R.id.tv_state2, "field 'tvState2'", TextView.class);
    target.tvState3 = Utils.findRequiredViewAsType(source, R.id.tv_state3, "field 'tvState3'", TextView.class);
    target.filterTextView = Utils.findRequiredViewAsType(source, R.id.filterTextView, "field 'filterTextView'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onBtnEdit'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    tvEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.longPicTextView, "field 'longPicTextView' and method 'longPicTextViewOnClick'");
    target.longPicTextView = Utils.castView(view, R.id.longPicTextView, "field 'longPicTextView'", TextView.class);
    longPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.longPicTextViewOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collective, "field 'tvCollective' and method 'tvCollective'");
    target.tvCollective = Utils.castView(view, R.id.tv_collective, "field 'tvCollective'", TextView.class);
    tvCollectiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvCollective();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'tvContent'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    tvContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvContent();
      }
    });
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.redPointTextView = Utils.findRequiredViewAsType(source, R.id.redPointTextView, "field 'redPointTextView'", RedPointTextView.class);
    target.redImageView = Utils.findRequiredViewAsType(source, R.id.redImageView, "field 'redImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lin_date, "field 'linDate' and method 'onLinDate'");
    target.linDate = Utils.castView(view, R.id.lin_date, "field 'linDate'", FrameLayout.class);
    linDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinDate();
      }
    });
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    // lin_ps_s is bound only for its click. No activity field receives it and its widget type is
    // never checked, yet it is still stored in linPsView for unbind().
    view = Utils.findRequiredView(source, R.id.lin_ps_s, "method 'onLinPs'");
    linPsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinPs();
      }
    });
  }

  @Override
  public void unbind() {
    AddPeopleClockToActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields releases its references to the view tree while the activity
    // object itself may live on.
    target.rvList = null;
    target.tvType = null;
    target.linTop = null;
    target.btnNext = null;
    target.tvState0 = null;
    target.tvState1 = null;
    target.tvState2 = null;
    target.tvState3 = null;
    target.filterTextView = null;
    target.mSwipeRefreshLayout = null;
    target.tvEdit = null;
    target.longPicTextView = null;
    target.tvCollective = null;
    target.tvContent = null;
    target.tvTime = null;
    target.redPointTextView = null;
    target.redImageView = null;
    target.linDate = null;
    target.autoToolbar = null;

    // Detaching each listener removes the anonymous class that holds the final target reference,
    // so the views stop pointing back at the activity.
    tvTypeView.setOnClickListener(null);
    tvTypeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    longPicView.setOnClickListener(null);
    longPicView = null;
    tvCollectiveView.setOnClickListener(null);
    tvCollectiveView = null;
    tvContentView.setOnClickListener(null);
    tvContentView = null;
    linDateView.setOnClickListener(null);
    linDateView = null;
    linPsView.setOnClickListener(null);
    linPsView = null;
  }
}
