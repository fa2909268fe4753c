/*
 * Fills item_maint_statistic rows from MaintainSettlementListBeans.RowsBean, with one view per
 * settlement field: number, total cost, settlement count, repair shop name and creation date.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.MaintainSettlementListBeans;

public class MaintStatisticAdapter extends MyBaseQuickAdapter<MaintainSettlementListBeans.RowsBean,MyBaseViewHolder> {

    public MaintStatisticAdapter() {
        super(R.layout.item_maint_statistic);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MaintainSettlementListBeans.RowsBean item) {
        // Each empty field is replaced explicitly, so recycled rows are always overwritten. Only
        // the cost has a non-blank fallback, ¥0.00, and a cost present as "300" shows as ¥300.
        helper.setText(R.id.tv_num, StringUtils.isEmpty(item.getMaintainSettlementNum()) ? "" : item.getMaintainSettlementNum());
        helper.setText(R.id.tv_totalCost, StringUtils.isEmpty(item.getTotalCost()) ? "¥0.00" : "¥" + item.getTotalCost());
        helper.setText(R.id.tv_settlementCount, StringUtils.isEmpty(item.getSettlementCount()) ? "" : item.getSettlementCount());
        helper.setText(R.id.tv_manufactorName, StringUtils.isEmpty(item.getManufactorName()) ? "" : item.getManufactorName());
        helper.setText(R.id.tv_createDate, StringUtils.isEmpty(item.getCreateDate()) ? "" : item.getCreateDate());
    }
}
