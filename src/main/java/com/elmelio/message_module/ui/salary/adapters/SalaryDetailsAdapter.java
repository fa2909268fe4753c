/*
 * Fills salary-detail rows with a person's real name, post name and total salary from
 * SalaryDetailsListBean, each passed through StrUtil.getDefaultValue; the adapter registers no
 * taps.
 */
package com.elmelio.message_module.ui.salary.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.salary.SalaryDetailsListBean;

/**
 * 工资条明细：姓名、岗位、工资
 */
public class SalaryDetailsAdapter extends MyBaseQuickAdapter<SalaryDetailsListBean, MyBaseViewHolder> {

    public SalaryDetailsAdapter() {
        super(R.layout.message_item_salary_details);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, SalaryDetailsListBean item) {
        helper.setText(R.id.realNameTextView, StrUtil.getDefaultValue(item.getRealName()));
        helper.setText(R.id.postTextView, StrUtil.getDefaultValue(item.getPostName()));
        // The total is shown exactly as the bean returns it.
        helper.setText(R.id.totalTextView, StrUtil.getDefaultValue(item.getTotalSalary()));
    }
}
