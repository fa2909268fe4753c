/*
 * Fills one row per user with the real name, passed through StrUtil's default, and the lack count,
 * using the two-argument form with "0" as the fallback.
 */
package com.elmelio.message_module.ui.daily.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.message.daily.GetDailyLackUserBean;

/**
 * 日报月统计的缺交人员：姓名与缺交次数
 */
public class DailyMonthStatisticsAdapter extends MyBaseQuickAdapter<GetDailyLackUserBean, MyBaseViewHolder> {

    public DailyMonthStatisticsAdapter() {
        super(R.layout.message_item_daily_month_statistics);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetDailyLackUserBean item) {
        helper.setText(R.id.realNameTextView, StrUtil.getDefaultValue(item.getRealName()));
        // A missing count shows "0" rather than StrUtil's general placeholder.
        helper.setText(R.id.lackCountTextView, StrUtil.getDefaultValue(item.getLackCount(), "0"));
    }
}
