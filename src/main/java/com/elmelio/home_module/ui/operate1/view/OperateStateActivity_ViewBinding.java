/*
 * Connects OperateStateActivity to its layout: each annotated field is filled from the view tree,
 * and the filter and tab containers get click listeners that call the activity's handlers. Every
 * lookup is required, so the layout must already contain each id or binding fails. The four
 * clickable views are kept here so unbind can detach their listeners and clear the activity's
 * fields, which it allows only once.
 */
package com.elmelio.home_module.ui.operate1.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.MyViewPager;
import com.elmelio.home_module.R;

public class OperateStateActivity_ViewBinding implements Unbinder {

    private OperateStateActivity target;

    private View viewLinRight;
    private View viewLinTabRun;
    private View viewLinTabWork;
    private View viewLinTabNotice;

    public OperateStateActivity_ViewBinding(OperateStateActivity target){
        // Uses the window's decor view as the root, so any view of the content layout can be found
        // by id.
        this(target, target.getWindow().getDecorView());
    }

    public OperateStateActivity_ViewBinding(final OperateStateActivity target, View source) {
        this.target = target;

        // The description string only feeds the error message when the view is missing; this one
        // view serves both the linRight field and the onTypeSelect click.
        View view = Utils.findRequiredView(source, R.id.lin_right, "field 'linRight' and method 'onTypeSelect'");
        target.linRight = Utils.castView(view, R.id.lin_right, "field 'linRight'", LinearLayout.class);

        viewLinRight = view;
        // The debouncing listener filters rapid repeat clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTypeSelect();
            }
        });

        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvTabRun = Utils.findRequiredViewAsType(source, R.id.tv_tab_run, "field 'tvTabRun'", TextView.class);
        target.viewTabRun = Utils.findRequiredView(source, R.id.view_tab_run, "field 'viewTabRun'");
        target.tvTabWork = Utils.findRequiredViewAsType(source, R.id.tv_tab_work, "field 'tvTabWork'", TextView.class);
        target.viewTabWork = Utils.findRequiredView(source, R.id.view_tab_work, "field 'viewTabWork'");
        target.tvTabNotice = Utils.findRequiredViewAsType(source, R.id.tv_tab_notice, "field 'tvTabNotice'", TextView.class);
        target.viewTabNotice = Utils.findRequiredView(source, R.id.view_tab_notice, "field 'viewTabNotice'");
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", MyViewPager.class);
        target.waterMark = Utils.findRequiredView(source, R.id.view_mark, "field 'waterMark'");

        // All three tab containers route to the same View-taking onTabChange, which tells them
        // apart by id.
        view = Utils.findRequiredView(source, R.id.lin_tab_run, "method 'onTabChange'");
        viewLinTabRun = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTabChange(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.lin_tab_work, "method 'onTabChange'");
        viewLinTabWork = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTabChange(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.lin_tab_notice, "method 'onTabChange'");
        viewLinTabNotice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTabChange(view);
            }
        });
    }

    @Override
    public void unbind() {

        OperateStateActivity target = this.target;
        // A second call throws rather than passing silently, because target is cleared on the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.linRight = null;
        target.tvRight = null;

        target.tvTabRun = null;
        target.viewTabRun = null;

        target.tvTabWork = null;
        target.viewTabWork = null;

        target.tvTabNotice = null;
        target.viewTabNotice = null;

        target.viewPager = null;
        target.waterMark = null;

        // Listeners are removed so these views no longer hold handlers that reference the
        // activity.
        viewLinRight.setOnClickListener(null);
        viewLinRight = null;

        viewLinTabRun.setOnClickListener(null);
        viewLinTabRun = null;

        viewLinTabWork.setOnClickListener(null);
        viewLinTabWork = null;

        viewLinTabNotice.setOnClickListener(null);
        viewLinTabNotice = null;
    }
}
