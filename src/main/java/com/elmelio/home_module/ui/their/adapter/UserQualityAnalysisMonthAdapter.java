/*
 * Renders one monthly-standard row per bean. It shows the group name inside 【】, a target line
 * whose uncompleted count is coloured red through an HTML font tag, and a plain line of
 * per-session targets.
 */
package com.elmelio.home_module.ui.their.adapter;

import android.text.Html;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.work.UserQualityAnalysisMonthBean;

public class UserQualityAnalysisMonthAdapter extends MyBaseQuickAdapter<UserQualityAnalysisMonthBean, MyBaseViewHolder> {

    public UserQualityAnalysisMonthAdapter() {
        super(R.layout.home_user_quality_analys_month_item);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, UserQualityAnalysisMonthBean item) {
        // For example, a target of 8 with 3 uncompleted reads 月度标准8次，未完成3次, with the 3 in red once
        // Html.fromHtml parses the tag on text2.
        String t2 = "月度标准" + item.getTargetNum() + "次，未完成<font color=\"#ff0000\">" + item.getUnCompletionNum() + "</font>次";
        String t3 = "(单次标准：" + item.getTargetPhotosNum() + "张·" + item.getTargetHours() + "小时·" + item.getTargetPatrolPoints() + "个巡拍点数)";

        helper.setText(R.id.text1, "【" + item.getQualityGroupName() + "】");
        helper.setText(R.id.text2, Html.fromHtml(t2));
        helper.setText(R.id.text3, t3);
    }
}
