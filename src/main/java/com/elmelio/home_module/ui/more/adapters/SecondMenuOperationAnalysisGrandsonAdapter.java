/*
 * Binds one leaf row of the settlement report tree inside the child adapter's nested list. The row
 * has a title colored per item and the same yearly and monthly target, performance and ratio
 * figures as its parent row, with no further nesting. The title color comes from a resource id
 * held on the item, and the layout's own colors serve as the fallback.
 */
package com.elmelio.home_module.ui.more.adapters;

import android.content.res.ColorStateList;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.GetSettlementHomeReportBean;

public class SecondMenuOperationAnalysisGrandsonAdapter extends MyBaseQuickAdapter<GetSettlementHomeReportBean, MyBaseViewHolder> {

    public SecondMenuOperationAnalysisGrandsonAdapter() {
        super(R.layout.home_item_home_page_operation_analysis_grandson);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetSettlementHomeReportBean item) {
        TextView oCGTitleTextView = helper.getView(R.id.oCGTitleTextView);
        // Caches the layout's title colors under the view's own id on the first bind, before any
        // item color is applied, so the fallback below can restore them on recycled holders.
        if (oCGTitleTextView.getTag(R.id.oCGTitleTextView) == null) {
            oCGTitleTextView.setTag(R.id.oCGTitleTextView, oCGTitleTextView.getTextColors());
        }
        // A failed color lookup restores the title's color from the layout.
        try {
            int textColor = ContextCompat.getColor(mContext, item.getTextColor());
            oCGTitleTextView.setTextColor(textColor);
        } catch (Exception e) {
            oCGTitleTextView.setTextColor((ColorStateList) oCGTitleTextView.getTag(R.id.oCGTitleTextView));
        }
        oCGTitleTextView.setText(StrUtil.getDefaultValue(item.getTitle()));
        helper.setText(R.id.oCGYearTargetTextView, StrUtil.formatMoneyStr(item.getYearTarget()));
        helper.setText(R.id.oCGYearPerformTextView, StrUtil.formatMoneyStr(item.getYearPerform()));
        // Ratios pass "-" as the fallback to getDefaultValue and append a percent sign, unlike the
        // money figures around them.
        helper.setText(R.id.oCGYearRatioTextView, StrUtil.getDefaultValue(item.getYearRatio(), "-") + "%");
        helper.setText(R.id.oCGMonthTargetTextView, StrUtil.formatMoneyStr(item.getMonthTarget()));
        helper.setText(R.id.oCGMonthPerformTextView, StrUtil.formatMoneyStr(item.getMonthPerform()));
        helper.setText(R.id.oCGMonthRatioTextView, StrUtil.getDefaultValue(item.getMonthRatio(), "-") + "%");
    }
}
