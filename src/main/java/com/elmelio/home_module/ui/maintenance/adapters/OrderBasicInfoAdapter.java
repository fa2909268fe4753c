/*
 * Binds each basic-info entry as one row, putting the entry's name into tv_name and its value into
 * tv_desc through the shared quick-adapter base.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.OrderBasicInfoBean;

/**
 * The order's basic information as label and value rows (单号, 车型, 公司 ...).
 */
public class OrderBasicInfoAdapter extends MyBaseQuickAdapter<OrderBasicInfoBean, MyBaseViewHolder> {

    public OrderBasicInfoAdapter() {
        super(R.layout.adapter_order_base);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, OrderBasicInfoBean item) {
        // Both texts pass through StrUtil.getDefaultValue, so a missing name or value shows
        // whatever that helper returns instead of reaching setText raw.
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getName()));
        helper.setText(R.id.tv_desc, StrUtil.getDefaultValue(item.getValue()));
    }
}
