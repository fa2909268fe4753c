/*
 * Connects AddOrderManagerActivity's view fields to its inflated layout and releases them again.
 * The constructor looks up each of the fifteen views by R id and assigns it into the activity's
 * package-private fields. unbind drops the stored target first and then nulls those same fields. A
 * binding can be unbound only once.
 */
package com.elmelio.home_module.ui.ordermanager.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elmelio.home_module.R;

public class AddOrderManagerActivity_ViewBinding implements Unbinder {

    private AddOrderManagerActivity target;

    /**
     * This form searches the activity's whole window through the decor view, so the layout must be
     * set before this constructor runs.
     */
    public AddOrderManagerActivity_ViewBinding(AddOrderManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddOrderManagerActivity_ViewBinding(AddOrderManagerActivity target, View source) {

        this.target = target;

        // findRequiredViewAsType fails when an id is missing from the layout or its view has
        // another class. The quoted field name is used in that failure's message to identify which
        // field could not be bound.
        target.tvPhotoNumber = Utils.findRequiredViewAsType(source, R.id.tv_photo_number, "field 'tvPhotoNumber'", TextView.class);
        target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
        target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tvCarNo'", TextView.class);
        target.linCarNo = Utils.findRequiredViewAsType(source, R.id.lin_car_no, "field 'linCarNo'", LinearLayout.class);
        target.tvEvent = Utils.findRequiredViewAsType(source, R.id.tv_event, "field 'tvEvent'", TextView.class);
        target.linType = Utils.findRequiredViewAsType(source, R.id.lin_type, "field 'linType'", LinearLayout.class);
        target.tvDestination = Utils.findRequiredViewAsType(source, R.id.tv_destination, "field 'tvDestination'", TextView.class);
        target.linDestination = Utils.findRequiredViewAsType(source, R.id.lin_destination, "field 'linDestination'", LinearLayout.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.linLocation = Utils.findRequiredViewAsType(source, R.id.lin_location, "field 'linLocation'", LinearLayout.class);
        target.tvResponsible = Utils.findRequiredViewAsType(source, R.id.tv_responsible, "field 'tvResponsible'", TextView.class);
        target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tv_handler, "field 'tvHandler'", TextView.class);
        target.btnDel = Utils.findRequiredViewAsType(source, R.id.btn_del, "field 'btnDel'", Button.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btnAdd'", Button.class);
    }

    @Override
    public void unbind() {

        AddOrderManagerActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so after unbind the binding holds no
        // reference to the activity.
        this.target = null;

        // Nulling each field lets the views be released even if the activity object itself
        // outlives its layout.
        target.tvPhotoNumber = null;
        target.rvPhoto = null;
        target.etDesc = null;
        target.tvCarNo = null;
        target.linCarNo = null;
        target.tvEvent = null;
        target.linType = null;
        target.tvDestination = null;
        target.linDestination = null;
        target.tvAddress = null;
        target.linLocation = null;
        target.tvResponsible = null;
        target.tvHandler = null;
        target.btnDel = null;
        target.btnAdd = null;
    }
}
