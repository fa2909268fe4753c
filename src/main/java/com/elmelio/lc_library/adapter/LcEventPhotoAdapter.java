/*
 * Shows uploaded photos as rounded, center-cropped thumbnails loaded by URL with Glide. Each has a
 * delete control registered as a child click target, so the host can remove that photo.
 */
package com.elmelio.lc_library.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.lc_library.R;
import com.elmelio.network_library.model.upload.UploadBean;

public class LcEventPhotoAdapter extends MyBaseQuickAdapter<UploadBean, MyBaseViewHolder> {
    private Context context;

    public LcEventPhotoAdapter(Context context){
        super(R.layout.adapter_lc_event_photo);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, UploadBean item) {
        helper.getLayoutPosition();

        ImageView imageView = helper.getView(R.id.image_photo);
        RequestOptions options = new RequestOptions();
        // Skipping the memory cache while keeping the disk cache means each bind decodes the image
        // again from disk or network instead of reusing a bitmap held in memory.
        options
                .skipMemoryCache(true)
                .placeholder(R.drawable.common_bg_edd1d2_radius_10)
                .error(R.drawable.common_bg_edd1d2_radius_10)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // Cropping runs before rounding, so the 20-pixel corners apply to the cropped frame.
        options.transform(new MultiTransformation<>(new CenterCrop(),new RoundedCorners(20)));

        //使用Glide加载网络图片
        Glide.with(mContext)
                .load(item.getUrl())
                .apply(options)
                .into(imageView);

        helper.addOnClickListener(R.id.lin_delete);
    }
}
