/*
 * Ties SpeedAlertDetailsActivity's view fields to its layout and releases them again, following
 * the ButterKnife binding pattern. The two-argument constructor resolves each snake_case layout id
 * under a root view, checks the view's class and assigns it to the matching activity field.
 * unbind() nulls the same set of fields and drops the activity. Calls must come in order: bind
 * once after the content view exists, then unbind once, since any further unbind() throws.
 * Buttons, lists and the map are only located here; no listeners or adapters are attached.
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

public class SpeedAlertDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it is non-null from construction until unbind(), which uses its
     * null state to detect a repeated release.
     */
    private SpeedAlertDetailsActivity target;

    /**
     * Searches the activity's decor view, which contains the content layout only after that layout
     * has been set; calling this earlier makes the first required lookup throw.
     */
    public SpeedAlertDetailsActivity_ViewBinding(SpeedAlertDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is mandatory. A missing id, or a view of another class, makes ButterKnife throw
     * IllegalStateException naming the field from the quoted text. Fields bound before that point
     * stay assigned and later ones do not.
     */
    public SpeedAlertDetailsActivity_ViewBinding(final SpeedAlertDetailsActivity target, View source) {
        this.target = target;
        // Field names and layout ids differ in form; for example, autoToolbar is read from
        // auto_toolbar. Renaming an id in the layout means changing the R.id reference here.
        target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
        target.imageButton = Utils.findRequiredViewAsType(source, R.id.image_button, "field 'imageButton'", Button.class);
        target.videoButton = Utils.findRequiredViewAsType(source, R.id.video_button, "field 'videoButton'", Button.class);
        target.topImageView = Utils.findRequiredViewAsType(source, R.id.top_image_view, "field 'topImageView'", ImageView.class);
        target.topTextView = Utils.findRequiredViewAsType(source, R.id.top_text_view, "field 'topTextView'", TextView.class);
        target.alertTypeTextView = Utils.findRequiredViewAsType(source, R.id.alert_type_tv, "field 'alertTypeTextView'", TextView.class);
        target.remarksView = Utils.findRequiredViewAsType(source, R.id.remarks_tv, "field 'remarksView'", TextView.class);
        target.handleNameTextView = Utils.findRequiredViewAsType(source, R.id.handle_name_tv, "field 'handleNameTextView'", TextView.class);
        target.handleNameLinearLayout = Utils.findRequiredViewAsType(source, R.id.handle_nameLL, "field 'handleNameLinearLayout'", LinearLayout.class);
        target.handleLinearLayout = Utils.findRequiredViewAsType(source, R.id.handleLL, "field 'handleLinearLayout'", LinearLayout.class);
        target.handleTimeLinearLayout = Utils.findRequiredViewAsType(source, R.id.handle_timeLL, "field 'handleTimeLinearLayout'", LinearLayout.class);
        target.handleTimeTextView = Utils.findRequiredViewAsType(source, R.id.handle_time_tv, "field 'handleTimeTextView'", TextView.class);
        target.processTextView = Utils.findRequiredViewAsType(source, R.id.process_tv, "field 'processTextView'", TextView.class);
        // processRecyclerView, driverRecyclerView, appealProcessRecyclerView and proveRecyclerView
        // are bound as bare references; none of them gets an adapter or layout manager in this
        // class.
        target.processRecyclerView = Utils.findRequiredViewAsType(source, R.id.process_recycler_view, "field 'processRecyclerView'", RecyclerView.class);
        target.carNoTextView = Utils.findRequiredViewAsType(source, R.id.car_no_text_view, "field 'carNoTextView'", TextView.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", TextView.class);
        target.startTextView = Utils.findRequiredViewAsType(source, R.id.start_text_view, "field 'startTextView'", TextView.class);
        target.endTextView = Utils.findRequiredViewAsType(source, R.id.end_text_view, "field 'endTextView'", TextView.class);
        target.alarmStrategyNameTextView = Utils.findRequiredViewAsType(source, R.id.alarm_strategy_name_text_view, "field 'alarmStrategyNameTextView'", TextView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'addressTextView'", TextView.class);
        target.carProjectTextView = Utils.findRequiredViewAsType(source, R.id.car_project_text_view, "field 'carProjectTextView'", TextView.class);
        target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLinearLayout'", LinearLayout.class);
        target.transferLinearLayout = Utils.findRequiredViewAsType(source, R.id.search_time_ll, "field 'transferLinearLayout'", LinearLayout.class);
        target.transferPersonTextView = Utils.findRequiredViewAsType(source, R.id.transfer_person_tv, "field 'transferPersonTextView'", TextView.class);
        // Some button ids differ from their field names: submitButton comes from confirm_handler
        // and transferButton from transfer_handler. Searching the layout for the field name will
        // not find them.
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.confirm_handler, "field 'submitButton'", Button.class);
        target.appealButton = Utils.findRequiredViewAsType(source, R.id.appeal_btn, "field 'appealButton'", Button.class);
        target.transferButton = Utils.findRequiredViewAsType(source, R.id.transfer_handler, "field 'transferButton'", Button.class);
        target.modelLinearLayout = Utils.findRequiredViewAsType(source, R.id.model_ll, "field 'modelLinearLayout'", LinearLayout.class);
        target.modeTextView = Utils.findRequiredViewAsType(source, R.id.mode_text_view, "field 'modeTextView'", TextView.class);
        target.speedLinearLayout = Utils.findRequiredViewAsType(source, R.id.speed_ll, "field 'speedLinearLayout'", LinearLayout.class);
        // The id for normalSpeedTextView is high_speed_text_view; the binding goes by the id, not
        // by the field name.
        target.normalSpeedTextView = Utils.findRequiredViewAsType(source, R.id.high_speed_text_view, "field 'normalSpeedTextView'", TextView.class);
        target.maxSpeedTextView = Utils.findRequiredViewAsType(source, R.id.max_speed_text_view, "field 'maxSpeedTextView'", TextView.class);
        target.bindRegionFlagTextView = Utils.findRequiredViewAsType(source, R.id.bind_region_flag_text_view, "field 'bindRegionFlagTextView'", TextView.class);
        target.regionNameTextView = Utils.findRequiredViewAsType(source, R.id.region_name_text_view, "field 'regionNameTextView'", TextView.class);
        target.outSpeedTextView = Utils.findRequiredViewAsType(source, R.id.out_speed_text_view, "field 'outSpeedTextView'", TextView.class);
        target.driverRecyclerView = Utils.findRequiredViewAsType(source, R.id.driver_recycler_view, "field 'driverRecyclerView'", RecyclerView.class);
        target.driverLinearLayout = Utils.findRequiredViewAsType(source, R.id.driver_ll, "field 'driverLinearLayout'", LinearLayout.class);
        target.personLinearLayout = Utils.findRequiredViewAsType(source, R.id.person_ll, "field 'personLinearLayout'", LinearLayout.class);
        target.appealProcessLinearLayout = Utils.findRequiredViewAsType(source, R.id.appeal_process_ll, "field 'appealProcessLinearLayout'", LinearLayout.class);
        target.appealProcessRecyclerView = Utils.findRequiredViewAsType(source, R.id.appeal_process_recycler_view, "field 'appealProcessRecyclerView'", RecyclerView.class);
        target.submitPersonTextView = Utils.findRequiredViewAsType(source, R.id.submit_person_tv, "field 'submitPersonTextView'", TextView.class);
        target.submitTime = Utils.findRequiredViewAsType(source, R.id.submit_time, "field 'submitTime'", TextView.class);
        target.submitTipsTextView = Utils.findRequiredViewAsType(source, R.id.submit_tips_text_view, "field 'submitTipsTextView'", TextView.class);
        target.proveRecyclerView = Utils.findRequiredViewAsType(source, R.id.prove_recycler_view, "field 'proveRecyclerView'", RecyclerView.class);
        // MapContainer, like AutoToolbar, is a project widget, so the layout has to declare that
        // class or a subclass for the type check to succeed.
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.map_container, "field 'mapContainer'", MapContainer.class);
    }

    /**
     * Nulls every view field the constructor set, so the activity stops holding those views
     * through them after teardown.
     */
    @Override
    public void unbind() {
        SpeedAlertDetailsActivity target = this.target;
        // A repeated release is detected through the cleared target and rejected with an exception
        // instead of being ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding's own reference is dropped first; the local copy is what the following lines
        // write through.
        this.target = null;

        // This list mirrors the constructor one to one; a view added above without a matching null
        // here stays referenced after unbind().
        target.autoToolbar = null;
        target.imageButton = null;
        target.videoButton = null;
        target.topImageView = null;
        target.topTextView = null;
        target.alertTypeTextView = null;
        target.remarksView = null;
        target.handleNameTextView = null;
        target.handleNameLinearLayout = null;
        target.handleLinearLayout = null;
        target.handleTimeLinearLayout = null;
        target.handleTimeTextView = null;
        target.processTextView = null;
        target.processRecyclerView = null;
        target.carNoTextView = null;
        target.timeTextView = null;
        target.startTextView = null;
        target.endTextView = null;
        target.alarmStrategyNameTextView = null;
        target.addressTextView = null;
        target.carProjectTextView = null;
        target.bottomLinearLayout = null;
        target.transferLinearLayout = null;
        target.transferPersonTextView = null;
        target.submitButton = null;
        target.appealButton = null;
        target.transferButton = null;
        target.modelLinearLayout = null;
        target.modeTextView = null;
        target.speedLinearLayout = null;
        target.normalSpeedTextView = null;
        target.maxSpeedTextView = null;
        target.bindRegionFlagTextView = null;
        target.regionNameTextView = null;
        target.outSpeedTextView = null;
        target.driverRecyclerView = null;
        target.driverLinearLayout = null;
        target.personLinearLayout = null;
        target.appealProcessLinearLayout = null;
        target.appealProcessRecyclerView = null;
        target.submitPersonTextView = null;
        target.submitTime = null;
        target.submitTipsTextView = null;
        target.proveRecyclerView = null;
        target.mapContainer = null;
    }
}
