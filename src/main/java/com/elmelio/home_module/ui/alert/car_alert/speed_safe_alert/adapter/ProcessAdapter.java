/*
 * Shows appeal and handling records as rows of handler name, creation time and remark, one
 * AppealRecordListBean per row in home_item_alert_process.
 */
package com.elmelio.home_module.ui.alert.car_alert.speed_safe_alert.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.AppealRecordListBean;

/**
 * 申诉/处理记录：处理人、时间、备注
 */
public class ProcessAdapter extends MyBaseQuickAdapter<AppealRecordListBean, MyBaseViewHolder> {

    public ProcessAdapter() {
        super(R.layout.home_item_alert_process);
    }

    /**
     * All three text views are set on every bind, so a recycled row never shows a previous
     * record's values; each id must exist in the row layout.
     */
    @Override
    protected void convert(MyBaseViewHolder helper, AppealRecordListBean item) {
        helper.setText(R.id.nameTextView, StrUtil.getDefaultValue(item.getUserName()));
        helper.setText(R.id.timeTextView, StrUtil.getDefaultValue(item.getCreateTime()));
        helper.setText(R.id.remarkTextView, StrUtil.getDefaultValue(item.getRemark()));
    }
}
