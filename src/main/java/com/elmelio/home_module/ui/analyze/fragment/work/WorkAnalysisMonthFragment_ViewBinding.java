/*
 * Connects the fragment to its inflated layout. The constructor assigns the chart container and
 * list fields, and wires the enlarge and share views to onDiffuse and onShare through debouncing
 * click listeners. unbind clears those fields and listeners and may run only once.
 */
package com.elmelio.home_module.ui.analyze.fragment.work;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class WorkAnalysisMonthFragment_ViewBinding implements Unbinder {
  private WorkAnalysisMonthFragment target;

  private View viewLinDiffuse;

  private View viewTvShare;

  public WorkAnalysisMonthFragment_ViewBinding(final WorkAnalysisMonthFragment target, View source) {
    this.target = target;

    View view;
    target.linTable = Utils.findRequiredViewAsType(source, R.id.lin_line, "field 'linTable'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_diffuse, "method 'onDiffuse'");
    viewLinDiffuse = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one is
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiffuse();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShare'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  @Override
  public void unbind() {
    WorkAnalysisMonthFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linTable = null;
    target.rvList = null;

    // Removing the listeners drops their references to the fragment once the views are released.
    viewLinDiffuse.setOnClickListener(null);
    viewLinDiffuse = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
