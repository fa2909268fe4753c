/*
 * Binds one row per person in a grid work period, showing the name, the attendance hours, the
 * hours actually counted, the group name and the planned hours. Each value goes through
 * StrUtil.getDefaultValue. GridWorkDetailsAdapter creates one instance for each period row.
 */
package com.elmelio.location_module.ui.location.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.location_module.R;
import com.elmelio.network_library.model.location.GetGridStaticEntityPeopleBean;

public class GridWorkDetailsPeopleAdapter extends MyBaseQuickAdapter<GetGridStaticEntityPeopleBean, MyBaseViewHolder> {


    public GridWorkDetailsPeopleAdapter() {
        super(R.layout.location_item_grid_work_details_people);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetGridStaticEntityPeopleBean item) {
        //昵称
        helper.setText(R.id.empNameTextView, StrUtil.getDefaultValue(item.getEmpName()));
        //考勤时长
        helper.setText(R.id.workHourTextView, StrUtil.getDefaultValue(item.getWorkHour()));
        //实际计算时长
        helper.setText(R.id.calculateWorkHourTextView, StrUtil.getDefaultValue(item.getCalculateWorkHour()));
        //分组
        helper.setText(R.id.orgNameTextView, StrUtil.getDefaultValue(item.getOrgName()));
        //规划时长
        helper.setText(R.id.gridPlanWorkHourTextView, StrUtil.getDefaultValue(item.getGridPlanWorkHour()));
    }
}
