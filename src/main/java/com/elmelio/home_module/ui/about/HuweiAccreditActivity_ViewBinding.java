/*
 * Fills HuweiAccreditActivity's two status TextViews by id from a view tree and clears them on
 * unbind. If a view is missing or has the wrong type, findRequiredViewAsType fails at bind time.
 */
package com.elmelio.home_module.ui.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class HuweiAccreditActivity_ViewBinding implements Unbinder {
  private HuweiAccreditActivity target;

  public HuweiAccreditActivity_ViewBinding(HuweiAccreditActivity target) {
    // Searches the window's decor view, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HuweiAccreditActivity_ViewBinding(HuweiAccreditActivity target, View source) {
    this.target = target;

    target.tvAccredit = Utils.findRequiredViewAsType(source, R.id.tv_accredit, "field 'tvAccredit'", TextView.class);
    target.tvAccredits = Utils.findRequiredViewAsType(source, R.id.tv_accredits, "field 'tvAccredits'", TextView.class);
  }

  @Override
  public void unbind() {
    HuweiAccreditActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccredit = null;
    target.tvAccredits = null;
  }
}
