/*
 * Binds each overtime photo record: the time and address with StrUtil defaults, and the photo
 * loaded from its URL into the row's image view through the shared GlideUtils instance, using the
 * adapter's context.
 */
package com.elmelio.message_module.ui.clockin.adapters;

import android.widget.ImageView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.message_module.R;
import com.elmelio.network_library.model.clockin.OvertimePhotoListBean;

/**
 * 考勤-加班：当天的加班打卡照片（照片、时间、地点）
 */
public class ClockInOverTimeAdapter extends MyBaseQuickAdapter<OvertimePhotoListBean, MyBaseViewHolder> {

    public ClockInOverTimeAdapter() {
        super(R.layout.message_item_clock_in_over_time);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, OvertimePhotoListBean item) {
        helper.setText(R.id.timeTextView, StrUtil.getDefaultValue(item.getPhotoTime()));
        helper.setText(R.id.addressTextView, StrUtil.getDefaultValue(item.getAddress()));
        ImageView imageView = helper.getView(R.id.imageView);
        // Issued on every bind, including for recycled rows, with the item's photo URL passed as
        // it is.
        GlideUtils.getInstance().loadImage(mContext, imageView, item.getPhotoUrl());
    }
}
