/*
 * Binds finished events into rows titled by their address, with a fixed ended status, confirmed
 * sample count, reporter, sample path and event time. The location icon shows one of two images
 * depending on whether sampleNum is positive, and it is registered as a child click target.
 */
package com.elmelio.lc_library.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.lc_library.R;
import com.elmelio.network_library.model.LcEventFinishListBean;

public class LcEventListAdapter extends MyBaseQuickAdapter<LcEventFinishListBean.RowsBean, MyBaseViewHolder> {
    private Context context;

    public LcEventListAdapter(Context context) {
        super(R.layout.adapter_lc_event_list);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, LcEventFinishListBean.RowsBean item) {

        //标题显示地址
        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(StrUtil.getDefaultValue(item.getPositionAddress(), ""));

        //状态
        TextView tvState = helper.getView(R.id.tv_state);
        tvState.setText("结束");

        //确认样品数量
        TextView tvSampleNum = helper.getView(R.id.tv_sample_num);
        // Uses "0" as the fallback, unlike the empty fallback of the other fields.
        tvSampleNum.setText(StrUtil.getDefaultValue(item.getConfirmSampleNum(), "0"));

        //提交人姓名
        TextView tvSubmitName = helper.getView(R.id.tv_submit_name);
        tvSubmitName.setText(StrUtil.getDefaultValue(item.getReportPersonName(), ""));

        //采样路径
        TextView tvPath = helper.getView(R.id.tv_path);
        // Prefixes five ideographic spaces (U+3000) and two ASCII spaces, so the path text always
        // starts indented by that fixed width.
        tvPath.setText(new StringBuffer().append("\u3000\u3000\u3000\u3000\u3000  ").append(StrUtil.getDefaultValue(item.getSampleName(), "")).toString());

        //事件时间
        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setText(StrUtil.getDefaultValue(item.getEventTime(), ""));

        //点位标识
        ImageView iconLocation = helper.getView(R.id.icon_location);
        helper.addOnClickListener(R.id.icon_location);
        // Same rule as the in-progress list: a non-empty sampleNum must parse as an integer, and
        // only values above zero select icon_lc_location6.
        if (!StringUtils.isEmpty(item.getSampleNum()) && Integer.parseInt(item.getSampleNum()) > 0) {
            iconLocation.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_lc_location6));
        } else {
            iconLocation.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_lc_location5));
        }
        helper.addOnClickListener(R.id.icon_location);
    }
}
