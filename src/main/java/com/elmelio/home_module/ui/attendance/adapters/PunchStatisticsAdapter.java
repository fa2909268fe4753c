/*
 * Fills one month punch statistics tile with its name and count text; the tile's index is kept in
 * the bean but not shown.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.bean.PunchStatisticsBean;

/**
 * 月打卡统计：每项一格（名称、人数）
 */
public class PunchStatisticsAdapter extends MyBaseQuickAdapter<PunchStatisticsBean, MyBaseViewHolder> {

    public PunchStatisticsAdapter() {
        super(R.layout.home_item_punch_statistics);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, PunchStatisticsBean item) {
        // Title and value are set as they come, without the StrUtil default the other adapters
        // use.
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_value, item.getValue());
    }
}
