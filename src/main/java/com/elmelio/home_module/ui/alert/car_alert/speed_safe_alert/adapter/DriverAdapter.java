/*
 * Displays the drivers linked to an alert, one row per DriversBean, showing name and phone in the
 * home_item_alert_driver layout.
 */
package com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.DriversBean;

/**
 * 告警车辆的司机：姓名与电话
 */
public class DriverAdapter extends MyBaseQuickAdapter<DriversBean, MyBaseViewHolder> {

    public DriverAdapter() {
        super(R.layout.home_item_alert_driver);
    }

    /**
     * Both ids must exist in the row layout. Both texts are set on every bind, so a recycled row
     * never keeps an earlier driver's values.
     */
    @Override
    protected void convert(MyBaseViewHolder helper, DriversBean item) {
        helper.setText(R.id.nameTextView, StrUtil.getDefaultValue(item.getEmpName()));
        helper.setText(R.id.phoneTextView, StrUtil.getDefaultValue(item.getPhoneNum()));
    }
}
