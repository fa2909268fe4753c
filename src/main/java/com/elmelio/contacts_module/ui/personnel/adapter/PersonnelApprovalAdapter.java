/*
 * Binds one ProcessApproveBean to each personnel_item_approval row. Every field goes through
 * StrUtil.getDefaultValue, so a missing value shows that method's default text. The creation time
 * is shown as the string it arrives in, without formatting.
 */
package com.elmelio.contacts_module.ui.personnel.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.people.ProcessApproveBean;

/**
 * One personnel approval: the process, the employee it concerns, when it was raised and its state.
 */
public class PersonnelApprovalAdapter extends MyBaseQuickAdapter<ProcessApproveBean, MyBaseViewHolder> {

    public PersonnelApprovalAdapter() {
        super(R.layout.personnel_item_approval);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ProcessApproveBean item) {
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getProcessName()));
        helper.setText(R.id.tv_real_name, StrUtil.getDefaultValue(item.getRealName()));
        helper.setText(R.id.tv_time, StrUtil.getDefaultValue(item.getCreateTime()));
        helper.setText(R.id.tv_state, StrUtil.getDefaultValue(item.getStatusName()));
    }
}
