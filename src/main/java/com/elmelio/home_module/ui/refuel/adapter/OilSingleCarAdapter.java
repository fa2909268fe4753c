/*
 * Binds each refuel history record to a row of six text fields. The driver record list uses it,
 * and there a tap opens the full record.
 */
package com.elmelio.home_module.ui.refuel.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.OilHistroyListBean;

/**
 * One vehicle's refuellings: when, by whom, how much and where.
 */
public class OilSingleCarAdapter extends MyBaseQuickAdapter<OilHistroyListBean, MyBaseViewHolder> {

    public OilSingleCarAdapter() {
        super(R.layout.adapter_oil_single_car);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, OilHistroyListBean item) {
        // Every field is read straight from the bean and passed through StrUtil.getDefaultValue.
        // Time, mileage and address are shown with no formatting of their own in this adapter.
        helper.setText(R.id.tv_time, StrUtil.getDefaultValue(item.getOilAddTime()));
        helper.setText(R.id.tv_operator, StrUtil.getDefaultValue(item.getOperator()));
        helper.setText(R.id.tv_quantity, StrUtil.getDefaultValue(item.getOilAddVolume()));
        helper.setText(R.id.tv_money, StrUtil.getDefaultValue(item.getOilAddCost()));
        helper.setText(R.id.tv_mile, StrUtil.getDefaultValue(item.getMileage()));
        helper.setText(R.id.tv_address, StrUtil.getDefaultValue(item.getAddress()));
    }
}
