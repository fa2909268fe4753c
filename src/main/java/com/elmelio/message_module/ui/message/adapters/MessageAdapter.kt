/*
 * Binds MsgFouldMethodBean rows with a title, content, time, an image and at most one badge.
 * imgTabType picks the badge: a count in the RedPointTextView, a dot in the plain TextView, or
 * none.
 */
package com.elmelio.message_module.ui.message.adapters

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder
import com.elmelio.common_library.utils.GlideUtils
import com.elmelio.common_library.utils.StrUtil
import com.elmelio.common_library.widgets.RedPointTextView
import com.elmelio.message_module.R
import com.elmelio.network_library.model.message.MsgFouldMethodBean

/**
 * 消息适配器
 */
class MessageAdapter :
    MyBaseQuickAdapter<MsgFouldMethodBean, MyBaseViewHolder>(R.layout.message_item_message) {

    override fun convert(holder: MyBaseViewHolder?, msgBean: MsgFouldMethodBean?) {
        if (holder != null && msgBean != null) {
            // The view typed RedPointTextView shows the count, while the plain TextView with id
            // redPointView is the dot.
            val numberTextView = holder.getView(R.id.numberTextView) as RedPointTextView
            val redPointTextView = holder.getView(R.id.redPointView) as TextView
            val imageView = holder.getView(R.id.imageView) as ImageView
            val describeTextView = holder.getView(R.id.describeTextView) as TextView
            holder.setText(R.id.titleTextView, StrUtil.getDefaultValue(msgBean.modelName))
            describeTextView.text = StrUtil.getDefaultValue(msgBean.msgContent)
            holder.setText(R.id.timeTextView, StrUtil.getDefaultValue(msgBean.msgTime))
            GlideUtils.getInstance().loadImage(mContext, imageView, msgBean.imgurl, 10, R.drawable.common_bg_edd1d2_radius_10, R.drawable.common_bg_pic_error)
            //imgTabType  0   不显示标签  1   显示数量   2 显示红色小圆点
            if (TextUtils.isEmpty(msgBean.imgTabType) || TextUtils.equals("0", msgBean.imgTabType)) {
                // Every branch sets both badges, because a recycled row could still show the badge
                // of its previous message.
                numberTextView.visibility = View.GONE
                redPointTextView.visibility = View.GONE
            } else {
                //显示数量
                if (TextUtils.equals("1", msgBean.imgTabType)) {
                    redPointTextView.visibility = View.GONE
                    numberTextView.visibility = View.VISIBLE
                    // msgCount goes through StrUtil.getRedPointText before it is shown.
                    numberTextView.text = StrUtil.getRedPointText(msgBean.msgCount)
                } else {
                    redPointTextView.visibility = View.VISIBLE
                    numberTextView.visibility = View.GONE
                }
            }
        }
    }
}
