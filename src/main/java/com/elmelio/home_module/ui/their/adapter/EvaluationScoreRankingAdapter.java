/*
 * Fills one row of the project ranking table for the evaluation score screen. Rows alternate
 * colours by position, and a row whose bean has changeColor set is repainted in the main colour
 * afterwards. The five text cells come from the bean through StrUtil.getDefaultValue, and the rank
 * change is shown as an up or down arrow with its magnitude, hidden for null, "--" or "0".
 */
package com.elmelio.home_module.ui.their.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.their.EvaluateProjectRankListBean;

/**
 * Describe: 评分 项目排名
 */
public class EvaluationScoreRankingAdapter extends MyBaseQuickAdapter<EvaluateProjectRankListBean, MyBaseViewHolder> {

    public EvaluationScoreRankingAdapter() {
        super(R.layout.item_evaluation_score_ranking);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, EvaluateProjectRankListBean bean) {
        View projectNameView = helper.getView(R.id.projectNameView);
        View rankingView = helper.getView(R.id.rankingView);
        View actualScoreView = helper.getView(R.id.actualScoreView);
        View simpleScoreView = helper.getView(R.id.simpleScoreView);
        // Even positions get a white row with grey cells, odd positions a light blue row with
        // white cells; e.g. position 1 is light blue.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.itemView.setBackgroundResource(R.color.base_white);
            projectNameView.setBackgroundResource(R.color.base_color_F5F5F5);
            rankingView.setBackgroundResource(R.color.base_color_F5F5F5);
            actualScoreView.setBackgroundResource(R.color.base_color_F5F5F5);
            simpleScoreView.setBackgroundResource(R.color.base_color_F5F5F5);
        } else {
            helper.itemView.setBackgroundResource(R.color.base_color_EAF3FF);
            projectNameView.setBackgroundResource(R.color.base_white);
            rankingView.setBackgroundResource(R.color.base_white);
            actualScoreView.setBackgroundResource(R.color.base_white);
            simpleScoreView.setBackgroundResource(R.color.base_white);
        }

        TextView projectNameTextView = helper.getView(R.id.projectNameTextView);
        TextView rankingTextView = helper.getView(R.id.rankingTextView);
        TextView actualScoreTextView = helper.getView(R.id.actualScoreTextView);
        TextView simpleScoreTextView = helper.getView(R.id.simpleScoreTextView);
        TextView averageScoreTextView = helper.getView(R.id.averageScoreTextView);

        /* + 公共项 */
        projectNameTextView.setText(StrUtil.getDefaultValue(bean.getProjectName()));
        rankingTextView.setText(StrUtil.getDefaultValue(bean.getProjectRank()));
        actualScoreTextView.setText(StrUtil.getDefaultValue(bean.getScoreRate()));
        simpleScoreTextView.setText(StrUtil.getDefaultValue(bean.getStandardScore()));
        averageScoreTextView.setText(StrUtil.getDefaultValue(bean.getEvaluateScore()));
        // - 公共项

        if (bean.isChangeColor()) {
            // This runs after the parity colouring, so a flagged row ends up in the main colour
            // whatever its position; unflagged rows keep their zebra colour.
            helper.itemView.setBackgroundResource(R.color.base_color_main_color);
        }

        TextView rankingNumTextView = helper.getView(R.id.rankingNumTextView);
        ImageView rankingImageView = helper.getView(R.id.rankingImageView);

        String rankChange = bean.getRankChange();
        // No change: hide the arrow and clear the text so a recycled row keeps no old value.
        if (rankChange == null || "--".equals(rankChange) || TextUtils.equals(rankChange, "0")) {
            rankingImageView.setVisibility(View.GONE);
            rankingNumTextView.setText("");
        } else {
            rankingImageView.setVisibility(View.VISIBLE);
            if (rankChange.startsWith("-")) {
                rankingImageView.setBackgroundResource(R.mipmap.common_down_yellow);
                // All "-" characters are removed, so "-2" shows as 2 next to the down arrow.
                rankChange = rankChange.replace("-", "");
            } else {
                rankingImageView.setBackgroundResource(R.mipmap.common_up_blue);
            }
            rankingNumTextView.setText(StrUtil.getDefaultValue(rankChange));
        }
    }
}
