/*
 * Binds one SearchCarBean per row into the same layout as CarListAdapter. It uses the same plate
 * rule, with getLicense as the plate, and the vehicle class, with 暂无类型 as its default.
 */
package com.elmelio.common_library.adapters;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.SearchCarBean;

/**
 * 车辆搜索结果：车号（有车牌时括号内为车牌）与车辆类型，同车辆列表
 */
public class CarDialogAdapter extends MyBaseQuickAdapter<SearchCarBean, MyBaseViewHolder> {

    public CarDialogAdapter() {
        super(R.layout.common_adapter_car_list);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, SearchCarBean item) {
        String plate = StrUtil.getDefaultValue(item.getProjectInnerNo(), StrUtil.getDefaultValue(item.getLicense(), "暂无车牌"));
        // When both the inner number and the license are non-empty, the combined form replaces the
        // default, e.g. inner number 12 and license AB123 give 12(AB123). Otherwise the nested
        // getDefaultValue calls give the inner number, with the license and then 暂无车牌 as defaults.
        if (!StrUtil.getDefaultValue(item.getProjectInnerNo()).isEmpty() && !StrUtil.getDefaultValue(item.getLicense()).isEmpty()) {
            plate = item.getProjectInnerNo() + "(" + item.getLicense() + ")";
        }
        helper.setText(R.id.tv_plate, plate);
        helper.setText(R.id.tv_type, StrUtil.getDefaultValue(item.getVehClassName(), "暂无类型"));
    }
}
