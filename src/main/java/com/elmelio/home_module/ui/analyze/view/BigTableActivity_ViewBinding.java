/*
 * Binds the table container and the tip text view of BigTableActivity by resource id, and clears
 * both references again on unbind.
 */
package com.elmelio.home_module.ui.analyze.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class BigTableActivity_ViewBinding implements Unbinder {
  private BigTableActivity target;

  public BigTableActivity_ViewBinding(BigTableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BigTableActivity_ViewBinding(BigTableActivity target, View source) {
    this.target = target;

    target.linTable = Utils.findRequiredViewAsType(source, R.id.lin_table, "field 'linTable'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    BigTableActivity target = this.target;
    // unbind can run only once per binding. A second call throws instead of silently nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linTable = null;
    target.tvTip = null;
  }
}
