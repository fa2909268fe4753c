/*
 * Fills salary rows with the process number, month and total from SalaryListBean, each passed
 * through StrUtil.getDefaultValue; the adapter registers no tap handling.
 */
package com.elmelio.message_module.ui.salary.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.salary.SalaryListBean;

/**
 * 工资条列表：流程编号、月份、工资总额
 */
public class SalaryAdapter extends MyBaseQuickAdapter<SalaryListBean, MyBaseViewHolder> {

    public SalaryAdapter() {
        super(R.layout.message_item_salary);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, SalaryListBean item) {
        helper.setText(R.id.processNoTextView, StrUtil.getDefaultValue(item.getProcessNo()));
        helper.setText(R.id.monthTextView, StrUtil.getDefaultValue(item.getSalaryMonth()));
        // The total is shown as received, with no number formatting.
        helper.setText(R.id.totalTextView, StrUtil.getDefaultValue(item.getTotalSalary()));
    }
}
