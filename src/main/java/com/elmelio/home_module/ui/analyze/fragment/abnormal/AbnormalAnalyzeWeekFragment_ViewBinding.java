/*
 * Connects the fragment's linTable and rvList fields and its onDiffuse and onShare handlers to
 * views in the given root view. unbind undoes this, and a second call fails.
 */
package com.elmelio.home_module.ui.analyze.fragment.abnormal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class AbnormalAnalyzeWeekFragment_ViewBinding implements Unbinder {
  private AbnormalAnalyzeWeekFragment target;

  private View linDiffuseView;

  private View tvShareView;

  public AbnormalAnalyzeWeekFragment_ViewBinding(final AbnormalAnalyzeWeekFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the view or it has the wrong type, so layout
    // changes must keep these ids.
    target.linTable = Utils.findRequiredViewAsType(source, R.id.lin_line, "field 'linTable'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_diffuse, "method 'onDiffuse'");
    linDiffuseView = view;
    // The debouncing listener drops clicks that come right after one it has just handled, before
    // the fragment method runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiffuse();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShare'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  @Override
  public void unbind() {
    AbnormalAnalyzeWeekFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linTable = null;
    target.rvList = null;

    // Removing the listeners ends each view's reference to the fragment.
    linDiffuseView.setOnClickListener(null);
    linDiffuseView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
