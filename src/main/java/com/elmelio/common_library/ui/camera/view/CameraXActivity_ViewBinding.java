/*
 * Connects a CameraXActivity to its inflated layout. The constructor looks up each required view
 * by resource id and stores it in the activity's field with the expected type. It then attaches
 * debounced click listeners that forward taps to the activity's handler methods. Views that
 * receive listeners are also kept in this object's own fields, because unbind needs them to detach
 * the listeners after it has cleared the activity's fields. The constructor runs once and unbind
 * runs once; a second unbind throws.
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
 * Binds CameraXActivity's views and click handlers (ButterKnife, as the other bindings of the app).
 */
public class CameraXActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. The constructor sets it and unbind clears it; unbind's null check uses
     * it to detect a repeated call.
     */
    private CameraXActivity target;
    /**
     * These views carry click listeners and are kept so unbind can remove each listener without
     * another lookup. Several of them are the same views as activity fields such as imgFlashlight
     * or tvWm; they are held here separately because unbind nulls those fields first.
     */
    private View view_img_flashlight;
    private View view_lin_circle_progress;
    private View view_lin_workss;
    private View view_lin_ars;
    private View view_tv_arss;
    private View view_tv_switch;
    private View view_tv_top;
    private View view_tv_wm;
    private View view_tv_wms;
    private View view_tv_work;
    private View view_tv_take_photo;

    /**
     * Uses the window's decor view as root, so each id is searched in the whole window hierarchy.
     * Call it only after the content view is set; otherwise every required lookup fails.
     */
    public CameraXActivity_ViewBinding(CameraXActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Accepts any root view. The target is final so the anonymous listeners can capture it, and
     * they call the captured parameter, not the field, so nulling the field in unbind alone would
     * not stop them.
     */
    public CameraXActivity_ViewBinding(final CameraXActivity target, View source) {
        this.target = target;
        // Scratch reference reused for each click-view lookup below.
        View view;
        // Each lookup throws IllegalStateException naming the quoted field when the id is absent
        // or the view is not of the given class. A layout change that drops or retypes one of
        // these views therefore fails here at bind time, not later as a null or cast error.
        target.imgFlashlight = Utils.findRequiredViewAsType(source, R.id.img_flashlight, "field 'imgFlashlight'", ImageView.class);
        target.iconArs = Utils.findRequiredViewAsType(source, R.id.icon_ars, "field 'iconArs'", ImageView.class);
        target.tvArs = Utils.findRequiredViewAsType(source, R.id.tv_ars, "field 'tvArs'", TextView.class);
        target.linArs = Utils.findRequiredViewAsType(source, R.id.lin_ars, "field 'linArs'", LinearLayout.class);
        target.circlePercentProgress = Utils.findRequiredViewAsType(source, R.id.circlePercentProgress, "field 'circlePercentProgress'", CirclePercentView.class);
        target.imgOk = Utils.findRequiredViewAsType(source, R.id.img_ok, "field 'imgOk'", ImageView.class);
        target.linCircleProgress = Utils.findRequiredViewAsType(source, R.id.lin_circle_progress, "field 'linCircleProgress'", FrameLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvAoiname = Utils.findRequiredViewAsType(source, R.id.tv_aoiname, "field 'tvAoiname'", TextView.class);
        target.tvEdits = Utils.findRequiredViewAsType(source, R.id.tv_edits, "field 'tvEdits'", TextView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
        target.linWorks = Utils.findRequiredViewAsType(source, R.id.lin_works, "field 'linWorks'", FrameLayout.class);
        target.linShow = Utils.findRequiredViewAsType(source, R.id.lin_shows, "field 'linShow'", FrameLayout.class);
        target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
        target.tvHome = Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvHome'", TextView.class);
        target.linGroups = Utils.findRequiredViewAsType(source, R.id.lin_groups, "field 'linGroups'", FrameLayout.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.tvYmd = Utils.findRequiredViewAsType(source, R.id.tv_ymd, "field 'tvYmd'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tvWeather'", TextView.class);
        target.tvTemperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tvTemperature'", TextView.class);
        // tvWm and tvWms are LinearLayouts despite their prefix; the class argument must match the
        // view type actually declared in the layout.
        target.tvWm = Utils.findRequiredViewAsType(source, R.id.tv_wm, "field 'tvWm'", LinearLayout.class);
        target.tvWms = Utils.findRequiredViewAsType(source, R.id.tv_wms, "field 'tvWms'", LinearLayout.class);
        target.ivW = Utils.findRequiredViewAsType(source, R.id.iv_w, "field 'ivW'", ImageView.class);
        target.linWorkss = Utils.findRequiredViewAsType(source, R.id.lin_workss, "field 'linWorkss'", FrameLayout.class);
        target.tvArss = Utils.findRequiredViewAsType(source, R.id.tv_arss, "field 'tvArss'", TextView.class);
        // Click views are looked up with findRequiredView, which checks presence but not type. The
        // description names the handler, so a missing id reports which method could not be bound.
        view = Utils.findRequiredView(source, R.id.img_flashlight, "method 'img_flashlight_OnClick'");
        view_img_flashlight = view;
        // The debouncing listener drops a click that arrives before its re-enable, posted to the
        // main thread, has run. That flag is shared by all such listeners, so a quick double tap,
        // or taps on two bound views in the same frame, yield one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.img_flashlight_OnClick();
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
        view = Utils.findRequiredView(source, R.id.lin_workss, "method 'lin_workss_OnClick'");
        view_lin_workss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.lin_workss_OnClick();
            }
        });
        // The lin_ars container receives this listener, yet it calls tv_ars_OnClick, so a tap
        // anywhere in the container triggers that handler.
        view = Utils.findRequiredView(source, R.id.lin_ars, "method 'tv_ars_OnClick'");
        view_lin_ars = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_ars_OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_arss, "method 'tv_arss_OnClick'");
        view_tv_arss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_arss_OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_switch, "method 'tv_switch_OnClick'");
        view_tv_switch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_switch_OnClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_top, "method 'tv_top_OnClick'");
        view_tv_top = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_top_OnClick();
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
        view = Utils.findRequiredView(source, R.id.tv_wms, "method 'tv_wms_OnClick'");
        view_tv_wms = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_wms_OnClick();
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
        // The take-photo view forwards to onViewClickeds, the one handler here whose name does not
        // follow its view id.
        view = Utils.findRequiredView(source, R.id.tv_take_photo, "method 'onViewClickeds'");
        view_tv_take_photo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClickeds();
            }
        });
    }

    @Override
    public void unbind() {
        CameraXActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the activity's view fields drops its references to the layout views.
        target.imgFlashlight = null;
        target.iconArs = null;
        target.tvArs = null;
        target.linArs = null;
        target.circlePercentProgress = null;
        target.imgOk = null;
        target.linCircleProgress = null;
        target.tvName = null;
        target.tvAddress = null;
        target.tvAoiname = null;
        target.tvEdits = null;
        target.tvEdit = null;
        target.tvTop = null;
        target.linWorks = null;
        target.linShow = null;
        target.tvGroupName = null;
        target.tvHome = null;
        target.linGroups = null;
        target.tvGroup = null;
        target.tvYmd = null;
        target.tvTime = null;
        target.tvWeather = null;
        target.tvTemperature = null;
        target.tvWm = null;
        target.tvWms = null;
        target.ivW = null;
        target.linWorkss = null;
        target.tvArss = null;
        // Each listener is removed before its reference is dropped. The listeners capture the
        // activity, so leaving them attached would still route clicks to its handlers after
        // unbinding.
        view_img_flashlight.setOnClickListener(null);
        view_img_flashlight = null;
        view_lin_circle_progress.setOnClickListener(null);
        view_lin_circle_progress = null;
        view_lin_workss.setOnClickListener(null);
        view_lin_workss = null;
        view_lin_ars.setOnClickListener(null);
        view_lin_ars = null;
        view_tv_arss.setOnClickListener(null);
        view_tv_arss = null;
        view_tv_switch.setOnClickListener(null);
        view_tv_switch = null;
        view_tv_top.setOnClickListener(null);
        view_tv_top = null;
        view_tv_wm.setOnClickListener(null);
        view_tv_wm = null;
        view_tv_wms.setOnClickListener(null);
        view_tv_wms = null;
        view_tv_work.setOnClickListener(null);
        view_tv_work = null;
        view_tv_take_photo.setOnClickListener(null);
        view_tv_take_photo = null;
    }
}
