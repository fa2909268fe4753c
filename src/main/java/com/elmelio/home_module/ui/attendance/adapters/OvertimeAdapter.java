/*
 * Binds OvertimeListBean rows to home_item_overtime by copying three fields through
 * StrUtil.getDefaultValue, adding no unit or suffix.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.OvertimeListBean;

/**
 * 加班列表：加班类型、日期与加班费
 */
public class OvertimeAdapter extends MyBaseQuickAdapter<OvertimeListBean, MyBaseViewHolder> {

    public OvertimeAdapter() {
        super(R.layout.home_item_overtime);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, OvertimeListBean item) {
        helper.setText(R.id.tv_type, StrUtil.getDefaultValue(item.getOvertimeTypeName()));
        helper.setText(R.id.tv_date, StrUtil.getDefaultValue(item.getOvertimeDate()));
        // The salary is shown as the bean returns it, with no currency sign or number formatting.
        helper.setText(R.id.tv_salary, StrUtil.getDefaultValue(item.getOvertimeSalary()));
    }
}
