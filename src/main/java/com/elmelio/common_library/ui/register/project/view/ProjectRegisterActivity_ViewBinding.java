/*
 * Connects ProjectRegisterActivity's fields to its layout and wires its click handlers; unbind
 * undoes both. Sixteen views are looked up into the activity's fields, and eight clickable views
 * get debounced listeners. The three region rows and the two example images call handlers that
 * receive the tapped view. The address field, the client-type row and the apply button call
 * handlers with no arguments. The clickable views are held here only so unbind can remove their
 * listeners. After one unbind, a second throws.
 */
package com.elmelio.common_library.ui.register.project.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.elmelio.common_library.R;

/**
 * Binds ProjectRegisterActivity's views and click handlers (ButterKnife, as the other bindings of the app).
 */
public class ProjectRegisterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is what makes a second unbind throw.
     */
    private ProjectRegisterActivity target;
    private View view_lin_province;
    private View view_lin_city;
    private View view_lin_district;
    private View view_ed_choose_address;
    private View view_lin_client_type;
    private View view_image_example_contract;
    private View view_image_example_license;
    private View view_btn_apply;

    /**
     * Uses the window's decor view as the root. setContentView must have run already, or every
     * required lookup fails.
     */
    public ProjectRegisterActivity_ViewBinding(ProjectRegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ProjectRegisterActivity_ViewBinding(final ProjectRegisterActivity target, View source) {
        this.target = target;
        View view;
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
        target.etCompanyCode = Utils.findRequiredViewAsType(source, R.id.et_company_code, "field 'etCompanyCode'", EditText.class);
        target.etProjectName = Utils.findRequiredViewAsType(source, R.id.et_project_name, "field 'etProjectName'", EditText.class);
        target.etContactsName = Utils.findRequiredViewAsType(source, R.id.et_contacts_name, "field 'etContactsName'", EditText.class);
        target.etContactsPhone = Utils.findRequiredViewAsType(source, R.id.et_contacts_phone, "field 'etContactsPhone'", EditText.class);
        target.etDutyName = Utils.findRequiredViewAsType(source, R.id.et_duty_name, "field 'etDutyName'", EditText.class);
        target.etDutyPhone = Utils.findRequiredViewAsType(source, R.id.et_duty_phone, "field 'etDutyPhone'", EditText.class);
        target.tvProvince = Utils.findRequiredViewAsType(source, R.id.tv_province, "field 'tvProvince'", TextView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tv_district, "field 'tvDistrict'", TextView.class);
        // These two RecyclerView ids are camelCase, while ProjectInfoActivityTo's layout uses
        // rv_photo_contract and rv_photo_license. The field names are the same in both.
        target.rvPhotoContract = Utils.findRequiredViewAsType(source, R.id.rvPhotoContract, "field 'rvPhotoContract'", RecyclerView.class);
        target.rvPhotoLicense = Utils.findRequiredViewAsType(source, R.id.rvPhotoLicense, "field 'rvPhotoLicense'", RecyclerView.class);
        target.tvAddressP = Utils.findRequiredViewAsType(source, R.id.tv_address_p, "field 'tvAddressP'", TextView.class);
        target.tvAddressC = Utils.findRequiredViewAsType(source, R.id.tv_address_c, "field 'tvAddressC'", TextView.class);
        // Checked against View.class, so any view type is accepted here.
        target.viewClientType = Utils.findRequiredViewAsType(source, R.id.view_client_type, "field 'viewClientType'", View.class);
        target.tvClientType = Utils.findRequiredViewAsType(source, R.id.tv_client_type, "field 'tvClientType'", TextView.class);
        // Each clickable view is stored before its listener is set, so unbind can reach it later.
        view = Utils.findRequiredView(source, R.id.lin_province, "method 'onClick'");
        view_lin_province = view;
        // Debounced: after one click, clicks on all debounced views are dropped until a re-enable
        // posted to the main thread runs.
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
        // The address chooser opens from ed_choose_address here, where ProjectInfoActivityTo uses
        // lin_choose_address. onChooseAddress takes no view.
        view = Utils.findRequiredView(source, R.id.ed_choose_address, "method 'onChooseAddress'");
        view_ed_choose_address = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChooseAddress();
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
        // Both example images go to onExample(View), which receives the tapped image.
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
        // btn_apply sends the form through onApply, which takes no arguments.
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onApply'");
        view_btn_apply = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApply();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing the target first means any later unbind finds null and throws.
        ProjectRegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etCompanyName = null;
        target.etCompanyCode = null;
        target.etProjectName = null;
        target.etContactsName = null;
        target.etContactsPhone = null;
        target.etDutyName = null;
        target.etDutyPhone = null;
        target.tvProvince = null;
        target.tvCity = null;
        target.tvDistrict = null;
        target.rvPhotoContract = null;
        target.rvPhotoLicense = null;
        target.tvAddressP = null;
        target.tvAddressC = null;
        target.viewClientType = null;
        target.tvClientType = null;
        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        view_lin_province.setOnClickListener(null);
        view_lin_province = null;
        view_lin_city.setOnClickListener(null);
        view_lin_city = null;
        view_lin_district.setOnClickListener(null);
        view_lin_district = null;
        view_ed_choose_address.setOnClickListener(null);
        view_ed_choose_address = null;
        view_lin_client_type.setOnClickListener(null);
        view_lin_client_type = null;
        view_image_example_contract.setOnClickListener(null);
        view_image_example_contract = null;
        view_image_example_license.setOnClickListener(null);
        view_image_example_license = null;
        view_btn_apply.setOnClickListener(null);
        view_btn_apply = null;
    }
}
