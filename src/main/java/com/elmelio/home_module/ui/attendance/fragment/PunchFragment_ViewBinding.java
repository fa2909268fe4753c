/*
 * Wires PunchFragment to its layout: the constructor looks up eight views in the source view and
 * assigns them to fields on the fragment. It also attaches click listeners that forward taps on
 * the two punch rows and the detail button to onDuty, offDuty and onPunchDetail. unbind undoes
 * both steps, so it must run after the constructor, and only once: it clears target and throws on
 * a second call.
 */
package com.elmelio.home_module.ui.attendance.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class PunchFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to tell that bindings were
     * already cleared.
     */
    private PunchFragment target;

    /**
     * These views are kept only so unbind can detach their click listeners. The detail button has
     * no field on the fragment, so this class holds the only reference to it.
     */
    private View linPunchOnView;
    private View linPunchOffView;
    private View btnPunchDetailView;

    public PunchFragment_ViewBinding(final PunchFragment target, View source) {
        this.target = target;

        View view;
        target.tv_punch_statistics = Utils.findRequiredViewAsType(source, R.id.tv_punch_statistics, "field 'tv_punch_statistics'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tvDuty'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        // findRequiredView throws if the id is absent from the layout, and puts this description
        // into the error message; castView then checks that the same view is a LinearLayout.
        view = Utils.findRequiredView(source, R.id.lin_punch_on, "field 'linPunchOn' and method 'onDuty'");
        target.linPunchOn = Utils.castView(view, R.id.lin_punch_on, "field 'linPunchOn'", LinearLayout.class);
        linPunchOnView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
        // onDuty once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDuty();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_punch_off, "field 'linPunchOff' and method 'offDuty'");
        target.linPunchOff = Utils.castView(view, R.id.lin_punch_off, "field 'linPunchOff'", LinearLayout.class);
        linPunchOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.offDuty();
            }
        });
        target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rvPlan'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        // This view is bound for its click only; nothing is assigned to the fragment.
        view = Utils.findRequiredView(source, R.id.btn_punch_detail, "method 'onPunchDetail'");
        btnPunchDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPunchDetail();
            }
        });
    }

    @Override
    public void unbind() {
        PunchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_punch_statistics = null;
        target.tvName = null;
        target.tvDuty = null;
        target.tvCompany = null;
        target.linPunchOn = null;
        target.linPunchOff = null;
        target.rvPlan = null;
        target.rvList = null;
        // Removing the listeners drops the views' references to the anonymous listeners, which
        // capture the fragment.
        linPunchOnView.setOnClickListener(null);
        linPunchOnView = null;
        linPunchOffView.setOnClickListener(null);
        linPunchOffView = null;
        btnPunchDetailView.setOnClickListener(null);
        btnPunchDetailView = null;
    }
}
