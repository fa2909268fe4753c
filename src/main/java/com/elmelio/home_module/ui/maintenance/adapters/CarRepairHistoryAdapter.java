/*
 * Binds maintenance history rows into the adapter_car_repair_history layout. Each convert call
 * copies the manufacturer name, final exam date, mileage and maintenance type name from a
 * MaintainHistoryList.RowsBean into the row's views. The equipment type given at construction
 * stays fixed for the adapter's life and decides, for every row, whether mileage is shown.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.MaintainHistoryList;

public class CarRepairHistoryAdapter extends MyBaseQuickAdapter<MaintainHistoryList.RowsBean, MyBaseViewHolder> {
    /**
     * Compared with "2" on each bind. Any other value, null included, leaves the mileage view
     * visible, because TextUtils.equals returns false for null.
     */
    private String equipmentType;

    public CarRepairHistoryAdapter(String equipmentType) {
        super(R.layout.adapter_car_repair_history);
        this.equipmentType=equipmentType;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MaintainHistoryList.RowsBean item) {
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getManufactorName()));
        helper.setText(R.id.tv_time, StrUtil.getDefaultValue(item.getFinalExamDate()));
        TextView tv_mile = helper.getView(R.id.tv_mile);
        // Mileage is the only field here given an explicit "0" fallback; the other fields use the
        // single-argument default.
        tv_mile.setText(StrUtil.getDefaultValue(item.getMaintainMileage(), "0"));
        if (TextUtils.equals(equipmentType, "2")) {
            tv_mile.setVisibility(View.GONE);
        } else {
            tv_mile.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_type, StrUtil.getDefaultValue(item.getMaintainTypeName()));
    }
}
