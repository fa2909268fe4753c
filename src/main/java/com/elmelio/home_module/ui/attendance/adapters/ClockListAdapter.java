/*
 * Binds ClockRegisterDayListBean rows to home_item_clock_list. The pagePosition given at
 * construction decides the visibility of the submitter and counts views.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import android.content.Context;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.ClockRegisterDayListBean;

/**
 * 登记打卡列表：组织名称；已登记页（1）另显示登记人与在岗/缺勤/请假/休息人数
 */
public class ClockListAdapter extends MyBaseQuickAdapter<ClockRegisterDayListBean, MyBaseViewHolder> {

    private Context context;
    /**
     * Fixed for the adapter's lifetime, so each pager page needs its own adapter instance.
     */
    private int pagePosition;

    public ClockListAdapter(Context context, int pagePosition) {
        super(R.layout.home_item_clock_list);
        this.context = context;
        this.pagePosition = pagePosition;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ClockRegisterDayListBean item) {
        helper.setText(R.id.tv_org_name, StrUtil.getDefaultValue(item.getOrgName()));
        // Both views use the same test, pagePosition != 0. Page 0 is therefore set differently
        // from every other page.
        helper.setGone(R.id.tv_submitter, pagePosition != 0);
        helper.setGone(R.id.tv_counts, pagePosition != 0);
        // The submitter and counts texts are filled on every page, whatever visibility the lines
        // above set.
        helper.setText(R.id.tv_submitter, StrUtil.getDefaultValue(item.getSubmitterName()));
        // Each count passes "0" as the second argument. The first label is 在岗, not the 出勤 used by
        // the other attendance adapters.
        helper.setText(R.id.tv_counts, "在岗" + StrUtil.getDefaultValue(item.getOnDutyTotal(), "0")
                + " 缺勤" + StrUtil.getDefaultValue(item.getAbsenceTotal(), "0")
                + " 请假" + StrUtil.getDefaultValue(item.getLeaveTotal(), "0")
                + " 休息" + StrUtil.getDefaultValue(item.getRestTotal(), "0"));
    }
}
