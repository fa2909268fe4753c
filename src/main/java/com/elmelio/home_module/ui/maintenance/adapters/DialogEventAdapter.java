/*
 * Fills each adapter_event_dialog row from a WorkCycleEventBean, showing any empty or null value
 * as an empty string.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.work.WorkCycleEventBean;

public class DialogEventAdapter extends MyBaseQuickAdapter<WorkCycleEventBean, MyBaseViewHolder> {

    public DialogEventAdapter() {
        super(R.layout.adapter_event_dialog);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, WorkCycleEventBean item) {
        helper.setText(R.id.tv_name, StringUtils.isEmpty(item.getFullEventName()) ? "" : item.getFullEventName());
        // The ids are used as they stand: tv_time receives the creator's name, and tv_type, below,
        // receives the creation time.
        helper.setText(R.id.tv_time, StringUtils.isEmpty(item.getCreateUserName()) ? "" : item.getCreateUserName());
        helper.setText(R.id.tv_type, StringUtils.isEmpty(item.getCreateTime()) ? "" : item.getCreateTime());
    }
}
