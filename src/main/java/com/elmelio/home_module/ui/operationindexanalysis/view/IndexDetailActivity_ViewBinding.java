/*
 * Connects IndexDetailActivity's annotated fields and click handlers to views in its layout, and
 * undoes this in unbind. Each required lookup names the field or method it serves, so that name
 * can be reported when a view is missing. The two clickable views are kept in fields so unbind can
 * detach their listeners.
 */
package com.elmelio.home_module.ui.operationindexanalysis.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

public class IndexDetailActivity_ViewBinding implements Unbinder {
  private IndexDetailActivity target;

  private View viewCarType;

  private View viewSubmit;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's content can be
   * found.
   */
  public IndexDetailActivity_ViewBinding(IndexDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndexDetailActivity_ViewBinding(final IndexDetailActivity target, View source) {
    this.target = target;

    View view;
    target.waterMark = Utils.findRequiredView(source, R.id.view_mark, "field 'waterMark'");
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.tvSearchTime = Utils.findRequiredViewAsType(source, R.id.tv_search_time, "field 'tvSearchTime'", TextView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // One lookup serves both the tvCarType field and its click listener; the view is then cast to
    // TextView for the field.
    view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'tvCarType' and method 'onCarType'");
    target.tvCarType = Utils.castView(view, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
    viewCarType = view;
    // DebouncingOnClickListener forwards to doClick, which calls the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCarType();
      }
    });
    target.linTable = Utils.findRequiredViewAsType(source, R.id.lin_table, "field 'linTable'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    IndexDetailActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waterMark = null;
    target.autoToolbar = null;
    target.tvSearchTime = null;
    target.etInput = null;
    target.tvCarType = null;
    target.linTable = null;

    // Removing the listeners drops the inner classes that hold the activity, so the views no
    // longer reference it after unbind.
    viewCarType.setOnClickListener(null);
    viewCarType = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
