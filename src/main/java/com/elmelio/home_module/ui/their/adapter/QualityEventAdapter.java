/*
 * Binds one quality event row as an event part and an optional handling part, each made of a
 * description EditText and a photo grid. The constructor's mode decides which part shows and which
 * is editable. Edits are written straight into the row's bean through setter references. Photo
 * adds, deletions and text changes are reported to the AddQualityEventCallBack so the hosting
 * screen can react.
 */
package com.elmelio.home_module.ui.their.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.their.adapter.interfaces.AddQualityEventCallBack;
import com.elmelio.home_module.ui.their.view.AbsQualityEventActivity;
import com.elmelio.network_library.model.work.GroupPhotoDetailBean;
import com.elmelio.network_library.model.their.AfterEventIntroduceInfo;
import com.elmelio.network_library.model.their.BeforeEventIntroduceInfo;
import com.elmelio.network_library.model.their.QualityEventBean;
import com.elmelio.network_library.model.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * 质量事件的一条：事件描述与照片（新增时可编辑），处理描述与照片（处理时可编辑，详情只读）
 */
public class QualityEventAdapter extends MyBaseQuickAdapter<QualityEventBean, MyBaseViewHolder> {

    private final int mode;
    private final int maxPicCount;
    private final AddQualityEventCallBack callBack;

    /**
     * callBack may be null; every use checks it first.
     */
    public QualityEventAdapter(int mode, int maxPicCount, AddQualityEventCallBack callBack) {
        super(R.layout.home_item_quality_event);
        this.mode = mode;
        this.maxPicCount = maxPicCount;
        this.callBack = callBack;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, QualityEventBean item) {
        // MODE_ADD edits the event part and hides handling. MODE_DEAL shows the event read-only
        // and edits handling. MODE_DETAILS_NO_DEAL shows the event only. Any other mode shows both
        // parts read-only.
        boolean editEvent = mode == AbsQualityEventActivity.MODE_ADD;
        boolean editDeal = mode == AbsQualityEventActivity.MODE_DEAL;
        boolean showDeal = mode != AbsQualityEventActivity.MODE_ADD && mode != AbsQualityEventActivity.MODE_DETAILS_NO_DEAL;

        BeforeEventIntroduceInfo before = item.getBeforeEventIntroduceInfo();
        // A missing info object is created and set on the item, so the later text and photo edits
        // land on the item.
        if (before == null) {
            before = new BeforeEventIntroduceInfo();
            item.setBeforeEventIntroduceInfo(before);
        }
        final BeforeEventIntroduceInfo beforeInfo = before;
        bindText(helper.getView(R.id.eventDescEditText), beforeInfo.getEventIntroduce(), editEvent, beforeInfo::setEventIntroduce);
        bindPhotos(helper, helper.getView(R.id.eventRecyclerView), helper.getView(R.id.eventPicCountTextView),
                beforeInfo.getPhotoList(), editEvent, AbsQualityEventActivity.EVENT_PIC_TYPE);

        helper.getView(R.id.dealLinearLayout).setVisibility(showDeal ? View.VISIBLE : View.GONE);
        if (showDeal) {
            AfterEventIntroduceInfo after = item.getAfterEventIntroduceInfo();
            if (after == null) {
                after = new AfterEventIntroduceInfo();
                item.setAfterEventIntroduceInfo(after);
            }
            final AfterEventIntroduceInfo afterInfo = after;
            bindText(helper.getView(R.id.dealDescEditText), afterInfo.getEventIntroduce(), editDeal, afterInfo::setEventIntroduce);
            bindPhotos(helper, helper.getView(R.id.dealRecyclerView), helper.getView(R.id.dealPicCountTextView),
                    afterInfo.getPhotoList(), editDeal, AbsQualityEventActivity.DEAL_PIC_TYPE);
        }
    }

    private interface TextSetter {
        void set(String text);
    }

    private void bindText(EditText editText, String text, boolean editable, TextSetter setter) {
        // Rows are recycled, so the watcher left on this EditText by an earlier bind is removed
        // before setText. Otherwise setText would write the new text into the previous item's bean
        // and call addTextChange.
        Object old = editText.getTag();
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
        editText.setText(StrUtil.getDefaultValue(text));
        editText.setEnabled(editable);
        // A read-only field gets no watcher, and the old one was already removed above.
        if (editable) {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    setter.set(s.toString());
                    if (callBack != null) {
                        callBack.addTextChange();
                    }
                }
            };
            editText.addTextChangedListener(watcher);
            // The tag keeps the watcher so the next bind of this view can find and remove it.
            editText.setTag(watcher);
        }
    }

    private void bindPhotos(MyBaseViewHolder helper, RecyclerView recyclerView, TextView countTextView,
                            List<GroupPhotoDetailBean.PhotoListBean> photos, boolean editable, int type) {
        List<LocalMedia> medias = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(photos)) {
            for (GroupPhotoDetailBean.PhotoListBean bean : photos) {
                LocalMedia localMedia = new LocalMedia();
                // When a thumbnail URL exists, it is shown in the grid and the full URL is kept as
                // the HD path; otherwise the full URL is shown.
                if (!TextUtils.isEmpty(bean.getMinUrl())) {
                    localMedia.setPathUrl(bean.getMinUrl());
                    localMedia.setHdUrl(bean.getUrl());
                } else {
                    localMedia.setPathUrl(bean.getUrl());
                }
                localMedia.setPhotoId(bean.getId());
                medias.add(localMedia);
            }
        }
        // A new four-column grid and GridImageAdapter are made on every bind, so the grid is
        // rebuilt from the current photo list.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        GridImageAdapter gridImageAdapter = new GridImageAdapter(mContext, medias, () -> {
            if (callBack != null) {
                // Subtracting the header count turns the row's layout position into a data index;
                // position 3 with one header gives item 2.
                callBack.addImage(helper.getLayoutPosition() - getHeaderLayoutCount(), type);
            }
        });
        // Read-only grids get a cap equal to the number of photos already there.
        gridImageAdapter.setSelectMax(editable ? maxPicCount : medias.size());
        gridImageAdapter.setCanDelete(editable);
        gridImageAdapter.setOnDelClickListener(position -> {
            // medias was built from photos in the same order, so the grid position indexes photos
            // directly; a null list or an out-of-range position is ignored.
            if (photos != null && position >= 0 && position < photos.size()) {
                photos.remove(position);
                // Redraws the whole row so the grid and the count are rebuilt from the shortened
                // list.
                notifyItemChanged(helper.getLayoutPosition());
                if (callBack != null) {
                    callBack.removeImage();
                }
            }
        });
        recyclerView.setAdapter(gridImageAdapter);
        // For example, 2 photos with maxPicCount 9 show "2/9".
        countTextView.setText(medias.size() + "/" + maxPicCount);
    }
}
