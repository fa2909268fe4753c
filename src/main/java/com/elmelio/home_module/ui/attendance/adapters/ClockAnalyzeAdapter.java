/*
 * Binds rows of two bean types to one layout. convert tests the runtime type, copies the group
 * name and two counts into locals, and then sets all three texts in one place. This way both types
 * share the same formatting.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.RegisterOrgStatisticListBean;
import com.elmelio.network_library.model.attendances.GetOrgRegisterStaticListBean;

/**
 * The roll-call analysis by group, under the chart: each group's roll calls due and missed (the
 * chart's two bars). Both analysis screens use it, each with its own row type.
 */
public class ClockAnalyzeAdapter extends MyBaseQuickAdapter<Object, MyBaseViewHolder> {

    public ClockAnalyzeAdapter() {
        super(R.layout.home_item_clock_analyze);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, Object item) {
        // The locals start empty, so a row of any other type still binds, with empty strings
        // handed to StrUtil.
        String name = "";
        String full = "";
        String missed = "";
        if (item instanceof RegisterOrgStatisticListBean) {
            RegisterOrgStatisticListBean bean = (RegisterOrgStatisticListBean) item;
            name = bean.getOrgName();
            full = bean.getFullRegCount();
            // For this type, the due figure comes from getFullRegCount and the missed figure from
            // getNoRegisterCount.
            missed = bean.getNoRegisterCount();
        } else if (item instanceof GetOrgRegisterStaticListBean) {
            GetOrgRegisterStaticListBean bean = (GetOrgRegisterStaticListBean) item;
            name = bean.getOrgName();
            // For this type, the same two figures come from getShallPointCountNum and
            // getUnPointCountNum.
            full = bean.getShallPointCountNum();
            missed = bean.getUnPointCountNum();
        }
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(name));
        // Both counts pass "0" as the second argument to StrUtil.getDefaultValue; the name uses
        // the one-argument form.
        helper.setText(R.id.tv_full, StrUtil.getDefaultValue(full, "0"));
        helper.setText(R.id.tv_missed, StrUtil.getDefaultValue(missed, "0"));
    }
}
