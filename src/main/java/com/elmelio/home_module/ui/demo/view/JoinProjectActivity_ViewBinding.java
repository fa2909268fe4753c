/*
 * Binds JoinProjectActivity's input fields, join button and toolbar from a view tree, and connects
 * the join button to onViewClicked(). unbind nulls these fields and removes the button's listener,
 * and works only once.
 */
package com.elmelio.home_module.ui.demo.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;

public class JoinProjectActivity_ViewBinding implements Unbinder {
  private JoinProjectActivity target;

  /**
   * Kept so unbind can remove the listener after the target's fields have been nulled.
   */
  private View btnJoinView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set.
   */
  public JoinProjectActivity_ViewBinding(JoinProjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinProjectActivity_ViewBinding(final JoinProjectActivity target, View source) {
    this.target = target;

    View view;
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edt_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
    target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
    btnJoinView = view;
    // The activity's onViewClicked takes no argument, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edtCompanyName'", EditText.class);
    target.edtUser = Utils.findRequiredViewAsType(source, R.id.edt_user, "field 'edtUser'", EditText.class);
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edtPhone'", EditText.class);
    target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
  }

  @Override
  public void unbind() {
    JoinProjectActivity target = this.target;
    // The target is nulled first, so a second unbind hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtName = null;
    target.edtCode = null;
    target.btnJoin = null;
    target.edtCompanyName = null;
    target.edtUser = null;
    target.edtPhone = null;
    target.autoToolbar = null;

    // Removing the listener ends the button's reference to the anonymous class, which holds the
    // activity.
    btnJoinView.setOnClickListener(null);
    btnJoinView = null;
  }
}
