/*
 * Adapts a list of DriversBean to rows of the contacts_adapter_car_driver layout, one row per
 * driver with a name view and a phone view; CarDetailActivity hands it whole lists through
 * setNewData.
 */
package com.elmelio.contacts_module.ui.carmanager.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.DriversBean;

/**
 * The drivers picked for a car, shown by name and phone number.
 */
public class CarDriverAdapter extends MyBaseQuickAdapter<DriversBean, MyBaseViewHolder> {

    public CarDriverAdapter() {
        super(R.layout.contacts_adapter_car_driver);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, DriversBean item) {
        // Each text goes through StrUtil.getDefaultValue before it reaches its view, so both views
        // are set from every item.
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getEmpName()));
        helper.setText(R.id.tv_phone, StrUtil.getDefaultValue(item.getPhoneNum()));
    }
}
