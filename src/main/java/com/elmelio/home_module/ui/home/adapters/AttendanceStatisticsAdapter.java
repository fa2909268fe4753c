/*
 * Fills each clock-in row from one ClockListBean. The adapter keeps no state and adds no click
 * targets, so rows only display.
 */
package com.elmelio.home_module.ui.home.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.SelectHisByDatesBeans;

/**
 * A day's clock-in records: the time and the place of each punch.
 */
public class AttendanceStatisticsAdapter extends MyBaseQuickAdapter<SelectHisByDatesBeans.ClockListBean, MyBaseViewHolder> {
    public AttendanceStatisticsAdapter() {
        super(R.layout.home_item_clock_in_record);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, SelectHisByDatesBeans.ClockListBean item) {
        // Time and address are each passed through StrUtil.getDefaultValue on their own, so one
        // missing value does not affect the other.
        holder.setText(R.id.timeTextView, StrUtil.getDefaultValue(item.getClockTime()));
        holder.setText(R.id.addressTextView, StrUtil.getDefaultValue(item.getClockAddress()));
    }
}
