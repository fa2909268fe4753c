/*
 * Links RepairUseActivity's two tab labels, two indicator views and pager to the layout. Clicks on
 * both tab containers go to onTabClick with the clicked view, and the activity uses its id to tell
 * the tabs apart. Every lookup fails if its view is missing, and the label and pager lookups also
 * check the view type. unbind clears every field and removes both click listeners, and it throws
 * IllegalStateException if called a second time.
 */
package com.elmelio.home_module.ui.repair.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class RepairUseActivity_ViewBinding implements Unbinder {
    private RepairUseActivity target;

    /**
     * The all-tab container, kept so unbind can remove its listener.
     */
    private View view7f0b067c;

    /**
     * The course-tab container, kept for the same reason.
     */
    private View view7f0b067b;

    public RepairUseActivity_ViewBinding(RepairUseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RepairUseActivity_ViewBinding(final RepairUseActivity target, View source) {
        this.target = target;

        View view;
        target.tvRepairTypeAll = Utils.findRequiredViewAsType(source, R.id.tv_repair_type_all, "field 'tvRepairTypeAll'", TextView.class);
        target.viewRepairTypeAll = Utils.findRequiredView(source, R.id.view_repair_type_all, "field 'viewRepairTypeAll'");
        target.tvRepairTypeCourse = Utils.findRequiredViewAsType(source, R.id.tv_repair_type_course, "field 'tvRepairTypeCourse'", TextView.class);
        target.viewRepairTypeCourse = Utils.findRequiredView(source, R.id.view_repair_type_course, "field 'viewRepairTypeCourse'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // Both containers share one handler. Passing the clicked view lets onTabClick branch on
        // its id.
        view = Utils.findRequiredView(source, R.id.lin_repair_type_all, "method 'onTabClick'");
        view7f0b067c = view;
        // The debouncing here comes on top of the activity's own NoDoubleClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_repair_type_course, "method 'onTabClick'");
        view7f0b067b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTabClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RepairUseActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRepairTypeAll = null;
        target.viewRepairTypeAll = null;
        target.tvRepairTypeCourse = null;
        target.viewRepairTypeCourse = null;
        target.viewPager = null;

        // Removing the listeners stops the containers from calling into the released activity.
        view7f0b067c.setOnClickListener(null);
        view7f0b067c = null;
        view7f0b067b.setOnClickListener(null);
        view7f0b067b = null;
    }
}
