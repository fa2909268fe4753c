/*
 * Binds each daily alarm entry to a row of name and count. No click targets are added here.
 */
package com.elmelio.home_module.ui.home.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.SelectDailyAlarmListBean;

/**
 * 首页日常运营模块：报警类型与数量
 */
public class HomeDailyOperationsAdapter extends MyBaseQuickAdapter<SelectDailyAlarmListBean, MyBaseViewHolder> {

    public HomeDailyOperationsAdapter() {
        super(R.layout.home_item_home_daily_operations);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, SelectDailyAlarmListBean item) {
        helper.setText(R.id.nameTextView, StrUtil.getDefaultValue(item.getAlarmName()));
        // The count passes "0" as its fallback argument, unlike the name, which uses the
        // one-argument form.
        helper.setText(R.id.valueTextView, StrUtil.getDefaultValue(item.getAlarmCount(), "0"));
    }
}
