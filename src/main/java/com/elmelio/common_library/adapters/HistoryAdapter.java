/*
 * Binds one HistoryBean per row, in the order of the data list: the operating user in tv_name and
 * the update date in tv_time, each through StrUtil.getDefaultValue.
 */
package com.elmelio.common_library.adapters;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.maintain.HistoryBean;

/**
 * A record's handling history: who and when, one row each.
 */
public class HistoryAdapter extends MyBaseQuickAdapter<HistoryBean, MyBaseViewHolder> {
    public HistoryAdapter() {
        super(R.layout.common_item_history);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, HistoryBean item) {
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getOperateUser()));
        helper.setText(R.id.tv_time, StrUtil.getDefaultValue(item.getUpdateDate()));
    }
}
