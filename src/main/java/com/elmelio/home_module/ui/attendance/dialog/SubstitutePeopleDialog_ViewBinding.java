/*
 * Binds the dialog's annotated view fields by id and routes clicks on four views to its handler
 * methods, each through a debouncing click listener. Construction looks up required views from the
 * dialog's decor view or from a given root. unbind reverses this by clearing the fields and the
 * listeners, and it may run only once.
 */
package com.elmelio.home_module.ui.attendance.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class SubstitutePeopleDialog_ViewBinding implements Unbinder {
  private SubstitutePeopleDialog target;

  /**
   * Each clickable view is kept so that unbind can remove its click listener.
   */
  private View viewAskLeave;

  private View viewCancel;

  private View viewSelect;

  private View viewSubmit;

  public SubstitutePeopleDialog_ViewBinding(SubstitutePeopleDialog target) {
    // Uses the dialog window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SubstitutePeopleDialog_ViewBinding(final SubstitutePeopleDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvNumbers = Utils.findRequiredViewAsType(source, R.id.tv_numbers, "field 'tvNumbers'", TextView.class);
    target.linPeoples = Utils.findRequiredViewAsType(source, R.id.lin_peoples, "field 'linPeoples'", LinearLayout.class);
    target.tvPeoples = Utils.findRequiredViewAsType(source, R.id.tv_peoples, "field 'tvPeoples'", TextView.class);
    target.imgCheckbox = Utils.findRequiredViewAsType(source, R.id.img_checkbox, "field 'imgCheckbox'", ImageView.class);
    // The ask-leave view is both stored in a field and given a click handler, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.btn_askLeave, "field 'btnAskLeave' and method 'onAskLeave'");
    target.btnAskLeave = Utils.castView(view, R.id.btn_askLeave, "field 'btnAskLeave'", TextView.class);
    viewAskLeave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAskLeave();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancel'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_select, "method 'onSelect'");
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    SubstitutePeopleDialog target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvNumbers = null;
    target.linPeoples = null;
    target.tvPeoples = null;
    target.imgCheckbox = null;
    target.btnAskLeave = null;

    // Removing the listeners stops later clicks from calling into the dialog after unbinding.
    viewAskLeave.setOnClickListener(null);
    viewAskLeave = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewSelect.setOnClickListener(null);
    viewSelect = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
