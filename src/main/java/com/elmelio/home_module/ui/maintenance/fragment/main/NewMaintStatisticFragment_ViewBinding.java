/*
 * Binds NewMaintStatisticFragment's six view fields from its layout with ButterKnife lookups. It
 * attaches no listeners, because that fragment wires its own clicks in doBusiness.
 */
package com.elmelio.home_module.ui.maintenance.fragment.main;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class NewMaintStatisticFragment_ViewBinding implements Unbinder {
  private NewMaintStatisticFragment target;

  public NewMaintStatisticFragment_ViewBinding(NewMaintStatisticFragment target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, throws here with the field name in the message.
    target.dayTextView = Utils.findRequiredViewAsType(source, R.id.dayTextView, "field 'dayTextView'", TextView.class);
    target.dayView = Utils.findRequiredView(source, R.id.dayView, "field 'dayView'");
    target.weekTextView = Utils.findRequiredViewAsType(source, R.id.weekTextView, "field 'weekTextView'", TextView.class);
    target.weekView = Utils.findRequiredView(source, R.id.weekView, "field 'weekView'");
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.monthTextView, "field 'monthTextView'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewMaintStatisticFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dayTextView = null;
    target.dayView = null;
    target.weekTextView = null;
    target.weekView = null;
    target.monthTextView = null;
    target.viewPager = null;
  }
}
