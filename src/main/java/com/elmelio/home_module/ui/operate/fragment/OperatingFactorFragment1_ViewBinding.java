/*
 * Connects views under the given root to fields of an OperatingFactorFragment1. It routes clicks
 * on the empty view and the two expand views to their handlers through debouncing listeners. The
 * three click views are kept in fields so unbind can remove their listeners; unbind works once per
 * binding.
 */
package com.elmelio.home_module.ui.operate.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class OperatingFactorFragment1_ViewBinding implements Unbinder {
  private OperatingFactorFragment1 target;

  private View viewEmpty;

  private View viewDiffuse1;

  private View viewDiffuse2;

  public OperatingFactorFragment1_ViewBinding(final OperatingFactorFragment1 target, View source) {
    this.target = target;

    View view;
    target.rgTab = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'rgTab'", RadioGroup.class);
    target.linLine = Utils.findRequiredViewAsType(source, R.id.lin_line, "field 'linLine'", LinearLayout.class);
    target.linBar = Utils.findRequiredViewAsType(source, R.id.lin_bar, "field 'linBar'", LinearLayout.class);
    // One lookup serves two purposes: the empty view is stored in the fragment's field and is also
    // wired to onEmpty.
    view = Utils.findRequiredView(source, R.id.view_empty, "field 'emptView' and method 'onEmpty'");
    target.emptView = view;
    viewEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmpty();
      }
    });
    // Both expand views call onDiffuse, which tells them apart by the id of the clicked view
    // passed in as p0.
    view = Utils.findRequiredView(source, R.id.lin_diffuse1, "method 'onDiffuse'");
    viewDiffuse1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiffuse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_diffuse2, "method 'onDiffuse'");
    viewDiffuse2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiffuse(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OperatingFactorFragment1 target = this.target;
    // The target is cleared before anything else, so a second unbind throws instead of running on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgTab = null;
    target.linLine = null;
    target.linBar = null;
    target.emptView = null;

    viewEmpty.setOnClickListener(null);
    viewEmpty = null;
    viewDiffuse1.setOnClickListener(null);
    viewDiffuse1 = null;
    viewDiffuse2.setOnClickListener(null);
    viewDiffuse2 = null;
  }
}
