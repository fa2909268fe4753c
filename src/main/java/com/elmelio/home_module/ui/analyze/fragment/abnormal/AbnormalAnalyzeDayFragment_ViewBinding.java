/*
 * Connects the fragment's layout to its fields and click handlers. The constructor assigns
 * linTable and rvList, then wires lin_diffuse and tv_share to onDiffuse and onShare through
 * debouncing listeners. unbind reverses this by nulling the fields and detaching both listeners.
 */
package com.elmelio.home_module.ui.analyze.fragment.abnormal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class AbnormalAnalyzeDayFragment_ViewBinding implements Unbinder {
  private AbnormalAnalyzeDayFragment target;

  private View linDiffuseView;
  private View tvShareView;

  public AbnormalAnalyzeDayFragment_ViewBinding(final AbnormalAnalyzeDayFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is missing or of the wrong type, naming the
    // field in the message.
    target.linTable = Utils.findRequiredViewAsType(source, R.id.lin_line, "field 'linTable'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.lin_diffuse, "method 'onDiffuse'");
    linDiffuseView = view;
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
    AbnormalAnalyzeDayFragment target = this.target;
    // Because target is set to null below, a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linTable = null;
    target.rvList = null;

    linDiffuseView.setOnClickListener(null);
    linDiffuseView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
