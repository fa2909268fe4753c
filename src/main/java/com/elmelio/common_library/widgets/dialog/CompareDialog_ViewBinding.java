/*
 * Binds CompareDialog's views and click handlers. The constructor looks up each required view in
 * source, stores it in the dialog's field, and attaches a DebouncingOnClickListener that forwards
 * clicks to the matching handler. It keeps its own references to the five clickable views so
 * unbind can remove their listeners after the dialog's fields are cleared.
 */
package com.elmelio.common_library.widgets.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;

public class CompareDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as released.
   */
  private CompareDialog target;

  private View textUpView;
  private View textOnView;
  private View layoutStartTiemView;
  private View textSubmitView;
  private View textCancelView;

  public CompareDialog_ViewBinding(CompareDialog target) {
    // Uses the dialog's decor view as the source, so the window must exist and the layout must
    // already be set, as in onCreate after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public CompareDialog_ViewBinding(final CompareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.text_up, "field 'textUp' and method 'text_up_OnClick'");
    target.textUp = Utils.castView(view, R.id.text_up, "field 'textUp'", TextView.class);
    textUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_up_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_on, "field 'textOn' and method 'text_on_OnClick'");
    target.textOn = Utils.castView(view, R.id.text_on, "field 'textOn'", TextView.class);
    textOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_on_OnClick();
      }
    });
    // textStart gets no listener, so no view reference is kept for it.
    target.textStart = Utils.findRequiredViewAsType(source, R.id.text_start, "field 'textStart'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_start_tiem, "field 'layoutStartTiem' and method 'layout_start_tiem_OnClick'");
    target.layoutStartTiem = Utils.castView(view, R.id.layout_start_tiem, "field 'layoutStartTiem'", LinearLayout.class);
    layoutStartTiemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.layout_start_tiem_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_submit, "field 'textSubmit' and method 'text_submit_OnClick'");
    target.textSubmit = Utils.castView(view, R.id.text_submit, "field 'textSubmit'", TextView.class);
    textSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_submit_OnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_cancel, "field 'textCancel' and method 'text_cancel_OnClick'");
    target.textCancel = Utils.castView(view, R.id.text_cancel, "field 'textCancel'", TextView.class);
    textCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.text_cancel_OnClick();
      }
    });
  }

  @Override
  public void unbind() {
    CompareDialog target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's view fields are nulled before the listeners are removed through this class's
    // own stored references.
    target.textUp = null;
    target.textOn = null;
    target.textStart = null;
    target.layoutStartTiem = null;
    target.textSubmit = null;
    target.textCancel = null;

    // Listeners are removed through the stored views because the dialog's fields are already null.
    textUpView.setOnClickListener(null);
    textUpView = null;
    textOnView.setOnClickListener(null);
    textOnView = null;
    layoutStartTiemView.setOnClickListener(null);
    layoutStartTiemView = null;
    textSubmitView.setOnClickListener(null);
    textSubmitView = null;
    textCancelView.setOnClickListener(null);
    textCancelView = null;
  }
}
