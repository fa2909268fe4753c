/*
 * Renders each log entry of an event as a timeline row showing task name, handler, operation name
 * coloured by outcome, an optional suggestion and the time. Connector lines above and below are
 * hidden on the first and last rows so the line only joins entries.
 */
package com.elmelio.home_module.ui.cityPatrolGong.adapters;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.cityPatrol.EventGongDetailBean;

//事件的处理流程
public class EventGongProcessAdapter extends MyBaseQuickAdapter<EventGongDetailBean.LogListBean, MyBaseViewHolder> {
    /**
     * Used only to resolve the colour resources for the operation text.
     */
    private Context mContext;
    public EventGongProcessAdapter(Context context) {
        super(R.layout.adapter_event_gong_process);
        this.mContext=context;
    }
    @Override
    protected void convert(MyBaseViewHolder helper, EventGongDetailBean.LogListBean item) {
        int layoutPosition = helper.getLayoutPosition();
        // The first row has no line above it; a row shows a line below only if another row
        // follows, so a single entry shows neither.
        helper.getView(R.id.view_left_top).setVisibility(layoutPosition == 0 ? View.GONE : View.VISIBLE);
        helper.getView(R.id.view_left_bottom).setVisibility(layoutPosition < getData().size() - 1 ? View.VISIBLE : View.GONE);
        TextView tvProcessAction = helper.getView(R.id.tv_process_action);//流程操作节点
        tvProcessAction.setText(StrUtil.getDefaultValue(item.getTaskName()));
        TextView tvProcessHandler = helper.getView(R.id.tv_process_handler);//流程操作人
        tvProcessHandler.setText(StrUtil.getDefaultValue(item.getRealName()));
        TextView tvProcessRemark = helper.getView(R.id.tv_process_remark);//流程操作动作
        tvProcessRemark.setText(StrUtil.getDefaultValue(item.getEventOperateName()));

        //按钮状态颜色

        String txtProcessRemark = tvProcessRemark.getText().toString();
        // The colour follows the displayed text: 同意 or 已解决 use the main colour, 不同意 or 未解决 use
        // base_color_FF8F06, and anything else uses base_color_5C6771.
        if (StringUtils.equals("同意",txtProcessRemark) || StringUtils.equals("已解决",txtProcessRemark)){
            tvProcessRemark.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_main_color));
        }else if (StringUtils.equals("不同意",txtProcessRemark) || StringUtils.equals("未解决",txtProcessRemark)){
            tvProcessRemark.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_FF8F06));
        }else {
            tvProcessRemark.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_5C6771));
        }

        //判断是否有处理意见
        TextView _tvProcessRemark = helper.getView(R.id._tv_process_remark);//流程操作动作draw标题
        // This checks the text after StrUtil.getDefaultValue, so the label and operation text hide
        // together only when that shown text is empty.
        if (!StringUtils.isEmpty(tvProcessRemark.getText().toString())){
            _tvProcessRemark.setVisibility(View.VISIBLE);
            tvProcessRemark.setVisibility(View.VISIBLE);
        }else {
            _tvProcessRemark.setVisibility(View.GONE);
            tvProcessRemark.setVisibility(View.GONE);
        }


        TextView tvApprovalOpinions = helper.getView(R.id.tv_approval_opinions);//流程操作意见
        tvApprovalOpinions.setText(StrUtil.getDefaultValue(item.getSuggestion()));
        // The suggestion hides on the same rule, using its shown text after the default is
        // applied.
        if (!StringUtils.isEmpty(tvApprovalOpinions.getText().toString())){
            tvApprovalOpinions.setVisibility(View.VISIBLE);
        }else {
            tvApprovalOpinions.setVisibility(View.GONE);
        }

        TextView tvProcessTime = helper.getView(R.id.tv_process_time);//操作时间
        tvProcessTime.setText(StrUtil.getDefaultValue(item.getCreateDate()));
    }
}
