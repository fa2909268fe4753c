/*
 * Shows a full-screen, swipeable viewer for a list of LocalMedia images, with a page counter,
 * optional download, delete and share buttons, and a watermark overlay. The builder-style setters
 * store options that onCreate reads through initView, so they must be called before the dialog is
 * shown. initEvent then wires the pager and the buttons. The position field is kept in step by the
 * page listener and picks the image each action works on. A delete goes to the server first, then
 * removes the item from the shared list, the passed-in adapter and the callback's owner, and
 * rebuilds every pager page.
 */
package com.elmelio.home_module.ui.pictures.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import widget.ToastUtils;
import permission.PermissionUtils2;
import app.photo.grid.PhotoStorageUtils;

import com.blankj.utilcode.util.ImageUtils;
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
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.share.ShareDialog;
import com.elmelio.common_library.widgets.ZLViewPager;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.watermark.WaterMarkDrawable;
import com.elmelio.home_module.ui.pictures.adapter.HomePictureImgAdapter;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonImageShareDialog extends Dialog {

    private FrameLayout frameLayout;
    private ZLViewPager viewPager;
    public LinearLayout deleteImageView;
    private LinearLayout downImageView;
    private LinearLayout linShare;
    private TextView numberTextView;
    /**
     * Held by reference, not copied, so a successful delete also shrinks the caller's list.
     * initView swaps in a new empty list when this one is empty.
     */
    private List<LocalMedia> listImage;
    /**
     * Index of the shown image, starting at 0; download, delete and share all read it, and
     * onPageSelected rewrites it on every swipe.
     */
    private int position;
    private Context mContext;
    private int backGround = Color.parseColor("#000000");
    private View waterView;
    /**
     * 错误时显示的图片
     */
    private int errorDefaultPhoto = R.drawable.common_bg_edd1d2_radius_10;
    /**
     * 是否显示水印
     */
    private boolean isShowWater = false;
    /**
     * 水印字符串
     */
    private String waterMarkStr;

    /**
     * 是否可删除
     */
    private boolean isDelete = false;
    /**
     * 是否地图导航
     */
    private boolean isMapNavigation = false;
    /**
     * 是否下载
     */
    private boolean isDownload = true;

    /**
     * Optional outside list adapter that gets the same remove(position) as listImage, so the grid
     * behind the dialog stays in step.
     */
    private HomePictureImgAdapter homePictureImgAdapter;
    private ICommonImageShareDialog iCommonImageShareDialog;

    /**
     * Owner callback that the delete flow calls with an empty string after the server confirms a
     * removal.
     */
    public interface ICommonImageShareDialog {

        // 更改数据
        void ref(Object objec);
    }


    public CommonImageShareDialog(Context mContext, List<LocalMedia> listImage) {
        this(mContext, listImage, 0);
    }

    public CommonImageShareDialog(Context mContext, List<LocalMedia> listImage, int position) {
        this(mContext, listImage, position, true);
    }

    public CommonImageShareDialog(Context mContext, List<LocalMedia> listImage, int position, boolean isDownload) {
        this(mContext, listImage, position, isDownload, false);
    }

    public CommonImageShareDialog(Context mContext, List<LocalMedia> listImage, int position, boolean isDownload, boolean isMapNavigation) {
        this(mContext, listImage, position, isDownload, isMapNavigation, false);
    }

    /**
     * Delete-enabled variant: it always forwards isDelete as true together with the adapter and
     * callback that mirror removals.
     */
    public CommonImageShareDialog(Context mContext, List<LocalMedia> listImage, int position, boolean isDownload, boolean isMapNavigation, HomePictureImgAdapter mAdapter, ICommonImageShareDialog mICommonImageShareDialog) {
        this(mContext, listImage, position, isDownload, isMapNavigation, true, mAdapter, mICommonImageShareDialog);
    }

    /**
     * Constructor without an outside adapter or callback, so a delete here only updates this
     * dialog's own list and pager.
     */
    public CommonImageShareDialog(Context mContext, List<LocalMedia> listImage, int position, boolean isDownload, boolean isMapNavigation, boolean isDelete) {
        super(mContext, R.style.common_DialogFullScreen);
        this.mContext = mContext;
        this.listImage = listImage;
        this.position = position;
        this.isDownload = isDownload;
        this.isMapNavigation = isMapNavigation;
        this.isDelete = isDelete;
    }

    public CommonImageShareDialog(Context mContext, List<LocalMedia> listImage, int position, boolean isDownload, boolean isMapNavigation, boolean isDelete, HomePictureImgAdapter mAdapter, ICommonImageShareDialog mICommonImageShareDialog) {
        super(mContext, R.style.common_DialogFullScreen);
        this.mContext = mContext;
        this.listImage = listImage;
        this.position = position;
        this.isDownload = isDownload;
        this.isMapNavigation = isMapNavigation;
        this.isDelete = isDelete;
        this.homePictureImgAdapter = mAdapter;
        this.iCommonImageShareDialog = mICommonImageShareDialog;
    }


    private void deletePhoto() {
        // Stops when the list is empty or position points past its end, so no request is sent
        // without a valid item.
        if (this.listImage.size() <= this.position) return;

        //此处添加调删除图片的接口
        Map<String,String> map = new HashMap<>();
        // The server identifies the photo by the current item's ids value, sent as photoId.
        map.put("photoId",this.listImage.get(this.position).getIds());
        HttpParams httpParams = new HttpParams(ApiUrls.DELETE_PHOTO);
        httpParams.getMap().putAll(map);
        // The parameter map is passed through ECodeUtils before posting; the LoadingDialog shows
        // while the request runs.
        ApiClient.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService().postForPhotoList(ApiUrls.DELETE_PHOTO,
                        ECodeUtils.encryptionCode(httpParams.getMap()))
                , new LoadingDialog(mContext, "提交中..."), new ResponseObserver<Response<List<GroupPhotoDetailBean.PhotoListBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        if (mContext != null){
                            ToastUtils.show(e.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GroupPhotoDetailBean.PhotoListBean>> response) {
                        if (mContext != null){
                            // The list is edited only when the pager adapter exists, because the
                            // pages must be rebuilt from the same list.
                            if (adapter == null) return;
                            // Removes by the current index; the same index is then removed from
                            // the outside adapter so both lists keep matching positions.
                            listImage.remove(position);
                            if (homePictureImgAdapter != null) homePictureImgAdapter.remove(position);
                            if (iCommonImageShareDialog != null) iCommonImageShareDialog.ref("");
                            EventBusUtils.post(-1253);

                            // When the last image is gone the counter reads "0/0"; otherwise it
                            // keeps position + 1, e.g. deleting index 0 of 3 shows "1/2".
                            if (position == 0 && listImage.size() == 0)
                                numberTextView.setText(0 + "/" + listImage.size());
                            else
                                numberTextView.setText((position + 1) + "/" + listImage.size());
                            // getItemPosition returns POSITION_NONE, so this call makes the pager
                            // drop and re-create every page against the shortened list.
                            adapter.notifyDataSetChanged();
                            // With nothing left to show, the dialog closes itself.
                            if (listImage.size() == 0)
                                CommonImageShareDialog.this.dismiss();
                        }
                    }
                });
    }

    private void initEvent() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener parameter shadows the field, so the field is set through the outer
                // instance; later button taps depend on this value.
                CommonImageShareDialog.this.position = position;
                numberTextView.setText((position + 1) + "/" + listImage.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        downImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The save runs only after the storage permission group is granted; the index is
                // checked again inside because the list may have shrunk meanwhile.
                PermissionUtils2.requestPermission(getContext(), "请添加所需的权限！", () -> {
                    if (position >= listImage.size()) return;
                    String path = listImage.get(position).getPathUrl();
                    if (TextUtils.isEmpty(path)) {
                        ToastUtils.show("路径不存在，无法下载");
                        return;
                    }
                    // Relative paths get the host prefixed, e.g. "/img/a.jpg" becomes Consts.HOST
                    // + "/img/a.jpg"; full http or https URLs are used unchanged.
                    if (!path.startsWith("http")) {
                        path = Consts.HOST + path;
                    }
                    LoadingDialog dialog = new LoadingDialog(getContext(), "下载中...");
                    dialog.show();
                    // downloadOnly fetches the image into a local file rather than a view; preload
                    // below starts the request.
                    RequestBuilder<File> requestBuilder = Glide.with(getContext()).downloadOnly();
                    requestBuilder.load(path);
                    requestBuilder.listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            ToastUtils.show("下载失败！" + e.getMessage());
                            dialog.dismiss();
                            // Returning false lets Glide carry on with its default failure
                            // handling after the toast and dismissal.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(final File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            // The downloaded file's path is handed to PhotoStorageUtils to be
                            // saved, and the loading dialog closes on either outcome.
                            PhotoStorageUtils.saveImage(getContext(), resource.getAbsolutePath());
                            dialog.dismiss();
                            return false;
                        }
                    });
                    requestBuilder.preload();
                }, PermissionData.Group.STORAGE);

            }
        });
        // 删除事件
        deleteImageView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Deleting needs an explicit confirmation; deletePhoto runs only from the confirm
                // button.
                PubDialog pubDialog = new PubDialog(getContext(), false);
                pubDialog.setTitle("删除图片")
                        .setMessage("您确认要删除这张照片吗？")
                        .setConfirm("确定")
                        .setConfirmCallback(() -> {
                            deletePhoto();
                            pubDialog.dismiss();
                        })
                        .setCancelCallback(() -> {
                            pubDialog.dismiss();
                        });
                pubDialog.show();
            }
        });
        linShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LoadingDialog loadingDialog = new LoadingDialog(mContext, "加载中...");
                loadingDialog.show();
                try {
                    // GlideUtils resolves the item to whatever Glide model it loads from, the same
                    // lookup the pager pages use.
                    Object url = GlideUtils.getInstance().getImageUrlPath(listImage.get(position));
                    RequestBuilder<File> requestBuilder = Glide.with(mContext).downloadOnly();
                    requestBuilder.load(url);
                    requestBuilder.listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            loadingDialog.dismiss();
                            ToastUtils.show("加载失败");
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            loadingDialog.dismiss();
                            if (resource != null && resource.exists()) {
                                // The cached file is decoded to a Bitmap and passed to ShareDialog
                                // with the item's HD URL; if no file exists, nothing opens.
                                Bitmap bitmap = ImageUtils.getBitmap(resource);
                                ShareDialog dialog = new ShareDialog(getContext(), bitmap, listImage.get(position).getHdUrl());
                                dialog.show();
                            }
                            return false;
                        }
                    });
                    requestBuilder.preload();
                } catch (Exception e) {
                    loadingDialog.dismiss();
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Builds one SubsamplingScaleImageView per page, showing a placeholder first and then the
     * downloaded image.
     */
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return listImage.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position1) {
            int resId;
            // A zero errorDefaultPhoto falls back to the library's default drawable, so the
            // placeholder always has a resource.
            if (errorDefaultPhoto != 0) {
                resId = errorDefaultPhoto;
            } else {
                resId = com.elmelio.common_library.R.drawable.common_bg_edd1d2_radius_10;
            }
            final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(mContext);
            Object url = GlideUtils.getInstance().getImageUrlPath(listImage.get(position1));
            try {
                // A failure to set the placeholder is ignored, and the page still waits for the
                // real image.
                imageView.setImage(ImageSource.resource(resId));
            } catch (Exception ignored) {
            }
            RequestBuilder<File> requestBuilder = Glide.with(mContext).downloadOnly();
            requestBuilder.load(url);
            requestBuilder.listener(new RequestListener<File>() {
                @Override
                public boolean onResourceReady(final File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    if (resource != null && resource.exists()) {
                        // Once Glide has the file on disk, it replaces the placeholder, and the
                        // view loads it from that file URI.
                        imageView.setImage(ImageSource.uri(resource.toString()));
                    }
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                    return false;
                }
            });
            requestBuilder.preload();
            // Tapping any page closes the dialog.
            imageView.setOnClickListener(v -> CommonImageShareDialog.this.dismiss());
            container.addView(imageView);
            return imageView;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone forces a full rebuild on notifyDataSetChanged, which
            // deletion needs because indices shift.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so a plain identity check
            // is enough.
            return view == object;
        }
    };

    private void initView() {
        frameLayout = findViewById(R.id.frameLayout);
        viewPager = findViewById(R.id.viewPager);
        deleteImageView = findViewById(R.id.deleteImageView);
        downImageView = findViewById(R.id.downImageView);
        linShare = findViewById(R.id.linShare);
        numberTextView = findViewById(R.id.numberTextView);
        waterView = findViewById(R.id.waterView);
        // These visibility flags come from the constructor and setters, which is why the setters
        // only take effect before show.
        waterView.setVisibility(isShowWater ? View.VISIBLE : View.GONE);
        downImageView.setVisibility(isDownload ? View.VISIBLE : View.GONE);
        deleteImageView.setVisibility(isDelete ? View.VISIBLE : View.GONE);
        // An empty list gives getCount() 0 and a counter of "0/0" instead of failing later on an
        // index.
        if (CollectionUtils.isEmpty(listImage)) {
            listImage = new ArrayList<>();
            position = 0;
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(position);
        // The counter reads the pager's own current item, e.g. position 2 of 5 shows "3/5"; an
        // empty list shows "0/0".
        numberTextView.setText((listImage.isEmpty() ? 0 : viewPager.getCurrentItem() + 1) + "/" + listImage.size());
        // A non-empty watermark string shows the overlay even when setShowWaterView was not
        // called.
        if (!(TextUtils.isEmpty(waterMarkStr))) {
            WaterMarkDrawable drawable = new WaterMarkDrawable(waterMarkStr);
            waterView.setBackground(drawable);
            waterView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView looks up the views, and initEvent needs the views
        // that initView assigns.
        setContentView(R.layout.common_dialog_share_image);
        initView();
        initEvent();
    }


    /**
     * Stores the value and returns this for chaining.
     */
    public CommonImageShareDialog setBackGround(int backGround) {
        this.backGround = backGround;
        return this;
    }

    /**
     * 设置默认显示的图片
     */
    public CommonImageShareDialog setErrorDefaultPhoto(int errorDefaultPhoto) {
        this.errorDefaultPhoto = errorDefaultPhoto;
        return this;
    }

    /**
     * Read once in initView, so it must be called before show.
     */
    public CommonImageShareDialog setShowWaterView(boolean showWater) {
        isShowWater = showWater;
        return this;
    }

    /**
     * 设置水印内容
     */
    public CommonImageShareDialog setWaterStr(String waterStr) {
        waterMarkStr = waterStr;
        return this;
    }
}
