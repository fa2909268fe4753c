/*
 * Finds the dialog's two views in its decor view and assigns them to its public fields. unbind
 * clears both fields and may run only once per binding.
 */
package com.elmelio.message_module.ui.daily.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.message_module.R;

public class EditDialogs_ViewBinding implements Unbinder {
  private EditDialogs target;

  public EditDialogs_ViewBinding(EditDialogs target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditDialogs_ViewBinding(EditDialogs target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or has another type, and the quoted field
    // name goes into the error message.
    target.etDescs = Utils.findRequiredViewAsType(source, R.id.et_descs, "field 'etDescs'", EditText.class);
    target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", TextView.class);
  }

  @Override
  public void unbind() {
    EditDialogs target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDescs = null;
    target.btnSend = null;
  }
}
