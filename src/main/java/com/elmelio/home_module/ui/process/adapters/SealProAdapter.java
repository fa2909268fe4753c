/*
 * Fills one item_seal_pro_to row per SealListBean: business number, subject, contract ID, a
 * requester-and-start line, an optional duration line and a status badge. The base adapter calls
 * convert for each row it binds. Each text field falls back to a fixed label or an empty string
 * when its value is empty. The badge's text, text color and background are all picked from
 * businessStatus.
 */
package com.elmelio.home_module.ui.process.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.seal.SealListBean;

public class SealProAdapter extends MyBaseQuickAdapter<SealListBean, MyBaseViewHolder> {

    public SealProAdapter() {
        super(R.layout.item_seal_pro_to);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, SealListBean item) {
        // The label stays even with no number, so an empty value shows just "单号:" and "A12" shows
        // "单号:A12".
        helper.setText(R.id.text_no, StringUtils.isEmpty(item.getBusinessNo()) ? "单号:" : "单号:" + item.getBusinessNo());
        helper.setText(R.id.text_title, StringUtils.isEmpty(item.getContractSubject()) ? "" : item.getContractSubject());
        helper.setText(R.id.text_seal_type, StringUtils.isEmpty(item.getContractQiyuesuoId()) ? "" : item.getContractQiyuesuoId());
        // Built in two steps so each part falls back to empty on its own; name X and start 09:15
        // give "【X】创建于09:15", and both empty give "【】创建于".
        String beginTime = StringUtils.isEmpty(item.getRequestUserName()) ? "" : item.getRequestUserName();
        beginTime += "】创建于" + (StringUtils.isEmpty(item.getStartDateTime()) ? "" : item.getStartDateTime());
        helper.setText(R.id.text_content, "【" + beginTime);
        // INVISIBLE keeps the view's space in the layout, so rows with and without a duration keep
        // the same layout.
        if (StringUtils.isEmpty(item.getTotalDuration())) {
            helper.getView(R.id.text_end_time).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.text_end_time).setVisibility(View.VISIBLE);
            // Only statuses 2 and 4 may add the comparison; duration "3h" and rate "80" give
            // "耗时:3h,比80%的同类申请快", and an empty rate shows just "耗时:3h".
            if (item.getBusinessStatus() == 2 || item.getBusinessStatus() == 4) {
                if (!TextUtils.isEmpty(item.getDurationRate())) {
                    helper.setText(R.id.text_end_time, "耗时:" + item.getTotalDuration() + ",比" + item.getDurationRate() + "%的同类申请快");
                } else {
                    helper.setText(R.id.text_end_time, "耗时:" + item.getTotalDuration());
                }
            } else {
                // Other statuses show only the duration, after a full-width colon.
                helper.setText(R.id.text_end_time, StringUtils.isEmpty(item.getTotalDuration()) ? "耗时：" : "耗时：" + item.getTotalDuration());
            }
        }
        // Codes 2 and 4 are matched first; the other codes fall through to the chain below, and a
        // code not listed there leaves the badge's text, color and background as they were.
        TextView textStatus = helper.getView(R.id.text_status);
        // Appending "" turns the int into a string, so this test holds exactly when the status
        // equals 2.
        if (StringUtils.equals("2", item.getBusinessStatus() + "")) {
            textStatus.setText("结束");
            textStatus.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_8A9399));
            textStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_bg_eff1f2_radius_12));
        } else if (StringUtils.equals("4", item.getBusinessStatus() + "")) {
            textStatus.setText("异常通过");
            textStatus.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF5306));
            textStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_bg_ff5306_alphe_33_radius_12));
        } else {
            // Colors by code: base_color_FF5306 for 0, 3, 8 and 11, base_color_FF8F06 for 1,
            // base_color_8A9399 for 9 and 10, each with its matching background drawable.
            if (item.getBusinessStatus() == 0) {
                textStatus.setText("未提交");
                textStatus.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF5306));
                textStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_bg_ff5306_alphe_33_radius_12));
            } else if (item.getBusinessStatus() == 1) {
                textStatus.setText("审批中");
                textStatus.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF8F06));
                textStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_bg_ff8f06_alphe_33_radius_12));
            } else if (item.getBusinessStatus() == 2) {
                textStatus.setText("结束");
                textStatus.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_8A9399));
                textStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_bg_eff1f2_radius_12));
            } else if (item.getBusinessStatus() == 3) {
                textStatus.setText("审批不通过");
                textStatus.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF5306));
                textStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_bg_ff5306_alphe_33_radius_12));
            } else if (item.getBusinessStatus() == 4) {
                textStatus.setText("异常通过");
                textStatus.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF5306));
                textStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_bg_ff5306_alphe_33_radius_12));
            } else if (item.getBusinessStatus() == 8) {
                textStatus.setText("驳回");
                textStatus.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF5306));
                textStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_bg_ff5306_alphe_33_radius_12));
            } else if (item.getBusinessStatus() == 9) {
                textStatus.setText("撤回");
                textStatus.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_8A9399));
                textStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_bg_eff1f2_radius_12));
            } else if (item.getBusinessStatus() == 10) {
                textStatus.setText("废弃");
                textStatus.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_8A9399));
                textStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_bg_eff1f2_radius_12));
            } else if (item.getBusinessStatus() == 11) {
                textStatus.setText("未审批");
                textStatus.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF5306));
                textStatus.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_bg_ff5306_alphe_33_radius_12));
            }
        }
    }
}
