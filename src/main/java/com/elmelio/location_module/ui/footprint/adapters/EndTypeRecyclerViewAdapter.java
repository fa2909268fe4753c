/*
 * Lists filter categories, each with a name and a check image from its show flag. A tap gives the
 * category and every child detail the same new flag, so children whose flag differed from the
 * parent's are brought into line with it.
 */
package com.elmelio.location_module.ui.footprint.adapters;

import android.view.View;

import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.location_module.R;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMainPageBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMainPageItemBean;

/**
 * 筛选面板的分类：点一下切换显示，其子分类随之切换；切换后发 -1232 让足迹页重新筛选
 */
public class EndTypeRecyclerViewAdapter extends MyBaseQuickAdapter<QuerySurveyMapMainPageBean, MyBaseViewHolder> {

    public EndTypeRecyclerViewAdapter() {
        super(R.layout.location_item_end_type);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, QuerySurveyMapMainPageBean item) {
        helper.setText(R.id.typeNameTextView, StrUtil.getDefaultValue(item.getCategoryName()));
        helper.setImageResource(R.id.checkImageView, item.isShow() ? R.mipmap.common_bg_rect_check : R.mipmap.common_bg_rect_uncheck);
        helper.itemView.setOnClickListener((View v) -> {
            // The new value is computed once so parent and children match; a shown category with
            // one hidden child ends up hidden with every child hidden.
            boolean show = !item.isShow();
            item.setShow(show);
            // A null detail list leaves only the category's own flag toggled.
            if (item.getDetailList() != null) {
                for (QuerySurveyMapMainPageItemBean detail : item.getDetailList()) {
                    detail.setShow(show);
                }
            }
            // A full refresh redraws every row so all check images match the updated flags.
            notifyDataSetChanged();
            EventBusUtils.post(-1232);
        });
    }
}
