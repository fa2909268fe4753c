/*
 * Binds one project income record per row: project name, fill date, income and remark. Income and
 * remark sit in a detail section that is switched for each item.
 */
package com.elmelio.message_module.ui.operate.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.IcProjectReportBean;

/**
 * 项目收入：一行一个项目的填报（项目、月份），展开时显示收入与备注
 */
public class ProjectIncomeListAdapter extends MyBaseQuickAdapter<IcProjectReportBean, MyBaseViewHolder> {

    public ProjectIncomeListAdapter() {
        super(R.layout.message_item_project_income_list);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, IcProjectReportBean item) {
        helper.setText(R.id.projectNameTextView, StrUtil.getDefaultValue(item.getProjectName()));
        helper.setText(R.id.monthTextView, StrUtil.getDefaultValue(item.getFillDate()));
        helper.setText(R.id.incomeTextView, StrUtil.getDefaultValue(item.getIncomeCost()));
        helper.setText(R.id.remarkTextView, StrUtil.getDefaultValue(item.getRemark()));
        // The detail section's visibility follows the item's isEx flag, so changing that flag and
        // notifying the adapter rebinds the row with the section switched.
        helper.setGone(R.id.detailLinearLayout, item.isEx());
    }
}
