package com.elmelio.home_module.ui.home.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.ClockRecordListBean;

/**
 * One row a person of an important post: name, on-duty and off-duty punches (taps open the day's records) and whether the person is at the post (tap shows where).
 */
public class AttendanceDetailsAdapter extends MyBaseQuickAdapter<ClockRecordListBean, MyBaseViewHolder> {
    public AttendanceDetailsAdapter() {
        super(R.layout.home_item_attendance_details);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, ClockRecordListBean item) {
        holder.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getRealName()));
        holder.setText(R.id.tv_on1, StrUtil.getDefaultValue(item.getOnWorkTime()));
        holder.setText(R.id.tv_off1, StrUtil.getDefaultValue(item.getOffWorkTime()));
        holder.setText(R.id.tv_isPoint, StrUtil.getDefaultValue(item.getIsPoint()));
        holder.addOnClickListener(R.id.tv_on1, R.id.tv_off1, R.id.tv_isPoint);
    }
}
