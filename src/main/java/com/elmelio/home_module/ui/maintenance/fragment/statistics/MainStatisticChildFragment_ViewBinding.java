/*
 * Binds the fragment's summary TextViews and table container from the inflated view, failing
 * through ButterKnife's findRequiredViewAsType if an id is missing or has the wrong type. unbind
 * clears the same fields and the stored target, so it can run only once per binding.
 */
package com.elmelio.home_module.ui.maintenance.fragment.statistics;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class MainStatisticChildFragment_ViewBinding implements Unbinder {
  private MainStatisticChildFragment target;

  /**
   * Every field assigned here must also appear among those that unbind clears.
   */
  public MainStatisticChildFragment_ViewBinding(MainStatisticChildFragment target, View source) {
    this.target = target;

    target.tvFms1 = Utils.findRequiredViewAsType(source, R.id.tv_fms1, "field 'tvFms1'", TextView.class);
    target.tvFms2 = Utils.findRequiredViewAsType(source, R.id.tv_fms2, "field 'tvFms2'", TextView.class);
    target.tvFms3 = Utils.findRequiredViewAsType(source, R.id.tv_fms3, "field 'tvFms3'", TextView.class);
    target.tvFms4 = Utils.findRequiredViewAsType(source, R.id.tv_fms4, "field 'tvFms4'", TextView.class);
    target.tvFms5 = Utils.findRequiredViewAsType(source, R.id.tv_fms5, "field 'tvFms5'", TextView.class);
    target.tvFms6 = Utils.findRequiredViewAsType(source, R.id.tv_fms6, "field 'tvFms6'", TextView.class);
    target.tvFms7 = Utils.findRequiredViewAsType(source, R.id.tv_fms7, "field 'tvFms7'", TextView.class);
    target.tvFms9 = Utils.findRequiredViewAsType(source, R.id.tv_fms9, "field 'tvFms9'", TextView.class);
    target.linTable = Utils.findRequiredViewAsType(source, R.id.lin_table, "field 'linTable'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MainStatisticChildFragment target = this.target;
    // A second unbind call finds target already null and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields stops the fragment from holding views after its layout is destroyed.
    target.tvFms1 = null;
    target.tvFms2 = null;
    target.tvFms3 = null;
    target.tvFms4 = null;
    target.tvFms5 = null;
    target.tvFms6 = null;
    target.tvFms7 = null;
    target.tvFms9 = null;
    target.linTable = null;
  }
}
