/*
 * Binds NoticeDataBean rows to the shared home_item_operate_data layout, filling the plate column
 * and one figure column.
 */
package com.elmelio.home_module.ui.analyze.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.NoticeDataBean;

/**
 * The vehicles with alarms at the chosen point: plate and alarm count.
 */
public class AbnormalAnalyzeRecordAdapter extends MyBaseQuickAdapter<NoticeDataBean, MyBaseViewHolder> {
    public AbnormalAnalyzeRecordAdapter() {
        super(R.layout.home_item_operate_data);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, NoticeDataBean item) {
        holder.setText(R.id.tv_plate, StrUtil.getDefaultValue(item.getVbiLicense()));
        // The alarm count gets a 次 suffix after StrUtil.getDefaultValue. tv_two of the shared
        // layout is never set here, unlike in AnalyzeRecordAdapter.
        holder.setText(R.id.tv_one, StrUtil.getDefaultValue(item.getAlarmCount()) + "次");
    }
}
