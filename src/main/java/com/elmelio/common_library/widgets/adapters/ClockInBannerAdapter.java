/*
 * Supplies the pages of a banner view from attendance advert beans. Every page uses the same
 * layout. bindData turns the bean's photo path into a URL through ImageUtils.urlPath and loads it
 * into the page's image view with the shared GlideUtils instance, using the context passed at
 * construction.
 */
package com.elmelio.common_library.widgets.adapters;

import android.content.Context;
import android.widget.ImageView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.network_library.model.work.AttendanceAdvertBean;
import com.zhpan.bannerview.BannerViewHolder;
import com.zhpan.bannerview.BaseBannerAdapter;

public class ClockInBannerAdapter extends BaseBannerAdapter<AttendanceAdvertBean.ModelBean> {

    private Context context;

    public ClockInBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.clock_in_adapter_banner;
    }

    @Override
    protected void bindData(BannerViewHolder<AttendanceAdvertBean.ModelBean> holder, AttendanceAdvertBean.ModelBean data, int position, int pageSize) {
        GlideUtils.getInstance().
                loadImage(context, (ImageView) holder.findViewById(R.id.bannerImageView), ImageUtils.urlPath(data.getPhotoUrl()));
    }
}
