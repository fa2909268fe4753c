/*
 * Binds the views of the work-info screen into fields of WorkInfoActivity and routes clicks on
 * three of them to its handler methods, using ButterKnife's runtime helpers. The constructor looks
 * up each view by id under a root view, casts it and writes it straight into the activity, so
 * those activity fields cannot be private. The clickable views are also kept here so that unbind()
 * can detach their listeners. Create one binding after the layout is inflated, and call unbind()
 * once when the views are no longer used.
 */
package com.elmelio.contacts_module.ui.personnel.outside;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class WorkInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(), which uses null to detect a second call.
   */
  private WorkInfoActivity target;

  private View tvHireTypeClickView;

  private View tvOrgClickView;

  /**
   * The submit button is bound to a method only, so this field is the binding's only reference to
   * it.
   */
  private View submitClickView;

  public WorkInfoActivity_ViewBinding(WorkInfoActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be in the
    // activity's inflated layout when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WorkInfoActivity_ViewBinding(final WorkInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // the method for that error. castView fails in the same way if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_hire_type, "field 'tvHireType' and method 'onHireType'");
    target.tvHireType = Utils.castView(view, R.id.tv_hire_type, "field 'tvHireType'", TextView.class);
    tvHireTypeClickView = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind() removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHireType();
      }
    });
    target.linOriginalUnit = Utils.findRequiredViewAsType(source, R.id.lin_original_unit, "field 'linOriginalUnit'", LinearLayout.class);
    target.etOriginalUnit = Utils.findRequiredViewAsType(source, R.id.et_original_unit, "field 'etOriginalUnit'", EditText.class);
    target.viewOriginalUnit = Utils.findRequiredView(source, R.id.view_original_unit, "field 'viewOriginalUnit'");
    target.etOriginalUnitSuperior = Utils.findRequiredViewAsType(source, R.id.et_original_unit_superior, "field 'etOriginalUnitSuperior'", EditText.class);
    target.viewOriginalUnitSuperior = Utils.findRequiredView(source, R.id.view_original_unit_superior, "field 'viewOriginalUnitSuperior'");
    target.etPostDesc = Utils.findRequiredViewAsType(source, R.id.et_post_desc, "field 'etPostDesc'", EditText.class);
    target.viewPostDesc = Utils.findRequiredView(source, R.id.view_post_desc, "field 'viewPostDesc'");
    view = Utils.findRequiredView(source, R.id.tv_org, "field 'tvOrg' and method 'onOrg'");
    target.tvOrg = Utils.castView(view, R.id.tv_org, "field 'tvOrg'", TextView.class);
    tvOrgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOrg();
      }
    });
    target.clothesSizeTextView = Utils.findRequiredViewAsType(source, R.id.clothesSizeTextView, "field 'clothesSizeTextView'", TextView.class);
    target.clothesSizeEdit = Utils.findRequiredViewAsType(source, R.id.clothesSizeEdit, "field 'clothesSizeEdit'", EditText.class);
    target.clothesSizeTableTextView = Utils.findRequiredViewAsType(source, R.id.clothesSizeTableTextView, "field 'clothesSizeTableTextView'", TextView.class);
    target.shoesSizeTextView = Utils.findRequiredViewAsType(source, R.id.shoesSizeTextView, "field 'shoesSizeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    submitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    WorkInfoActivity target = this.target;
    // Clearing target first makes unbind() single-use, because a second call reaches this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHireType = null;
    target.linOriginalUnit = null;
    target.etOriginalUnit = null;
    target.viewOriginalUnit = null;
    target.etOriginalUnitSuperior = null;
    target.viewOriginalUnitSuperior = null;
    target.etPostDesc = null;
    target.viewPostDesc = null;
    target.tvOrg = null;
    target.clothesSizeTextView = null;
    target.clothesSizeEdit = null;
    target.clothesSizeTableTextView = null;
    target.shoesSizeTextView = null;

    // Removing each listener drops the reference to the activity that was captured when the
    // listener was set.
    tvHireTypeClickView.setOnClickListener(null);
    tvHireTypeClickView = null;
    tvOrgClickView.setOnClickListener(null);
    tvOrgClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
