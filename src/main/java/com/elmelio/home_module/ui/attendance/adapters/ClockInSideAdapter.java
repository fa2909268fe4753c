/*
 * Binds GetRegisterStatusOrgBean rows to home_item_clock_in_side: the group name and a status word
 * derived from two flags.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.attendance.GetRegisterStatusOrgBean;

/**
 * 点到状态组织列表：组织名称与点到状态（补点到 / 已点到 / 未点到，与点击时的页面选择同序）
 */
public class ClockInSideAdapter extends MyBaseQuickAdapter<GetRegisterStatusOrgBean, MyBaseViewHolder> {

    public ClockInSideAdapter() {
        super(R.layout.home_item_clock_in_side);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetRegisterStatusOrgBean item) {
        helper.setText(R.id.tv_org_name, StrUtil.getDefaultValue(item.getOrgName()));
        // clockFlag is tested first. Both flags true shows 补点到, registerFlag alone shows 已点到, and
        // both false shows 未点到.
        helper.setText(R.id.tv_status, item.isClockFlag() ? "补点到" : (item.isRegisterFlag() ? "已点到" : "未点到"));
    }
}
