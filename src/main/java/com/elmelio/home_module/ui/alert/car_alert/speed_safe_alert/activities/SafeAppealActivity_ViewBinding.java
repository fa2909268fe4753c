/*
 * Binds 30 views of SafeAppealActivity's layout into its fields and nulls them on unbind, with no
 * click handling. Each lookup throws when an id is missing or the view has the wrong class.
 * Several ids differ from the field names and from the ids the alert details binding uses for
 * fields of the same name, so the layout and this binding must be changed together.
 */
package com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
 * Holds the bound activity until unbind sets it to null, which is how a repeated unbind is caught.
 */
public class SafeAppealActivity_ViewBinding implements Unbinder {
    private SafeAppealActivity target;

    /**
     * Searches the activity's decor view, so the content view must already be set.
     */
    public SafeAppealActivity_ViewBinding(SafeAppealActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SafeAppealActivity_ViewBinding(final SafeAppealActivity target, View source) {
        this.target = target;
        target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
        // imageButton is found under img_button here, while the alert details binding reads its
        // imageButton from image_button.
        target.imageButton = Utils.findRequiredViewAsType(source, R.id.img_button, "field 'imageButton'", Button.class);
        target.videoButton = Utils.findRequiredViewAsType(source, R.id.video_button, "field 'videoButton'", Button.class);
        target.topImageView = Utils.findRequiredViewAsType(source, R.id.top_image_view, "field 'topImageView'", ImageView.class);
        target.topTextView = Utils.findRequiredViewAsType(source, R.id.top_text_view, "field 'topTextView'", TextView.class);
        target.alertTypeTextView = Utils.findRequiredViewAsType(source, R.id.alert_type_text_view, "field 'alertTypeTextView'", TextView.class);
        target.carProjectTextView = Utils.findRequiredViewAsType(source, R.id.car_project_text_view, "field 'carProjectTextView'", TextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", TextView.class);
        target.driverRecyclerView = Utils.findRequiredViewAsType(source, R.id.driver_recycler_view, "field 'driverRecyclerView'", RecyclerView.class);
        // remarkEditText is the only EditText bound here; it must be an EditText or a subclass in
        // the layout.
        target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.remark_edit_text, "field 'remarkEditText'", EditText.class);
        target.countTextView = Utils.findRequiredViewAsType(source, R.id.count_text_view, "field 'countTextView'", TextView.class);
        target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photo_recycler_view, "field 'photoRecyclerView'", RecyclerView.class);
        target.driverLinearLayout = Utils.findRequiredViewAsType(source, R.id.driver_linear_layout, "field 'driverLinearLayout'", LinearLayout.class);
        target.startTextView = Utils.findRequiredViewAsType(source, R.id.start_text_view, "field 'startTextView'", TextView.class);
        target.endTextView = Utils.findRequiredViewAsType(source, R.id.end_text_view, "field 'endTextView'", TextView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'addressTextView'", TextView.class);
        // mapContainer, modelLinearLayout, durationLinearLayout, carNoTextView, speedLinearLayout
        // and processTextView use camelCase ids, unlike the snake_case ids the alert details
        // binding uses for its fields of the same names.
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", MapContainer.class);
        target.modelLinearLayout = Utils.findRequiredViewAsType(source, R.id.modelLinearLayout, "field 'modelLinearLayout'", LinearLayout.class);
        target.modeTextView = Utils.findRequiredViewAsType(source, R.id.mode_text_view, "field 'modeTextView'", TextView.class);
        // transferPersonTextView comes from transfer_text_view, not from an id named after the
        // field.
        target.transferPersonTextView = Utils.findRequiredViewAsType(source, R.id.transfer_text_view, "field 'transferPersonTextView'", TextView.class);
        target.durationLinearLayout = Utils.findRequiredViewAsType(source, R.id.durationLinearLayout, "field 'durationLinearLayout'", LinearLayout.class);
        target.normalSpeedTextView = Utils.findRequiredViewAsType(source, R.id.normal_speed_text_view, "field 'normalSpeedTextView'", TextView.class);
        target.maxSpeedTextView = Utils.findRequiredViewAsType(source, R.id.max_speed_text_view, "field 'maxSpeedTextView'", TextView.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", Button.class);
        // submitTitleView is bound as a TextView; the alert details binding has no field of that
        // name.
        target.submitTitleView = Utils.findRequiredViewAsType(source, R.id.submit_title_view, "field 'submitTitleView'", TextView.class);
        target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottom_linear_layout, "field 'bottomLinearLayout'", LinearLayout.class);
        // The id transfer_Linear_layout has a capital L, and R.id names are case sensitive Java
        // identifiers, so a layout using transfer_linear_layout would make this lookup fail.
        target.transferLinearLayout = Utils.findRequiredViewAsType(source, R.id.transfer_Linear_layout, "field 'transferLinearLayout'", LinearLayout.class);
        target.carNoTextView = Utils.findRequiredViewAsType(source, R.id.carNoTextView, "field 'carNoTextView'", TextView.class);
        target.speedLinearLayout = Utils.findRequiredViewAsType(source, R.id.speedLinearLayout, "field 'speedLinearLayout'", LinearLayout.class);
        target.processTextView = Utils.findRequiredViewAsType(source, R.id.processTextView, "field 'processTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        SafeAppealActivity target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same 30 fields the constructor set, so a new binding line needs a matching
        // line here.
        target.autoToolbar = null;
        target.imageButton = null;
        target.videoButton = null;
        target.topImageView = null;
        target.topTextView = null;
        target.alertTypeTextView = null;
        target.carProjectTextView = null;
        target.timeTextView = null;
        target.driverRecyclerView = null;
        target.remarkEditText = null;
        target.countTextView = null;
        target.photoRecyclerView = null;
        target.driverLinearLayout = null;
        target.startTextView = null;
        target.endTextView = null;
        target.addressTextView = null;
        target.mapContainer = null;
        target.modelLinearLayout = null;
        target.modeTextView = null;
        target.transferPersonTextView = null;
        target.durationLinearLayout = null;
        target.normalSpeedTextView = null;
        target.maxSpeedTextView = null;
        target.submitButton = null;
        target.submitTitleView = null;
        target.bottomLinearLayout = null;
        target.transferLinearLayout = null;
        target.carNoTextView = null;
        target.speedLinearLayout = null;
        target.processTextView = null;
    }
}
