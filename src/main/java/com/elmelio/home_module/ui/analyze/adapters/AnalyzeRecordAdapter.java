/*
 * Binds WorkDataBean rows to the same home_item_operate_data layout that
 * AbnormalAnalyzeRecordAdapter uses, filling both of its figure columns.
 */
package com.elmelio.home_module.ui.analyze.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.WorkDataBean;

/**
 * The vehicles of the chosen attendance point: plate, working mileage and time.
 */
public class AnalyzeRecordAdapter extends MyBaseQuickAdapter<WorkDataBean, MyBaseViewHolder> {
    public AnalyzeRecordAdapter() {
        super(R.layout.home_item_operate_data);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, WorkDataBean item) {
        holder.setText(R.id.tv_plate, StrUtil.getDefaultValue(item.getVbiLicense()));
        // The km suffix is appended to whatever StrUtil.getDefaultValue returns, so the unit is
        // always shown.
        holder.setText(R.id.tv_one, StrUtil.getDefaultValue(item.getWorkMileage()) + "km");
        // Working time goes into tv_two with an h suffix; this is the column the alarm adapter
        // leaves unset.
        holder.setText(R.id.tv_two, StrUtil.getDefaultValue(item.getWorkTime()) + "h");
    }
}
