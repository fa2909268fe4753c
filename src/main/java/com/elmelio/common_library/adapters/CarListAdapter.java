/*
 * Binds one CarInfoBean per row: a plate text built from the inner number and getVehLicense, and
 * the vehicle class, with 暂无类型 as its default.
 */
package com.elmelio.common_library.adapters;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.manage.CarInfoBean;

/**
 * 车辆列表：车号（有车牌时括号内为车牌）与车辆类型
 */
public class CarListAdapter extends MyBaseQuickAdapter<CarInfoBean, MyBaseViewHolder> {

    public CarListAdapter() {
        super(R.layout.common_adapter_car_list);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, CarInfoBean item) {
        String plate = StrUtil.getDefaultValue(item.getProjectInnerNo(), StrUtil.getDefaultValue(item.getVehLicense(), "暂无车牌"));
        // Only when both values are non-empty is the combined text used, e.g. 7 and XY900 give
        // 7(XY900). Otherwise the earlier nested getDefaultValue calls stand: the inner number,
        // else the license, else 暂无车牌.
        if (!StrUtil.getDefaultValue(item.getProjectInnerNo()).isEmpty() && !StrUtil.getDefaultValue(item.getVehLicense()).isEmpty()) {
            plate = item.getProjectInnerNo() + "(" + item.getVehLicense() + ")";
        }
        helper.setText(R.id.tv_plate, plate);
        helper.setText(R.id.tv_type, StrUtil.getDefaultValue(item.getVehClassName(), "暂无类型"));
    }
}
