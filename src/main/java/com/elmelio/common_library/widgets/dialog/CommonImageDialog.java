/*
 * Full-screen viewer that pages through a list of LocalMedia images with a ViewPager, with
 * optional download, map navigation, delete and high-definition switch actions. The constructor
 * clamps the start position. onCreate then runs initView, which binds views and attaches the
 * adapter, and initEvent, which installs the listeners. The field position is shared state: the
 * page listener updates it, and each action reads it to pick the current item. setShowWaterView
 * and setWaterStr are read only in initView, so they must be called before the dialog is first
 * shown.
 */
package com.elmelio.common_library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import widget.ToastUtils;
import app.photo.grid.PhotoStorageUtils;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.ZLViewPager;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.watermark.WaterMarkDrawable;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommonImageDialog extends Dialog {
    private Context mContext;
    /*ViewPager*/
    private ZLViewPager viewPager;
    /*当前位置*/
    private int position;
    /*数量显示*/
    private TextView numberTextView;

    /*照片*/
    private List<LocalMedia> listImage;
    /*背景颜色*/
    private int backGround = Color.parseColor("#000000");
    /*异常图片*/
    private int errorDefaultPhoto = R.mipmap.photo_error;

    /*是否显示水印*/
    private boolean isShowWater = false;
    /*水印*/
    private String waterMarkStr;
    /**
     * Overlay whose background becomes the watermark drawable; it is shown when isShowWater is set
     * or waterMarkStr is non-empty.
     */
    private View waterView;
    /*下载*/
    private ImageView downImageView;
    /*是否可以删除*/
    private boolean isDelete = false;
    /*删除*/
    private ImageView deleteImageView;

    /*地图导航定位*/
    private boolean isMapNavigation = false;

    /*地图导航定位*/
    private TextView mapTextView;

    private TextView tvShowHd;//显示高清

    /**
     * Controls whether initView shows the download button.
     */
    private boolean isDownload = true;

    /**
     * Each shorter constructor delegates with defaults: position 0, download on, map navigation
     * off and delete off.
     */
    public CommonImageDialog(Context context, List<LocalMedia> listImage) {
        this(context, listImage, 0);
    }

    public CommonImageDialog(Context context, List<LocalMedia> listImage, int position) {
        this(context, listImage, position, true);
    }

    //是否允许下载 默认可以下载
    public CommonImageDialog(Context context, List<LocalMedia> listImage, int position, boolean isDownload) {
        this(context, listImage, position, isDownload, false);
    }

    //是否允许地图定位，默认非定位 true地图定位， false不是定位
    public CommonImageDialog(Context context, List<LocalMedia> listImage, int position, boolean isDownload, boolean isMapNavigation) {
        this(context, listImage, position, isDownload, isMapNavigation, false);
    }

    //是否允许删除，默认非删除 true可以删除， false不可以删除
    public CommonImageDialog(Context context, List<LocalMedia> listImage, int position, boolean isDownload, boolean isMapNavigation, boolean isDelete) {
        super(context, R.style.common_DialogFullScreen);
        this.mContext = context;
        this.listImage = listImage;
        this.position = position;
        this.isDownload = isDownload;
        this.isMapNavigation = isMapNavigation;
        this.isDelete = isDelete;
        // Only a position at or beyond the list size is clamped, to the last index. For example, 3
        // images with position 5 gives position 2.
        if (CollectionUtils.isNotEmpty(listImage)) {
            /*避免传进来的位置有误，*/
            if (CollectionUtils.size(this.listImage) <= position) {
                this.position = CollectionUtils.size(this.listImage) - 1;
            }
        }
    }

    /**
     * Button visibility is set from the flags before the empty check, so it applies even with no
     * images. The adapter, counter, watermark and HD button are set up only when the list has
     * items.
     */
    private void initView() {
        viewPager = findViewById(R.id.viewPager);
        mapTextView = findViewById(R.id.mapTextView);

        tvShowHd = findViewById(R.id.tv_show_hd);
        deleteImageView = findViewById(R.id.deleteImageView);
        downImageView = findViewById(R.id.downImageView);
        numberTextView = findViewById(R.id.numberTextView);


        waterView = findViewById(R.id.waterView);
        waterView.setVisibility(isShowWater ? View.VISIBLE : View.GONE);

        mapTextView.setVisibility(isMapNavigation ? View.VISIBLE : View.GONE);
        downImageView.setVisibility(isDownload ? View.VISIBLE : View.GONE);
        deleteImageView.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        if (CollectionUtils.isEmpty(listImage)) {
            return;
        }

        /*避免传进来的位置有误，*/
        if (CollectionUtils.size(listImage) <= position) {
            position = CollectionUtils.size(listImage) - 1;
        }

        // The adapter is set before setCurrentItem so the pager has pages to move to. The counter
        // is 1-based, so position 0 of 4 images shows 1/4.
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(this.position);
        numberTextView.setText(this.position + 1 + "/" + listImage.size());

        // A non-empty watermark string shows the overlay even when setShowWaterView was false.
        if (!TextUtils.isEmpty(waterMarkStr)) {
            Drawable waterMarkDrawable = new WaterMarkDrawable(waterMarkStr);
            waterView.setBackground(waterMarkDrawable);
            waterView.setVisibility(View.VISIBLE);
        }

        // The HD button appears only if the current item has an HD URL; onPageSelected repeats
        // this check for each new page.
        if (StringUtils.isEmpty(listImage.get(this.position).getHdUrl())) {
            tvShowHd.setVisibility(View.GONE);
        } else {
            tvShowHd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns early on an empty list, so no listeners are attached and the buttons shown by
     * initView do nothing when tapped.
     */
    private void initEvent() {
        if (CollectionUtils.isEmpty(listImage)) {
            return;
        }

        /*PageChange*/
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int selectedIndex) {
                // Keeps the shared position in step with the pager, so the download, map, delete
                // and HD actions act on the visible page.
                position = selectedIndex;
                numberTextView.setText(selectedIndex + 1 + "/" + listImage.size());
                if (StringUtils.isEmpty(listImage.get(position).getHdUrl())) {
                    tvShowHd.setVisibility(View.GONE);
                } else {
                    tvShowHd.setVisibility(View.VISIBLE);
                }
            }
        });

        //下载
        downImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The save runs only inside success(), after the storage permission group is
                // granted.
                PermissionUtils2.request(getContext(),
                        "请添加所需的权限！", new PermissionCallback() {
                            @Override
                            public void success() {
                                //获取当前选择的图片的地址
                                String path = listImage.get(position).getPathUrl();
                                if (TextUtils.isEmpty(path)) {
                                    ToastUtils.show("路径不存在，无法下载");
                                    return;
                                }
                                // Relative paths are made absolute by prefixing Consts.HOST. Any
                                // path starting with http, including https, is used as it is.
                                if (!path.startsWith("http")) {
                                    path = Consts.HOST + path;
                                }

                                LoadingDialog loadingDialog = new LoadingDialog(getContext(), "下载中...");

                                // downloadOnly plus preload fetches the image into a local File
                                // without a target view. The listener then hands that file's path
                                // to PhotoStorageUtils.saveImage and closes the loading dialog.
                                RequestBuilder<File> requests = Glide.with(getContext()).downloadOnly();
                                requests.load(path);
                                requests.listener(new RequestListener<File>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                                        ToastUtils.show("下载失败！" + e.getMessage());
                                        loadingDialog.dismiss();
                                        // Returning false lets Glide carry on with its normal
                                        // handling after the listener.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                                        PhotoStorageUtils.saveImage(getContext(), resource.getAbsolutePath());
                                        loadingDialog.dismiss();

                                        return false;
                                    }
                                });
                                requests.preload();

                            }
                        }, PermissionData.Group.STORAGE);
            }
        });

        mapTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Looks for two fixed map-app package names and collects a short key for each one
                // installed. The keys go to NavigationDialog.
                List<PackageInfo> pkgList = getContext().getPackageManager().getInstalledPackages(0);
                //可导航地图列表
                List<String> appList = new ArrayList<>();

                // appList can hold both keys, in the order the package manager lists the packages.
                for (int i = 0; i < pkgList.size(); i++) {
                    PackageInfo info = pkgList.get(i);
                    if (TextUtils.equals("com.autonavi.minimap", info.packageName)) {
                        appList.add("amap");
                    } else if (TextUtils.equals("com.baidu.BaiduMap", info.packageName)) {
                        appList.add("baidu");
                    }
                }
                if (CollectionUtils.isEmpty(appList)) {
                    ToastUtils.show("未找到地图软件!");
                    return;
                }

                LocalMedia media = listImage.get(position);
                // Latitude, longitude and address must all be non-empty. parseDouble then requires
                // both coordinates to be decimal strings and throws NumberFormatException
                // otherwise.
                if (media == null || StringUtils.isEmpty(media.getLat()) || StringUtils.isEmpty(media.getLon()) || StringUtils.isEmpty(media.getAddress())) {
                    ToastUtils.show("经纬度为空，无法使用该功能");
                    return;
                }
                double lat = Double.parseDouble(media.getLat());
                double lon = Double.parseDouble(media.getLon());
                String address = media.getAddress();
                // Keeps only the text after the first '·', so "A·B·C" becomes "B·C".
                if (!TextUtils.isEmpty(address) && address.contains("·")) {
                    address = address.substring(address.indexOf("·") + 1);
                }

                NavigationDialog navigationDialog = new NavigationDialog(getContext(), appList);
                navigationDialog.setMapValue(lat, lon, StrUtil.getDefaultValue(address));
                navigationDialog.show();

            }
        });
        deleteImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The delete request is sent only from the confirm callback; cancel just closes
                // the prompt.
                PubDialog deleteDialog = new PubDialog(getContext(), false);
                deleteDialog.setTitle("删除图片")
                        .setMessage("您确认要删除这张照片吗？")
                        .setConfirm("确定")
                        .setConfirmCallback(() -> {
                            deletePhoto();
                            deleteDialog.dismiss();
                        })
                        .setCancelCallback(() -> {
                            deleteDialog.dismiss();
                        });
                deleteDialog.show();
            }
        });
        tvShowHd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the page's path with its HD URL and marks it as HD. Because
                // getItemPosition returns POSITION_NONE, notifyDataSetChanged then rebuilds the
                // pages, so this page is created again and loads through getImageUrlPath.
                LocalMedia media = listImage.get(position);
                media.setPathUrl(media.getHdUrl());
                media.setHdTag(true);
                listImage.set(position, media);
                tvShowHd.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                ToastUtils.show("已切换原图查看");
            }
        });
    }

    /**
     * 删除照片
     */
    private void deletePhoto() {
        // Posts the current item's workId and photoId, encoded by ECodeUtils.encryptionCode, to
        // the delete endpoint and passes a loading dialog to subscribeWithDialog. The size check
        // skips the request when position is outside the list.
        ApiService apiService = ApiClient.getInstance().getApiService();
        HttpParams params = new HttpParams(ApiUrls.DELETE_PHOTO);
        if (listImage.size() > position) {
            params.getMap().put("workId", StrUtil.getDefaultValue(listImage.get(position).getWorkId()));
            params.getMap().put("photoId", StrUtil.getDefaultValue(listImage.get(position).getPhotoId()));

            ApiClient.subscribeWithDialog(apiService.postConfirmation(ApiUrls.DELETE_PHOTO, ECodeUtils.encryptionCode(params.getMap())), new LoadingDialog(getContext(), mContext.getString(R.string.dialog_loading)), new ResponseObserver<Response<Object>>() {
                @Override
                public void onError(ApiException e) {
                    ToastUtils.show(e.getDisplayMessage());
                }

                @Override
                public void onSuccess(Response<Object> response) {
                    // On success the photo id is posted on the event bus under code -1178 before
                    // the item is removed. After that the counter and the pages are refreshed.
                    if (getContext() == null) return;
                    EventBusUtils.post(-1178,
                            listImage.get(position).getPhotoId());
                    listImage.remove(position);

                    // Counter trace: deleting position 1 of 3 items leaves 2 items, and position
                    // stays 1, so the counter shows 2/2. Deleting the only item leaves position 0
                    // and size 0, which shows 0/0.
                    if (position == 0 && listImage.size() == 0) {
                        numberTextView.setText("0" + "/" + listImage.size());
                    } else {
                        numberTextView.setText((position + 1) + "/" + listImage.size());
                    }

                    // POSITION_NONE in getItemPosition makes this rebuild every page, so the pager
                    // reflects the removal. When the last image is deleted, the check below closes
                    // the viewer.
                    adapter.notifyDataSetChanged();

                    if (listImage.size() == 0) {
                        dismiss();
                    }

                }
            });

        }
    }

    /**
     * Builds one view per image. A String path ending in .gif gets a plain ImageView loaded by
     * GlideUtils. Anything else gets a SubsamplingScaleImageView that shows a loading placeholder
     * until Glide has downloaded the file. Tapping any page dismisses the dialog.
     */
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return listImage.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // getImageUrlPath may return a non-String model. Only Strings are tested for the
            // lowercase .gif suffix, and every other model goes straight to Glide's load, so
            // ".GIF" also takes the scale-view path.
            Object imgPath = GlideUtils.getInstance().getImageUrlPath(listImage.get(position));
            if (imgPath instanceof String) {
                String path = (String) imgPath;
                if (path.endsWith(".gif")) {
                    ImageView imageView = new ImageView(mContext);
                    GlideUtils.getInstance().loadImage(mContext, imageView, path);
                    imageView.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        protected void onNoDoubleClick(View v) {
                            dismiss();
                        }
                    });
                    container.addView(imageView);
                    return imageView;
                }
            }

            SubsamplingScaleImageView subsamplingScaleImageView = new SubsamplingScaleImageView(mContext);
            // The placeholder call is wrapped so that an exception while setting it does not stop
            // the page from being built.
            try {
                subsamplingScaleImageView.setImage(ImageSource.resource(R.mipmap.photo_loading));
            } catch (Exception e) {
            }

            RequestBuilder<File> requests = Glide.with(mContext).downloadOnly();
            requests.load(imgPath);
            requests.listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target,
                                            boolean isFirstResource) {

                    // On failure the page shows the errorDefaultPhoto resource.
                    subsamplingScaleImageView.setImage(ImageSource.resource(errorDefaultPhoto));
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, Target<File> target,
                                               DataSource dataSource, boolean isFirstResource) {

                    // The downloaded file is shown only if it exists; otherwise the loading
                    // placeholder stays on screen.
                    if (resource != null && resource.exists()) {
                        subsamplingScaleImageView.setImage(ImageSource.uri(resource.toString()));
                    }
                    return false;
                }
            });
            requests.preload();
            subsamplingScaleImageView.setOnClickListener(v -> {
                dismiss();
            });
            container.addView(subsamplingScaleImageView);
            return subsamplingScaleImageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and re-create every page on
            // notifyDataSetChanged, which both the HD switch and delete depend on.
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_image);
        // initView must run before initEvent, because initEvent attaches listeners to the views
        // that initView binds.
        initView();
        initEvent();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /*设置背景颜色*/
    public CommonImageDialog setBackGround(int backGround) {
        this.backGround = backGround;
        return this;
    }

    /**
     * Read when a page's download fails, so it applies to pages that fail after this call.
     */
    public CommonImageDialog setErrorDefaultPhoto(int errorDefaultPhoto) {
        this.errorDefaultPhoto = errorDefaultPhoto;
        return this;
    }

    /**
     * Read only in initView, so the value must be set before the dialog is first shown.
     */
    public CommonImageDialog setShowWaterView(boolean showWaterView) {
        isShowWater = showWaterView;
        return this;
    }

    /**
     * Read in initView; a non-empty string becomes a WaterMarkDrawable on the overlay when the
     * dialog is created.
     */
    public CommonImageDialog setWaterStr(String waterStr) {
        this.waterMarkStr = waterStr;
        return this;
    }

}
