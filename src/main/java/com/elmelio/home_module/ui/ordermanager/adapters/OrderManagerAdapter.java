/*
 * Binds each snow work event record to a row of the home_item_order_manager layout. Text fields go
 * through StrUtil.getDefaultValue. The creator and duration get their bracket or 耗时: prefixes only
 * when present, a red dot follows handleFlag, and a tinted state badge is shown only for event
 * states "1" and "3". The adapter keeps no state of its own, so each row is rebuilt entirely from
 * its item in convert.
 */
package com.elmelio.home_module.ui.ordermanager.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.FilletRelativeLayout;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.taskOrder.GetSnowWorkEventBean;

public class OrderManagerAdapter extends MyBaseQuickAdapter<GetSnowWorkEventBean, MyBaseViewHolder> {

    public OrderManagerAdapter() {
        super(R.layout.home_item_order_manager);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetSnowWorkEventBean item) {
        helper.setText(R.id.noTextView, StrUtil.getDefaultValue(item.getEventNo()));
        helper.setText(R.id.carNoTextView, "【" + StrUtil.getDefaultValue(item.getLicense()) + "】");
        helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(item.getEventTypeName()));
        helper.setText(R.id.personTextView, StrUtil.getDefaultValue(item.getProjectOrgName()));
        helper.setText(R.id.addressTextView, StrUtil.getDefaultValue(item.getAreaName()));

        // The creator name is wrapped in 【】 only when it is non-empty. A missing name leaves the
        // time line starting with 创建于 instead of showing empty brackets.
        String createStr = TextUtils.isEmpty(item.getCreateUserName()) ? "" : "【"+item.getCreateUserName()+"】";

        helper.setText(R.id.timeTextView, createStr+"创建于"+StrUtil.getDefaultValue(item.getCreateTime()));
        // An empty duration sets an empty string rather than leaving the view alone. That clears
        // text a reused row may still show from an earlier item.
        helper.setText(R.id.durationTextView, TextUtils.isEmpty(item.getDuration()) ? "" : "耗时:"+item.getDuration());
        helper.setVisible(R.id.redPointImageView, item.isHandleFlag());
        helper.setText(R.id.exceptionTextView, StrUtil.getDefaultValue(item.getExceptionFlagName()));

        String state = item.getEventState();
        TextView priorityTextView = helper.getView(R.id.priorityTextView);

        priorityTextView.setText(StrUtil.getDefaultValue(item.getEventStateName()));
        FilletRelativeLayout priorityBackgroundLayout = helper.getView(R.id.priorityBackgroundLayout);

        // State "1" gets orange and "3" gets blue, and each background uses the text colour with
        // alpha 0x20, about 12% opacity (32/255). Any other state, null included, hides the badge
        // with GONE, which also resets a reused row that showed one.
        if(TextUtils.equals(state, "1") || TextUtils.equals(state, "3")) {
            priorityBackgroundLayout.setVisibility(View.VISIBLE);

            priorityBackgroundLayout.setBackgroundColor(Color.parseColor(TextUtils.equals(state, "1") ? "#20FF8F06" : "#203370FF"));
            priorityTextView.setTextColor(Color.parseColor(TextUtils.equals(state, "1") ? "#FF8F06" : "#3370FF"));

        } else {
            priorityBackgroundLayout.setVisibility(View.GONE);
        }
    }
}
