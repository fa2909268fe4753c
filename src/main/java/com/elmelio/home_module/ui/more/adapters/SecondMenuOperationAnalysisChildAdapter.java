/*
 * Binds one row of a settlement report tree. The row shows a title in a per-item color and yearly
 * and monthly target, performance and ratio figures. When the row has child nodes, it also shows
 * an expand toggle over a nested list of those children, drawn by
 * SecondMenuOperationAnalysisGrandsonAdapter. The expanded flag is stored on the bean itself
 * through isEx and setEx, so a recycled holder redraws the state of whichever item it is now bound
 * to. All figures pass through StrUtil before they are displayed.
 */
package com.elmelio.home_module.ui.more.adapters;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.GetSettlementHomeReportBean;

import java.util.List;

public class SecondMenuOperationAnalysisChildAdapter extends MyBaseQuickAdapter<GetSettlementHomeReportBean, MyBaseViewHolder> {

    public SecondMenuOperationAnalysisChildAdapter() {
        super(R.layout.home_item_home_page_operation_analysis_child);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetSettlementHomeReportBean item) {
        // Views are looked up on every bind because the holder may be reused for a different item.
        LinearLayout oCPLinearLayout = helper.getView(R.id.oCPLinearLayout);
        LinearLayout oCExLinearLayout = helper.getView(R.id.oCExLinearLayout);
        TextView oCExTextView = helper.getView(R.id.oCExTextView);
        ImageView oCExImageView = helper.getView(R.id.oCExImageView);
        RecyclerView oCRecyclerView = helper.getView(R.id.oCRecyclerView);

        List<GetSettlementHomeReportBean> childNodes = item.getChildNodes();

        // A row without children hides its header, its expand bar and the nested list, so a
        // recycled holder that once showed children does not keep showing them.
        if (CollectionUtils.isEmpty(childNodes)) {
            oCPLinearLayout.setVisibility(View.GONE);
            oCExLinearLayout.setVisibility(View.GONE);
            oCRecyclerView.setVisibility(View.GONE);
        } else {
            oCExLinearLayout.setVisibility(View.VISIBLE);
            oCPLinearLayout.setVisibility(View.VISIBLE);

            // 设置树孙
            SecondMenuOperationAnalysisGrandsonAdapter grandsonAdapter = new SecondMenuOperationAnalysisGrandsonAdapter();
            // A new grandson adapter is created on each bind and filled with this item's children,
            // which replaces whatever list the holder showed before.
            oCRecyclerView.setAdapter(grandsonAdapter);
            grandsonAdapter.setNewData(childNodes);

            // The tap flips the flag stored on the item and then sets the matching text, arrow and
            // list visibility; because the flag lives on the item, the choice survives scrolling
            // and rebinding.
            oCExLinearLayout.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    item.setEx(!item.isEx());
                    if (item.isEx()) {
                        oCRecyclerView.setVisibility(View.VISIBLE);
                        oCExTextView.setText("收起细项");
                        oCExImageView.setBackgroundResource(R.drawable.common_path_up_45a9ff_3);
                    } else {
                        oCRecyclerView.setVisibility(View.GONE);
                        oCExTextView.setText("展开细项");
                        oCExImageView.setBackgroundResource(R.drawable.common_path_down_45a9ff_3);
                    }
                }
            });
            // Applies the stored flag at bind time, so an item that was expanded earlier shows
            // expanded again; the listener above only handles later taps.
            if (item.isEx()) {
                oCExTextView.setText("收起细项");
                oCRecyclerView.setVisibility(View.VISIBLE);
                oCExImageView.setBackgroundResource(R.drawable.common_path_up_45a9ff_3);
            } else {
                oCExTextView.setText("展开细项");
                oCRecyclerView.setVisibility(View.GONE);
                oCExImageView.setBackgroundResource(R.drawable.common_path_down_45a9ff_3);
            }
        }

        // 设置树子
        TextView oCTitleTextView = helper.getView(R.id.oCTitleTextView);
        // The layout's own title colors are kept on the view the first time it is bound.
        if (oCTitleTextView.getTag(R.id.oCTitleTextView) == null) {
            // The tag is keyed by the view's own id and is written before any setTextColor call,
            // so it holds the layout's colors rather than an item's color.
            oCTitleTextView.setTag(R.id.oCTitleTextView, oCTitleTextView.getTextColors());
        }
        // If resolving the color throws, the title falls back to the layout's colors, so a
        // recycled holder does not keep another item's color.
        try {
            // item.getTextColor() is used as a color resource id and resolved against the
            // adapter's context.
            int textColor = ContextCompat.getColor(mContext, item.getTextColor());
            oCTitleTextView.setTextColor(textColor);
        } catch (Exception e) {
            oCTitleTextView.setTextColor((ColorStateList) oCTitleTextView.getTag(R.id.oCTitleTextView));
        }
        oCTitleTextView.setText(StrUtil.getDefaultValue(item.getTitle()));
        // Money figures go through formatMoneyStr, while the two ratio lines pass "-" as the
        // fallback to getDefaultValue and then append a percent sign.
        helper.setText(R.id.oCYearTargetTextView, StrUtil.formatMoneyStr(item.getYearTarget()));
        helper.setText(R.id.oCYearPerformTextView, StrUtil.formatMoneyStr(item.getYearPerform()));
        helper.setText(R.id.oCYearRatioTextView, StrUtil.getDefaultValue(item.getYearRatio(), "-") + "%");
        helper.setText(R.id.oCMonthTargetTextView, StrUtil.formatMoneyStr(item.getMonthTarget()));
        helper.setText(R.id.oCMonthPerformTextView, StrUtil.formatMoneyStr(item.getMonthPerform()));
        helper.setText(R.id.oCMonthRatioTextView, StrUtil.getDefaultValue(item.getMonthRatio(), "-") + "%");
    }
}
