/*
 * Connects SynthesizeAnalyzeActivity's layout views to its @BindView fields and routes clicks:
 * lin_right goes to onTypeSelect, and the three tab containers go to onOil together with the
 * clicked view. Lookups use the source view and throw with the given description if an id is
 * missing or has the wrong type. unbind nulls the fields and removes the listeners, and it may run
 * only once.
 */
package com.elmelio.common_library.ui.synthesize.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;

public class SynthesizeAnalyzeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value here means the bindings are already released.
     */
    private SynthesizeAnalyzeActivity target;

    /**
     * The tab containers have no fields on the activity, so these references exist only so unbind
     * can detach their listeners.
     */
    private View viewLinRight;
    private View viewLinOil;
    private View viewLinWater;
    private View viewLinCost;

    public SynthesizeAnalyzeActivity_ViewBinding(SynthesizeAnalyzeActivity target) {
        // Searches the activity window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SynthesizeAnalyzeActivity_ViewBinding(final SynthesizeAnalyzeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'onTypeSelect'");
        target.linRight = Utils.castView(view, R.id.lin_right, "field 'linRight'", LinearLayout.class);
        viewLinRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTypeSelect();
            }
        });
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tvOil'", TextView.class);
        // The indicator views are plain View fields, so they are bound without a type cast.
        target.viewOil = Utils.findRequiredView(source, R.id.view_oil, "field 'viewOil'");
        target.tvWater = Utils.findRequiredViewAsType(source, R.id.tv_water, "field 'tvWater'", TextView.class);
        target.viewWater = Utils.findRequiredView(source, R.id.view_water, "field 'viewWater'");
        target.tvCost = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'tvCost'", TextView.class);
        target.viewCost = Utils.findRequiredView(source, R.id.view_cost, "field 'viewCost'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.lin_oil, "method 'onOil'");
        viewLinOil = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onOil can pick the page by its id. All three tabs
                // share this one handler.
                target.onOil(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_water, "method 'onOil'");
        viewLinWater = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOil(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_cost, "method 'onOil'");
        viewLinCost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOil(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SynthesizeAnalyzeActivity target = this.target;
        // A repeated unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.linRight = null;
        target.tvRight = null;
        target.tvOil = null;
        target.viewOil = null;
        target.tvWater = null;
        target.viewWater = null;
        target.tvCost = null;
        target.viewCost = null;
        target.viewPager = null;

        // Removing the listeners drops the anonymous classes that capture target, so the views no
        // longer reference the activity.
        viewLinRight.setOnClickListener(null);
        viewLinRight = null;
        viewLinOil.setOnClickListener(null);
        viewLinOil = null;
        viewLinWater.setOnClickListener(null);
        viewLinWater = null;
        viewLinCost.setOnClickListener(null);
        viewLinCost = null;
    }
}
