/*
 * Binds each patrol photo into a grid cell: the image from getMinUrl, with an error placeholder,
 * and the photo's creation time as hour and minute.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.propertyManagementPatrol.GetPatrolDetailsItemPhotoBean;

/**
 * 格子图片
 */
public class CellPhotoAdapter extends MyBaseQuickAdapter<GetPatrolDetailsItemPhotoBean, MyBaseViewHolder> {

    public CellPhotoAdapter() {
        super(R.layout.home_item_cell_photo);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetPatrolDetailsItemPhotoBean item) {
        //图片
        ImageView cellImageView = helper.getView(R.id.cellImageView);
        // The cell uses getMinUrl rather than getUrl; the viewer opened from PatrolDetailsAdapter
        // pairs both URLs.
        GlideUtils.getInstance().loadImage(mContext, cellImageView, item.getMinUrl(), R.drawable.common_bg_pic_error);

        //创建时间
        TextView timeTextView = helper.getView(R.id.timeTextView);
        // DateUtils.getHHmm formats the creation time, and StrUtil.getDefaultValue supplies the
        // text that is finally set.
        timeTextView.setText(StrUtil.getDefaultValue(DateUtils.getHHmm(item.getCreateTime())));
    }
}
