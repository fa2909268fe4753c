/*
 * Binds each batch-handled alarm to a row showing its title and its alarm begin time. The title is
 * passed through StrUtil.getDefaultValue, and the time is formatted with TimeUtil.FORMAT1.
 */
package com.elmelio.home_module.ui.alert.car_alert.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.alert.BatchHandleAlarmListBean;

public class AlertDealListAdapter extends MyBaseQuickAdapter<BatchHandleAlarmListBean, MyBaseViewHolder> {

    public AlertDealListAdapter() {
        super(R.layout.home_item_alert_deal_list);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, BatchHandleAlarmListBean item) {
        helper.setText(R.id.exceptionNumTextView, StrUtil.getDefaultValue(item.getTitle()));
        helper.setText(R.id.timeTextView, TimeUtil.long2String(item.getAlarmBeginTime(), TimeUtil.FORMAT1));

        // Registering this child id sends taps on the delete icon to the child-click listener the
        // owner sets on the adapter, instead of handling them here.
        helper.addOnClickListener(R.id.deleteImageView);
    }
}
