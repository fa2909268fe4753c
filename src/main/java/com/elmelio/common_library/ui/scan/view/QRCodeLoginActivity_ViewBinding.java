/*
 * Connects QRCodeLoginActivity's annotated fields and click methods to its views. The one-argument
 * constructor searches the activity's decor view, while the two-argument one finds each id in the
 * given root, casts it and assigns the field. The two buttons get debouncing listeners that call
 * loginBtnOnClick and cancelLoginOnClick. Those views are kept so unbind can detach the listeners;
 * unbind clears every reference and may run only once.
 */
package com.elmelio.common_library.ui.scan.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.AutoToolbar;

public class QRCodeLoginActivity_ViewBinding implements Unbinder {
  private QRCodeLoginActivity target;

  private View btnLoginView;
  private View tvCancelLoginView;

  public QRCodeLoginActivity_ViewBinding(QRCodeLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeLoginActivity_ViewBinding(final QRCodeLoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the string names the field in
    // that message.
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
    target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'loginBtnOnClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    // Kept so unbind can remove the listener later.
    btnLoginView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession before forwarding to the
    // activity method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBtnOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_login, "field 'tvCancelLogin' and method 'cancelLoginOnClick'");
    target.tvCancelLogin = Utils.castView(view, R.id.tv_cancel_login, "field 'tvCancelLogin'", TextView.class);
    tvCancelLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelLoginOnClick();
      }
    });
  }

  @Override
  public void unbind() {
    QRCodeLoginActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoToolbar = null;
    target.textAddress = null;
    target.btnLogin = null;
    target.tvCancelLogin = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvCancelLoginView.setOnClickListener(null);
    tvCancelLoginView = null;
  }
}
