/*
 * Binds the view fields of SpeedFeedBackDetailsActivity to views in its layout and clears them on
 * teardown, in ButterKnife's Unbinder form. The constructor walks a fixed list of ids such as
 * top_textView under a root view, type-checks each view and stores it on the activity. unbind()
 * reverses that by nulling exactly the same fields. The binding is one-shot: create it once the
 * layout is set, unbind it once, and expect an exception on any repeated unbind().
 */
package com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.alert.widgets.MapContainer;

public class SpeedFeedBackDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind(); its null state is the only signal that the binding
     * has already been released.
     */
    private SpeedFeedBackDetailsActivity target;

    /**
     * Binds against the window's decor view, which reaches the activity's layout only once that
     * layout has been set; every lookup below is required, so an earlier call throws.
     */
    public SpeedFeedBackDetailsActivity_ViewBinding(SpeedFeedBackDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fields are assigned in this order. A failed lookup throws IllegalStateException at that
     * field, so everything above it is already set on the activity while everything below is
     * untouched.
     */
    public SpeedFeedBackDetailsActivity_ViewBinding(final SpeedFeedBackDetailsActivity target, View source) {
        this.target = target;
        // The quoted text names the field in ButterKnife's error message and is not used for the
        // lookup, which depends only on the R.id value.
        target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
        target.topTextView = Utils.findRequiredViewAsType(source, R.id.top_textView, "field 'topTextView'", TextView.class);
        target.topImageView = Utils.findRequiredViewAsType(source, R.id.top_imageView, "field 'topImageView'", ImageView.class);
        target.alertTypeTextView = Utils.findRequiredViewAsType(source, R.id.alert_type_textView, "field 'alertTypeTextView'", TextView.class);
        target.processTextView = Utils.findRequiredViewAsType(source, R.id.process_textView, "field 'processTextView'", TextView.class);
        target.speedLinearLayout = Utils.findRequiredViewAsType(source, R.id.speed_linearLayout, "field 'speedLinearLayout'", LinearLayout.class);
        target.carProjectTextView = Utils.findRequiredViewAsType(source, R.id.car_project_textView, "field 'carProjectTextView'", TextView.class);
        target.modelLinearLayout = Utils.findRequiredViewAsType(source, R.id.model_linearLayout, "field 'modelLinearLayout'", LinearLayout.class);
        target.modeTextView = Utils.findRequiredViewAsType(source, R.id.mode_textView, "field 'modeTextView'", TextView.class);
        target.alarmStrategyNameTextView = Utils.findRequiredViewAsType(source, R.id.alarm_strategy_name_textView, "field 'alarmStrategyNameTextView'", TextView.class);
        target.maxSpeedTextView = Utils.findRequiredViewAsType(source, R.id.max_speed_textView, "field 'maxSpeedTextView'", TextView.class);
        target.normalSpeedTextView = Utils.findRequiredViewAsType(source, R.id.normal_speed_textView, "field 'normalSpeedTextView'", TextView.class);
        target.bindRegionFlagTextView = Utils.findRequiredViewAsType(source, R.id.bind_region_flag_textView, "field 'bindRegionFlagTextView'", TextView.class);
        target.regionNameTextView = Utils.findRequiredViewAsType(source, R.id.region_name_textView, "field 'regionNameTextView'", TextView.class);
        target.outSpeedTextView = Utils.findRequiredViewAsType(source, R.id.out_speed_textView, "field 'outSpeedTextView'", TextView.class);
        target.videoButton = Utils.findRequiredViewAsType(source, R.id.video_button, "field 'videoButton'", Button.class);
        target.imageButton = Utils.findRequiredViewAsType(source, R.id.image_button, "field 'imageButton'", Button.class);
        // MapContainer is a project widget class; the layout must declare it, or a subclass, under
        // map_container for the type check to succeed.
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
        target.carNoTextView = Utils.findRequiredViewAsType(source, R.id.car_no_textView, "field 'carNoTextView'", TextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_textView, "field 'timeTextView'", TextView.class);
        target.startTextView = Utils.findRequiredViewAsType(source, R.id.start_textView, "field 'startTextView'", TextView.class);
        target.endTextView = Utils.findRequiredViewAsType(source, R.id.end_textView, "field 'endTextView'", TextView.class);
        target.driverLinearLayout = Utils.findRequiredViewAsType(source, R.id.driver_linearLayout, "field 'driverLinearLayout'", LinearLayout.class);
        target.driverRecyclerView = Utils.findRequiredViewAsType(source, R.id.driver_recyclerView, "field 'driverRecyclerView'", RecyclerView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_textView, "field 'addressTextView'", TextView.class);
        target.transferPersonTextView = Utils.findRequiredViewAsType(source, R.id.transfer_person_textView, "field 'transferPersonTextView'", TextView.class);
        target.transferLinearLayout = Utils.findRequiredViewAsType(source, R.id.transfer_linearLayout, "field 'transferLinearLayout'", LinearLayout.class);
        // Only references are stored for remarkEditText and countTextView; no text watcher or
        // listener connects them in this class.
        target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.remark_editText, "field 'remarkEditText'", EditText.class);
        target.countTextView = Utils.findRequiredViewAsType(source, R.id.count_textView, "field 'countTextView'", TextView.class);
        // photoRecyclerView, like driverRecyclerView and processRecyclerView, receives a plain
        // reference; adapters and layout managers are not attached here.
        target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recyclerView, "field 'photoRecyclerView'", RecyclerView.class);
        target.processLinearLayout = Utils.findRequiredViewAsType(source, R.id.process_linearLayout, "field 'processLinearLayout'", LinearLayout.class);
        target.processRecyclerView = Utils.findRequiredViewAsType(source, R.id.process_recyclerView, "field 'processRecyclerView'", RecyclerView.class);
        target.personView = Utils.findRequiredViewAsType(source, R.id.person_view, "field 'personView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.time_view, "field 'timeView'", TextView.class);
        target.remarksView = Utils.findRequiredViewAsType(source, R.id.remarks_view, "field 'remarksView'", TextView.class);
        target.reasonLinearLayout = Utils.findRequiredViewAsType(source, R.id.reason_linearLayout, "field 'reasonLinearLayout'", LinearLayout.class);
        target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottom_linearLayout, "field 'bottomLinearLayout'", LinearLayout.class);
        target.transferButton = Utils.findRequiredViewAsType(source, R.id.transfer_button, "field 'transferButton'", Button.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
        // bottomSpace is an android.widget.Space, so its id in the layout must belong to a Space
        // element or a subclass, or the type check fails.
        target.bottomSpace = Utils.findRequiredViewAsType(source, R.id.bottom_space, "field 'bottomSpace'", Space.class);
    }

    /**
     * Drops the activity's references to its views so they are not reachable through these fields
     * once the screen is torn down.
     */
    @Override
    public void unbind() {
        SpeedFeedBackDetailsActivity target = this.target;
        // Rejects a repeated release with IllegalStateException instead of ignoring it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding forgets the activity before clearing fields; the nulling below goes through
        // the local copy.
        this.target = null;

        // This must list the same fields as the constructor; a view bound above but missing here
        // remains referenced by the activity after unbind().
        target.autoToolbar = null;
        target.topTextView = null;
        target.topImageView = null;
        target.alertTypeTextView = null;
        target.processTextView = null;
        target.speedLinearLayout = null;
        target.carProjectTextView = null;
        target.modelLinearLayout = null;
        target.modeTextView = null;
        target.alarmStrategyNameTextView = null;
        target.maxSpeedTextView = null;
        target.normalSpeedTextView = null;
        target.bindRegionFlagTextView = null;
        target.regionNameTextView = null;
        target.outSpeedTextView = null;
        target.videoButton = null;
        target.imageButton = null;
        target.mapContainer = null;
        target.carNoTextView = null;
        target.timeTextView = null;
        target.startTextView = null;
        target.endTextView = null;
        target.driverLinearLayout = null;
        target.driverRecyclerView = null;
        target.addressTextView = null;
        target.transferPersonTextView = null;
        target.transferLinearLayout = null;
        target.remarkEditText = null;
        target.countTextView = null;
        target.photoRecyclerView = null;
        target.processLinearLayout = null;
        target.processRecyclerView = null;
        target.personView = null;
        target.timeView = null;
        target.remarksView = null;
        target.reasonLinearLayout = null;
        target.bottomLinearLayout = null;
        target.transferButton = null;
        target.submitButton = null;
        target.bottomSpace = null;
    }
}
