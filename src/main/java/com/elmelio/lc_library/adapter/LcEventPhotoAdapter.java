package com.elmelio.lc_library.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.b_2;
import com.bumptech.glide.load.d_2;
import com.bumptech.glide.load.engine.h;
import com.bumptech.glide.load.resource.bitmap.i;
import com.bumptech.glide.load.resource.bitmap.v;
import com.bumptech.glide.request.g;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.lc_library.R;
import com.elmelio.network_library.model.upload.UploadBean;

/**
 * Uploaded photos. Each item loads the UploadBean URL with Glide.
 */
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
        g options = new g();
        options
                .d0(true)
                .U(R.drawable.common_bg_edd1d2_radius_10)
                .k(R.drawable.common_bg_edd1d2_radius_10)
                .h(h.a);

        options.e0(new d_2<>(new i(),new v(20)));

        //使用Glide加载网络图片
        b_2.u(mContext)
                .l(item.getUrl())
                .a(options)
                .u0(imageView);

        // Delete taps go to the adapter's child click listener; this adapter removes nothing
        // itself.
        helper.addOnClickListener(R.id.lin_delete);
    }
}
