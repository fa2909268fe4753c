/*
 * Binds each home menu entry to a row by loading its image, setting its title and, when showNum is
 * on, showing a red dot for entries whose message count is not "0". The title normally comes from
 * menuName. When the projectId stored in shared preferences equals "540", two specific menu codes
 * get fixed titles instead.
 */
package com.elmelio.common_library.adapters.home

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.elmelio.common_library.R
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder
import com.elmelio.common_library.utils.GlideUtils
import com.elmelio.common_library.utils.StrUtil
import com.elmelio.network_library.model.home.HomePageMenuBean

/**
 * 首页菜单列表adapter
 */
open class HomeMenuAdapter : MyBaseQuickAdapter<HomePageMenuBean, MyBaseViewHolder>(R.layout.common_item_home_menu) {
    /**
     * Read inside convert on every bind, so a change only reaches rows that are bound or refreshed
     * after it.
     */
    var showNum = false;

    override fun convert(helper: MyBaseViewHolder?, item: HomePageMenuBean?) {

        if (helper != null && item != null) {
            val imageView = helper.getView<ImageView>(R.id.imageView)
            val numberTextView = helper.getView<TextView>(R.id.numberTextView)
            val redPointView = helper.getView<TextView>(R.id.redPointView)
            // Both badges are hidden first because view holders are recycled, so an earlier item's
            // red dot could otherwise stay visible; numberTextView is never made visible here.
            numberTextView.visibility = View.INVISIBLE
            redPointView.visibility = View.INVISIBLE
            if (showNum) {
                // A null messageNum falls back to "0". The check compares text, so only the exact
                // string "0" hides the dot.
                if (!TextUtils.equals(
                        "0",
                        StrUtil.getDefaultValue(item.messageNum, "0")
                    )
                ) {
                    redPointView.visibility = View.VISIBLE
                }
            }
            GlideUtils.getInstance().loadImage(
                mContext,
                imageView,
                item.menuImgUrl,
                R.drawable.common_bg_pic_error
            )
            // A missing projectId key reads as an empty string and takes the plain menuName branch
            // below.
            if (StringUtils.equals("540", SPUtils.getInstance().getString("projectId", ""))) {
                if (StringUtils.equals("APPCGJ0135000", item.menuCode)) {
                    helper.setText(
                        R.id.titleTextView,
                        StrUtil.getDefaultValue("事件巡查")
                    )
                } else if (StringUtils.equals("APPCGJ0138000", item.menuCode)) {
                    helper.setText(
                        R.id.titleTextView,
                        StrUtil.getDefaultValue("事件上报")
                    )
                } else {
                    helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(item.menuName))
                }
            } else {
                helper.setText(R.id.titleTextView, StrUtil.getDefaultValue(item.menuName))
            }
        }
    }
}
