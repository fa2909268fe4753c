/*
 * Binds each vehicle's fuel summary to a row. The number and plate are joined by
 * StrUtil.montageStr, and the class, model, fuel indicator and refuel count are each passed
 * through StrUtil.getDefaultValue before display.
 */
package com.elmelio.home_module.ui.refuel.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.OilStatisticsBillBean;

/**
 * 加油记录: one row per vehicle with its fuel indicator and how often it was refuelled.
 */
public class OilRecordAdapter extends MyBaseQuickAdapter<OilStatisticsBillBean.VehOilListBean, MyBaseViewHolder> {

    public OilRecordAdapter() {
        super(R.layout.adapter_oil_record);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, OilStatisticsBillBean.VehOilListBean item) {
        // Fields are only displayed. The adapter keeps no state of its own, so rows can be rebound
        // in any order.
        helper.setText(R.id.tv_plate, StrUtil.montageStr(item.getProjectInnerNo(), item.getVehLicense()));
        helper.setText(R.id.tv_type, StrUtil.getDefaultValue(item.getVehClassName()));
        helper.setText(R.id.tv_model, StrUtil.getDefaultValue(item.getVtiName()));
        helper.setText(R.id.tv_indicatorOil, StrUtil.getDefaultValue(item.getIndicatorOil()));
        helper.setText(R.id.tv_oilAddCount, StrUtil.getDefaultValue(item.getOilAddCount()));
    }
}
