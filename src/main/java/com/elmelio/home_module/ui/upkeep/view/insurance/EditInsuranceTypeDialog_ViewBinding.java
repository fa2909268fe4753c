/*
 * Wires an EditInsuranceTypeDialog to its layout. The constructor looks up the type label, the two
 * amount inputs and the coverage row by id and stores them in the dialog's fields. It also
 * attaches debounced click listeners that forward taps on the type label, cancel and confirm
 * buttons to onSelectType, onBtnCancel and onBtnConfirm. unbind reverses this once, clearing the
 * dialog's fields and detaching each listener.
 */
package com.elmelio.home_module.ui.upkeep.view.insurance;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class EditInsuranceTypeDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private EditInsuranceTypeDialog target;

  private View insuranceTypeView;

  private View cancelView;

  private View confirmView;

  public EditInsuranceTypeDialog_ViewBinding(EditInsuranceTypeDialog target) {
    // Searches the dialog window's whole decor view, so the ids must exist somewhere in the
    // dialog's content.
    this(target, target.getWindow().getDecorView());
  }

  public EditInsuranceTypeDialog_ViewBinding(final EditInsuranceTypeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string only appears in that
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_insurance_type, "field 'tvInsuranceType' and method 'onSelectType'");
    target.tvInsuranceType = Utils.castView(view, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
    insuranceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectType();
      }
    });
    target.etInsuranceMoney = Utils.findRequiredViewAsType(source, R.id.et_insurance_money, "field 'etInsuranceMoney'", EditText.class);
    target.etInsuranceCoverage = Utils.findRequiredViewAsType(source, R.id.et_insurance_coverage, "field 'etInsuranceCoverage'", EditText.class);
    target.linCoverage = Utils.findRequiredViewAsType(source, R.id.lin_coverage, "field 'linCoverage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onBtnCancel'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onBtnConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnConfirm();
      }
    });
  }

  @Override
  public void unbind() {
    EditInsuranceTypeDialog target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInsuranceType = null;
    target.etInsuranceMoney = null;
    target.etInsuranceCoverage = null;
    target.linCoverage = null;

    // Detaching listeners stops the views from keeping a reference to the dialog after unbinding.
    insuranceTypeView.setOnClickListener(null);
    insuranceTypeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
