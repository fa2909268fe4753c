/*
 * Binds one quality-check task row by passing each of the item's fields through
 * StrUtil.getDefaultValue into the matching TextView of item_check_manage_child. The adapter holds
 * no state; inflation and holder reuse are left to MyBaseQuickAdapter, and convert runs once per
 * bound row.
 */
package com.elmelio.home_module.ui.their.adapter;

import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.QualityCheckDataList;

public class CheckManageChildAdapter extends MyBaseQuickAdapter<QualityCheckDataList, MyBaseViewHolder> {
    public CheckManageChildAdapter() {
        super(R.layout.item_check_manage_child);
    }

    /**
     * Every view is set on each call, so a recycled row keeps no text from an earlier item. Only
     * the rate uses the overload with "0" as the second argument, and it gets "%" appended, e.g. a
     * rate of 85 shows "85%".
     */
    @Override
    protected void convert(MyBaseViewHolder helper, QualityCheckDataList item) {
        ((TextView) helper.getView(R.id.tv_task_name)).setText(StrUtil.getDefaultValue(item.getTaskName()));
        ((TextView) helper.getView(R.id.tv_project)).setText(StrUtil.getDefaultValue(item.getProjectName()));
        ((TextView) helper.getView(R.id.tv_area)).setText(StrUtil.getDefaultValue(item.getAreasName()));
        ((TextView) helper.getView(R.id.tv_time)).setText(StrUtil.getDefaultValue(item.getTaskTimePeriod()));
        ((TextView) helper.getView(R.id.tv_need_emp_num)).setText(StrUtil.getDefaultValue(item.getNeedEmpNum()));
        ((TextView) helper.getView(R.id.tv_report_emp_num)).setText(StrUtil.getDefaultValue(item.getReportEmpNum()));
        ((TextView) helper.getView(R.id.tv_need_photo_num)).setText(StrUtil.getDefaultValue(item.getNeedPhotoNum()));
        ((TextView) helper.getView(R.id.tv_report_photo_num)).setText(StrUtil.getDefaultValue(item.getReportPhotoNum()));
        ((TextView) helper.getView(R.id.tv_need_duration)).setText(StrUtil.getDefaultValue(item.getWalkingTime()));
        ((TextView) helper.getView(R.id.tv_report_duration)).setText(StrUtil.getDefaultValue(item.getReportDuration()));
        ((TextView) helper.getView(R.id.tv_rate)).setText(StrUtil.getDefaultValue(item.getTaskRate(), "0") + "%");
    }
}
