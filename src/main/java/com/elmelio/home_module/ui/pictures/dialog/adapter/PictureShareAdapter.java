/*
 * Binds each photo in a paged share dialog to a zoomable image page with delete, download and
 * share actions. convert shows a placeholder, loads the photo's file through Glide, and swaps the
 * file in on the main thread if the page still holds the same path. Delete asks for confirmation
 * and calls the delete-photo API behind a loading dialog. On success it removes the item locally,
 * posts an event code and tells the callback which position was removed. Download requests storage
 * permission, builds a full URL and saves the fetched file, while share loads the file, decodes a
 * bitmap and opens a share dialog with it.
 */
package com.elmelio.home_module.ui.pictures.dialog.adapter;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import widget.ToastUtils;
import permission.PermissionUtils2;
import app.photo.grid.PhotoStorageUtils;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.share.ShareDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.pictures.dialog.interfaces.PictureShareAdapterCallback;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ApiClientLongTimeout;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.response.Response;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Items are LocalMedia records, and the callback field is the adapter's one link back to its host.
 */
public class PictureShareAdapter extends MyBaseQuickAdapter<LocalMedia, MyBaseViewHolder> {
    /**
     * Placeholder drawable shown before the real file is ready; when a load fails nothing replaces
     * it, so it stays on the page.
     */
    private int errorDefaultPhoto = R.drawable.common_bg_edd1d2_radius_10;
    private PictureShareAdapterCallback pictureShareAdapterCallback;

    /**
     * Every page uses the same item layout; the callback may be null, because deletePic checks it
     * before use.
     */
    public PictureShareAdapter(PictureShareAdapterCallback pictureShareAdapterCallback) {
        super(R.layout.home_item_dialog_picture_share);
        this.pictureShareAdapterCallback = pictureShareAdapterCallback;
    }

    /**
     * Runs each time a page is bound or rebound, so all listeners below are set again on every
     * bind and capture this item and holder.
     */
    @Override
    protected void convert(MyBaseViewHolder helper, LocalMedia item) {
        LinearLayout deleteLayout = helper.getView(R.id.deleteLinearLayout);
        LinearLayout downLayout = helper.getView(R.id.downLinearLayout);
        LinearLayout shareLayout = helper.getView(R.id.shareLinearLayout);
        // Registers the image as a child click target, so taps on it go to the adapter's
        // child-click listener.
        helper.addOnClickListener(R.id.imageView);

        SubsamplingScaleImageView subsamplingScaleImageView = helper.getView(R.id.imageView);
        int _errorDefaultPhoto = errorDefaultPhoto == 0 ? R.drawable.common_bg_edd1d2_radius_10 : errorDefaultPhoto;
        Object imagePath = GlideUtils.getInstance().getImageUrlPath(item);

        // The placeholder is set first so a recycled page does not keep showing the previous
        // photo; any exception from setImage is swallowed so binding carries on.
        try {
            subsamplingScaleImageView.setImage(ImageSource.resource(_errorDefaultPhoto));
        } catch (Exception e) {
        }

        // The view is tagged with the exact path object being loaded; the posted update below
        // compares against this tag by reference and skips results for a page that has since been
        // rebound.
        subsamplingScaleImageView.setTag(R.id.imageView, imagePath);
        // The photo is loaded as a file rather than a bitmap because the subsampling view decodes
        // from a file URI itself; submit() starts the load without any view target.
        Glide.with(mContext).asFile().load(imagePath).listener(new RequestListener<File>() {
            @Override
            public boolean onResourceReady(File resource, Object model, com.bumptech.glide.request.target.Target<File> target, DataSource dataSource, boolean isFirstResource) {
                if (resource != null && resource.exists()) {
                    // The listener can run off the main thread, so the view update is posted to
                    // the main looper.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // Only the page still bound to this photo is updated.
                        if (subsamplingScaleImageView.getTag(R.id.imageView) == imagePath) {
                            subsamplingScaleImageView.setImage(ImageSource.uri(resource.toString()));
                        }
                    });
                }
                // Returning false lets Glide finish the request normally; the result is used only
                // through this listener.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<File> target, boolean isFirstResource) {
                return false;
            }
        }).submit();

        // The counter is 1-based, so the third page of five reads 3/5; it is computed at bind time
        // and changes only when the page is bound again.
        helper.setText(R.id.numberTextView, (helper.getBindingAdapterPosition() + 1) + "/" + getItemCount());

        // Deletion goes through a confirmation dialog, and the position is read when the user
        // confirms, not when the page was bound.
        deleteLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                PubDialog pubDialog = new PubDialog(mContext, false);
                pubDialog.setTitle("删除图片").setMessage("您确认要删除这张照片吗？").setConfirm("确定")
                        .setConfirmCallback(() -> {
                            deletePic(item, helper.getBindingAdapterPosition());
                            pubDialog.dismiss();
                        }).setCancelCallback(() -> pubDialog.dismiss());
                pubDialog.show();
            }
        });

        downLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                downPic(item);
            }
        });

        shareLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                sharePic(item);
            }
        });
    }

    /**
     * The local list and the callback use position only after the server reports success, so a
     * failed call shows a toast and leaves the list unchanged.
     */
    private void deletePic(LocalMedia item, int position) {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("photoId", item.getIds());

        // The photo id is put into the request map, which passes through ECodeUtils.encryptionCode
        // before the long-timeout API service sends it to the delete-photo endpoint.
        HttpParams params = new HttpParams(ApiUrls.DELETE_PHOTO);
        params.getMap().putAll(requestMap);
        ApiClient.subscribeWithDialog(ApiClientLongTimeout.getInstance().getApiService()
                        .deletePhoto(ApiUrls.DELETE_PHOTO, ECodeUtils.encryptionCode(params.getMap())),
                new LoadingDialog(mContext, "提交中..."), new ResponseObserver<Response<List<GroupPhotoDetailBean.PhotoListBean>>>() {
                    @Override
                    public void onError(ApiException ex) {
                        // The mContext checks keep the reply from showing a toast or changing the
                        // list when no context is attached.
                        if (mContext != null) {
                            ToastUtils.show(ex.getDisplayMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Response<List<GroupPhotoDetailBean.PhotoListBean>> response) {
                        if (mContext != null) {
                            // The item is removed from the adapter before the event code is posted
                            // and the callback is notified with the same index, so both see the
                            // list already shortened.
                            remove(position);

                            EventBusUtils.post(-1253);
                            if (pictureShareAdapterCallback != null) {
                                pictureShareAdapterCallback.delete(position);
                            }
                        }
                    }
                });
    }

    /**
     * The body runs only once the storage permission group is granted; an item with an empty path
     * stops with a toast instead of loading.
     */
    private void downPic(LocalMedia item) {
        PermissionUtils2.requestPermissions(mContext, "请添加所需的权限！", () -> {
            String path = StrUtil.getDefaultValue(item.getPathUrl());
            if (TextUtils.isEmpty(path)) {
                ToastUtils.show("路径不存在，无法下载");
                return;
            }
            // A relative path gets the server host prefixed, so /a.jpg becomes Consts.HOST
            // followed by /a.jpg; a path that starts with http is kept unchanged.
            if (!path.startsWith("http")) {
                path = Consts.HOST + path;
            }
            Glide.with(mContext).asFile().load(path).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<File> target, boolean isFirstResource) {
                    ToastUtils.show("下载失败！" + e.getMessage());
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, com.bumptech.glide.request.target.Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    // The downloaded file's absolute path is passed to PhotoStorageUtils.saveImage
                    // for storing.
                    PhotoStorageUtils.saveImage(mContext, resource.getAbsolutePath());
                    return false;
                }
            }).submit();
        }, PermissionData.Group.STORAGE);
    }

    /**
     * The loading dialog is dismissed on load failure and on success; if the success result has no
     * usable file, the dialog closes without a share dialog opening.
     */
    private void sharePic(LocalMedia item) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext, "加载中...");
        loadingDialog.show();

        try {
            Object imagePath = GlideUtils.getInstance().getImageUrlPath(item);
            Glide.with(mContext).asFile().load(imagePath).listener(new RequestListener<File>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<File> target, boolean isFirstResource) {
                    loadingDialog.dismiss();
                    ToastUtils.show("加载失败");
                    return false;
                }

                @Override
                public boolean onResourceReady(File resource, Object model, com.bumptech.glide.request.target.Target<File> target, DataSource dataSource, boolean isFirstResource) {
                    // Both bitmap decoding and opening the share dialog happen on the main thread,
                    // after the loading dialog has been dismissed.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        loadingDialog.dismiss();
                        if (null != resource && resource.exists()) {
                            Bitmap bitmap = ImageUtils.getBitmap(resource);
                            // The link text passes the HD URL to StrUtil.getDefaultValue, with the
                            // path URL as the default.
                            new ShareDialog(mContext, bitmap, StrUtil.getDefaultValue(item.getHdUrl(), item.getPathUrl())).show();
                        }
                    });
                    return false;
                }
            }).submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
