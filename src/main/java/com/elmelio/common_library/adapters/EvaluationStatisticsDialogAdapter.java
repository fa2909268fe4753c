/*
 * Binds one QualityEvaluateListBean per row. The evaluation date and score go through
 * StrUtil.getDefaultValue. The average score goes through String.valueOf, which writes its plain
 * Java text, so 85.5 shows as 85.5.
 */
package com.elmelio.common_library.adapters;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.QualityEvaluateListBean;

/**
 * 考评统计弹窗：考评日期、得分、平均分
 */
public class EvaluationStatisticsDialogAdapter extends MyBaseQuickAdapter<QualityEvaluateListBean, MyBaseViewHolder> {

    public EvaluationStatisticsDialogAdapter() {
        super(R.layout.common_item_evaluation_statistics_dialog);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, QualityEvaluateListBean item) {
        helper.setText(R.id.dateTextView, StrUtil.getDefaultValue(item.getEvaluateDate()));
        helper.setText(R.id.scoreTextView, StrUtil.getDefaultValue(item.getEvaluateScore()));
        // If getAvgScore returns an object that is null, String.valueOf writes the text null.
        helper.setText(R.id.avgScoreTextView, String.valueOf(item.getAvgScore()));
    }
}
