/*
 * Lists filter groups, each showing a name and a check image chosen from its show flag; a tap
 * flips that flag on the item object itself, so the new state lives in the data list.
 */
package com.elmelio.location_module.ui.footprint.adapters;

import android.view.View;

import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.location_module.R;
import com.elmelio.network_library.model.location.footprint.GetSurveyMapGroupBean;

/**
 * 筛选面板的分组：点一下切换显示；切换后发 -1232 让足迹页重新筛选
 */
public class EndOrgRecyclerViewAdapter extends MyBaseQuickAdapter<GetSurveyMapGroupBean, MyBaseViewHolder> {

    public EndOrgRecyclerViewAdapter() {
        super(R.layout.location_item_end_org);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetSurveyMapGroupBean item) {
        helper.setText(R.id.orgNameTextView, StrUtil.getDefaultValue(item.getGroupName()));
        helper.setImageResource(R.id.checkImageView, item.isShow() ? R.mipmap.common_bg_rect_check : R.mipmap.common_bg_rect_uncheck);
        // A new listener replaces the old one on every bind, so a recycled row toggles the item it
        // currently shows.
        helper.itemView.setOnClickListener((View v) -> {
            item.setShow(!item.isShow());
            // Rebinding every row keeps each check image in step with its flag before the event is
            // posted.
            notifyDataSetChanged();
            EventBusUtils.post(-1232);
        });
    }
}
