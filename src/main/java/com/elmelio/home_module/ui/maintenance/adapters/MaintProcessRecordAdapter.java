/*
 * Binds process history entries into adapter_maint_process_record, showing the step operation,
 * operator, optional comment, end time and optional duration. In every row but the last, the line
 * view is stretched to the full row height; in the last row it is cut to 50dp, so its height
 * depends on the item's position in the list. Because rows are recycled, the height and each
 * optional view are reset on every bind.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.HistTaskListBean;

public class MaintProcessRecordAdapter extends MyBaseQuickAdapter<HistTaskListBean, MyBaseViewHolder> {

    public MaintProcessRecordAdapter() {
        super(R.layout.adapter_maint_process_record);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, HistTaskListBean item) {

        //动态设置最后一个的行布局高
        TextView tv_line = helper.getView(R.id.tv_line);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tv_line.getLayoutParams();
        // With 4 items, position 3 gets 50dp and positions 0 to 2 get MATCH_PARENT.
        if (getData().size() != 0 && helper.getAdapterPosition() == getData().size() - 1) {
            params.height = ImmersiveHelper.getInstance().dp2px(50);
        } else {
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        }

        tv_line.setLayoutParams(params);
        helper.setText(R.id.tv_process_name, StringUtils.isEmpty(item.getProcessOperate()) ? "" : item.getProcessOperate());
        helper.setText(R.id.tv_name, StringUtils.isEmpty(item.getOperatorName()) ? "" : item.getOperatorName());
        TextView tv_reason = helper.getView(R.id.tv_reason);
        tv_reason.setText(StringUtils.isEmpty(item.getComment()) ? "" : item.getComment());
        // The comment view is hidden when it has no text, so an empty comment takes no space.
        if(StringUtils.isEmpty(item.getComment())){
            tv_reason.setVisibility(View.GONE);
        }else{
            tv_reason.setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.tv_time, StringUtils.isEmpty(item.getEndTime()) ? "" : item.getEndTime());

        TextView tv_consume_time = helper.getView(R.id.tv_consume_time);
        // The duration view is hidden and cleared first, then shown with its prefix only when a
        // duration exists, so a recycled row never shows another entry's duration.
        tv_consume_time.setVisibility(View.GONE);
        tv_consume_time.setText("");
        if (!StringUtils.isEmpty(item.getDuration())) {
            tv_consume_time.setVisibility(View.VISIBLE);
            tv_consume_time.setText("耗时：" + item.getDuration());
        }
    }
}
