/*
 * Binds maintenance cost entries to rows of plate, amount and date. The adapter only sets text, so
 * taps reach the list's owner through the item click.
 */
package com.elmelio.home_module.ui.home.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.MaintainListsBean;

/**
 * Maintenance cost lines: plate, cost and date; a tap opens the order.
 */
public class MaintenanceDetailAdapter extends MyBaseQuickAdapter<MaintainListsBean, MyBaseViewHolder> {
    public MaintenanceDetailAdapter() {
        super(R.layout.home_item_maintenance_detail);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, MaintainListsBean item) {
        holder.setText(R.id.tv_plate, StrUtil.getDefaultValue(item.getPlateNumber()));
        // Money is shown as the bean supplies it, with no formatting or currency added here.
        holder.setText(R.id.tv_money, StrUtil.getDefaultValue(item.getMoney()));
        holder.setText(R.id.tv_date, StrUtil.getDefaultValue(item.getCreateTime()));
    }
}
