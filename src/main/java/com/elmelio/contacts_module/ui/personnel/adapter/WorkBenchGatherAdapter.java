package com.elmelio.contacts_module.ui.personnel.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.people.EmployeeSummaryBean;

/**
 * Workbench summary tiles: one per employee state (on the job, waiting to join, waiting to leave),
 * its name above its head count.
 */
public class WorkBenchGatherAdapter extends MyBaseQuickAdapter<EmployeeSummaryBean, MyBaseViewHolder> {

    public WorkBenchGatherAdapter() {
        super(R.layout.personnel_item_workbench_gather);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, EmployeeSummaryBean item) {
        helper.setText(R.id.tv_count, StrUtil.getDefaultValue(item.getCount(), "0"));
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getName()));
    }
}
