/*
 * Binds each EventGongBean into an event-list card. The card shows liable party, key area,
 * address, reporter and time, priority label, status, timeout icon, the first attachment as a
 * thumbnail, and a stamp image for detail states 101 to 104.
 */
package com.elmelio.home_module.ui.cityPatrolGong.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.cityPatrol.EventGongBean;
import com.elmelio.network_library.model.upload.UploadBean;

import java.util.List;

//事件管理
public class EventManagerAdapter extends MyBaseQuickAdapter<EventGongBean, MyBaseViewHolder> {
    public EventManagerAdapter() {
        super(R.layout.home_item_event_manager_gong);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, EventGongBean item) {
        helper.setText(R.id.dealTextView, StrUtil.getDefaultValue(item.getDealLiableName()));
        helper.setText(R.id.yangTextView, StrUtil.getDefaultValue(item.getKeyAreasName()));
        helper.setText(R.id.addressTextView, StrUtil.getDefaultValue(item.getPositionAddress()));
        helper.setText(R.id.timeTextView, StrUtil.getDefaultValue(item.getPersonSubmit()) + "上报于" + StrUtil.getDefaultValue(item.getCreateDate()));
        // The priority label is set from getPriorityName but is visible only when the priority
        // equals "2"; TextUtils.equals also returns false for null.
        helper.setText(R.id.importTextView, item.getPriorityName());
        helper.setVisible(R.id.importTextView, TextUtils.equals(item.getPriority(), "2"));
        helper.setText(R.id.stateTextView, StrUtil.getDefaultValue(item.getStatusName()));
        // The timeout icon shows only when timeoutState is exactly 1.
        helper.setVisible(R.id.timeOutImageView, item.getTimeoutState() == 1);

        ImageView imageView = helper.getView(R.id.imageView);
        List<UploadBean> attachmentVOList = item.getAttachmentVOList();
        // Only the first attachment is shown; with a null or empty list the URL falls back to an
        // empty string passed to GlideUtils with the loading and error drawables.
        String imageUrl = CollectionUtils.isNotEmpty(attachmentVOList) ? attachmentVOList.get(0).getAttachmentUrl() : "";
        GlideUtils.getInstance().loadImage(mContext, imageView, imageUrl, 0, R.mipmap.photo_loading, R.mipmap.photo_error);

        ImageView stampImageView = helper.getView(R.id.stampImageView);
        // Hidden first so a recycled view does not keep a stamp from an earlier item; each
        // matching state then sets the width and image and shows it.
        stampImageView.setVisibility(View.GONE);
        // Widths are in pixels: 220 for state 102, and 200 for states 101, 103 and 104.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) stampImageView.getLayoutParams();
        if (StringUtils.equals("101",item.getEventDetailState())){
            //事件转发中
            layoutParams.width = 200;
            stampImageView.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.home_icon_wg_event_transfer_ing));
            stampImageView.setVisibility(View.VISIBLE);
        }else if (StringUtils.equals("102",item.getEventDetailState())){
            //事件挂起中
            layoutParams.width = 220;
            stampImageView.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.home_icon_wg_event_gua_ing));
            stampImageView.setVisibility(View.VISIBLE);
        }else if(StringUtils.equals("103",item.getEventDetailState())){
            //延期处理中
            layoutParams.width = 200;
            stampImageView.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.home_icon_wg_event_extension_ing));
            stampImageView.setVisibility(View.VISIBLE);
        }else if(StringUtils.equals("104",item.getEventDetailState())){
            //退件处理中
            layoutParams.width = 200;
            stampImageView.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.home_icon_wg_event_back_ing));
            stampImageView.setVisibility(View.VISIBLE);
        }else {
            //不显示
            stampImageView.setVisibility(View.GONE);
        }
        // Reapplies the params so a changed width takes effect; when no state matches, the width
        // is left as it was but the stamp stays hidden.
        stampImageView.setLayoutParams(layoutParams);

    }
}
