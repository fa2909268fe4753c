/*
 * Connects SpeedAlertAppealActivity's view fields to the views of its layout and later disconnects
 * them, in the ButterKnife Unbinder style. The two-argument constructor looks up each view by id
 * under a root view, checks its class and writes it straight into the matching activity field.
 * unbind() writes null into the same fields and forgets the activity. A binding is single-use:
 * build it once after the layout is in place and call unbind() once, because a second unbind()
 * throws.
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

public class SpeedAlertAppealActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields this binding fills; the constructor sets it and unbind() clears
     * it, so a null here marks a binding that has already been released.
     */
    private SpeedAlertAppealActivity target;

    /**
     * Searches the whole window. The decor view holds the activity's content only after that
     * content has been set, so calling this earlier makes the first required lookup fail.
     */
    public SpeedAlertAppealActivity_ViewBinding(SpeedAlertAppealActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required, so each id must be present under source with a view of the given
     * class. If one is missing or has another class, ButterKnife throws IllegalStateException and
     * binding stops at that field, leaving the fields assigned before it already set.
     */
    public SpeedAlertAppealActivity_ViewBinding(final SpeedAlertAppealActivity target, View source) {
        this.target = target;
        // The quoted string only names the field in the exception message and plays no part in the
        // lookup. If an activity field is renamed, update both the assignment and this text so
        // failures still point at the right field.
        target.submitTitleView = Utils.findRequiredViewAsType(source, R.id.submitTitleView, "field 'submitTitleView'", TextView.class);
        target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottomLinearLayout, "field 'bottomLinearLayout'", LinearLayout.class);
        target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.remarkEditText, "field 'remarkEditText'", EditText.class);
        target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
        target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.autoToolbar, "field 'autoToolbar'", AutoToolbar.class);
        // Only the RecyclerView reference is stored; no adapter or layout manager is attached in
        // this class.
        target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photoRecyclerView, "field 'photoRecyclerView'", RecyclerView.class);
        target.carNoTextView = Utils.findRequiredViewAsType(source, R.id.carNoTextView, "field 'carNoTextView'", TextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
        target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
        target.imageButton = Utils.findRequiredViewAsType(source, R.id.imageButton, "field 'imageButton'", Button.class);
        target.topImageView = Utils.findRequiredViewAsType(source, R.id.topImageView, "field 'topImageView'", ImageView.class);
        target.videoButton = Utils.findRequiredViewAsType(source, R.id.videoButton, "field 'videoButton'", Button.class);
        target.alertTypeTextView = Utils.findRequiredViewAsType(source, R.id.alertTypeTextView, "field 'alertTypeTextView'", TextView.class);
        target.processTextView = Utils.findRequiredViewAsType(source, R.id.processTextView, "field 'processTextView'", TextView.class);
        target.carProjectTextView = Utils.findRequiredViewAsType(source, R.id.carProjectTextView, "field 'carProjectTextView'", TextView.class);
        target.modelLinearLayout = Utils.findRequiredViewAsType(source, R.id.modelLinearLayout, "field 'modelLinearLayout'", LinearLayout.class);
        target.modeTextView = Utils.findRequiredViewAsType(source, R.id.modeTextView, "field 'modeTextView'", TextView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
        target.startTextView = Utils.findRequiredViewAsType(source, R.id.startTextView, "field 'startTextView'", TextView.class);
        target.endTextView = Utils.findRequiredViewAsType(source, R.id.endTextView, "field 'endTextView'", TextView.class);
        target.alarmStrategyNameTextView = Utils.findRequiredViewAsType(source, R.id.alarmStrategyNameTextView, "field 'alarmStrategyNameTextView'", TextView.class);
        target.driverLinearLayout = Utils.findRequiredViewAsType(source, R.id.driverLinearLayout, "field 'driverLinearLayout'", LinearLayout.class);
        target.regionNameTextView = Utils.findRequiredViewAsType(source, R.id.regionNameTextView, "field 'regionNameTextView'", TextView.class);
        target.driverRecyclerView = Utils.findRequiredViewAsType(source, R.id.driverRecyclerView, "field 'driverRecyclerView'", RecyclerView.class);
        target.normalSpeedTextView = Utils.findRequiredViewAsType(source, R.id.normalSpeedTextView, "field 'normalSpeedTextView'", TextView.class);
        target.speedLinearLayout = Utils.findRequiredViewAsType(source, R.id.speedLinearLayout, "field 'speedLinearLayout'", LinearLayout.class);
        target.outSpeedTextView = Utils.findRequiredViewAsType(source, R.id.outSpeedTextView, "field 'outSpeedTextView'", TextView.class);
        target.bindRegionFlagTextView = Utils.findRequiredViewAsType(source, R.id.bindRegionFlagTextView, "field 'bindRegionFlagTextView'", TextView.class);
        target.maxSpeedTextView = Utils.findRequiredViewAsType(source, R.id.maxSpeedTextView, "field 'maxSpeedTextView'", TextView.class);
        // MapContainer, like AutoToolbar, is a project widget, so the layout must declare this
        // class or a subclass for the type check to pass.
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", MapContainer.class);
        target.transferPersonTextView = Utils.findRequiredViewAsType(source, R.id.transferPersonTextView, "field 'transferPersonTextView'", TextView.class);
        target.transferLinearLayout = Utils.findRequiredViewAsType(source, R.id.transferLinearLayout, "field 'transferLinearLayout'", LinearLayout.class);
    }

    /**
     * Releases the view references so the activity no longer reaches its views through these
     * fields after teardown.
     */
    @Override
    public void unbind() {
        SpeedAlertAppealActivity target = this.target;
        // A call after the target has already been cleared fails fast instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference before touching the activity's fields; the lines
        // below write through the local copy.
        this.target = null;

        // Each field set in the constructor is nulled here. A binding added above needs a matching
        // line in this list, or the new field keeps its view after unbind().
        target.submitTitleView = null;
        target.bottomLinearLayout = null;
        target.remarkEditText = null;
        target.countTextView = null;
        target.autoToolbar = null;
        target.photoRecyclerView = null;
        target.carNoTextView = null;
        target.timeTextView = null;
        target.submitButton = null;
        target.topTextView = null;
        target.imageButton = null;
        target.topImageView = null;
        target.videoButton = null;
        target.alertTypeTextView = null;
        target.processTextView = null;
        target.carProjectTextView = null;
        target.modelLinearLayout = null;
        target.modeTextView = null;
        target.addressTextView = null;
        target.startTextView = null;
        target.endTextView = null;
        target.alarmStrategyNameTextView = null;
        target.driverLinearLayout = null;
        target.regionNameTextView = null;
        target.driverRecyclerView = null;
        target.normalSpeedTextView = null;
        target.speedLinearLayout = null;
        target.outSpeedTextView = null;
        target.bindRegionFlagTextView = null;
        target.maxSpeedTextView = null;
        target.mapContainer = null;
        target.transferPersonTextView = null;
        target.transferLinearLayout = null;
    }
}
