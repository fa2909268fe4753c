/*
 * Binds WorkAnalysisWeekFragment's views by id. The chart container and list are assigned to its
 * fields, and taps on the enlarge and share views call onDiffuse and onShare. unbind clears the
 * fields and listeners, after which this binding cannot be unbound again.
 */
package com.elmelio.home_module.ui.analyze.fragment.work;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class WorkAnalysisWeekFragment_ViewBinding implements Unbinder {
  private WorkAnalysisWeekFragment target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View view150b;

  private View view1cad;

  public WorkAnalysisWeekFragment_ViewBinding(final WorkAnalysisWeekFragment target, View source) {
    this.target = target;

    View view;
    target.linTable = Utils.findRequiredViewAsType(source, R.id.lin_line, "field 'linTable'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_diffuse, "method 'onDiffuse'");
    view150b = view;
    // Debounced listener, so a burst of taps does not call onDiffuse repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiffuse();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShare'");
    view1cad = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  @Override
  public void unbind() {
    WorkAnalysisWeekFragment target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linTable = null;
    target.rvList = null;

    view150b.setOnClickListener(null);
    view150b = null;
    view1cad.setOnClickListener(null);
    view1cad = null;
  }
}
