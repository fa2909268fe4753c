/*
 * Binds ClockInSettingFragment's three ImageViews from the given root view with ButterKnife. Each
 * view goes into its fragment field and gets a DebouncingOnClickListener that passes the clicked
 * view to onViewClicked. unbind reverses this by clearing the fields and detaching the listeners,
 * and it may run only once.
 */
package com.elmelio.message_module.ui.clockin.view.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.message_module.R;

public class ClockInSettingFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; clearing it lets a second unbind be detected.
     */
    private ClockInSettingFragment target;

    /**
     * These references let unbind detach listeners after the fragment's own fields are nulled.
     */
    private View viewImgGoWork;

    private View viewImgAfterWork;

    private View viewImgAutomatic;



    public ClockInSettingFragment_ViewBinding(ClockInSettingFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from source; the description string names the field and
        // method for that error.
        view = Utils.findRequiredView(source, R.id.img_go_work, "field 'imgGoWork' and method 'onViewClicked'");
        target.imgGoWork = Utils.castView(view, R.id.img_go_work, "field 'imgGoWork'", ImageView.class);
        viewImgGoWork = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_after_work, "field 'imgAfterWork' and method 'onViewClicked'");
        target.imgAfterWork = Utils.castView(view, R.id.img_after_work, "field 'imgAfterWork'", ImageView.class);
        viewImgAfterWork = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_automatic, "field 'imgAutomatic' and method 'onViewClicked'");
        target.imgAutomatic = Utils.castView(view, R.id.img_automatic, "field 'imgAutomatic'", ImageView.class);
        viewImgAutomatic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ClockInSettingFragment target = this.target;
        // A second call fails here instead of dereferencing the already cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgGoWork = null;
        target.imgAfterWork = null;
        target.imgAutomatic = null;

        // Removing listeners drops the anonymous listeners' reference to the fragment.
        viewImgGoWork.setOnClickListener(null);
        viewImgGoWork = null;
        viewImgAfterWork.setOnClickListener(null);
        viewImgAfterWork = null;
        viewImgAutomatic.setOnClickListener(null);
        viewImgAutomatic = null;
    }
}
