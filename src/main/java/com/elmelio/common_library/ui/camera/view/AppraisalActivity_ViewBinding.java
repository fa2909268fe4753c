/*
 * Connects AppraisalActivity to its layout: it looks up the refresh layout, list and five
 * clickable views by id, stores them in the activity's fields, and routes clicks on the five to
 * the activity's handler methods. It keeps its own references to the clicked views so unbind can
 * detach their listeners and clear every field it set.
 */
package com.elmelio.common_library.ui.camera.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;

public class AppraisalActivity_ViewBinding implements Unbinder {
  private AppraisalActivity target;

  private View viewTvType;

  private View viewTvArea;

  private View viewTvPlace;

  private View viewTvSet;

  private View viewBtnNull;

  /**
   * Binds against the window's decor view, so the views must already be in the activity's content.
   */
  public AppraisalActivity_ViewBinding(AppraisalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppraisalActivity_ViewBinding(final AppraisalActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail at once if an id is missing or has the wrong type, so layout changes
    // must keep these ids.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", MySwipeRefreshLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'tv_type_OnClick'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    viewTvType = view;
    // DebouncingOnClickListener drops clicks that arrive too close together before calling the
    // handler, on top of the activity's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_type_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'tv_area_OnClick'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    viewTvArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_area_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_place, "field 'tvPlace' and method 'tv_place_OnClick'");
    target.tvPlace = Utils.castView(view, R.id.tv_place, "field 'tvPlace'", TextView.class);
    viewTvPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tv_place_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set, "field 'tvSet' and method 'lin_input_clean_OnClick'");
    target.tvSet = Utils.castView(view, R.id.tv_set, "field 'tvSet'", TextView.class);
    viewTvSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.lin_input_clean_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_null, "field 'btnNull' and method 'btn_null_OnClick'");
    target.btnNull = Utils.castView(view, R.id.btn_null, "field 'btnNull'", Button.class);
    viewBtnNull = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_null_OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    AppraisalActivity target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.rvList = null;
    target.tvType = null;
    target.tvArea = null;
    target.tvPlace = null;
    target.tvSet = null;
    target.btnNull = null;

    // Listeners are removed so the views no longer hold callbacks into the activity.
    viewTvType.setOnClickListener(null);
    viewTvType = null;
    viewTvArea.setOnClickListener(null);
    viewTvArea = null;
    viewTvPlace.setOnClickListener(null);
    viewTvPlace = null;
    viewTvSet.setOnClickListener(null);
    viewTvSet = null;
    viewBtnNull.setOnClickListener(null);
    viewBtnNull = null;
  }
}
