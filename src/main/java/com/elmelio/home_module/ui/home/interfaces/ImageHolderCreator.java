/*
 * Builds one view per banner page as a center-cropped image of a mini-program advertising item.
 * The bannerType given at construction picks which image URL and corner radius to use. A tap opens
 * the item's mall target through FunctionRouterHelper.
 */
package com.elmelio.home_module.ui.home.interfaces;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.MiniProgramAdvertisingBean;
import com.to.aboomy.banner.HolderCreator;

public class ImageHolderCreator implements HolderCreator {

    /**
     * Expected to be one of the four constants below; any other value falls through to the BIG
     * settings.
     */
    public int bannerType;

    public static final  int BIG = 1;
    public static final  int SMALL = 2;//轮播图小的
    public static final  int MINI = 3;
    public static final  int DO_CARD = 4;//快捷打卡


    public ImageHolderCreator(int bannerType) {
        this.bannerType = bannerType;
    }

    @Override
    public View createView(Context context, int position, Object data) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Data of any other type yields an empty ImageView, and its click handler then does
        // nothing.
        if(data instanceof MiniProgramAdvertisingBean){
            MiniProgramAdvertisingBean miniProgramAdvertisingBean = (MiniProgramAdvertisingBean)data;
            String url = miniProgramAdvertisingBean.getMiniProgramBigPhotoUrl();
            // BIG is the default, using the big photo URL with radius 35. For SMALL the branch
            // switches to the plain photo URL with radius 17, MINI uses radius 12, and DO_CARD
            // uses the narrow photo URL with radius 17.
            int radius = 35;
            if(bannerType == SMALL){
                url = miniProgramAdvertisingBean.getMiniProgramPhotoUrl();
                radius = 17;
            }else if(bannerType == MINI){
                url = miniProgramAdvertisingBean.getMiniMProgramPhotoUrl();
                radius = 12;
            }else if(bannerType == DO_CARD){
                url = miniProgramAdvertisingBean.getMiniProgramNarrowPhotoUrl();
                radius = 17;
            }
            GlideUtils.getInstance().loadImage(context, imageView, url, radius,  R.drawable.common_bg_edd1d2_radius_10);
        }

        imageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // goWXMall needs an Activity, so a click from a non-Activity context is ignored.
                if(data instanceof MiniProgramAdvertisingBean && context instanceof Activity){
                    FunctionRouterHelper.goWXMall((Activity) context, (MiniProgramAdvertisingBean) data);
                }
            }
        });
        return imageView;
    }

}
