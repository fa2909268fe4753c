/*
 * Connects ProjectInfoActivityTo's fields to its layout and wires its click handlers; unbind
 * undoes both. The constructor looks up twenty views by id into the activity's fields and attaches
 * debounced listeners to eight clickable views. The three region rows and the two example images
 * call handlers that receive the clicked view. The address row, the apply text and the client-type
 * row call handlers with no arguments. Each clickable view is also kept in a field here so unbind
 * can detach its listener. The binding works once: a second unbind throws.
 */
package com.elmelio.common_library.ui.register.project.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elmelio.common_library.R;

/**
 * Binds ProjectInfoActivityTo's views and click handlers (ButterKnife, as the other bindings of the app).
 */
public class ProjectInfoActivityTo_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run; that null is how a second unbind is detected.
     */
    private ProjectInfoActivityTo target;
    /**
     * These clickable views are kept only so unbind can remove their listeners.
     */
    private View view_lin_province;
    private View view_lin_city;
    private View view_lin_district;
    private View view_image_example_contract;
    private View view_image_example_license;
    private View view_lin_choose_address;
    private View view_tv_apply;
    private View view_lin_client_type;

    /**
     * Binds against the window's decor view. The activity's content must already be set, or the
     * required lookups find nothing and throw.
     */
    public ProjectInfoActivityTo_ViewBinding(ProjectInfoActivityTo target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source can be any root that contains all these ids. Every lookup is required, so a
     * missing id or a view of the wrong class stops binding with an exception naming the field or
     * method.
     */
    public ProjectInfoActivityTo_ViewBinding(final ProjectInfoActivityTo target, View source) {
        this.target = target;
        View view;
        target.rvPhotoLicense = Utils.findRequiredViewAsType(source, R.id.rv_photo_license, "field 'rvPhotoLicense'", RecyclerView.class);
        target.etProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'etProjectName'", EditText.class);
        target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", EditText.class);
        target.etContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_contacts_phone, "field 'etContactsPhone'", EditText.class);
        target.tvAddressP = Utils.findRequiredViewAsType(source, R.id.tv_address_p, "field 'tvAddressP'", TextView.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
        target.etCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'etCompanyCode'", EditText.class);
        target.etDutyName = Utils.findRequiredViewAsType(source, R.id.et_duty_name, "field 'etDutyName'", EditText.class);
        target.etDutyPhone = Utils.findRequiredViewAsType(source, R.id.et_duty_phone, "field 'etDutyPhone'", EditText.class);
        target.linBottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'linBottom'", LinearLayout.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
        target.tvAddressC = Utils.findRequiredViewAsType(source, R.id.tv_address_c, "field 'tvAddressC'", TextView.class);
        target.tvClientType = Utils.findRequiredViewAsType(source, R.id.tv_client_type, "field 'tvClientType'", TextView.class);
        // Bound as a plain View, with no type check.
        target.viewClientType = Utils.findRequiredView(source, R.id.view_client_type, "field 'viewClientType'");
        // reTime, textFull, textInfo and linBottom are bound only here, not in
        // ProjectRegisterActivity's binding.
        target.reTime = Utils.findRequiredViewAsType(source, R.id.re_time, "field 'reTime'", RecyclerView.class);
        target.textFull = Utils.findRequiredViewAsType(source, R.id.text_full, "field 'textFull'", LinearLayout.class);
        target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", TextView.class);
        target.rvPhotoContract = Utils.findRequiredViewAsType(source, R.id.rv_photo_contract, "field 'rvPhotoContract'", RecyclerView.class);
        // The province, city and district rows all call the same onClick(View) and pass the tapped
        // row. The activity has to tell them apart by that view.
        view = Utils.findRequiredView(source, R.id.lin_province, "method 'onClick'");
        view_lin_province = view;
        // DebouncingOnClickListener lets one click through, then ignores clicks on every debounced
        // view until a re-enable posted to the main thread runs. A quick double tap therefore
        // calls the handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_city, "method 'onClick'");
        view_lin_city = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_district, "method 'onClick'");
        view_lin_district = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both example images share onExample(View) and are likewise told apart by the clicked
        // view.
        view = Utils.findRequiredView(source, R.id.image_example_contract, "method 'onExample'");
        view_image_example_contract = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExample(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.image_example_license, "method 'onExample'");
        view_image_example_license = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onExample(p0);
            }
        });
        // The handler gets no view, because onChooseAddress takes no arguments.
        view = Utils.findRequiredView(source, R.id.lin_choose_address, "method 'onChooseAddress'");
        view_lin_choose_address = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseAddress();
            }
        });
        // Apply is the tv_apply view here; ProjectRegisterActivity's binding uses btn_apply.
        view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onApply'");
        view_tv_apply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApply();
            }
        });
        view = Utils.findRequiredView(source, R.id.lin_client_type, "method 'onClientType'");
        view_lin_client_type = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClientType();
            }
        });
    }

    @Override
    public void unbind() {
        // The target is cleared first, so any later unbind finds null and throws. The activity's
        // fields are then nulled so it no longer holds these views.
        ProjectInfoActivityTo target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvPhotoLicense = null;
        target.etProjectName = null;
        target.etContactsName = null;
        target.etContactsPhone = null;
        target.tvAddressP = null;
        target.etCompanyName = null;
        target.etCompanyCode = null;
        target.etDutyName = null;
        target.etDutyPhone = null;
        target.linBottom = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.tvDistrict = null;
        target.tvAddressC = null;
        target.tvClientType = null;
        target.viewClientType = null;
        target.reTime = null;
        target.textFull = null;
        target.textInfo = null;
        target.rvPhotoContract = null;
        // Removing the listeners drops each view's reference to its anonymous listener, which
        // holds the activity. This step relies on the constructor having set every view_ field.
        view_lin_province.setOnClickListener(null);
        view_lin_province = null;
        view_lin_city.setOnClickListener(null);
        view_lin_city = null;
        view_lin_district.setOnClickListener(null);
        view_lin_district = null;
        view_image_example_contract.setOnClickListener(null);
        view_image_example_contract = null;
        view_image_example_license.setOnClickListener(null);
        view_image_example_license = null;
        view_lin_choose_address.setOnClickListener(null);
        view_lin_choose_address = null;
        view_tv_apply.setOnClickListener(null);
        view_tv_apply = null;
        view_lin_client_type.setOnClickListener(null);
        view_lin_client_type = null;
    }
}
