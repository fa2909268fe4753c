/*
 * Binds PunchClockInFragment's views from the given root with ButterKnife. Thirteen fields are
 * filled, and three of them are also clickable. lin_punch_on calls onDuty, lin_punch_off calls
 * offDuty, and btn_punch_detail calls onPunchDetail, each wrapped in a DebouncingOnClickListener
 * and given no view argument. unbind nulls every field and detaches the three listeners, and a
 * second call throws.
 */
package com.elmelio.message_module.ui.clockin.view.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.message_module.R;

public class PunchClockInFragment_ViewBinding implements Unbinder {
    private PunchClockInFragment target;

    private View viewLinPunchOn;

    private View viewLinPunchOff;

    private View viewBtnPunchDetail;

    public PunchClockInFragment_ViewBinding(PunchClockInFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType looks up and casts in one step, throwing if the id is absent or
        // the view has another type.
        target.tv_punch_statistics = Utils.findRequiredViewAsType(source, R.id.tv_punch_statistics, "field 'tv_punch_statistics'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvDuty = Utils.findRequiredViewAsType(source, R.id.tv_duty, "field 'tvDuty'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        // Reused for each clickable view so its listener can be attached after the field is set.
        View view;
        view = Utils.findRequiredView(source, R.id.lin_punch_on, "field 'linPunchOn' and method 'onDuty'");
        target.linPunchOn = Utils.castView(view, R.id.lin_punch_on, "field 'linPunchOn'", LinearLayout.class);
        viewLinPunchOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not forwarded; the fragment method takes no arguments.
                target.onDuty();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_punch_off, "field 'linPunchOff' and method 'offDuty'");
        target.linPunchOff = Utils.castView(view, R.id.lin_punch_off, "field 'linPunchOff'", LinearLayout.class);
        viewLinPunchOff = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.offDuty();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_punch_detail, "field 'btnPunchDetail' and method 'onPunchDetail'");
        target.btnPunchDetail = Utils.castView(view, R.id.btn_punch_detail, "field 'btnPunchDetail'", Button.class);
        viewBtnPunchDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPunchDetail();
            }
        });
        // The remaining views are bound without listeners.
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.linName = Utils.findRequiredViewAsType(source, R.id.lin_name, "field 'linName'", LinearLayout.class);
        target.linDuty = Utils.findRequiredViewAsType(source, R.id.lin_duty, "field 'linDuty'", LinearLayout.class);
        target.linPunch = Utils.findRequiredViewAsType(source, R.id.lin_punch, "field 'linPunch'", LinearLayout.class);
        target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rv_plan, "field 'rvPlan'", RecyclerView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PunchClockInFragment target = this.target;
        // target is null only after a previous unbind, so the repeat call is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all thirteen fields bound in the constructor.
        target.tv_punch_statistics = null;
        target.tvName = null;
        target.tvDuty = null;
        target.tvCompany = null;
        target.linPunchOn = null;
        target.linPunchOff = null;
        target.btnPunchDetail = null;
        target.img = null;
        target.linName = null;
        target.linDuty = null;
        target.linPunch = null;
        target.rvPlan = null;
        target.rvList = null;

        // Only the three clickable views had listeners, so only they are detached.
        viewLinPunchOn.setOnClickListener(null);
        viewLinPunchOn = null;
        viewLinPunchOff.setOnClickListener(null);
        viewLinPunchOff = null;
        viewBtnPunchDetail.setOnClickListener(null);
        viewBtnPunchDetail = null;
    }
}
