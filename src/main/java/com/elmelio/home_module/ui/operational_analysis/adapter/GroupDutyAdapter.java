/*
 * Binds one duty-group row per item into the home_item_group_duty layout. It shows the group name,
 * the actual and expected attendance counts, and six category counts, each set on its own
 * HorizontalBigAndSmallTextView. It also sets the background of the top layout from the group
 * status. It keeps no state of its own, so each bind depends only on the item passed in.
 */
package com.elmelio.home_module.ui.operational_analysis.adapter;

import android.text.TextUtils;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.HorizontalBigAndSmallTextView;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.attendance.GroupStatisticsBean;

public class GroupDutyAdapter extends MyBaseQuickAdapter<GroupStatisticsBean.ResultBean.DutyGroupBean, MyBaseViewHolder> {

    public GroupDutyAdapter() {
        // The base adapter uses this layout id to inflate every row.
        super(R.layout.home_item_group_duty);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GroupStatisticsBean.ResultBean.DutyGroupBean item) {

        // The group name passes "-" to StrUtil.getDefaultValue, while every count below passes
        // "0", so a row is never left showing text from the item it last held.
        helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(item.getGroupName(),"-"));

        helper.setText(R.id.oneTextView, StrUtil.getDefaultValue(item.getRealAttendCount(),"0"));
        helper.setText(R.id.twoTextView, StrUtil.getDefaultValue(item.getAttendCount(),"0"));

        // The six category counts use custom views looked up by id and set directly, rather than
        // through helper.setText like the three fields above.
        HorizontalBigAndSmallTextView absenteeismView = helper.getView(R.id.absenteeismView);
        absenteeismView.setText(StrUtil.getDefaultValue(item.getAbsenteeismCount(),"0"));

        HorizontalBigAndSmallTextView leaveView = helper.getView(R.id.leaveView);
        leaveView.setText(StrUtil.getDefaultValue(item.getOffWorkCount(),"0"));

        HorizontalBigAndSmallTextView restView = helper.getView(R.id.restView);
        restView.setText(StrUtil.getDefaultValue(item.getRestCount(),"0"));

        HorizontalBigAndSmallTextView overtimeView = helper.getView(R.id.overtimeView);
        overtimeView.setText(StrUtil.getDefaultValue(item.getOverTimeCount(),"0"));

        HorizontalBigAndSmallTextView injuredView = helper.getView(R.id.injuredView);
        injuredView.setText(StrUtil.getDefaultValue(item.getInjuredCount(),"0"));

        HorizontalBigAndSmallTextView civilizedOvertimeView = helper.getView(R.id.civilizedOvertimeView);
        civilizedOvertimeView.setText(StrUtil.getDefaultValue(item.getCivilizedOverTimeCount(),"0"));

        // The status is compared as the string "1" with TextUtils.equals, so a null status goes to
        // the else branch without throwing.
        if (TextUtils.equals(item.getGroupStatus(),"1")) {
            helper.setBackgroundRes(R.id._topLinearLayout, com.elmelio.home_module.R.drawable.home_bg_gradient_green_transparent);
        }else {
            helper.setBackgroundRes(R.id._topLinearLayout, com.elmelio.home_module.R.drawable.home_bg_gradient_green_transparent);
        }
    }
}
