/*
 * Binds each alarm entry into a cell with its count and name. It uses the same position-based
 * divider rule as the vehicle attendance adapter.
 */
package com.elmelio.home_module.ui.home.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.GetHomeWarningCountBean;

/**
 * 描述：HomePageCarExceptionAdapter 车辆异常
 */
public class HomePageCarExceptionAdapter extends MyBaseQuickAdapter<GetHomeWarningCountBean.AlarmListBean, MyBaseViewHolder> {

    public HomePageCarExceptionAdapter() {
        super(R.layout.home_item_home_page_c_exception);
    }

    @Override
    protected void convert(MyBaseViewHolder viewHolder, GetHomeWarningCountBean.AlarmListBean alarmListBean) {
        viewHolder.setText(R.id.countTextView, StrUtil.getDefaultValue(alarmListBean.getAlarmCount()));
        viewHolder.setText(R.id.titleTextView, StrUtil.getDefaultValue(alarmListBean.getAlarmName()));
        // Positions 3, 7, 11 and so on (remainder 3) hide the right divider; every other position
        // shows it.
        viewHolder.setVisible(R.id.rightView, viewHolder.getBindingAdapterPosition() % 4 != 3);
    }
}
