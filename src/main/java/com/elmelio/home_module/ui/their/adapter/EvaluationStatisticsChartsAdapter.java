/*
 * Binds one row of the evaluation statistics chart list from a list of plain Objects. Only
 * EvaluateTableBean items are drawn: their area and locale names go to two labels, and the current
 * and previous averages plus the overall average line go to two progress bars and a dotted line
 * that all share the bean's max value as scale. Items of any other type set nothing on the row.
 */
package com.elmelio.home_module.ui.their.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;

import com.elmelio.common_library.widgets.DottedLineView;
import com.elmelio.common_library.widgets.ProgressView;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.QualityStaticListBean;
import com.elmelio.network_library.model.work.QualityLocalListBean;

/**
 * Describe: 评价统计 图形 - 列表 adapter
 */
public class EvaluationStatisticsChartsAdapter extends MyBaseQuickAdapter<Object, MyBaseViewHolder> {

    public EvaluationStatisticsChartsAdapter() {
        super(R.layout.adapter_evaluation_statistics_charts);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, Object item) {
        TextView areaTextView = helper.getView(R.id.areaTextView);
        TextView localTextView = helper.getView(R.id.localTextView);

        DottedLineView dottedLineView = helper.getView(R.id.dottedLineVew);
        ProgressView oneProgressView = helper.getView(R.id.oneProgressView);
        ProgressView twoProgressView = helper.getView(R.id.twoProgressView);

        /* + 公共项 */
        if (item instanceof QualityStaticListBean.EvaluateTableBean) {
            // The cast is safe because the enclosing branch runs only for EvaluateTableBean.
            QualityStaticListBean.EvaluateTableBean bean = (QualityStaticListBean.EvaluateTableBean) item;

            QualityStaticListBean.AraeBean araeBean = bean.getAreaBean();
            // Both names default to an empty string, so a missing area or locale shows a blank
            // label instead of being skipped.
            String areaName = "";
            String localName = "";
            if (araeBean != null) {
                areaName = araeBean.getAreaName();
                QualityLocalListBean localBean = araeBean.getLocaleBean();
                if (localBean != null) {
                    localName = localBean.getLocaleName();
                }
            }

            areaTextView.setText(areaName);
            localTextView.setText(localName);

            float a = bean.getAvgScore();
            float b = bean.getLastAvgScore();
            // Both bars use the same maximum, so their lengths are comparable; e.g. averages 60
            // and 80 against max 100 give 60% and 80%.
            oneProgressView.setProgress(a, bean.getMaxValue());
            twoProgressView.setProgress(b, bean.getMaxValue());
            // The dotted line uses the same maximum, so the overall average lines up with the
            // bars.
            dottedLineView.setProgress(bean.getTotalAvgLine(), bean.getMaxValue());
        }
        // - 公共项
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // Returns the base class's item view unchanged.
        return super.getItemView(layoutResId, parent);
    }
}
