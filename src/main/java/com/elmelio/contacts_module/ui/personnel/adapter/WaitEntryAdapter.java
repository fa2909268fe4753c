/*
 * Binds EmployeeListBean rows into the shared employee row layout. The mode passed to the
 * constructor picks one state label for the whole list.
 */
package com.elmelio.contacts_module.ui.personnel.adapter;

import android.content.Context;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.people.EmployeeListBean;

/**
 * Employees waiting to join (mode 0) or to leave (mode 1): name, work number, organisation and the
 * state the list is of.
 */
public class WaitEntryAdapter extends MyBaseQuickAdapter<EmployeeListBean, MyBaseViewHolder> {
    private Context context;
    /**
     * 0 labels every row 待入职; any other value labels it 待离职.
     */
    private int mode;

    public WaitEntryAdapter(Context context, int mode) {
        super(R.layout.personnel_item_employee);
        this.context = context;
        this.mode = mode;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, EmployeeListBean item) {
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getRealName()));
        helper.setText(R.id.tv_work_no, StrUtil.getDefaultValue(item.getWorkNo()));
        helper.setText(R.id.tv_org_name, StrUtil.getDefaultValue(item.getOrgName()));
        // The label depends on mode only, not on the bean, so for example mode 2 shows 待离职 just as
        // mode 1 does.
        helper.setText(R.id.tv_state, mode == 0 ? "待入职" : "待离职");
    }
}
