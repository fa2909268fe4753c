/*
 * Binds one GetProfitDataBean per row into four text columns. Each value passes through
 * StrUtil.getDefaultValue and is shown as delivered: no arithmetic happens here, and profit is
 * read from the bean, not computed from income and cost.
 */
package com.elmelio.message_module.ui.operate.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.message.GetProfitDataBean;

/**
 * 利润列表：名称、收入、成本、利润
 */
public class ProfitListAdapter extends MyBaseQuickAdapter<GetProfitDataBean, MyBaseViewHolder> {

    public ProfitListAdapter() {
        super(R.layout.message_item_profit_list);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetProfitDataBean item) {
        helper.setText(R.id.nameTextView, StrUtil.getDefaultValue(item.getName()));
        helper.setText(R.id.incomeTextView, StrUtil.getDefaultValue(item.getIncome()));
        helper.setText(R.id.costTextView, StrUtil.getDefaultValue(item.getCost()));
        helper.setText(R.id.profitTextView, StrUtil.getDefaultValue(item.getProfit()));
    }
}
