/*
 * Binds each large-maintenance item into one row. The amount and its unit are shown together in
 * one HorizontalBigAndSmallTextView, and the title goes into the title view.
 */
package com.elmelio.home_module.ui.home.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.HorizontalBigAndSmallTextView;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.GetLargeMaintainBean;

/**
 * 描述：HomePageCarBigFixAdapter 车辆大修维修
 */
public class HomePageCarBigFixAdapter extends MyBaseQuickAdapter<GetLargeMaintainBean, MyBaseViewHolder> {
    public HomePageCarBigFixAdapter() {
        super(R.layout.home_item_home_page_c_big_fix);
    }

    @Override
    protected void convert(MyBaseViewHolder viewHolder, GetLargeMaintainBean getLargeMaintainBean) {
        HorizontalBigAndSmallTextView horizontalBigAndSmallTextView = (HorizontalBigAndSmallTextView) viewHolder.getView(R.id.contentView);
        // Argument order matters: the amount is passed as the first text and the unit as the
        // second. Both go through the one-argument StrUtil.getDefaultValue, so neither has a
        // custom fallback such as "-".
        horizontalBigAndSmallTextView.setText(StrUtil.getDefaultValue(getLargeMaintainBean.getAmount()), StrUtil.getDefaultValue(getLargeMaintainBean.getUnit()));
        viewHolder.setText(R.id.titleTextView, StrUtil.getDefaultValue(getLargeMaintainBean.getTitle()));
    }
}
