/*
 * Binds maintenance history rows into the adapter_car_repair_historys layout, filling the name,
 * entry time, type, total fee and mileage from each MaintainHistoryList.RowsBean. An empty or null
 * text field shows as an empty string, except mileage, which shows "0".
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.MaintainHistoryList;

public class CarRepairHistorysAdapter extends MyBaseQuickAdapter<MaintainHistoryList.RowsBean, MyBaseViewHolder> {

    public CarRepairHistorysAdapter() {
        super(R.layout.adapter_car_repair_historys);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MaintainHistoryList.RowsBean item) {

        TextView tv_name = helper.getView(R.id.tv_name);
        // A name longer than six characters is cut to its first six, so a ten-character name shows
        // characters 0 to 5. A name of six or fewer characters appears whole. An empty or null
        // name clears the view.
        if (!StringUtils.isEmpty(item.getManufactorName())) {
            if (item.getManufactorName().length() > 6) {
                tv_name.setText(item.getManufactorName().substring(0,6));
            } else {
                tv_name.setText(StringUtils.isEmpty(item.getManufactorName()) ? "" : item.getManufactorName());
            }
        } else {
            tv_name.setText("");
        }
        helper.setText(R.id.tv_time, StringUtils.isEmpty(item.getEnterTime()) ? "" : item.getEnterTime());
        helper.setText(R.id.tv_type, StringUtils.isEmpty(item.getMaintainTypeName()) ? "" : item.getMaintainTypeName());
        helper.setText(R.id.tv_money, StringUtils.isEmpty(item.getToalFee()) ? "" :  item.getToalFee());
        helper.setText(R.id.tv_mile, StringUtils.isEmpty(item.getMaintainMileage()) ? "0" : item.getMaintainMileage());
    }
}
