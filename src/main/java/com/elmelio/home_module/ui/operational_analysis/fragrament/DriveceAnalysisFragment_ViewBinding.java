/*
 * Butter Knife binding for the fragment. The constructor finds the bottom content RecyclerView by
 * id in the given root view and assigns it to the fragment's field. unbind clears that field and
 * the link to the fragment.
 */
package com.elmelio.home_module.ui.operational_analysis.fragrament;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class DriveceAnalysisFragment_ViewBinding implements Unbinder {
  private DriveceAnalysisFragment target;

  public DriveceAnalysisFragment_ViewBinding(DriveceAnalysisFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given field description if the view is missing or of
    // the wrong type.
    target.bottomContentRecyclerView = Utils.findRequiredViewAsType(source, R.id.bottomContentRecyclerView, "field 'bottomContentRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DriveceAnalysisFragment target = this.target;
    // target is cleared below, so a second call to unbind throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomContentRecyclerView = null;
  }
}
