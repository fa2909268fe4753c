/*
 * Looks up the fragment's views by id, stores them in its fields and connects three click targets
 * to the fragment's onCheckWork, onDiffuse and onShare through debouncing listeners. The clickable
 * views are kept so unbind can detach their listeners and null out every field it set. The
 * constructor must run after the layout is inflated, and unbind may run only once.
 */
package com.elmelio.home_module.ui.analyze.fragment.work;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class WorkAnalysisDayFragment_ViewBinding implements Unbinder {
    private WorkAnalysisDayFragment target;

    private View linIsworkView;
    private View linDiffuseView;
    private View tvShareView;

    public WorkAnalysisDayFragment_ViewBinding(final WorkAnalysisDayFragment target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if the id is missing from the layout
        // or the view has the wrong type.
        target.linTable = Utils.findRequiredViewAsType(source, R.id.lin_line, "field 'linTable'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.lin_iswork, "field 'linIswork' and method 'onCheckWork'");
        target.linIswork = Utils.castView(view, R.id.lin_iswork, "field 'linIswork'", LinearLayout.class);
        linIsworkView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // which collapses rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckWork() ;
            }
        });
        target.ivIsWork = Utils.findRequiredViewAsType(source, R.id.iv_iswork, "field 'ivIsWork'", ImageView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.lin_diffuse, "method 'onDiffuse'");
        linDiffuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
               target.onDiffuse() ;
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShare'");
        tvShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShare() ;
            }
        });
    }

    @Override
    public void unbind() {
        WorkAnalysisDayFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linTable = null;
        target.linIswork = null;
        target.ivIsWork = null;
        target.rvList = null;

        // Removing the listeners stops the views from keeping a reference to the fragment once it
        // is gone.
        linIsworkView.setOnClickListener(null);
        linIsworkView = null;
        linDiffuseView.setOnClickListener(null);
        linDiffuseView = null;
        tvShareView.setOnClickListener(null);
        tvShareView = null;
    }
}
