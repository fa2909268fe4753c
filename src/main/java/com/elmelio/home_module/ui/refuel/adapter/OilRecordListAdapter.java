/*
 * Binds each bill to a row with its total cost, total discounted cost and total volume, all read
 * from the bill's fee object.
 */
package com.elmelio.home_module.ui.refuel.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.OilStatisticsBillBean;

/**
 * 加油账单: the totals of one bill (cost, discounted cost, volume).
 */
public class OilRecordListAdapter extends MyBaseQuickAdapter<OilStatisticsBillBean, MyBaseViewHolder> {

    public OilRecordListAdapter() {
        super(R.layout.adapter_oil_record_list);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, OilStatisticsBillBean item) {
        OilStatisticsBillBean.OilFeeObjBean fee = item.getOilFeeObj();
        // A bill without a fee object shows blank text in all three fields instead of
        // dereferencing null. Otherwise each value goes through StrUtil.getDefaultValue.
        helper.setText(R.id.tv_money, fee == null ? "" : StrUtil.getDefaultValue(fee.getTotalOilAddCost()));
        helper.setText(R.id.tv_money_discounts, fee == null ? "" : StrUtil.getDefaultValue(fee.getTotalOilCostDiscount()));
        helper.setText(R.id.tv_quantity, fee == null ? "" : StrUtil.getDefaultValue(fee.getTotalOilAddVolume()));
    }
}
