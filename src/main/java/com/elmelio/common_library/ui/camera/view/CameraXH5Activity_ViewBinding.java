/*
 * Connects a CameraXH5Activity to its layout. Required views are found by id and cast into the
 * activity's fields. Then eight views get debounced click listeners that forward to the activity's
 * handlers, and those views are remembered here. unbind clears the target, the activity's view
 * fields and every listener, and may run only once per binding.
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
 * Binds CameraXH5Activity's views and click handlers (ButterKnife, as the other bindings of the app).
 */
public class CameraXH5Activity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind nulls it, and its null check uses it to reject a second call.
     */
    private CameraXH5Activity target;
    /**
     * These click views are kept so unbind can detach their listeners after the activity's own
     * fields, some pointing at the same views, have been nulled.
     */
    private View view_tv_switch;
    private View view_tv_take_picture;
    private View view_tv_work;
    private View view_tv_arss;
    private View view_tv_wm;
    private View view_lin_circle_progress;
    private View view_tv_ars;
    private View view_img_flashlight;

    /**
     * Searches the window's decor view, so it must run after the activity's content view is set,
     * or the required lookups throw.
     */
    public CameraXH5Activity_ViewBinding(CameraXH5Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The captured final target is what the listeners call; removing the listeners in unbind is
     * what stops those calls.
     */
    public CameraXH5Activity_ViewBinding(final CameraXH5Activity target, View source) {
        this.target = target;
        View view;
        // Throws IllegalStateException naming the quoted field if the id is missing or the view's
        // class does not match, so layout changes surface at bind time.
        target.imgFlashlight = Utils.findRequiredViewAsType(source, R.id.img_flashlight, "field 'imgFlashlight'", ImageView.class);
        target.linShow = Utils.findRequiredViewAsType(source, R.id.lin_shows, "field 'linShow'", FrameLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvAoiname = Utils.findRequiredViewAsType(source, R.id.tv_aoiname, "field 'tvAoiname'", TextView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
        target.imgOk = Utils.findRequiredViewAsType(source, R.id.img_ok, "field 'imgOk'", ImageView.class);
        target.linCircleProgress = Utils.findRequiredViewAsType(source, R.id.lin_circle_progress, "field 'linCircleProgress'", FrameLayout.class);
        target.circlePercentProgress = Utils.findRequiredViewAsType(source, R.id.circlePercentProgress, "field 'circlePercentProgress'", CirclePercentView.class);
        target.linGroups = Utils.findRequiredViewAsType(source, R.id.lin_groups, "field 'linGroups'", FrameLayout.class);
        target.linWorks = Utils.findRequiredViewAsType(source, R.id.lin_works, "field 'linWorks'", FrameLayout.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.tvArs = Utils.findRequiredViewAsType(source, R.id.tv_ars, "field 'tvArs'", TextView.class);
        // tvWm is cast to LinearLayout despite its prefix; the class argument has to match the
        // layout's view type.
        target.tvWm = Utils.findRequiredViewAsType(source, R.id.tv_wm, "field 'tvWm'", LinearLayout.class);
        target.ivW = Utils.findRequiredViewAsType(source, R.id.iv_w, "field 'ivW'", ImageView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.tvEdits = Utils.findRequiredViewAsType(source, R.id.tv_edits, "field 'tvEdits'", TextView.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        // tvCarNo and tvWorkContent are bound here but not in CameraXActivity's binding, so this
        // layout must define both ids.
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
        target.tvYmd = Utils.findRequiredViewAsType(source, R.id.tv_ymd, "field 'tvYmd'", TextView.class);
        target.tvWorkContent = Utils.findRequiredViewAsType(source, R.id.tv_work_content, "field 'tvWorkContent'", TextView.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        // Click targets use findRequiredView, which checks only that the id exists. The quoted
        // handler name appears in the error if it does not.
        view = Utils.findRequiredView(source, R.id.tv_switch, "method 'tv_switch_OnClick'");
        view_tv_switch = view;
        // A click that arrives before the shared re-enable, posted to the main thread, has run is
        // dropped. Rapid repeat taps on any bound view reach the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_switch_OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_take_picture, "method 'tv_take_picture_OnClick'");
        view_tv_take_picture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_take_picture_OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_work, "method 'tv_work_OnClick'");
        view_tv_work = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_work_OnClick();
            }
        });
        // tv_arss is bound only as a click target; the activity receives no field for it from this
        // binding.
        view = Utils.findRequiredView(source, R.id.tv_arss, "method 'tv_arss_OnClick'");
        view_tv_arss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_arss_OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wm, "method 'tv_wm_OnClick'");
        view_tv_wm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_wm_OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_circle_progress, "method 'lin_circle_progress_OnClick'");
        view_lin_circle_progress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lin_circle_progress_OnClick();
            }
        });
        // Here the tv_ars text view itself carries the listener, so only taps on that view reach
        // tv_ars_OnClick.
        view = Utils.findRequiredView(source, R.id.tv_ars, "method 'tv_ars_OnClick'");
        view_tv_ars = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_ars_OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_flashlight, "method 'img_flashlight_OnClick'");
        view_img_flashlight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_flashlight_OnClick();
            }
        });
    }

    @Override
    public void unbind() {
        CameraXH5Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling these fields releases the activity's references to the layout views.
        target.imgFlashlight = null;
        target.linShow = null;
        target.tvName = null;
        target.tvTime = null;
        target.tvAddress = null;
        target.tvAoiname = null;
        target.tvTemperature = null;
        target.tvWeather = null;
        target.imgOk = null;
        target.linCircleProgress = null;
        target.circlePercentProgress = null;
        target.linGroups = null;
        target.linWorks = null;
        target.tvTop = null;
        target.tvArs = null;
        target.tvWm = null;
        target.ivW = null;
        target.tvEdit = null;
        target.tvEdits = null;
        target.tvGroup = null;
        target.tvCarNo = null;
        target.tvYmd = null;
        target.tvWorkContent = null;
        target.tvGroupName = null;
        // Listeners are detached before the references are dropped. Otherwise taps would still run
        // the activity's handlers after unbind.
        view_tv_switch.setOnClickListener(null);
        view_tv_switch = null;
        view_tv_take_picture.setOnClickListener(null);
        view_tv_take_picture = null;
        view_tv_work.setOnClickListener(null);
        view_tv_work = null;
        view_tv_arss.setOnClickListener(null);
        view_tv_arss = null;
        view_tv_wm.setOnClickListener(null);
        view_tv_wm = null;
        view_lin_circle_progress.setOnClickListener(null);
        view_lin_circle_progress = null;
        view_tv_ars.setOnClickListener(null);
        view_tv_ars = null;
        view_img_flashlight.setOnClickListener(null);
        view_img_flashlight = null;
    }
}
