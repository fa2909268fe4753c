/*
 * Connects the certificate-entry layout to CertificateInfoOutsideActivity. It looks up the
 * ID-card, certificate-validity, bank and driver views by id, casts them and writes them into the
 * activity's fields. It also wires thirteen views to click handlers through ButterKnife's
 * debouncing listener. Seven views get both a field and a handler, while the driver button, the
 * four icon views and the submit button get only a handler. unbind() reverses this work by nulling
 * every field and detaching every listener, and it may run only once per binding.
 */
package com.elmelio.contacts_module.ui.personnel.outside.entry;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.contacts_module.R;

public class CertificateInfoOutsideActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which treats null as proof that the bindings were
   * already cleared.
   */
  private CertificateInfoOutsideActivity target;

  /**
   * Each ...ClickView field exists so that unbind() can remove the listener set on it. For six of
   * them (driver, the four icons and submit), the field is the binding's only reference to the
   * view.
   */
  private View tvShowClickView;

  private View birthTimeClickView;

  private View effectiveDateClickView;

  private View expirationDateClickView;

  private View driverModelClickView;

  private View driverTimeClickView;

  private View bankClickView;

  private View driverClickView;

  private View ocr0ClickView;

  private View ocr1ClickView;

  private View ocr2ClickView;

  private View ocr3ClickView;

  private View submitClickView;

  public CertificateInfoOutsideActivity_ViewBinding(CertificateInfoOutsideActivity target) {
    // Searches from the window's decor view, so the activity's layout must already contain every
    // id looked up below.
    this(target, target.getWindow().getDecorView());
  }

  public CertificateInfoOutsideActivity_ViewBinding(final CertificateInfoOutsideActivity target,
      View source) {
    this.target = target;

    View view;
    // The field and the handler share the name tvShow: the field holds the cast TextView and the
    // method is what runs on click. A missing id or a non-TextView view throws here, and the
    // description string names both in the error.
    view = Utils.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'tvShow'");
    target.tvShow = Utils.castView(view, R.id.tv_show, "field 'tvShow'", TextView.class);
    tvShowClickView = view;
    // ButterKnife's DebouncingOnClickListener forwards to doClick and drops a click that arrives
    // right after another one, which guards the handler against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvShow();
      }
    });
    target.linShow = Utils.findRequiredViewAsType(source, R.id.lin_show, "field 'linShow'", LinearLayout.class);
    target.etIdcardNo = Utils.findRequiredViewAsType(source, R.id.et_idcard_no, "field 'etIdcardNo'", EditText.class);
    target.viewIdcardNo = Utils.findRequiredView(source, R.id.view_idcard_no, "field 'viewIdcardNo'");
    view = Utils.findRequiredView(source, R.id.tv_birth_time, "field 'tvBirthTime' and method 'onBirthTime'");
    target.tvBirthTime = Utils.castView(view, R.id.tv_birth_time, "field 'tvBirthTime'", TextView.class);
    birthTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBirthTime();
      }
    });
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    // rgSex and rgCertificate are bound only as RadioGroup references, and this binding attaches
    // no check-change listener to either group.
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.etIdcardAddress = Utils.findRequiredViewAsType(source, R.id.et_idcard_address, "field 'etIdcardAddress'", EditText.class);
    target.viewIdcardAddress = Utils.findRequiredView(source, R.id.view_idcard_address, "field 'viewIdcardAddress'");
    // The field name and the id differ in case (etIdCardRacial against et_idcard_racial), so
    // renaming the activity field means changing the name here as well.
    target.etIdCardRacial = Utils.findRequiredViewAsType(source, R.id.et_idcard_racial, "field 'etIdCardRacial'", EditText.class);
    target.viewIdcardRacial = Utils.findRequiredView(source, R.id.view_idcard_racial, "field 'viewIdcardRacial'");
    target.rgCertificate = Utils.findRequiredViewAsType(source, R.id.rg_certificate, "field 'rgCertificate'", RadioGroup.class);
    // The handler name onEffectiveTime does not follow the id tv_effective_date, so renaming
    // either side must be mirrored here.
    view = Utils.findRequiredView(source, R.id.tv_effective_date, "field 'tvEffectiveDate' and method 'onEffectiveTime'");
    target.tvEffectiveDate = Utils.castView(view, R.id.tv_effective_date, "field 'tvEffectiveDate'", TextView.class);
    effectiveDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEffectiveTime();
      }
    });
    target.linExpirationTime = Utils.findRequiredViewAsType(source, R.id.lin_expiration_time, "field 'linExpirationTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_expiration_date, "field 'tvExpirationDate' and method 'onExpirationTime'");
    target.tvExpirationDate = Utils.castView(view, R.id.tv_expiration_date, "field 'tvExpirationDate'", TextView.class);
    expirationDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExpirationTime();
      }
    });
    target.etIssuingAuthority = Utils.findRequiredViewAsType(source, R.id.et_issuing_authority, "field 'etIssuingAuthority'", EditText.class);
    target.viewIssuingAuthority = Utils.findRequiredView(source, R.id.view_issuing_authority, "field 'viewIssuingAuthority'");
    target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_bank_no, "field 'etBankNo'", EditText.class);
    target.viewBankNo = Utils.findRequiredView(source, R.id.view_bank_no, "field 'viewBankNo'");
    target.etBankAddress = Utils.findRequiredViewAsType(source, R.id.et_bank_address, "field 'etBankAddress'", EditText.class);
    target.viewBankAddress = Utils.findRequiredView(source, R.id.view_bank_address, "field 'viewBankAddress'");
    target.etDriverNo = Utils.findRequiredViewAsType(source, R.id.et_driver_no, "field 'etDriverNo'", EditText.class);
    target.viewDriverNo = Utils.findRequiredView(source, R.id.view_driver_no, "field 'viewDriverNo'");
    view = Utils.findRequiredView(source, R.id.tv_driver_model, "field 'tvDriverModel' and method 'onDriverModel'");
    target.tvDriverModel = Utils.castView(view, R.id.tv_driver_model, "field 'tvDriverModel'", TextView.class);
    driverModelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDriverModel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_driver_time, "field 'tvDriverTime' and method 'onDriverTime'");
    target.tvDriverTime = Utils.castView(view, R.id.tv_driver_time, "field 'tvDriverTime'", TextView.class);
    driverTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDriverTime();
      }
    });
    target.linBank = Utils.findRequiredViewAsType(source, R.id.lin_bank, "field 'linBank'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bank, "field 'tvBank' and method 'tvBank'");
    target.tvBank = Utils.castView(view, R.id.tv_bank, "field 'tvBank'", TextView.class);
    bankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvBank();
      }
    });
    target.linDriver = Utils.findRequiredViewAsType(source, R.id.lin_driver, "field 'linDriver'", LinearLayout.class);
    // tv_driver has no activity field, and only the click handler tvDriver is bound to it.
    view = Utils.findRequiredView(source, R.id.tv_driver, "method 'tvDriver'");
    driverClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.tvDriver();
      }
    });
    // The four icon views map in this order: icon_orc_idcard0 to onOcr0, icon_orc_idcard1 to
    // onOcr1, icon_orc_bank to onOcr2 and icon_orc_driver to onOcr3.
    view = Utils.findRequiredView(source, R.id.icon_orc_idcard0, "method 'onOcr0'");
    ocr0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOcr0();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_orc_idcard1, "method 'onOcr1'");
    ocr1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOcr1();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_orc_bank, "method 'onOcr2'");
    ocr2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOcr2();
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_orc_driver, "method 'onOcr3'");
    ocr3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onOcr3();
      }
    });
    // Looked up by the id tv_submit, so this layout must define that id or construction throws.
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
    CertificateInfoOutsideActivity target = this.target;
    // The target is read into a local and the field cleared first, so a second unbind() fails here
    // instead of working on views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released even if the activity object
    // outlives its layout.
    target.tvShow = null;
    target.linShow = null;
    target.etIdcardNo = null;
    target.viewIdcardNo = null;
    target.tvBirthTime = null;
    target.tvAge = null;
    target.rgSex = null;
    target.etIdcardAddress = null;
    target.viewIdcardAddress = null;
    target.etIdCardRacial = null;
    target.viewIdcardRacial = null;
    target.rgCertificate = null;
    target.tvEffectiveDate = null;
    target.linExpirationTime = null;
    target.tvExpirationDate = null;
    target.etIssuingAuthority = null;
    target.viewIssuingAuthority = null;
    target.etBankNo = null;
    target.viewBankNo = null;
    target.etBankAddress = null;
    target.viewBankAddress = null;
    target.etDriverNo = null;
    target.viewDriverNo = null;
    target.tvDriverModel = null;
    target.tvDriverTime = null;
    target.linBank = null;
    target.tvBank = null;
    target.linDriver = null;

    // Each listener captured target, so removing it breaks the link from the view back to the
    // activity, and the click view is nulled afterwards. Every click field is set in the
    // constructor, so none of them is null on a first call.
    tvShowClickView.setOnClickListener(null);
    tvShowClickView = null;
    birthTimeClickView.setOnClickListener(null);
    birthTimeClickView = null;
    effectiveDateClickView.setOnClickListener(null);
    effectiveDateClickView = null;
    expirationDateClickView.setOnClickListener(null);
    expirationDateClickView = null;
    driverModelClickView.setOnClickListener(null);
    driverModelClickView = null;
    driverTimeClickView.setOnClickListener(null);
    driverTimeClickView = null;
    bankClickView.setOnClickListener(null);
    bankClickView = null;
    driverClickView.setOnClickListener(null);
    driverClickView = null;
    ocr0ClickView.setOnClickListener(null);
    ocr0ClickView = null;
    ocr1ClickView.setOnClickListener(null);
    ocr1ClickView = null;
    ocr2ClickView.setOnClickListener(null);
    ocr2ClickView = null;
    ocr3ClickView.setOnClickListener(null);
    ocr3ClickView = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;
  }
}
