/*
 * Binds 42 views of SafeAlertDetailsActivity's layout into the activity's fields and clears those
 * fields again on unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws when
 * the id is absent or the view has another class, so the layout's ids and classes must match these
 * fields for binding to get past the constructor. No click listeners are attached here, so unbind
 * only has fields to null.
 */
package com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.alert.widgets.MapContainer;

/**
 * Holds the bound activity until unbind; whether this field is null doubles as the bound or
 * unbound flag.
 */
public class SafeAlertDetailsActivity_ViewBinding implements Unbinder {
    private SafeAlertDetailsActivity target;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set.
     */
    public SafeAlertDetailsActivity_ViewBinding(SafeAlertDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the view whose subtree must hold every id below; each one is found by id inside
     * it.
     */
    public SafeAlertDetailsActivity_ViewBinding(final SafeAlertDetailsActivity target, View source) {
        // target is stored before the lookups, but if any lookup throws, the caller never receives
        // this half-filled binding object.
        this.target = target;
        // The quoted text names the field and appears in the exception message when the lookup
        // fails, which points to the field whose id or class no longer matches the layout.
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'addressTextView'", TextView.class);
        target.alertTypeTextView = Utils.findRequiredViewAsType(source, R.id.alert_type_text_view, "field 'alertTypeTextView'", TextView.class);
        // The Button fields (appeal, image, submit, transfer and video) need a Button or a
        // subclass of it in the layout; a plain TextView under the same id fails this check.
        target.appealButton = Utils.findRequiredViewAsType(source, R.id.appeal_button, "field 'appealButton'", Button.class);
        target.appealProcessLinearLayout = Utils.findRequiredViewAsType(source, R.id.appeal_process_linear_layout, "field 'appealProcessLinearLayout'", LinearLayout.class);
        // Only the RecyclerView references are stored; no layout manager or adapter is set on them
        // here.
        target.appealProcessRecyclerView = Utils.findRequiredViewAsType(source, R.id.appeal_process_recycler_view, "field 'appealProcessRecyclerView'", RecyclerView.class);
        // auto_toolbar must be the library's AutoToolbar widget for this cast to pass.
        target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
        target.carNoTextView = Utils.findRequiredViewAsType(source, R.id.car_no_text_view, "field 'carNoTextView'", TextView.class);
        target.carProjectTextView = Utils.findRequiredViewAsType(source, R.id.car_project_text_view, "field 'carProjectTextView'", TextView.class);
        target.driverLinearLayout = Utils.findRequiredViewAsType(source, R.id.driver_linear_layout, "field 'driverLinearLayout'", LinearLayout.class);
        target.driverRecyclerView = Utils.findRequiredViewAsType(source, R.id.driver_recycler_view, "field 'driverRecyclerView'", RecyclerView.class);
        target.durationLinearLayout = Utils.findRequiredViewAsType(source, R.id.duration_linear_layout, "field 'durationLinearLayout'", LinearLayout.class);
        target.endTextView = Utils.findRequiredViewAsType(source, R.id.end_text_view, "field 'endTextView'", TextView.class);
        target.handleLinearLayout = Utils.findRequiredViewAsType(source, R.id.handle_linear_layout, "field 'handleLinearLayout'", LinearLayout.class);
        target.handleNameLinearLayout = Utils.findRequiredViewAsType(source, R.id.handle_name_linear_layout, "field 'handleNameLinearLayout'", LinearLayout.class);
        target.handleNameTextView = Utils.findRequiredViewAsType(source, R.id.handle_name_text_view, "field 'handleNameTextView'", TextView.class);
        target.handleTimeLinearLayout = Utils.findRequiredViewAsType(source, R.id.handle_time_linear_layout, "field 'handleTimeLinearLayout'", LinearLayout.class);
        target.handleTimeTextView = Utils.findRequiredViewAsType(source, R.id.handle_time_text_view, "field 'handleTimeTextView'", TextView.class);
        // bottomLinearLayout is bound in the middle of the list; the order of lookups has no
        // effect because each one is independent.
        target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottom_linear_layout, "field 'bottomLinearLayout'", LinearLayout.class);
        target.imageButton = Utils.findRequiredViewAsType(source, R.id.image_button, "field 'imageButton'", Button.class);
        // map_container must be the module's MapContainer class, not a plain layout, for the cast
        // to pass.
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
        target.maxSpeedTextView = Utils.findRequiredViewAsType(source, R.id.max_speed_text_view, "field 'maxSpeedTextView'", TextView.class);
        target.modeTextView = Utils.findRequiredViewAsType(source, R.id.mode_text_view, "field 'modeTextView'", TextView.class);
        target.modelLinearLayout = Utils.findRequiredViewAsType(source, R.id.model_linear_layout, "field 'modelLinearLayout'", LinearLayout.class);
        target.normalSpeedTextView = Utils.findRequiredViewAsType(source, R.id.normal_speed_text_view, "field 'normalSpeedTextView'", TextView.class);
        target.personLinearLayout = Utils.findRequiredViewAsType(source, R.id.person_linear_layout, "field 'personLinearLayout'", LinearLayout.class);
        target.processRecyclerView = Utils.findRequiredViewAsType(source, R.id.process_recycler_view, "field 'processRecyclerView'", RecyclerView.class);
        target.processTextView = Utils.findRequiredViewAsType(source, R.id.process_text_view, "field 'processTextView'", TextView.class);
        target.proveRecyclerView = Utils.findRequiredViewAsType(source, R.id.prove_recycler_view, "field 'proveRecyclerView'", RecyclerView.class);
        // remarksView is bound as a TextView even though its name ends only in View.
        target.remarksView = Utils.findRequiredViewAsType(source, R.id.remarks_view, "field 'remarksView'", TextView.class);
        target.speedLinearLayout = Utils.findRequiredViewAsType(source, R.id.speed_linear_layout, "field 'speedLinearLayout'", LinearLayout.class);
        target.startTextView = Utils.findRequiredViewAsType(source, R.id.start_text_view, "field 'startTextView'", TextView.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
        target.submitPersonTextView = Utils.findRequiredViewAsType(source, R.id.submit_person_text_view, "field 'submitPersonTextView'", TextView.class);
        // submitTime carries no type suffix but is still bound as a TextView.
        target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
        target.submitTipsTextView = Utils.findRequiredViewAsType(source, R.id.submit_tips_text_view, "field 'submitTipsTextView'", TextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", TextView.class);
        // topImageView is checked against ImageView here, so a mismatch shows up when the screen
        // binds rather than on first use of the field.
        target.topImageView = Utils.findRequiredViewAsType(source, R.id.top_image_view, "field 'topImageView'", ImageView.class);
        target.topTextView = Utils.findRequiredViewAsType(source, R.id.top_text_view, "field 'topTextView'", TextView.class);
        target.transferButton = Utils.findRequiredViewAsType(source, R.id.transfer_button, "field 'transferButton'", Button.class);
        target.transferLinearLayout = Utils.findRequiredViewAsType(source, R.id.transfer_linear_layout, "field 'transferLinearLayout'", LinearLayout.class);
        target.transferPersonTextView = Utils.findRequiredViewAsType(source, R.id.transfer_person_text_view, "field 'transferPersonTextView'", TextView.class);
        target.videoButton = Utils.findRequiredViewAsType(source, R.id.video_button, "field 'videoButton'", Button.class);
    }

    @Override
    public void unbind() {
        // Copies target to a local so its fields can still be cleared after this.target is set to
        // null.
        SafeAlertDetailsActivity target = this.target;
        // A second unbind throws rather than quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the same 42 fields the constructor filled; a field added to the constructor needs
        // a matching line here or the activity keeps that view after unbind.
        target.addressTextView = null;
        target.alertTypeTextView = null;
        target.appealButton = null;
        target.appealProcessLinearLayout = null;
        target.appealProcessRecyclerView = null;
        target.autoToolbar = null;
        target.carNoTextView = null;
        target.carProjectTextView = null;
        target.driverLinearLayout = null;
        target.driverRecyclerView = null;
        target.durationLinearLayout = null;
        target.endTextView = null;
        target.handleLinearLayout = null;
        target.handleNameLinearLayout = null;
        target.handleNameTextView = null;
        target.handleTimeLinearLayout = null;
        target.handleTimeTextView = null;
        target.bottomLinearLayout = null;
        target.imageButton = null;
        target.mapContainer = null;
        target.maxSpeedTextView = null;
        target.modeTextView = null;
        target.modelLinearLayout = null;
        target.normalSpeedTextView = null;
        target.personLinearLayout = null;
        target.processRecyclerView = null;
        target.processTextView = null;
        target.proveRecyclerView = null;
        target.remarksView = null;
        target.speedLinearLayout = null;
        target.startTextView = null;
        target.submitButton = null;
        target.submitPersonTextView = null;
        target.submitTime = null;
        target.submitTipsTextView = null;
        target.timeTextView = null;
        target.topImageView = null;
        target.topTextView = null;
        target.transferButton = null;
        target.transferLinearLayout = null;
        target.transferPersonTextView = null;
        target.videoButton = null;
    }
}
