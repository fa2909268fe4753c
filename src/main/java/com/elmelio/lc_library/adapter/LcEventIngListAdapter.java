/*
 * Binds in-progress events into rows with code, address, reporter and start time, plus a fixed
 * status label. The location icon signals whether the event has samples. The close control appears
 * only after setHasPermission(true) has been called. The location and close areas are registered
 * as child click targets for the host to handle.
 */
package com.elmelio.lc_library.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.lc_library.R;
import com.elmelio.network_library.model.LcEventIngListBean;

public class LcEventIngListAdapter extends MyBaseQuickAdapter<LcEventIngListBean, MyBaseViewHolder> {
    private Context context;
    /**
     * Defaults to false, so close controls stay hidden until the host grants permission.
     */
    private boolean hasPermission;

    public LcEventIngListAdapter(Context context) {
        super(R.layout.adapter_lc_event_ing_list);
        this.context = context;
    }

    public void setHasPermission(boolean hasPermission) {
        // Rebinds every row so that existing close controls show or hide at once.
        this.hasPermission = hasPermission;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, LcEventIngListBean item) {
        TextView tvCode = helper.getView(R.id.tv_code);
        tvCode.setText(StrUtil.getDefaultValue(item.getEventCode(), ""));

        TextView tvState = helper.getView(R.id.tv_state);
        tvState.setText("进行中");

        TextView tvAddress = helper.getView(R.id.tv_address);
        tvAddress.setText(StrUtil.getDefaultValue(item.getPositionAddress(), ""));

        TextView tvName1 = helper.getView(R.id.tv_name1);
        tvName1.setText(StrUtil.getDefaultValue(item.getReportPersonName(), ""));

        TextView tvTime = helper.getView(R.id.tv_time);
        tvTime.setText(StrUtil.getDefaultValue(item.getStartTime(), ""));

        //点位标识
        ImageView iconLocation = helper.getView(R.id.icon_location);
        helper.addOnClickListener(R.id.lin_location);
        // A non-empty sampleNum must be a decimal integer string, because Integer.parseInt throws
        // otherwise. For example, "3" shows icon_lc_location6, while "0" or an empty value shows
        // icon_lc_location5.
        if (!StringUtils.isEmpty(item.getSampleNum()) && Integer.parseInt(item.getSampleNum()) > 0) {
            iconLocation.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_lc_location6));
        } else {
            iconLocation.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_lc_location5));
        }

        LinearLayout linClose = helper.getView(R.id.lin_close);
        // Registered even when the control is hidden; a GONE view cannot be tapped.
        helper.addOnClickListener(R.id.lin_close);
        if (hasPermission) {
            linClose.setVisibility(View.VISIBLE);
        } else {
            linClose.setVisibility(View.GONE);
        }
    }
}
