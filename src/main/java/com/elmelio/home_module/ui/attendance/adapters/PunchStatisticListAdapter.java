/*
 * Fills one row per person in the punch statistics lists with the name, the work number in
 * full-width brackets, and the punch location.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.PunchStatisticListBean;

/**
 * 打卡统计人员：姓名（工号）与打卡地点
 */
public class PunchStatisticListAdapter extends MyBaseQuickAdapter<PunchStatisticListBean, MyBaseViewHolder> {

    public PunchStatisticListAdapter() {
        super(R.layout.home_item_punch_statistic_list);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, PunchStatisticListBean item) {
        // Each part goes through StrUtil.getDefaultValue, and the brackets are always added, so
        // name A and number 001 show as A（001）.
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getRealName()) + "（" + StrUtil.getDefaultValue(item.getWorkNo()) + "）");
        helper.setText(R.id.tv_address, StrUtil.getDefaultValue(item.getPositionAddress()));
    }
}
