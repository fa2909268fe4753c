package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.RegisterStatusStatisticListBean;

/**
 * The people of one attendance category of the statistics screen (type 0 absent, 1 leave, 2 rest,
 * 3 overtime): name, day, and the kind of leave/rest/overtime (no kind for absence, as the dialog
 * hides that column).
 */
public class ClockStatisticsAdapter extends MyBaseQuickAdapter<RegisterStatusStatisticListBean, MyBaseViewHolder> {
    private final int type;

    public ClockStatisticsAdapter(int type) {
        super(R.layout.home_item_clock_statistics);
        this.type = type;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, RegisterStatusStatisticListBean item) {
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getRealName()));
        helper.setText(R.id.tv_date, StrUtil.getDefaultValue(item.getWorkDate()));
        helper.setText(R.id.tv_type, StrUtil.getDefaultValue(item.getTypeName()));
        helper.setGone(R.id.tv_type, type != 0);
    }
}
