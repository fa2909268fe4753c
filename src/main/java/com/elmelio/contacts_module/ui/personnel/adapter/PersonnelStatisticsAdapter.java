/*
 * Binds one EmployeeStatisticListBean to each row. The organisation name gets the usual default,
 * while the three counts default to "0", so an organisation without figures shows zeros rather
 * than the default text.
 */
package com.elmelio.contacts_module.ui.personnel.adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.people.EmployeeStatisticListBean;

/**
 * Rows of the month's statistics: each organisation with its new, departed and total head counts.
 */
public class PersonnelStatisticsAdapter extends MyBaseQuickAdapter<EmployeeStatisticListBean, MyBaseViewHolder> {

    public PersonnelStatisticsAdapter() {
        super(R.layout.personnel_item_statistics);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, EmployeeStatisticListBean item) {
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getOrgName()));
        // Each count is shown as delivered; nothing here sums them or checks them against each
        // other.
        helper.setText(R.id.tv_entry_count, StrUtil.getDefaultValue(item.getEntryCount(), "0"));
        helper.setText(R.id.tv_departure_count, StrUtil.getDefaultValue(item.getDepartureCount(), "0"));
        helper.setText(R.id.tv_employee_count, StrUtil.getDefaultValue(item.getEmployeeCount(), "0"));
    }
}
