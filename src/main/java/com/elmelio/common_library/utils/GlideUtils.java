/*
 * Loads images into ImageViews with Glide, picking the source from a LocalMedia when given one: a
 * server URL, a local or compressed path, or a drawable resource id. The overloads with fewer
 * arguments fill in defaults and end in the six-argument loadImage, which builds the
 * RequestOptions and turns a relative URL into a full one through ImageUtils.urlPath. Every option
 * set uses the common_bg_edd1d2_radius_10 drawable as the default placeholder and error image. One
 * shared instance is handed out by getInstance.
 */
package com.elmelio.common_library.utils;

import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.common_library.R;
import com.elmelio.network_library.model.LocalMedia;

@SuppressWarnings("unchecked")
public class GlideUtils {

    /**
     * Created lazily on the first getInstance call and reused by all later calls.
     */
    private static GlideUtils instance;

    public static GlideUtils getInstance() {
        if (instance == null) {
            synchronized (GlideUtils.class) {
                instance = new GlideUtils();
            }
        }
        return instance;
    }

    /**
     * Returns Object because the result is either a String path or an Integer resource id.
     * Priority is pathUrl, then compressPath, then path, then imageId, and an empty string when
     * media is null or nothing is set. For example, a pathUrl of "/img/a.jpg" becomes Consts.HOST
     * + "/img/a.jpg".
     */
    public Object getImageUrlPath(LocalMedia media) {
        Object path = "";
        if (media == null) {
            return path;
        }

        if (!StringUtils.isEmpty(media.getPathUrl())) {
            if (media.getPathUrl().startsWith("http")) {
                path = media.getPathUrl();
            } else {
                path = Consts.HOST + media.getPathUrl();
            }
        } else if (!StringUtils.isEmpty(media.getCompressPath())) {
            path = media.getCompressPath();
        } else if (!StringUtils.isEmpty(media.getPath())) {
            path = media.getPath();
        } else if (media.getImageId() != 0) {
            path = media.getImageId();
        }
        return path;
    }

    public void loadImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url, R.drawable.common_bg_edd1d2_radius_10);
    }

    public void loadLocalMedia(Context context, ImageView imageView, LocalMedia media) {
        // These options round corners by 10 without cropping and apply to local paths and resource
        // ids. Server URLs go through loadImage with radius 10 instead, which also center-crops.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(10));
        options.placeholder(R.drawable.common_bg_edd1d2_radius_10);
        options.error(R.drawable.common_bg_edd1d2_radius_10);
        if (media == null) {
            // A null media shows the placeholder drawable itself as the image.
            Glide.with(context).load(R.drawable.common_bg_edd1d2_radius_10).apply(options).into(imageView);
            return;
        }
        //服务器图片URL
        if (!StringUtils.isEmpty(media.getPathUrl())) {
            loadImage(context, imageView, media.getPathUrl(), 10, R.drawable.common_bg_edd1d2_radius_10);
        } else if (!StringUtils.isEmpty(media.getPath())) {
            Glide.with(context).load(media.getPath()).apply(options).into(imageView);
        } else if (!StringUtils.isEmpty(media.getCompressPath())) {
            Glide.with(context).load(media.getCompressPath()).apply(options).into(imageView);
        } else if (media.getImageId() != 0) {
            Glide.with(context).load(media.getImageId()).apply(options).into(imageView);
        } else {
            // An empty URL sends loadImage into its empty-url branch, which loads the error
            // drawable.
            loadImage(context, imageView, "", 10, R.drawable.common_bg_edd1d2_radius_10);
        }
    }

    public void loadImage(Context context, ImageView imageView, int loadingResId) {
        // Passes a null url, so the call takes the empty-url branch and displays loadingResId
        // itself.
        loadImage(context, imageView, null, loadingResId);
    }

    public void loadImage(Context context, ImageView imageView, String url, int loadingResId) {
        // A radius of 0 means no crop or rounding, and the same drawable serves as both
        // placeholder and error image.
        loadImage(context, imageView, url, 0, loadingResId, loadingResId);
    }

    public void loadImage(Context context, ImageView imageView, String url, int roundingRadius, int loadingResId) {
        loadImage(context, imageView, url, roundingRadius, loadingResId, loadingResId);
    }

    public void loadImage(Context context, ImageView imageView, String url, int roundingRadius, int loadingResId, int errorResId) {
        RequestOptions options = new RequestOptions();
        options.placeholder(loadingResId)
                .error(errorResId)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // A radius of zero or below leaves the image untransformed.
        if (roundingRadius > 0) {
            // CenterCrop runs first so the corners are rounded on the bitmap already cropped to
            // the view's shape.
            options.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(roundingRadius)));
        }
        if (!StringUtils.isEmpty(url)) {
            Glide.with(context).load(ImageUtils.urlPath(url)).apply(options).into(imageView);
        } else {
            // The options are still applied, so the error drawable also gets cropped and rounded.
            Glide.with(context).load(errorResId).apply(options).into(imageView);
        }
    }

}
