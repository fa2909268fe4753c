/*
 * Binds the views of a ReportGarbageActivity layout to that activity's fields and sends clicks on
 * five views to its onViewClicked method, using ButterKnife's Unbinder contract. The constructor
 * looks up each view by id. The clickable views are kept in this object's own fields so that
 * unbind can detach their listeners later. unbind nulls the activity's view fields and these
 * references, and it may run only once per binding.
 */
package com.elmelio.home_module.ui.reportmod.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class ReportGarbageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected and rejected.
   */
  private ReportGarbageActivity target;

  /**
   * Each clickable view is held here, not read back from the activity, because four of them (spot,
   * car, type, add) are never stored on the activity at all.
   */
  private View linCategoryView;
  private View linSpotView;
  private View linCarView;
  private View linTypeView;
  private View btnAddView;

  /**
   * Uses the window's decor view as the lookup root, so any id anywhere in the activity's window
   * can be found.
   */
  public ReportGarbageActivity_ViewBinding(ReportGarbageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each view must be found before the activity uses the bound fields, because a missing id makes
   * the lookup helpers throw with the quoted description in the message.
   */
  public ReportGarbageActivity_ViewBinding(final ReportGarbageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or the view is not the requested class,
    // rather than leaving the field null.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSpot = Utils.findRequiredViewAsType(source, R.id.tv_spot, "field 'tvSpot'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvCtype = Utils.findRequiredViewAsType(source, R.id.tv_ctype, "field 'tvCtype'", TextView.class);
    target.linEventName = Utils.findRequiredViewAsType(source, R.id.lin_eventName, "field 'linEventName'", LinearLayout.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // A single lookup serves both the linCategory field and its click listener, so the same view
    // instance is cast and then given the listener.
    view = Utils.findRequiredView(source, R.id.lin_category, "field 'linCategory' and method 'onViewClicked'");
    target.linCategory = Utils.castView(view, R.id.lin_category, "field 'linCategory'", LinearLayout.class);
    linCategoryView = view;
    // The debouncing wrapper keeps rapid repeated taps from each reaching onViewClicked, and the
    // activity tells the sources apart by the View passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tvPoint'", TextView.class);
    // This view gets a listener only and no activity field, so the local linSpotView reference is
    // the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.lin_spot, "method 'onViewClicked'");
    linSpotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_car, "method 'onViewClicked'");
    linCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_type, "method 'onViewClicked'");
    linTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The add button shares the same onViewClicked handler as the four row views.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReportGarbageActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are cleared, so the guard above holds even if a
    // later step throws.
    this.target = null;

    target.tvName = null;
    target.tvSpot = null;
    target.tvCar = null;
    target.tvType = null;
    target.tvCategory = null;
    target.tvAddress = null;
    target.rvPhoto = null;
    target.tvCtype = null;
    target.linEventName = null;
    target.etInput = null;
    target.linCategory = null;
    target.tvPoint = null;

    // The listeners are removed so that the views no longer hold the anonymous listeners, which
    // capture the activity.
    linCategoryView.setOnClickListener(null);
    linCategoryView = null;
    linSpotView.setOnClickListener(null);
    linSpotView = null;
    linCarView.setOnClickListener(null);
    linCarView = null;
    linTypeView.setOnClickListener(null);
    linTypeView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
