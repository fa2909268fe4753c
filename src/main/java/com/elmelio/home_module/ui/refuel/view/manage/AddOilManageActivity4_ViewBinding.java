/*
 * Wires the activity's views and click handlers from a root view, and undoes that wiring later.
 * The constructor looks up each required view by id and stores the typed ones in the activity's
 * fields. For each clickable view it attaches a debouncing listener that calls the matching
 * activity method. It also keeps its own reference to each clickable view so that `unbind` can
 * detach the listeners. `unbind` may run only once.
 */
package com.elmelio.home_module.ui.refuel.view.manage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class AddOilManageActivity4_ViewBinding implements Unbinder {
  private AddOilManageActivity4 target;

  /**
   * References to the six clickable views, kept only so `unbind` can clear their listeners;
   * `appearanceOcr`, `tvKeep` and `btnSubmit` have no field on the activity and are reached only
   * through these.
   */
  private View tvPlateView;

  private View tvTypeCarView;

  private View tvTypeDeputyView;

  private View appearanceOcrView;

  private View tvKeepView;

  private View btnSubmitView;

  public AddOilManageActivity4_ViewBinding(AddOilManageActivity4 target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddOilManageActivity4_ViewBinding(final AddOilManageActivity4 target, View source) {
    this.target = target;

    View view;
    target.tvOperator = Utils.findRequiredViewAsType(source, R.id.tv_operator, "field 'tvOperator'", TextView.class);
    // `findRequiredView` fails with this description string if the id is absent from `source`, so
    // every one of these ids must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_plate, "field 'tvPlate' and method 'onSelectCar'");
    target.tvPlate = Utils.castView(view, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    tvPlateView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being handled, so a fast double tap calls `onSelectCar` once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_car, "field 'tvTypeCar' and method 'onTypeCar'");
    target.tvTypeCar = Utils.castView(view, R.id.tv_type_car, "field 'tvTypeCar'", TextView.class);
    tvTypeCarView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_deputy, "field 'tvTypedeputy' and method 'onTypeDeputy'");
    target.tvTypedeputy = Utils.castView(view, R.id.tv_type_deputy, "field 'tvTypedeputy'", TextView.class);
    tvTypeDeputyView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTypeDeputy();
      }
    });
    target.flLayout = Utils.findRequiredViewAsType(source, R.id.fl_layout, "field 'flLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.appearance_ocr, "method 'appearanceOcr'");
    appearanceOcrView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.appearanceOcr();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_keep, "method 'onKeepClick'");
    tvKeepView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeepClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    btnSubmitView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    AddOilManageActivity4 target = this.target;
    // A second `unbind` call reaches here with `target` already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOperator = null;
    target.tvPlate = null;
    target.tvTypeCar = null;
    target.tvTypedeputy = null;
    target.flLayout = null;

    // Removing the listeners drops the anonymous click handlers, each of which holds the activity
    // as `target`.
    tvPlateView.setOnClickListener(null);
    tvPlateView = null;
    tvTypeCarView.setOnClickListener(null);
    tvTypeCarView = null;
    tvTypeDeputyView.setOnClickListener(null);
    tvTypeDeputyView = null;
    appearanceOcrView.setOnClickListener(null);
    appearanceOcrView = null;
    tvKeepView.setOnClickListener(null);
    tvKeepView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
