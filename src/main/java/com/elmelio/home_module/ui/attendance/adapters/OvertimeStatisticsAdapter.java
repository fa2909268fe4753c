/*
 * Binds rows of either bean type to one layout. convert checks the runtime type, copies the name,
 * hours and count into locals, and then formats them the same way for both types.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.OvertimeStatListBean;
import com.elmelio.network_library.model.OvertimeStatisticSummaryBean;

/**
 * The month's overtime of the statistics screen, by person (OvertimeStatListBean) or by
 * organisation (OvertimeStatisticSummaryBean): name, hours and number of applications.
 */
public class OvertimeStatisticsAdapter extends MyBaseQuickAdapter<Object, MyBaseViewHolder> {

    public OvertimeStatisticsAdapter() {
        super(R.layout.home_item_overtime_statistics);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, Object item) {
        // The locals start empty, so an item of any other type still binds, with empty strings
        // given to StrUtil.
        String name = "";
        String hours = "";
        String count = "";
        if (item instanceof OvertimeStatListBean) {
            OvertimeStatListBean bean = (OvertimeStatListBean) item;
            // By-person rows take the employee name, while summary rows take the organisation
            // name; hours and count use same-named getters on both types.
            name = bean.getEmployeeName();
            hours = bean.getOvertimeHours();
            count = bean.getOvertimeCount();
        } else if (item instanceof OvertimeStatisticSummaryBean) {
            OvertimeStatisticSummaryBean bean = (OvertimeStatisticSummaryBean) item;
            name = bean.getOrgName();
            hours = bean.getOvertimeHours();
            count = bean.getOvertimeCount();
        }
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(name));
        // Hours and count get "0" as the second argument, then a unit suffix. For example, 12.5
        // and 3 show as "12.5小时" and "3次".
        helper.setText(R.id.tv_hours, StrUtil.getDefaultValue(hours, "0") + "小时");
        helper.setText(R.id.tv_count, StrUtil.getDefaultValue(count, "0") + "次");
    }
}
