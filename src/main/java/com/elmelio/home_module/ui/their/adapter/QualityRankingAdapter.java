/*
 * Binds one ranking row per bean into home_adapter_quality_ranking. Project name, rank, score and
 * previous score go through StrUtil.getDefaultValue. A rank-change badge is shown or hidden from
 * the change string, and a trailing arrow follows the bean's isCanSee flag.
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
import com.elmelio.network_library.model.message.OrgAreaAndProjectRankListBean;

public class QualityRankingAdapter extends MyBaseQuickAdapter<OrgAreaAndProjectRankListBean, MyBaseViewHolder> {

    public QualityRankingAdapter() {
        super(R.layout.home_adapter_quality_ranking);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, OrgAreaAndProjectRankListBean item) {
        helper.setText(R.id.projectNameTextView, StrUtil.getDefaultValue(item.getProjectName()));
        //排名
        helper.setText(R.id.rankingTextView, StrUtil.getDefaultValue(item.getRank()));
        //排名升降
        ImageView changeImageView = helper.getView(R.id.changeImageView);
        TextView changeTextView = helper.getView(R.id.changeTextView);
        // A change that is null or empty, "--" or "0" hides both the arrow and the number.
        // Visibility is set in both branches because a recycled row keeps whatever the previous
        // bean left.
        if (TextUtils.isEmpty(item.getRankChange()) || TextUtils.equals(item.getRankChange(), "--") ||
                TextUtils.equals(item.getRankChange(), "0")) {
            changeImageView.setVisibility(View.GONE);
            changeTextView.setVisibility(View.GONE);
        } else {
            changeTextView.setVisibility(View.VISIBLE);
            changeImageView.setVisibility(View.VISIBLE);
            // strip the sign for display only, so a rebind still sees the drop
            String rankChange = item.getRankChange();
            // A leading minus selects the yellow down icon and the text loses its hyphens, so "-3"
            // shows as 3 with a down arrow, while "2" shows as 2 with the green up icon.
            if (rankChange.startsWith("-")) {
                rankChange = rankChange.replace("-", "");
                changeImageView.setBackgroundResource(R.mipmap.common_down_yellow);
            } else {
                changeImageView.setBackgroundResource(R.mipmap.common_up_green);
            }
            changeTextView.setText(rankChange);

        }
        //综合成绩
        helper.setText(R.id.actualScoreTextView, StrUtil.getDefaultValue(item.getScore()));
        //上期成绩
        helper.setText(R.id.lastScoreTextView, StrUtil.getDefaultValue(item.getLastScore()));

        ImageView nextImageView = helper.getView(R.id.nextImageView);

        if (item.isCanSee()) {
            nextImageView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the arrow's space reserved in the row layout when
            // isCanSee is false.
            nextImageView.setVisibility(View.INVISIBLE);
        }
    }
}
