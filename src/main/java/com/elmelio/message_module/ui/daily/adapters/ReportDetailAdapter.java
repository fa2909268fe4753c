/*
 * Binds one comment per row under a daily report: the commenter's name, the comment text and its
 * creation time, each passed through StrUtil.getDefaultValue before display.
 */
package com.elmelio.message_module.ui.daily.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.message.daily.ListByDailyBean;

/**
 * 日报详情的评论：评论人、内容、时间
 */
public class ReportDetailAdapter extends MyBaseQuickAdapter<ListByDailyBean, MyBaseViewHolder> {

    public ReportDetailAdapter() {
        // Rows are inflated from message_item_report_detail, whose view ids convert fills.
        super(R.layout.message_item_report_detail);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ListByDailyBean item) {
        helper.setText(R.id.realNameTextView, StrUtil.getDefaultValue(item.getRealName()));
        helper.setText(R.id.contentTextView, StrUtil.getDefaultValue(item.getContent()));
        helper.setText(R.id.timeTextView, StrUtil.getDefaultValue(item.getCreateTime()));
    }
}
