/*
 * Wires a CameraClockInActivity's view fields and click handlers to the views of its layout, and
 * tears the wiring down again. The constructor finds each id under a root view, assigns typed
 * views to the activity's fields and attaches click listeners that call the matching no-argument
 * handler on the activity. It uses the same ids, field types and handler names as
 * BaseCameraXH5Activity_ViewBinding in this package, with only the lookup order differing. unbind
 * nulls the fields, detaches all seven listeners and may be called only once.
 */
package com.elmelio.common_library.ui.camera.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elmelio.common_library.R;
import com.elmelio.common_library.widgets.CirclePercentView;

/**
 * Implements Unbinder so all the bindings below are released by one unbind call.
 */
public class CameraClockInActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private CameraClockInActivity target;

    /**
     * Views that received a listener, kept for unbind; the last four belong to ids the activity
     * has no field for.
     */
    private View linCircleProgressView;
    private View tvWmView;
    private View imgFlashlightView;
    private View tvArssView;
    private View tvWorkView;
    private View tvTakePictureView;
    private View tvSwitchView;

    /**
     * Uses the decor view as the search root, so setContentView must already have run or the
     * required lookups throw.
     */
    public CameraClockInActivity_ViewBinding(CameraClockInActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because each anonymous listener captures it and calls into it on click.
     */
    public CameraClockInActivity_ViewBinding(final CameraClockInActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException naming the field when R.id.iv_w is missing under source or
        // is not an ImageView.
        target.ivW = Utils.findRequiredViewAsType(source, R.id.iv_w, "field 'ivW'", ImageView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.linShow = Utils.findRequiredViewAsType(source, R.id.lin_show, "field 'linShow'", FrameLayout.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.circlePercentProgress = Utils.findRequiredViewAsType(source, R.id.circle_percent_progress, "field 'circlePercentProgress'", CirclePercentView.class);
        // Looked up once as a plain View, then cast, so the field and the listener refer to the
        // same instance.
        View view = Utils.findRequiredView(source, R.id.lin_circle_progress, "field 'linCircleProgress' and method 'lin_circle_progress_OnClick'");
        target.linCircleProgress = Utils.castView(view, R.id.lin_circle_progress, "field 'linCircleProgress'", FrameLayout.class);
        linCircleProgressView = view;
        // The debouncing listener drops quick repeat taps so the handler runs once per burst; the
        // handler receives no view argument.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.lin_circle_progress_OnClick();
            }
        });
        target.linWorks = Utils.findRequiredViewAsType(source, R.id.lin_works, "field 'linWorks'", FrameLayout.class);
        // castView requires tv_wm to be a LinearLayout in the layout and throws otherwise.
        View tvWmView1 = Utils.findRequiredView(source, R.id.tv_wm, "field 'tvWm' and method 'tv_wm_OnClick'");
        target.tvWm = Utils.castView(tvWmView1, R.id.tv_wm, "field 'tvWm'", LinearLayout.class);
        tvWmView = tvWmView1;
        tvWmView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_wm_OnClick();
            }
        });
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.tvArs = Utils.findRequiredViewAsType(source, R.id.tv_ars, "field 'tvArs'", TextView.class);
        target.imgOk = Utils.findRequiredViewAsType(source, R.id.img_ok, "field 'imgOk'", ImageView.class);
        View imgFlashlightView1 = Utils.findRequiredView(source, R.id.img_flashlight, "field 'imgFlashlight' and method 'img_flashlight_OnClick'");
        target.imgFlashlight = Utils.castView(imgFlashlightView1, R.id.img_flashlight, "field 'imgFlashlight'", ImageView.class);
        imgFlashlightView = imgFlashlightView1;
        imgFlashlightView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.img_flashlight_OnClick();
            }
        });
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address_camera, "field 'tvAddress'", TextView.class);
        target.tvAoiname = Utils.findRequiredViewAsType(source, R.id.tv_aoiname, "field 'tvAoiname'", TextView.class);
        target.tvYmd = Utils.findRequiredViewAsType(source, R.id.tv_ymd, "field 'tvYmd'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTime'", TextView.class);
        target.linGroups = Utils.findRequiredViewAsType(source, R.id.lin_groups, "field 'linGroups'", FrameLayout.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.tvEdits = Utils.findRequiredViewAsType(source, R.id.tv_edits, "field 'tvEdits'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
        // tv_arss, tv_work, tv_take_picture and tv_switch are click targets only; the activity
        // gets no field for them, so their views live only in this binding.
        View tvArssView1 = Utils.findRequiredView(source, R.id.tv_arss, "method 'tv_arss_OnClick'");
        tvArssView = tvArssView1;
        tvArssView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_arss_OnClick();
            }
        });

        View tvWorkView1 = Utils.findRequiredView(source, R.id.tv_work, "method 'tv_work_OnClick'");
        tvWorkView = tvWorkView1;
        tvWorkView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_work_OnClick();
            }
        });

        View tvTakePictureView1 = Utils.findRequiredView(source, R.id.tv_take_picture, "method 'tv_take_picture_OnClick'");
        tvTakePictureView = tvTakePictureView1;
        tvTakePictureView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_take_picture_OnClick();
            }
        });

        View tvSwitchView1 = Utils.findRequiredView(source, R.id.tv_switch, "method 'tv_switch_OnClick'");
        tvSwitchView = tvSwitchView1;
        tvSwitchView1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_switch_OnClick();
            }
        });

    }

    /**
     * After this call the activity's bound fields are all null; any later read of them throws
     * NullPointerException.
     */
    @Override
    public void unbind() {
        CameraClockInActivity target = this.target;
        // Calling unbind a second time throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marked as released before the fields are touched, so a failure below still leaves the
        // binding cleared.
        this.target = null;

        target.ivW = null;
        target.tvTop = null;
        target.linShow = null;
        target.tvGroupName = null;
        target.circlePercentProgress = null;
        target.linCircleProgress = null;
        target.linWorks = null;
        target.tvWm = null;
        target.tvGroup = null;
        target.tvArs = null;
        target.imgOk = null;
        target.imgFlashlight = null;
        target.tvAddress = null;
        target.tvAoiname = null;
        target.tvYmd = null;
        target.tvTime = null;
        target.linGroups = null;
        target.tvEdit = null;
        target.tvEdits = null;
        target.tvName = null;
        target.tvWeather = null;
        target.tvTemperature = null;

        // Detaching each listener releases the anonymous object holding target, so the views no
        // longer reference the activity through it.
        linCircleProgressView.setOnClickListener(null);
        linCircleProgressView = null;

        tvWmView.setOnClickListener(null);
        tvWmView = null;

        imgFlashlightView.setOnClickListener(null);
        imgFlashlightView = null;

        tvArssView.setOnClickListener(null);
        tvArssView = null;

        tvWorkView.setOnClickListener(null);
        tvWorkView = null;

        tvTakePictureView.setOnClickListener(null);
        tvTakePictureView = null;

        tvSwitchView.setOnClickListener(null);
        tvSwitchView = null;
    }
}
