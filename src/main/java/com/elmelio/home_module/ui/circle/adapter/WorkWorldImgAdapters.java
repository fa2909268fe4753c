/*
 * Binds each photo of a work record into a grid cell. The thumbnail URL, resolved by
 * ImageUtils.urlPath, loads through Glide with a center crop and 20 px rounded corners, and a
 * background drawable serves as placeholder and error image. Below it, TimeUtil formats the
 * creation time. WorkWorldAdapters creates one of these per record row and handles the taps
 * itself.
 */
package com.elmelio.home_module.ui.circle.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.TimeUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.work.InspectionWorkBean;

public class WorkWorldImgAdapters extends MyBaseQuickAdapter<InspectionWorkBean.PhotoListBean, MyBaseViewHolder> {

    public WorkWorldImgAdapters() {
        super(R.layout.item_work_world_img);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, InspectionWorkBean.PhotoListBean item) {
        ImageView img = helper.getView(R.id.img);

        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20))  ;
        options.placeholder(R.drawable.common_bg_edd1d2_radius_10);
        options.error(R.drawable.common_bg_edd1d2_radius_10);
        options.transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(20)));
        // The memory cache stays on and the disk caches both source and transformed images, so
        // cells that are bound again reuse the thumbnails already fetched.
        options.skipMemoryCache(false);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(mContext)
                .load(ImageUtils.urlPath(item.getMinUrl()))
                .apply(options)
                .into(img);
        helper.setText(R.id.time, TimeUtil.timeStyle(item.getCreateTime()));
    }

}
