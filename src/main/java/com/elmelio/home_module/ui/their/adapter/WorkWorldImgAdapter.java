/*
 * Binds one photo of an inspection record per row. It shows the photo's creation time formatted by
 * TimeUtil.timeStyle and loads its small image into the img view.
 */
package com.elmelio.home_module.ui.their.adapter;

import android.widget.ImageView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.work.InspectionWorkBean;

public class WorkWorldImgAdapter extends MyBaseQuickAdapter<InspectionWorkBean.PhotoListBean, MyBaseViewHolder> {

    public WorkWorldImgAdapter() {
        super(R.layout.item_work_world_img);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, InspectionWorkBean.PhotoListBean item) {
        ImageView imageView = helper.getView(R.id.img);
        helper.setText(R.id.time, TimeUtil.timeStyle(item.getCreateTime()));
        // Loads the small-image URL from getMinUrl, not the full url, through the shared
        // GlideUtils instance using the adapter's mContext.
        GlideUtils.getInstance().loadImage(mContext, imageView, item.getMinUrl(), 20, R.drawable.common_bg_edd1d2_radius_10);
    }
}
