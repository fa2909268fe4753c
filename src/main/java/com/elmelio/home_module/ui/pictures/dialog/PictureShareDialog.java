/*
 * Shows a full-screen, page-snapping RecyclerView of LocalMedia images with an optional watermark.
 * The constructor and initView both clamp the start position into the list. onCreate builds the
 * PictureShareAdapter in initView and then gives it the list in initEvent. An empty list skips the
 * adapter entirely. Removals reported by the adapter are mirrored to the outside grid adapter and
 * the owner callback, and the dialog closes once that grid is empty.
 */
package com.elmelio.home_module.ui.pictures.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.watermark.WaterMarkDrawable;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.pictures.adapter.HomePictureImgAdapter;
import com.elmelio.home_module.ui.pictures.dialog.adapter.PictureShareAdapter;
import com.elmelio.home_module.ui.pictures.dialog.interfaces.ICommonImageShareDialog;
import com.elmelio.network_library.model.LocalMedia;

import java.util.List;

public class PictureShareDialog extends Dialog {

    private RecyclerView recyclerView;
    private PictureShareAdapter pictureShareAdapter;
    private View waterView;
    /**
     * 是否显示水印
     */
    private boolean isShowWater = false;
    /**
     * 水印字符串
     */
    private String waterMarkStr;

    private HomePictureImgAdapter homePictureImgAdapter;
    private ICommonImageShareDialog iCommonImageShareDialog;

    private List<LocalMedia> listImage;
    private int position;

    public PictureShareDialog(Context context, List<LocalMedia> listImage, int position, HomePictureImgAdapter homePictureImgAdapter, ICommonImageShareDialog iCommonImageShareDialog) {
        super(context, R.style.common_DialogFullScreen);
        this.listImage = listImage;
        this.position = position;
        this.homePictureImgAdapter = homePictureImgAdapter;
        this.iCommonImageShareDialog = iCommonImageShareDialog;
        // Clamps an out-of-range start index to the last item, e.g. 3 images with position 5
        // becomes 2.
        if (CollectionUtils.isNotEmpty(listImage)) {
            if (CollectionUtils.size(this.listImage) <= position) this.position = CollectionUtils.size(this.listImage) - 1;
        }
    }

    private void initEvent() {
        if (pictureShareAdapter != null) {
            pictureShareAdapter.setNewData(listImage);
        }
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        waterView = findViewById(R.id.waterView);
        waterView.setVisibility(isShowWater ? View.VISIBLE : View.GONE);
        // With no images, no adapter is created, so initEvent also does nothing and only the
        // watermark view is set up.
        if (CollectionUtils.isEmpty(listImage)) {
            return;
        }
        if (CollectionUtils.size(this.listImage) <= position) position = CollectionUtils.size(this.listImage) - 1;
        // When the adapter reports an item position, that position is removed from the outside
        // adapter and the owner is notified with an empty string.
        pictureShareAdapter = new PictureShareAdapter(position -> {

            if (homePictureImgAdapter != null){
                homePictureImgAdapter.remove(position);
            }
            if (iCommonImageShareDialog != null){
                iCommonImageShareDialog.ref("");
            }

            // The dialog closes only when the outside adapter has no items left; without that
            // adapter it stays open.
            if (homePictureImgAdapter != null && homePictureImgAdapter.getItemCount() == 0){
                PictureShareDialog.this.dismiss();
            }
        });
        recyclerView.setAdapter(pictureShareAdapter);
        // PagerSnapHelper makes the list stop on one image at a time, like a pager.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recyclerView);
        recyclerView.scrollToPosition(position);

        // A tap on an item's imageView child closes the dialog.
        pictureShareAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.imageView) {
                PictureShareDialog.this.dismiss();
            }
        });

        // A non-empty watermark string forces the overlay visible whatever isShowWater says.
        if (!(TextUtils.isEmpty(waterMarkStr))) {
            WaterMarkDrawable drawable = new WaterMarkDrawable(waterMarkStr);
            waterView.setBackground(drawable);
            waterView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_dialog_picture_share);
        initView();
        // initEvent supplies the list after initView has attached the adapter; before that,
        // pictureShareAdapter is null.
        initEvent();
    }


    /**
     * 设置水印内容
     */
    public PictureShareDialog setWaterStr(String waterStr) {
        // Read in initView, so it must be set before show.
        waterMarkStr = waterStr;
        return this;
    }
}
