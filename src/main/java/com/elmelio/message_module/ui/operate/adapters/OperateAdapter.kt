/*
 * Binds GetMsgReportListMethodBean rows with the content, time, image, and a detail line. The
 * detail line's color comes from msgMoreColor.
 */
package com.elmelio.message_module.ui.operate.adapters

import android.widget.ImageView
import android.widget.TextView

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder
import com.elmelio.common_library.utils.GlideUtils
import com.elmelio.common_library.utils.StrUtil
import com.elmelio.message_module.R
import com.elmelio.network_library.model.message.GetMsgReportListMethodBean

/**
 * 经营管理
 */
class OperateAdapter :
    MyBaseQuickAdapter<GetMsgReportListMethodBean, MyBaseViewHolder>(R.layout.message_item_operate) {

    override fun convert(holder: MyBaseViewHolder?, listBean: GetMsgReportListMethodBean?) {
        if (holder != null && listBean != null) {
            holder.setText(R.id.contentTextView, StrUtil.getDefaultValue(listBean.msgContent))
            holder.setText(R.id.timeTextView, StrUtil.getDefaultValue(listBean.msgTime))
            val imageView = holder.getView(R.id.imageView) as ImageView
            GlideUtils.getInstance().loadImage(mContext,imageView, listBean.imgUrl)
            val describeTextView = holder.getView(R.id.detailsTextView) as TextView
            describeTextView.text= StrUtil.getDefaultValue(listBean.msgMore)
            // StrUtil.getTextColor gets msgMoreColor and "#1875FE" as its second argument, so the
            // color rule lives in StrUtil, not here.
            describeTextView.setTextColor(StrUtil.getTextColor(listBean.msgMoreColor,"#1875FE"))
        }
    }
}
