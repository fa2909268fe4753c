/*
 * Connects PictureListActivity's layout to its fields and its click handler. The constructor looks
 * up each required view by id, stores typed references on the activity, and routes clicks from six
 * views to onViewClicked through debouncing listeners. unbind reverses this by clearing the
 * activity's fields and detaching every listener. It works once only: a second call finds no
 * target and throws.
 */
package com.elmelio.home_module.ui.pictures.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.home_module.R;

public class PictureListActivity_ViewBinding implements Unbinder {
  private PictureListActivity target;

  /**
   * These six views are kept so unbind can detach their listeners. btnAdd and btnCancel are also
   * stored on the activity, while the start-date, end-date, reset and search views are held only
   * here.
   */
  private View viewBtnAdd;

  private View viewBtnCancel;

  private View viewLinStartDate;

  private View viewLinEndDate;

  private View viewTvReset;

  private View viewTvSearch;

  public PictureListActivity_ViewBinding(PictureListActivity target) {
    // Binds against the window's decor view, so lookups cover the whole window. The layout must
    // already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PictureListActivity_ViewBinding(final PictureListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The description string names the field and
    // method so the error shows which binding failed.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    viewBtnAdd = view;
    // The debouncing listener drops repeat clicks that arrive before it re-enables on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same onViewClicked, which has to tell the source apart by the
        // view's id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views get no click handler, so each is looked up and cast in one step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", MySwipeRefreshLayout.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_startDate, "field 'tvStartDate'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_endDate, "field 'tvEndDate'", TextView.class);
    // This row is bound only for its click, and no activity field holds it.
    view = Utils.findRequiredView(source, R.id.lin_startDate, "method 'onViewClicked'");
    viewLinStartDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_endDate, "method 'onViewClicked'");
    viewLinEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PictureListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    // Nulling these fields stops the activity from holding on to the view hierarchy after unbind.
    target.btnAdd = null;
    target.btnCancel = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    
    // Each listener is an anonymous class that captures target. Removing the listeners means the
    // views no longer reference the activity.
    viewBtnAdd.setOnClickListener(null);
    viewBtnAdd = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewLinStartDate.setOnClickListener(null);
    viewLinStartDate = null;
    viewLinEndDate.setOnClickListener(null);
    viewLinEndDate = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}
