/*
 * Binds the certificate-info activity's layout views onto its fields, wires their clicks back to
 * it, and undoes both in unbind. The constructor looks up each id under a root view and casts it
 * to the field's widget type. For each clickable view it keeps the view in a private field here
 * and installs a debouncing listener that calls a no-argument method on the activity. unbind nulls
 * the activity's view fields, detaches every stored listener and forgets the activity. It can run
 * only once per binding, and afterwards the activity's view fields are null.
 */
package com.elmelio.contacts_module.ui.personnel.inside.entry;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

/**
 * Holds the activity only between construction and unbind. The nine View fields exist so unbind
 * can remove listeners, including those on views the activity never stores.
 */
public class CertificateInfoInsideActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, where a null value is how a repeated
   * unbind is detected.
   */
  private CertificateInfoInsideActivity target;

  private View tvBirthTimeView;
  private View linDriverView;
  private View tvDriverModelView;
  private View tvBankView;
  private View tvShowView;
  private View ocrIdcard0View;
  private View ocrBankView;
  private View ocrDrivercard0View;
  private View tvSubmitView;

  /**
   * Searches from the activity window's decor view, so the activity's content must already be set.
   * Otherwise the required lookups below throw.
   */
  public CertificateInfoInsideActivity_ViewBinding(CertificateInfoInsideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CertificateInfoInsideActivity_ViewBinding(final CertificateInfoInsideActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws IllegalStateException naming the quoted field or method when
    // the id is absent. The AsType and castView variants also throw when the view is not the
    // declared widget class, so removing or retyping a view in the layout fails at bind time
    // rather than later in the activity.
    target.linShow = Utils.findRequiredViewAsType(source, R.id.lin_show, "field 'linShow'", LinearLayout.class);
    target.etIdcardNo = Utils.findRequiredViewAsType(source, R.id.et_idcard_no, "field 'etIdcardNo'", EditText.class);
    target.viewIdcardNo = Utils.findRequiredView(source, R.id.view_idcard_no, "field 'viewIdcardNo'");
    target.etIdcardAddress = Utils.findRequiredViewAsType(source, R.id.et_idcard_address, "field 'etIdcardAddress'", EditText.class);
    target.viewIdcardAddress = Utils.findRequiredView(source, R.id.view_idcard_address, "field 'viewIdcardAddress'");
    // A view that is both a field and a click target is fetched once, cast for the field, and also
    // kept in tvBirthTimeView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_birth_time, "field 'tvBirthTime' and method 'onBirthTime'");
    target.tvBirthTime = Utils.castView(view, R.id.tv_birth_time, "field 'tvBirthTime'", TextView.class);
    tvBirthTimeView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until it
    // re-enables itself after the current click. A rapid double tap therefore calls onBirthTime
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthTime();
      }
    });
    target.ageEditText = Utils.findRequiredViewAsType(source, R.id.ageEditText, "field 'ageEditText'", EditText.class);
    target.ageView = Utils.findRequiredView(source, R.id.ageView, "field 'ageView'");
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.etIdCardRacial = Utils.findRequiredViewAsType(source, R.id.et_idcard_racial, "field 'etIdCardRacial'", EditText.class);
    target.viewIdcardRacial = Utils.findRequiredView(source, R.id.view_idcard_racial, "field 'viewIdcardRacial'");
    target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", EditText.class);
    target.viewBankNo = Utils.findRequiredView(source, R.id.view_bank_no, "field 'viewBankNo'");
    target.etBankAddress = Utils.findRequiredViewAsType(source, R.id.et_bank_address, "field 'etBankAddress'", EditText.class);
    target.viewBankAddress = Utils.findRequiredView(source, R.id.view_bank_address, "field 'viewBankAddress'");
    target.rgDriver = Utils.findRequiredViewAsType(source, R.id.rgDriver, "field 'rgDriver'", RadioGroup.class);
    target.viewDriverNo = Utils.findRequiredView(source, R.id.view_driver_no, "field 'viewDriverNo'");
    // The whole lin_driver row is the click target and calls tvDriver. This is a different method
    // from onDriverModel, which is bound to tv_driver_model just below.
    view = Utils.findRequiredView(source, R.id.lin_driver, "field 'linDriver' and method 'tvDriver'");
    target.linDriver = Utils.castView(view, R.id.lin_driver, "field 'linDriver'", LinearLayout.class);
    linDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvDriver();
      }
    });
    target.tvDriverType = Utils.findRequiredViewAsType(source, R.id.tv_driver_type, "field 'tvDriverType'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_driver_model, "field 'tvDriverModel' and method 'onDriverModel'");
    target.tvDriverModel = Utils.castView(view, R.id.tv_driver_model, "field 'tvDriverModel'", TextView.class);
    tvDriverModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDriverModel();
      }
    });
    target.linBank = Utils.findRequiredViewAsType(source, R.id.lin_bank, "field 'linBank'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'tvBank'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    tvBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvBank();
      }
    });
    // tv_show and the three OCR icons are bound only for their clicks. The activity keeps no field
    // for them, so these stored views are the only references unbind has to clear their listeners.
    view = Utils.findRequiredView(source, R.id.tv_show, "method 'tvShow'");
    tvShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvShow();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_orc_idcard0, "method 'onOcr0'");
    ocrIdcard0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOcr0();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_orc_bank, "method 'onOcr2'");
    ocrBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOcr2();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_orc_drivercard0, "method 'onOcr3'");
    ocrDrivercard0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOcr3();
      }
    });
    // Submit is wired last and calls onSubmit with no argument, like every handler in this
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    CertificateInfoInsideActivity target = this.target;
    // Clearing target before anything else makes a repeated call throw here instead of
    // dereferencing listener fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so activity code that touches them after
    // unbind gets a NullPointerException.
    target.linShow = null;
    target.etIdcardNo = null;
    target.viewIdcardNo = null;
    target.etIdcardAddress = null;
    target.viewIdcardAddress = null;
    target.tvBirthTime = null;
    target.ageEditText = null;
    target.ageView = null;
    target.rgSex = null;
    target.etIdCardRacial = null;
    target.viewIdcardRacial = null;
    target.etBankNo = null;
    target.viewBankNo = null;
    target.etBankAddress = null;
    target.viewBankAddress = null;
    target.rgDriver = null;
    target.viewDriverNo = null;
    target.linDriver = null;
    target.tvDriverType = null;
    target.tvDriverModel = null;
    target.linBank = null;
    target.tvBank = null;

    // Each click view loses its listener, which captures the activity, and is then nulled so this
    // binding also drops the view.
    tvBirthTimeView.setOnClickListener(null);
    tvBirthTimeView = null;
    linDriverView.setOnClickListener(null);
    linDriverView = null;
    tvDriverModelView.setOnClickListener(null);
    tvDriverModelView = null;
    tvBankView.setOnClickListener(null);
    tvBankView = null;
    tvShowView.setOnClickListener(null);
    tvShowView = null;
    ocrIdcard0View.setOnClickListener(null);
    ocrIdcard0View = null;
    ocrBankView.setOnClickListener(null);
    ocrBankView = null;
    ocrDrivercard0View.setOnClickListener(null);
    ocrDrivercard0View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
