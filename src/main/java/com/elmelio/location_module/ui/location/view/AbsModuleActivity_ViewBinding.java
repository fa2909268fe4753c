/*
 * Looks up the views of an AbsModuleActivity by resource id, stores each one in the matching field
 * of that activity, and later clears those fields through the butterknife Unbinder contract. A
 * constructor must run before the activity touches any of these fields, because that is what fills
 * them. The one-argument form searches the window's decor view, so the activity's layout must
 * already be in place. unbind may run only once per binding, since a second call throws.
 */
package com.elmelio.location_module.ui.location.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.elmelio.location_module.R;

public class AbsModuleActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. Setting it to null is the only record that the
     * bindings were cleared, which is what lets unbind detect a repeated call.
     */
    private AbsModuleActivity target;

    /**
     * Searches the activity's whole window. Every lookup below is required, so a layout lacking
     * any listed id fails here rather than leaving a field null.
     */
    public AbsModuleActivity_ViewBinding(AbsModuleActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any id missing from the tree under source, or a view of the wrong class, makes
     * findRequiredViewAsType throw with the quoted field description. Binding therefore either
     * fills every field below or stops at the first problem.
     */
    public AbsModuleActivity_ViewBinding(AbsModuleActivity target, View source) {
        this.target = target;

        // The header controls and the TextureMapView come first, followed by three groups of views
        // that share the name prefixes basic, area and clock.
        target.backFrameLayout = Utils.findRequiredViewAsType(source, R.id.backFrameLayout, "field 'backFrameLayout'", FrameLayout.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
        target.locationFrameLayout = Utils.findRequiredViewAsType(source, R.id.locationFrameLayout, "field 'locationFrameLayout'", FrameLayout.class);
        target.refreshFrameLayout = Utils.findRequiredViewAsType(source, R.id.refreshFrameLayout, "field 'refreshFrameLayout'", FrameLayout.class);
        target.basicLinearLayout = Utils.findRequiredViewAsType(source, R.id.basicLinearLayout, "field 'basicLinearLayout'", LinearLayout.class);
        target.basicNameTextView = Utils.findRequiredViewAsType(source, R.id.basicNameTextView, "field 'basicNameTextView'", TextView.class);
        target.basicJobTextView = Utils.findRequiredViewAsType(source, R.id.basicJobTextView, "field 'basicJobTextView'", TextView.class);
        target.basicPhoneTextView = Utils.findRequiredViewAsType(source, R.id.basicPhoneTextView, "field 'basicPhoneTextView'", TextView.class);
        target.basicGroupTextView = Utils.findRequiredViewAsType(source, R.id.basicGroupTextView, "field 'basicGroupTextView'", TextView.class);
        target.basicPersonImageView = Utils.findRequiredViewAsType(source, R.id.basicPersonImageView, "field 'basicPersonImageView'", ImageView.class);
        target.basicSeeMoreMsgTextView = Utils.findRequiredViewAsType(source, R.id.basicSeeMoreMsgTextView, "field 'basicSeeMoreMsgTextView'", TextView.class);
        target.areaContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.areaContentLinearLayout, "field 'areaContentLinearLayout'", LinearLayout.class);
        target.areaNameTextView = Utils.findRequiredViewAsType(source, R.id.areaNameTextView, "field 'areaNameTextView'", TextView.class);
        target.areaTextView = Utils.findRequiredViewAsType(source, R.id.areaTextView, "field 'areaTextView'", TextView.class);
        target.areaPersonTextView = Utils.findRequiredViewAsType(source, R.id.areaPersonTextView, "field 'areaPersonTextView'", TextView.class);
        // The underscore names and the plain names map to separate ids, so _unilateralTextView and
        // unilateralTextView are two distinct views, and the same holds for the two length views.
        target._unilateralTextView = Utils.findRequiredViewAsType(source, R.id._unilateralTextView, "field '_unilateralTextView'", TextView.class);
        target.unilateralTextView = Utils.findRequiredViewAsType(source, R.id.unilateralTextView, "field 'unilateralTextView'", TextView.class);
        target._lengthTextView = Utils.findRequiredViewAsType(source, R.id._lengthTextView, "field '_lengthTextView'", TextView.class);
        target.lengthTextView = Utils.findRequiredViewAsType(source, R.id.lengthTextView, "field 'lengthTextView'", TextView.class);
        target.areaPhoneTextView = Utils.findRequiredViewAsType(source, R.id.areaPhoneTextView, "field 'areaPhoneTextView'", TextView.class);
        target.areaDistrictTextView = Utils.findRequiredViewAsType(source, R.id.areaDistrictTextView, "field 'areaDistrictTextView'", TextView.class);
        target.areaRegionTextView = Utils.findRequiredViewAsType(source, R.id.areaRegionTextView, "field 'areaRegionTextView'", TextView.class);
        target.areaTypeTextView = Utils.findRequiredViewAsType(source, R.id.areaTypeTextView, "field 'areaTypeTextView'", TextView.class);
        target.areaStateTextView = Utils.findRequiredViewAsType(source, R.id.areaStateTextView, "field 'areaStateTextView'", TextView.class);
        target.areaSeeMoreMsgTextView = Utils.findRequiredViewAsType(source, R.id.areaSeeMoreMsgTextView, "field 'areaSeeMoreMsgTextView'", TextView.class);
        // The clock group also binds two ImageViews (clockPersonImageView and clockImageView)
        // alongside its text views.
        target.clockContentLinearLayout = Utils.findRequiredViewAsType(source, R.id.clockContentLinearLayout, "field 'clockContentLinearLayout'", LinearLayout.class);
        target.clockNameTextView = Utils.findRequiredViewAsType(source, R.id.clockNameTextView, "field 'clockNameTextView'", TextView.class);
        target.clockJobTextView = Utils.findRequiredViewAsType(source, R.id.clockJobTextView, "field 'clockJobTextView'", TextView.class);
        target.clockPhoneTextView = Utils.findRequiredViewAsType(source, R.id.clockPhoneTextView, "field 'clockPhoneTextView'", TextView.class);
        target.clockGroupTextView = Utils.findRequiredViewAsType(source, R.id.clockGroupTextView, "field 'clockGroupTextView'", TextView.class);
        target.clockTimeTextView = Utils.findRequiredViewAsType(source, R.id.clockTimeTextView, "field 'clockTimeTextView'", TextView.class);
        target.clockAddressTextView = Utils.findRequiredViewAsType(source, R.id.clockAddressTextView, "field 'clockAddressTextView'", TextView.class);
        target.clockStateTextView = Utils.findRequiredViewAsType(source, R.id.clockStateTextView, "field 'clockStateTextView'", TextView.class);
        target.clockPersonImageView = Utils.findRequiredViewAsType(source, R.id.clockPersonImageView, "field 'clockPersonImageView'", ImageView.class);
        target.clockImageView = Utils.findRequiredViewAsType(source, R.id.clockImageView, "field 'clockImageView'", ImageView.class);
        target.clockSeeMoreMsgTextView = Utils.findRequiredViewAsType(source, R.id.clockSeeMoreMsgTextView, "field 'clockSeeMoreMsgTextView'", TextView.class);
    }

    /**
     * Copies the target into a local and nulls the field before touching the views. A second call
     * therefore sees null and throws IllegalStateException instead of clearing the fields again.
     */
    @Override
    public void unbind() {
        AbsModuleActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these fields are null, activity code that reads any of them after unbind gets a
        // NullPointerException, so view access has to stop before unbinding.
        target.backFrameLayout = null;
        target.mapView = null;
        target.locationFrameLayout = null;
        target.refreshFrameLayout = null;
        target.basicLinearLayout = null;
        target.basicNameTextView = null;
        target.basicJobTextView = null;
        target.basicPhoneTextView = null;
        target.basicGroupTextView = null;
        target.basicPersonImageView = null;
        target.basicSeeMoreMsgTextView = null;
        target.areaContentLinearLayout = null;
        target.areaNameTextView = null;
        target.areaTextView = null;
        target.areaPersonTextView = null;
        target._unilateralTextView = null;
        target.unilateralTextView = null;
        target._lengthTextView = null;
        target.lengthTextView = null;
        target.areaPhoneTextView = null;
        target.areaDistrictTextView = null;
        target.areaRegionTextView = null;
        target.areaTypeTextView = null;
        target.areaStateTextView = null;
        target.areaSeeMoreMsgTextView = null;
        target.clockContentLinearLayout = null;
        target.clockNameTextView = null;
        target.clockJobTextView = null;
        target.clockPhoneTextView = null;
        target.clockGroupTextView = null;
        target.clockTimeTextView = null;
        target.clockAddressTextView = null;
        target.clockStateTextView = null;
        target.clockPersonImageView = null;
        target.clockImageView = null;
        target.clockSeeMoreMsgTextView = null;
    }
}
