/*
 * Shows filter chips for four kinds of beans (projects, locales, event types and evaluate types)
 * in one list, reading each item's label and selected flag through type checks. A tap flips the
 * selected flag stored on the bean itself and redraws that row; project taps are also passed to
 * the listener. When not expanded, getItemCount caps the visible rows, and setExpand refreshes the
 * whole list so the new count takes effect.
 */
package com.elmelio.home_module.ui.their.adapter;

import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.QualityProjectLocalSelectorBean;
import com.elmelio.network_library.model.work.QualityEvaluateTypeBean;
import com.elmelio.network_library.model.work.QualityEventTypeBean;
import com.elmelio.network_library.model.work.QualityLocalListBean;

/**
 * 统计筛选项（项目、区域、事件类型、场所类型）：点一项切换选中；收起时只显示前 {@link #FOLD_COUNT} 项
 */
public class EvaluationStatisticsFilterAdapter extends MyBaseQuickAdapter<Object, MyBaseViewHolder> {

    private static final int FOLD_COUNT = 6;

    private boolean expand;
    private OnProjectClickListener onProjectClickListener;

    public interface OnProjectClickListener {
        void onProjectClick(Object o);
    }

    public EvaluationStatisticsFilterAdapter() {
        super(R.layout.home_item_evaluation_statistics_filter);
        // The toggle is written before the listener runs, so onProjectClick sees the bean's new
        // state.
        setOnItemClickListener((adapter, view, position) -> {
            Object o = getItem(position);
            setSelect(o, !isSelect(o));
            // Only this row is redrawn, since only this bean's flag changed.
            notifyItemChanged(position);
            if (o instanceof QualityProjectLocalSelectorBean.ProjectListItemBean && onProjectClickListener != null) {
                onProjectClickListener.onProjectClick(o);
            }
        });
    }

    public boolean getExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
        // The row count depends on expand, so the whole list is refreshed, not one row.
        notifyDataSetChanged();
    }

    public void setOnProjectClickListener(OnProjectClickListener onProjectClickListener) {
        this.onProjectClickListener = onProjectClickListener;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // Folded, 10 items give 6 rows and 4 items give 4; expanded, all 10 rows show.
        return expand ? count : Math.min(count, FOLD_COUNT);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, Object item) {
        TextView textView = helper.getView(R.id.textView);
        // name() returns an empty string for any item outside the four handled types.
        textView.setText(StrUtil.getDefaultValue(name(item)));
        textView.setSelected(isSelect(item));
    }

    private static String name(Object o) {
        if (o instanceof QualityProjectLocalSelectorBean.ProjectListItemBean) {
            return ((QualityProjectLocalSelectorBean.ProjectListItemBean) o).getProjectName();
        } else if (o instanceof QualityLocalListBean) {
            return ((QualityLocalListBean) o).getLocaleName();
        } else if (o instanceof QualityEventTypeBean) {
            return ((QualityEventTypeBean) o).getEventTypeName();
        } else if (o instanceof QualityEvaluateTypeBean) {
            return ((QualityEvaluateTypeBean) o).getEvaluateTypeName();
        }
        // An object outside the four handled types gets "". For such an object isSelect reports
        // false and setSelect does nothing, so it can never be toggled on.
        return "";
    }

    private static boolean isSelect(Object o) {
        if (o instanceof QualityProjectLocalSelectorBean.ProjectListItemBean) {
            return ((QualityProjectLocalSelectorBean.ProjectListItemBean) o).isSelect();
        } else if (o instanceof QualityLocalListBean) {
            return ((QualityLocalListBean) o).isSelect();
        } else if (o instanceof QualityEventTypeBean) {
            return ((QualityEventTypeBean) o).isSelect();
        } else if (o instanceof QualityEvaluateTypeBean) {
            return ((QualityEvaluateTypeBean) o).isSelect();
        }
        return false;
    }

    private static void setSelect(Object o, boolean select) {
        if (o instanceof QualityProjectLocalSelectorBean.ProjectListItemBean) {
            ((QualityProjectLocalSelectorBean.ProjectListItemBean) o).setSelect(select);
        } else if (o instanceof QualityLocalListBean) {
            ((QualityLocalListBean) o).setSelect(select);
        } else if (o instanceof QualityEventTypeBean) {
            ((QualityEventTypeBean) o).setSelect(select);
        } else if (o instanceof QualityEvaluateTypeBean) {
            ((QualityEvaluateTypeBean) o).setSelect(select);
        }
    }
}
