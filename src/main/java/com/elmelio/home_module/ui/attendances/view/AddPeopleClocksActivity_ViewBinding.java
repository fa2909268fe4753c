/*
 * Connects an AddPeopleClocksActivity to its layout in the same way as the
 * AddPeopleClockToActivity binding, but without tvTime, the red-point views, linDate or the
 * toolbar. The constructor resolves each required id under a root view, casts it, and assigns it
 * to the activity's fields. It also attaches debouncing click listeners for seven views that call
 * the matching activity methods. unbind() clears those fields and listeners, and a second call
 * throws.
 */
package com.elmelio.home_module.ui.attendances.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class AddPeopleClocksActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(). That null is what marks the bindings as already cleared.
   */
  private AddPeopleClocksActivity target;

  /**
   * Holds the clicked views so their listeners can be removed even when the activity has no field
   * for the view, as with lin_ps_s.
   */
  private View tvTypeView;

  private View btnNextView;

  private View tvEditView;

  private View longPicView;

  private View tvCollectiveView;

  private View tvContentView;

  private View linPsView;

  public AddPeopleClocksActivity_ViewBinding(AddPeopleClocksActivity target) {
    // Uses the decor view as the lookup root, so the content view must be set before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups throw with the quoted field or method name when an id is missing or a view has the
   * wrong widget type, so the layout must define every id here.
   */
  public AddPeopleClocksActivity_ViewBinding(final AddPeopleClocksActivity target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    // The view is fetched untyped first so that the same reference can be cast into the field,
    // given a listener and kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onType'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    tvTypeView = view;
    // The debouncing listener ignores a quick second click, so a double tap does not call the
    // handler twice.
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
    // Only a click target: no field receives this view and no cast is made.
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
    AddPeopleClocksActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Clearing the listeners breaks the link from each view back to the activity through the
    // captured target.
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
    linPsView.setOnClickListener(null);
    linPsView = null;
  }
}
