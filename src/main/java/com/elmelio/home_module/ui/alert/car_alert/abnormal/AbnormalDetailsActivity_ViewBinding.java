/*
 * Looks up the views of an AbnormalDetailsActivity layout by resource id and stores each one in
 * the matching activity field. unbind later sets those same fields back to null. Both constructors
 * keep the target so that unbind can reach it afterwards. A binding can be cleared only once: a
 * second unbind call throws. Each lookup goes through ButterKnife's Utils.findRequiredViewAsType.
 * It throws an IllegalStateException, naming the quoted field, when the id is absent under the
 * search root or the view has another type.
 */
package com.elmelio.home_module.ui.alert.car_alert.abnormal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.alert.widgets.MapContainer;

public class AbnormalDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. The constructor sets it, and unbind sets it to null,
     * which also marks this binding as cleared.
     */
    private AbnormalDetailsActivity target;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs, or the first required lookup throws.
     */
    public AbnormalDetailsActivity_ViewBinding(AbnormalDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every id below must resolve under source to a view of the stated class. The quoted string is
     * used only in the failure message.
     */
    public AbnormalDetailsActivity_ViewBinding(AbnormalDetailsActivity target, View source) {
        this.target = target;

        // The toolbar and map container are the module's own widget classes, so the layout must
        // declare those exact types for the cast to succeed.
        target.autoToolbar = Utils.findRequiredViewAsType(source, R.id.auto_toolbar, "field 'autoToolbar'", AutoToolbar.class);
        target.topTextView = Utils.findRequiredViewAsType(source, R.id.topTextView, "field 'topTextView'", TextView.class);
        target.alertTypeTextView = Utils.findRequiredViewAsType(source, R.id.alertTypeTextView, "field 'alertTypeTextView'", TextView.class);
        target.processTextView = Utils.findRequiredViewAsType(source, R.id.processTextView, "field 'processTextView'", TextView.class);
        target.mapContainer = Utils.findRequiredViewAsType(source, R.id.mapContainer, "field 'mapContainer'", MapContainer.class);
        // The image and video buttons are plain Buttons; a layout that swaps either for another
        // widget type fails here.
        target.imageButton = Utils.findRequiredViewAsType(source, R.id.imageButton, "field 'imageButton'", Button.class);
        target.videoButton = Utils.findRequiredViewAsType(source, R.id.videoButton, "field 'videoButton'", Button.class);
        target.carProjectTextView = Utils.findRequiredViewAsType(source, R.id.carProjectTextView, "field 'carProjectTextView'", TextView.class);
        // The LinearLayout fields bound from here on (model, speed, duration, driver, transfer,
        // reason, process and bottom) are whole sections of the page, held separately from the
        // text views inside them.
        target.modelLinearLayout = Utils.findRequiredViewAsType(source, R.id.modelLinearLayout, "field 'modelLinearLayout'", LinearLayout.class);
        target.modeTextView = Utils.findRequiredViewAsType(source, R.id.modeTextView, "field 'modeTextView'", TextView.class);
        target.speedLinearLayout = Utils.findRequiredViewAsType(source, R.id.speedLinearLayout, "field 'speedLinearLayout'", LinearLayout.class);
        target.normalSpeedTextView = Utils.findRequiredViewAsType(source, R.id.normalSpeedTextView, "field 'normalSpeedTextView'", TextView.class);
        target.maxSpeedTextView = Utils.findRequiredViewAsType(source, R.id.maxSpeedTextView, "field 'maxSpeedTextView'", TextView.class);
        target.carNoTextView = Utils.findRequiredViewAsType(source, R.id.carNoTextView, "field 'carNoTextView'", TextView.class);
        target.durationLinearLayout = Utils.findRequiredViewAsType(source, R.id.durationLinearLayout, "field 'durationLinearLayout'", LinearLayout.class);
        target.timeTextView = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'timeTextView'", TextView.class);
        target.timeTitleTextView = Utils.findRequiredViewAsType(source, R.id.timeTitleTextView, "field 'timeTitleTextView'", TextView.class);
        target.startTextView = Utils.findRequiredViewAsType(source, R.id.startTextView, "field 'startTextView'", TextView.class);
        target.endTextView = Utils.findRequiredViewAsType(source, R.id.endTextView, "field 'endTextView'", TextView.class);
        target.driverLinearLayout = Utils.findRequiredViewAsType(source, R.id.driverLinearLayout, "field 'driverLinearLayout'", LinearLayout.class);
        // One of three RecyclerViews bound here: driverRecyclerView, photoRecyclerView and
        // processRecyclerView. This class only finds them and gives them no adapter or layout
        // manager.
        target.driverRecyclerView = Utils.findRequiredViewAsType(source, R.id.driverRecyclerView, "field 'driverRecyclerView'", RecyclerView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", TextView.class);
        target.transferLinearLayout = Utils.findRequiredViewAsType(source, R.id.transferLinearLayout, "field 'transferLinearLayout'", LinearLayout.class);
        target.transferPersonTextView = Utils.findRequiredViewAsType(source, R.id.transferPersonTextView, "field 'transferPersonTextView'", TextView.class);
        target.reasonLinearLayout = Utils.findRequiredViewAsType(source, R.id.reasonLinearLayout, "field 'reasonLinearLayout'", LinearLayout.class);
        // remarkEditText is the only editable input bound, and countTextView sits right after it
        // in the binding order.
        target.remarkEditText = Utils.findRequiredViewAsType(source, R.id.remarkEditText, "field 'remarkEditText'", EditText.class);
        target.countTextView = Utils.findRequiredViewAsType(source, R.id.countTextView, "field 'countTextView'", TextView.class);
        target.photoRecyclerView = Utils.findRequiredViewAsType(source, R.id.photoRecyclerView, "field 'photoRecyclerView'", RecyclerView.class);
        target.processLinearLayout = Utils.findRequiredViewAsType(source, R.id.processLinearLayout, "field 'processLinearLayout'", LinearLayout.class);
        target.personView = Utils.findRequiredViewAsType(source, R.id.personView, "field 'personView'", TextView.class);
        target.timeView = Utils.findRequiredViewAsType(source, R.id.timeView, "field 'timeView'", TextView.class);
        target.remarksView = Utils.findRequiredViewAsType(source, R.id.remarksView, "field 'remarksView'", TextView.class);
        target.processRecyclerView = Utils.findRequiredViewAsType(source, R.id.processRecyclerView, "field 'processRecyclerView'", RecyclerView.class);
        target.bottomLinearLayout = Utils.findRequiredViewAsType(source, R.id.bottomLinearLayout, "field 'bottomLinearLayout'", LinearLayout.class);
        target.transferButton = Utils.findRequiredViewAsType(source, R.id.transferButton, "field 'transferButton'", Button.class);
        // bottomSpace is bound as an android.widget.Space, so the layout must use that class for
        // this id.
        target.bottomSpace = Utils.findRequiredViewAsType(source, R.id.bottomSpace, "field 'bottomSpace'", Space.class);
        target.submitButton = Utils.findRequiredViewAsType(source, R.id.submitButton, "field 'submitButton'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared. A
        // repeated call therefore sees null and throws instead of clearing an already cleared
        // activity.
        AbnormalDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is reset here. A field added to the constructor
        // needs a matching line in this block, or the activity keeps holding that view after
        // unbind.
        target.autoToolbar = null;
        target.topTextView = null;
        target.alertTypeTextView = null;
        target.processTextView = null;
        target.mapContainer = null;
        target.imageButton = null;
        target.videoButton = null;
        target.carProjectTextView = null;
        target.modelLinearLayout = null;
        target.modeTextView = null;
        target.speedLinearLayout = null;
        target.normalSpeedTextView = null;
        target.maxSpeedTextView = null;
        target.carNoTextView = null;
        target.durationLinearLayout = null;
        target.timeTextView = null;
        target.timeTitleTextView = null;
        target.startTextView = null;
        target.endTextView = null;
        target.driverLinearLayout = null;
        target.driverRecyclerView = null;
        target.addressTextView = null;
        target.transferLinearLayout = null;
        target.transferPersonTextView = null;
        target.reasonLinearLayout = null;
        target.remarkEditText = null;
        target.countTextView = null;
        target.photoRecyclerView = null;
        target.processLinearLayout = null;
        target.personView = null;
        target.timeView = null;
        target.remarksView = null;
        target.processRecyclerView = null;
        target.bottomLinearLayout = null;
        target.transferButton = null;
        target.bottomSpace = null;
        target.submitButton = null;
    }
}
