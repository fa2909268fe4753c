/*
 * Binds one DailyStatisticBean per row of a daily-report statistics list, showing the person's
 * name and the time of their report.
 */
package com.elmelio.message_module.ui.daily.adapters;

import android.text.TextUtils;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.message.daily.DailyStatisticBean;

/**
 * 日报统计：每人一行（姓名、提交时间，未提交的显示未提交）
 */
public class DailyStatisticsAdapter extends MyBaseQuickAdapter<DailyStatisticBean, MyBaseViewHolder> {

    public DailyStatisticsAdapter() {
        super(R.layout.message_item_daily_statistics);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, DailyStatisticBean item) {
        helper.setText(R.id.realNameTextView, StrUtil.getDefaultValue(item.getRealName()));
        // An empty or null createDate counts as no report submitted, so the row shows the fixed
        // text 未提交 instead of a time.
        helper.setText(R.id.timeTextView, TextUtils.isEmpty(item.getCreateDate()) ? "未提交" : item.getCreateDate());
    }
}
