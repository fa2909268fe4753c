/*
 * Binds OrgAreaAndProjectRankListBean rows in a ranking list. Each row shows a name picked by
 * type, the rank, an optional rank change with an up or down arrow, the current and last score,
 * and a next-level arrow when isCanSee is set. Every optional view gets its visibility in both
 * branches, so recycled rows never keep an earlier row's state.
 */
package com.elmelio.message_module.ui.operate.adapters

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder
import com.elmelio.common_library.utils.StrUtil
import com.elmelio.message_module.R
import com.elmelio.network_library.model.message.OrgAreaAndProjectRankListBean

/**
 * 质量排行适配器
 */
class QualityRankingAdapter :
    MyBaseQuickAdapter<OrgAreaAndProjectRankListBean, MyBaseViewHolder>(R.layout.message_adapter_quality_ranking) {

    override fun convert(
        holder: MyBaseViewHolder?,
        listBean: OrgAreaAndProjectRankListBean?
    ) {
        if (holder != null && listBean != null) {
            //type	0：其它分公司    1：项目公司
            if (listBean.type == 0) {
                holder.setText(R.id.projectNameTextView, StrUtil.getDefaultValue(listBean.orgAreaName))
            } else {
                holder. setText(R.id.projectNameTextView, StrUtil.getDefaultValue(listBean.projectName))
            }
            holder.setText(R.id.rankingTextView, StrUtil.getDefaultValue(listBean.rank))
            val changeImageView = holder.getView(R.id.changeImageView) as ImageView
            val changeTextView = holder.getView(R.id.changeTextView) as TextView
            // The change is hidden when it is empty, "--" or "0", so for example "-3" shows the
            // down icon with "3" and "2" shows the up icon with "2".
            if (!TextUtils.isEmpty(listBean.rankChange) && !TextUtils.equals(listBean.rankChange, "--") && !TextUtils.equals(
                    listBean.rankChange, "0"
                )
            ) {
                changeTextView.visibility = View.VISIBLE
                changeImageView.visibility = View.VISIBLE
                var rankChangeText = listBean.rankChange
                // Only a leading "-" counts as a drop, so "+2" shows the up icon with the text
                // "+2".
                if (rankChangeText.startsWith("-")) {
                    // Every "-" is removed from the shown value, and the bean keeps its sign.
                    rankChangeText = rankChangeText.replace("-", "")
                    changeImageView.setBackgroundResource(R.mipmap.common_down_yellow)
                } else {
                    changeImageView.setBackgroundResource(R.mipmap.common_up_green)
                }
                changeTextView.text = rankChangeText
            } else {
                changeImageView.visibility = View.GONE
                changeTextView.visibility = View.GONE
            }
            holder.setText(R.id.actualScoreTextView, StrUtil.getDefaultValue(listBean.score))
            holder.setText(R.id.lastScoreTextView, StrUtil.getDefaultValue(listBean.lastScore))
            //显示下一层
            val nextImageView = holder.getView(R.id.nextImageView) as ImageView
            // INVISIBLE keeps the arrow's layout space, while GONE would remove it.
            if (listBean.isCanSee) {
                nextImageView.visibility = View.VISIBLE
            } else {
                nextImageView.visibility = View.INVISIBLE
            }
        }
    }
}
