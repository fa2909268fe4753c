/*
 * Binds each summary entry of a fuel-consumption analysis to a row with the vehicle's number and
 * plate, its mileage and the volume added.
 */
package com.elmelio.home_module.ui.refuel.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.OilStatisticsAnalysisBean;

/**
 * 油耗分析: one row per vehicle with its mileage and the fuel added.
 */
public class OilWearAnalyzeAdapter extends MyBaseQuickAdapter<OilStatisticsAnalysisBean.SummaryListBean, MyBaseViewHolder> {

    public OilWearAnalyzeAdapter() {
        super(R.layout.adapter_oil_wear_analyze);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, OilStatisticsAnalysisBean.SummaryListBean item) {
        helper.setText(R.id.tv_plate, StrUtil.montageStr(item.getProjectInnerNo(), item.getVehLicense()));
        // No consumption rate is computed here. Mileage and volume are shown side by side as the
        // bean holds them, after StrUtil.getDefaultValue.
        helper.setText(R.id.tv_mile, StrUtil.getDefaultValue(item.getMileage()));
        helper.setText(R.id.tv_quantity, StrUtil.getDefaultValue(item.getOilAddVolume()));
    }
}
