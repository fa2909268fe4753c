/*
 * Fills one row of the evaluation-score table: zebra colouring by position, six text cells, red
 * text when the score is below the standard, and an up or down arrow with the size of the rank
 * change. Because rows are recycled, every branch sets all colours and visibilities it touches, so
 * nothing carries over from a previously bound item. The score cell is registered for child
 * clicks, leaving the reaction to whoever listens on the adapter.
 */
package com.elmelio.home_module.ui.their.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.their.EvaluateTypeScoreListBean;

/**
 * Describe: 评分 列表 adapter
 */
public class EvaluationScoreAdapter extends MyBaseQuickAdapter<EvaluateTypeScoreListBean, MyBaseViewHolder> {

    /**
     * Every row inflates item_fragment_evaluation_score.
     */
    public EvaluationScoreAdapter() {
        super(R.layout.item_fragment_evaluation_score);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, EvaluateTypeScoreListBean bean) {
        // 底层背景
        LinearLayout contentLayout = helper.getView(R.id.contentLinearLayout);
        // These cell backgrounds are recoloured together with the row so the cells contrast with
        // it.
        View placeView = helper.getView(R.id.placeView);
        View scoreView = helper.getView(R.id.scoreView);
        View rankingView = helper.getView(R.id.rankingView);
        View sampleView = helper.getView(R.id.sampleView);
        View scoreRateView = helper.getView(R.id.scoreRateView);

        // 交替背景
        if (helper.getBindingAdapterPosition() % 2 == 0) {
            // Even positions: white row with light grey cells; e.g. position 0 and 2.
            contentLayout.setBackgroundResource(R.color.base_white);
            placeView.setBackgroundResource(R.color.base_color_F5F5F5);
            scoreView.setBackgroundResource(R.color.base_color_F5F5F5);
            rankingView.setBackgroundResource(R.color.base_color_F5F5F5);
            sampleView.setBackgroundResource(R.color.base_color_F5F5F5);
            scoreRateView.setBackgroundResource(R.color.base_color_F5F5F5);
        } else {
            // Odd positions: light blue row with white cells, so neighbouring rows alternate.
            contentLayout.setBackgroundResource(R.color.base_color_EAF3FF);
            placeView.setBackgroundResource(R.color.base_white);
            scoreView.setBackgroundResource(R.color.base_white);
            rankingView.setBackgroundResource(R.color.base_white);
            sampleView.setBackgroundResource(R.color.base_white);
            scoreRateView.setBackgroundResource(R.color.base_white);
        }

        TextView placeTextView = helper.getView(R.id.placeTextView);
        TextView scoreTextView = helper.getView(R.id.scoreTextView);
        TextView rankingTextView = helper.getView(R.id.rankingTextView);
        TextView sampleTextView = helper.getView(R.id.sampleTextView);
        TextView scoreRateTextView = helper.getView(R.id.scoreRateTextView);
        TextView averageTextView = helper.getView(R.id.averageTextView);
        // Marks the score text as a child click target so the adapter's child click listener
        // receives taps on it.
        helper.addOnClickListener(R.id.scoreTextView);

        /* + 公共项 */
        placeTextView.setText(StrUtil.getDefaultValue(bean.getEvaluateTypeName()));
        // The scores are compared numerically below, so these setters receive numbers, not
        // strings.
        scoreTextView.setText(StrUtil.getDefaultValue(bean.getEvaluateScore()));
        rankingTextView.setText(StrUtil.getDefaultValue(bean.getEvaluateRank()));
        sampleTextView.setText(StrUtil.getDefaultValue(bean.getStandardScore()));
        scoreRateTextView.setText(StrUtil.getDefaultValue(bean.getScoreRate()));
        averageTextView.setText(StrUtil.getDefaultValue(bean.getProjectAvgScore()));
        // - 公共项
        if (bean.getEvaluateScore() < bean.getStandardScore()) {
            // Only the name and score cells change colour; other cells keep their layout colour.
            placeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_red));
            scoreTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_red));
        } else {
            placeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
            scoreTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
        }

        // The rank-change cell shows an arrow plus the absolute change.
        ImageView rankingImageView = helper.getView(R.id.rankingImageView);
        TextView rankingNumTextView = helper.getView(R.id.rankingNumTextView);
        String rankChange = bean.getRankChange();
        // null, "--" and "0" all mean no change: the arrow is hidden and the number cleared, so a
        // recycled row shows nothing.
        if (rankChange == null || "--".equals(rankChange) || TextUtils.equals("0", rankChange)) {
            rankingImageView.setVisibility(View.GONE);
            rankingNumTextView.setText("");
        } else {
            rankingImageView.setVisibility(View.VISIBLE);
            // A leading minus picks the down icon, and replace removes every "-", so "-3" is shown
            // as 3; any other value picks the up icon and is shown as is.
            if (rankChange.startsWith("-")) {
                rankingImageView.setBackgroundResource(R.mipmap.common_down_yellow);
                rankChange = rankChange.replace("-", "");
            } else {
                rankingImageView.setBackgroundResource(R.mipmap.common_up_blue);
            }
            rankingNumTextView.setText(StrUtil.getDefaultValue(rankChange));
        }
    }
}
