/*
 * Binds CarOperateActivity's annotated fields and click handlers to views under a root view, using
 * ButterKnife's Utils lookups and DebouncingOnClickListener. The constructor finds each required
 * id, casts it to the field's type, and keeps the three clickable views so unbind can detach their
 * listeners. unbind nulls the activity's fields and drops those listeners; it may run only once
 * per binding.
 */
package com.elmelio.home_module.ui.operate.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class CarOperateActivity_ViewBinding implements Unbinder {
    private CarOperateActivity target;

    private View linRightView;
    private View linOperateRankingView;
    private View linOperateAvailabilityView;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * layout.
     */
    public CarOperateActivity_ViewBinding(CarOperateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CarOperateActivity_ViewBinding(final CarOperateActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with the quoted field and method description if the id is absent.
        // lin_right is stored both in the linRight field and as a click source.
        view = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'onProjectSelect'");
        target.linRight = Utils.castView(view, R.id.lin_right, "field 'linRight'", LinearLayout.class);
        linRightView = view;
        // Forwards clicks to onProjectSelect through ButterKnife's debounced listener; the
        // activity adds its own NoDoubleClickUtils check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onProjectSelect();
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'",
                TextView.class);
        target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_operate_ranking,
                "field 'tvRanking'", TextView.class);
        target.viewRanking = Utils.findRequiredView(source, R.id.view_operate_ranking,
                "field 'viewRanking'");
        target.tvAvailability = Utils.findRequiredViewAsType(source, R.id.tv_operate_availability,
                "field 'tvAvailability'", TextView.class);
        target.viewAvailability = Utils.findRequiredView(source, R.id.view_operate_availability,
                "field 'viewAvailability'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'",
                ViewPager.class);
        // Both tab containers call the same onTabChange(View), which tells them apart by the
        // clicked view's id.
        view = Utils.findRequiredView(source, R.id.lin_operate_ranking, "method 'onTabChange'");
        linOperateRankingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabChange(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_operate_availability, "method 'onTabChange'");
        linOperateAvailabilityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTabChange(p0);
            }
        });
    }

    /**
     * Nulling target first makes a second call throw IllegalStateException. The field references
     * and click listeners are then cleared so the views no longer point back to the activity.
     */
    @Override
    public void unbind() {
        CarOperateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linRight = null;
        target.tvRight = null;
        target.tvRanking = null;
        target.viewRanking = null;
        target.tvAvailability = null;
        target.viewAvailability = null;
        target.viewPager = null;

        linRightView.setOnClickListener(null);
        linRightView = null;
        linOperateRankingView.setOnClickListener(null);
        linOperateRankingView = null;
        linOperateAvailabilityView.setOnClickListener(null);
        linOperateAvailabilityView = null;
    }
}
