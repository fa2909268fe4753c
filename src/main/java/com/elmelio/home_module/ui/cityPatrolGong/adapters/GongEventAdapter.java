/*
 * Binds each event record to a row with event photos, an event description and, depending on mode,
 * a handling section with after photos and a handling description. The int mode drives the layout:
 * 0 makes the event part editable with three fixed photo slots and a free photo grid, 1 makes the
 * handling part editable, 2 includes the handling part read-only, and 3 forces the handling
 * section's flag off. Edits are written straight into the bound item. Photo adds and removals go
 * to the host through the callback. Mode changes and row deletion rebind rows so that titles,
 * counters and listeners match the data.
 */
package com.elmelio.home_module.ui.cityPatrolGong.adapters;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.their.adapter.interfaces.AddQualityEventCallBack;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.home.cityPatrol.EventGongDetailChildBean;
import com.elmelio.network_library.model.upload.UploadBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per event; the adapter keeps no per-row state of its own, so all edits live in the items
 * returned by getData().
 */
public class GongEventAdapter extends MyBaseQuickAdapter<EventGongDetailChildBean, MyBaseViewHolder> {

    /**
     * Receives requests to add images, reports of image removals and description edits; the add
     * and text paths check it for null before calling.
     */
    private AddQualityEventCallBack addQualityEventCallBack;

    /**
     * Layout mode from 0 to 3; change it through setMode so that rows rebind.
     */
    private int mode;

    /**
     * Cap on free-grid photos, used both as the grid limit and as the denominator of the photo
     * counters.
     */
    private int maxCount;

    public GongEventAdapter(int mode, int maxCount, AddQualityEventCallBack addQualityEventCallBack) {
        super(R.layout.home_item_gong_event);
        this.mode = mode;
        this.addQualityEventCallBack = addQualityEventCallBack;
        this.maxCount = maxCount;
    }

    /**
     * Copies only the attachment URL of one upload; an empty upload yields null, which the bind
     * code treats as an empty slot.
     */
    private LocalMedia beansToLocalMedia(UploadBean uploadBean) {
        if (!ObjectUtils.isEmpty(uploadBean)) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(uploadBean.getAttachmentUrl());
            return localMedia;
        }
        return null;
    }

    /**
     * Never returns null: a null or empty input gives an empty list, otherwise one entry per
     * upload in the same order.
     */
    private List<LocalMedia> beansToLocalMedias(List<UploadBean> list) {
        List<LocalMedia> localMedias = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            for (UploadBean uploadBeans : list) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(uploadBeans.getAttachmentUrl());
                localMedias.add(localMedia);
            }
        }
        return localMedias;
    }

    /**
     * Opens the image preview at pos; an empty list opens nothing.
     */
    private void showMyBrowser(int pos, List<LocalMedia> list) {
        if (CollectionUtils.isNotEmpty(list)) {
            new CommonImageDialog(mContext, list, pos).show();
        }
    }

    /**
     * Rebinds every row, since nearly every view's flag and enablement in convert is derived from
     * mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    /**
     * Runs on every bind, including for recycled views, so each listener is set again here and
     * works on the item captured for this bind.
     */
    @Override
    protected void convert(MyBaseViewHolder helper, EventGongDetailChildBean item) {
        TextView titleTextView = (TextView) helper.getView(R.id.titleTextView);
        TextView deleteTextView = (TextView) helper.getView(R.id.deleteTextView);
        TextView photoTitleTextView = (TextView) helper.getView(R.id.photoTitleTextView);
        TextView picCountTextView = (TextView) helper.getView(R.id.picCountTextView);
        ImageView fivMprovePhoto = (ImageView) helper.getView(R.id.fiv_far);
        LinearLayout llDelProvePhoto = (LinearLayout) helper.getView(R.id.ll_del_far);
        ImageView fivWareProvePhoto = (ImageView) helper.getView(R.id.fiv_centre);
        LinearLayout llDelWareProvePhoto = (LinearLayout) helper.getView(R.id.ll_del_centre);
        ImageView fivVanishProvePhoto = (ImageView) helper.getView(R.id.fiv_near);
        LinearLayout llDelVanishProvePhoto = (LinearLayout) helper.getView(R.id.ll_del_near);
        RecyclerView eventPhotoRecyclerView = (RecyclerView) helper.getView(R.id.eventPhotoRecyclerView);
        EditText eventDescEditText = (EditText) helper.getView(R.id.eventDescEditText);
        TextView eventDescCountTextView = (TextView) helper.getView(R.id.eventDescCountTextView);

        List<UploadBean> imgs = item.getImgs();
        // Gives the item an empty image list when it has none.
        if (imgs == null) {
            item.setImgs(new ArrayList<>());
        }

        // A recycled EditText still carries the watcher of its previous item in its tag; it must
        // be removed before setText, or loading this item's text would be written into the old
        // item and would fire the callback.
        if (eventDescEditText.getTag() instanceof TextWatcher) {
            eventDescEditText.removeTextChangedListener((TextWatcher) eventDescEditText.getTag());
        }
        String desc = StrUtil.getDefaultValue(item.getMark());
        eventDescEditText.setText(desc);
        // The counter shows length over 200, e.g. a 37-character mark gives "37/200"; this code
        // does not cut longer text.
        eventDescCountTextView.setText(desc.length() + "/" + 200);

        // Writes each edit back to the bound item, tells the host, and refreshes the counter; the
        // two empty hooks are required by the interface.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String desc = StrUtil.getDefaultValue(s.toString());
                item.setMark(desc);
                if (addQualityEventCallBack != null) {
                    addQualityEventCallBack.addTextChange();
                }
                eventDescCountTextView.setText(desc.length() + "/" + 200);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        // Added after setText so that loading the stored text does not count as an edit; the tag
        // keeps it for removal on the next bind.
        eventDescEditText.addTextChangedListener(textWatcher);
        eventDescEditText.setTag(textWatcher);

        TextView dealPicCountTextView = (TextView) helper.getView(R.id.dealPicCountTextView);
        RecyclerView dealPhotoRecyclerView = (RecyclerView) helper.getView(R.id.dealPhotoRecyclerView);
        EditText dealDescEditText = (EditText) helper.getView(R.id.dealDescEditText);
        TextView dealDescCountTextView = (TextView) helper.getView(R.id.dealDescCountTextView);
        helper.setGone(R.id.lin_photo_fix, mode == 0);
        // Rows are numbered from one, so position 0 gives "事件1"; titles depend on position, which
        // is why a deletion rebinds all rows.
        titleTextView.setText("事件" + (helper.getBindingAdapterPosition() + 1));
        // The delete control's flag needs mode 0 and more than one row, so with a single row it is
        // false.
        helper.setGone(R.id.deleteTextView, mode == 0 && getItemCount() > 1);
        helper.setGone(R.id.redStarTextView, mode == 0);
        photoTitleTextView.setText(mode == 0 ? "事件照片" : "处理前照片");
        helper.setVisible(R.id.photoTipsTextView, mode == 0);
        helper.setVisible(R.id.picCountTextView, false);
        eventDescEditText.setEnabled(mode == 0);
        eventDescEditText.setHint(mode == 0 ? "请输入描述,最多200字" : "");
        LocalMedia imgsFar = beansToLocalMedia(item.getImgsFar());
        LocalMedia imgsCentre = beansToLocalMedia(item.getImgsCentre());
        LocalMedia imgsNear = beansToLocalMedia(item.getImgsNear());
        List<LocalMedia> before_list = beansToLocalMedias(imgs);
        // The fixed slots are loaded only in mode 0. A slot with a URL shows its photo and its
        // delete handle. An empty slot shows its own upload background and hides the handle.
        if (mode == 0) {
            // Placeholder requests skip the memory cache and use full disk caching.
            BaseRequestOptions<RequestOptions> options = new RequestOptions();
            options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.ALL);
            if (imgsFar != null && !StringUtils.isEmpty(imgsFar.getPathUrl())) {
                llDelProvePhoto.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadLocalMedia(mContext, fivMprovePhoto, imgsFar);
            } else {
                llDelProvePhoto.setVisibility(View.GONE);
                Glide.with(mContext)
                    .load(R.mipmap.icon_upload_bg_event0)
                    .apply(options)
                    .into(fivMprovePhoto);
            }
            if (imgsCentre != null && !StringUtils.isEmpty(imgsCentre.getPathUrl())) {
                llDelWareProvePhoto.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadLocalMedia(mContext, fivWareProvePhoto, imgsCentre);
            } else {
                llDelWareProvePhoto.setVisibility(View.GONE);
                Glide.with(mContext)
                    .load(R.mipmap.icon_upload_bg_event1)
                    .apply(options)
                    .into(fivWareProvePhoto);
            }
            if (imgsNear != null && !StringUtils.isEmpty(imgsNear.getPathUrl())) {
                llDelVanishProvePhoto.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadLocalMedia(mContext, fivVanishProvePhoto, imgsNear);
            } else {
                llDelVanishProvePhoto.setVisibility(View.GONE);
                Glide.with(mContext)
                    .load(R.mipmap.icon_upload_bg_event2)
                    .apply(options)
                    .into(fivVanishProvePhoto);
            }
        }
        // From here the handling flags follow mode: the input and its counter for mode 1, the
        // section for modes 1 and 2.
        helper.setGone(R.id.eventDescCountTextView, mode == 0);
        helper.setVisible(R.id.redStarAfterTextView, mode == 1);
        helper.setGone(R.id.dealLinearLayout, mode == 1 || mode == 2);
        helper.setGone(R.id.dealPicCountTextView, false);
        dealDescEditText.setEnabled(mode == 1);
        dealDescEditText.setHint(mode == 1 ? "请输入描述,最多200字" : "");
        helper.setGone(R.id.dealDescCountTextView, mode == 1);

        // Slot clicks use the media captured at this bind: an empty slot asks the host to fill
        // slot 0 with type 1, and a filled slot previews that single photo.
        fivMprovePhoto.setOnClickListener(v -> {
            if (ObjectUtils.isEmpty(imgsFar) || StringUtils.isEmpty(imgsFar.getPathUrl())) {
                if (addQualityEventCallBack != null) {
                    addQualityEventCallBack.addImageFix(helper.getBindingAdapterPosition(), 0, 1);
                }
            } else {
                List<LocalMedia> list = new ArrayList<>();
                list.add(imgsFar);
                new CommonImageDialog(mContext, list, 0).show();
            }
        });
        // Clears the field on the item at the row's current binding position, then rebinds the row
        // so the captured media and handle refresh, then reports the removal.
        llDelProvePhoto.setOnClickListener(v -> {
            getData().get(helper.getBindingAdapterPosition()).setImgsFar(null);
            notifyItemChanged(helper.getBindingAdapterPosition());
            addQualityEventCallBack.removeImage();
        });
        // Same flow as the first slot, with slot index 1.
        fivWareProvePhoto.setOnClickListener(v -> {
            if (ObjectUtils.isEmpty(imgsCentre) || StringUtils.isEmpty(imgsCentre.getPathUrl())) {
                if (addQualityEventCallBack != null) {
                    addQualityEventCallBack.addImageFix(helper.getBindingAdapterPosition(), 1, 1);
                }
            } else {
                List<LocalMedia> list = new ArrayList<>();
                list.add(imgsCentre);
                new CommonImageDialog(mContext, list, 0).show();
            }
        });
        // Same as the first delete handle, for the centre field.
        llDelWareProvePhoto.setOnClickListener(v -> {
            getData().get(helper.getBindingAdapterPosition()).setImgsCentre(null);
            notifyItemChanged(helper.getBindingAdapterPosition());
            addQualityEventCallBack.removeImage();
        });
        // Same flow again, with slot index 2.
        fivVanishProvePhoto.setOnClickListener(v -> {
            if (ObjectUtils.isEmpty(imgsNear) || StringUtils.isEmpty(imgsNear.getPathUrl())) {
                if (addQualityEventCallBack != null) {
                    addQualityEventCallBack.addImageFix(helper.getBindingAdapterPosition(), 2, 1);
                }
            } else {
                List<LocalMedia> list = new ArrayList<>();
                list.add(imgsNear);
                new CommonImageDialog(mContext, list, 0).show();
            }
        });
        llDelVanishProvePhoto.setOnClickListener(v -> {
            getData().get(helper.getBindingAdapterPosition()).setImgsNear(null);
            notifyItemChanged(helper.getBindingAdapterPosition());
            addQualityEventCallBack.removeImage();
        });
        // The add hook ignores rapid repeat taps and requests a type 1 grid image for this row;
        // the handling grid below uses type 2.
        GridImageAdapter beforeAdapter = new GridImageAdapter(mContext, before_list, () -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                if (addQualityEventCallBack != null) {
                    addQualityEventCallBack.addImage(helper.getBindingAdapterPosition(), 1);
                }
            }
        });
        // Shows e.g. "3/9" for three photos when maxCount is 9.
        picCountTextView.setText(CollectionUtils.size(before_list) + "/" + maxCount);
        // Outside mode 0 the cap equals the current photo count, so the grid is limited to what it
        // already holds; deletion is allowed only in mode 0.
        beforeAdapter.setSelectMax(mode == 0 ? maxCount : before_list.size());
        beforeAdapter.setCanDelete(mode == 0);
        beforeAdapter.setHintAddImg(mode != 0);
        beforeAdapter.setOnItemClickListener((position, v) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                showMyBrowser(position, before_list);
            }
        });
        // Deletes from the item's own upload list, guarded by size so that an out-of-range index
        // is ignored, then rebinds the row so the grid is rebuilt from the item.
        beforeAdapter.setOnDelClickListener(position -> {
            if (CollectionUtils.size(imgs) > position) {
                imgs.remove(position);
                notifyItemChanged(helper.getBindingAdapterPosition());
                addQualityEventCallBack.removeImage();
            }
        });
        // Each bind installs a fresh four-column grid and adapter over the lists built above.
        eventPhotoRecyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
        eventPhotoRecyclerView.setAdapter(beforeAdapter);
        // The handling section is bound only in modes 1 and 2, using the same detach, fill, attach
        // order as the event description.
        if (mode == 1 || mode == 2) {
            List<UploadBean> imgsAfter = item.getImgsAfter();
            //处理描述
            if (dealDescEditText.getTag() instanceof TextWatcher) {
                dealDescEditText.removeTextChangedListener((TextWatcher) dealDescEditText.getTag());
            }
            String dealDesc = StrUtil.getDefaultValue(item.getMarkAfter());
            dealDescEditText.setText(dealDesc);
            dealDescCountTextView.setText(dealDesc.length() + "/" + 200);
            // Unlike the event watcher, this one only updates the item and the counter and does
            // not notify the host.
            TextWatcher textAfterWatcher = new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    String desc = StrUtil.getDefaultValue(s.toString());
                    item.setMarkAfter(desc);
                    dealDescCountTextView.setText(desc.length() + "/" + 200);
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            };
            dealDescEditText.addTextChangedListener(textAfterWatcher);
            dealDescEditText.setTag(textAfterWatcher);
            //处理处理后照片
            List<LocalMedia> after_list = beansToLocalMedias(imgsAfter);
            GridImageAdapter afterAdapter = new GridImageAdapter(mContext, after_list, () -> {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (addQualityEventCallBack != null) {
                        addQualityEventCallBack.addImage(helper.getBindingAdapterPosition(), 2);
                    }
                }
            });
            // The after grid is always capped at maxCount, and its photos can be deleted only in
            // mode 1.
            afterAdapter.setSelectMax(maxCount);
            afterAdapter.setCanDelete(mode == 1);
            afterAdapter.setHintAddImg(mode != 1);
            afterAdapter.setOnItemClickListener((position, v) -> {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    showMyBrowser(position, after_list);
                }
            });
            // Removes from the item's after list by index when it is in range and rebinds the row;
            // no removal callback is made here.
            afterAdapter.setOnDelClickListener(position -> {
                if (CollectionUtils.size(imgsAfter) > position) {
                    imgsAfter.remove(position);
                    notifyItemChanged(helper.getBindingAdapterPosition());
                }
            });
            dealPhotoRecyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, 4, GridLayoutManager.VERTICAL, false));
            dealPhotoRecyclerView.setAdapter(afterAdapter);
            dealPicCountTextView.setText(CollectionUtils.size(after_list) + "/" + maxCount);
        }
        // Removal rebinds the whole list instead of one row, because every row's title and delete
        // flag depend on position and item count.
        deleteTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Skips the removal when the binding position is past the end of the list.
                if (getItemCount() > helper.getBindingAdapterPosition()) {
                    // Focus is cleared first so that no field keeps focus while rows are removed
                    // and rebound.
                    if (mContext instanceof Activity) {
                        View view = ((Activity) mContext).getCurrentFocus();
                        if (view != null) {
                            view.clearFocus();
                        }
                    }
                    getData().remove(helper.getBindingAdapterPosition());
                    notifyDataSetChanged();
                }
            }
        });
        // Runs last, so for mode 3 it overrides the earlier handling-section flag.
        if (mode == 3) {
            helper.setGone(R.id.dealLinearLayout, false);
        }
    }
}
