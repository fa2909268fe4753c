/*
 * Binds one maintenance-record row per MaintainLogListBean.RowsBean into the
 * adapter_maint_record_tab_list layout. convert fills each text view from the bean and turns code
 * strings into readable labels. It also shows an approval badge whose background and text colors
 * come from the two status helpers. Both helpers map the same codes, "6" and "10", to paired
 * colors and share a default for any other or empty code.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.FilletRelativeLayout;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.MaintainLogListBean;

public class MaintRecordTabListAdapter extends MyBaseQuickAdapter<MaintainLogListBean.RowsBean, MyBaseViewHolder> {

    public MaintRecordTabListAdapter() {
        super(R.layout.adapter_maint_record_tab_list);
    }

    /**
     * Picks the approval badge background. Empty and unrecognized codes both fall through to the
     * first color, so only "6" and "10" get their own shades. Keep these cases in step with
     * getApprovalStatusHandleTextColor so the text and background stay paired.
     */
    private int getApprovalStatusBackgroundColor(String approvalStatus) {
        int result = Color.parseColor("#20FF8F06");
        if (TextUtils.isEmpty(approvalStatus)) {
            return result;
        }
        switch (approvalStatus) {
            case "6": {
                return Color.parseColor("#20FF5306");
            }
            case "10": {
                return Color.parseColor("#203370FF");
            }
        }
        return result;
    }

    /**
     * Resolves colors through Utils.getApp() rather than a view context, which lets callers
     * outside the adapter use it without an instance. The default resource covers null, empty and
     * unmatched codes alike.
     */
    public static int getApprovalStatusHandleTextColor(String approvalStatus) {
        int result = ContextCompat.getColor(Utils.getApp(), R.color.base_color_FF8F06);
        if (TextUtils.isEmpty(approvalStatus)) {
            return result;
        }
        switch (approvalStatus) {
            case "6": {
                return ContextCompat.getColor(Utils.getApp(), R.color.base_color_FF5306);
            }
            case "10": {
                return ContextCompat.getColor(Utils.getApp(), R.color.base_color_main_color);
            }
        }
        return result;
    }

    @Override
    protected void convert(MyBaseViewHolder holder, MaintainLogListBean.RowsBean data) {
        //维保单号
        TextView tv_odd_number = holder.getView(R.id.tv_odd_number);
        tv_odd_number.setText(StrUtil.getDefaultValue(data.getMaintainOrderNum()));
        //车号/车牌
        TextView tv_license_text = holder.getView(R.id.tv_license_text);
        TextView tv_license = holder.getView(R.id.tv_license);
        // Equipment type "2" relabels the identifier as an asset number. Every other value,
        // including null, keeps the vehicle number/plate label.
        if (data.getEquipmentType() != null && TextUtils.equals(data.getEquipmentType(), "2")) {
            tv_license_text.setText("资产编号");
        } else {
            tv_license_text.setText("车号/车牌");
        }
        // A missing vehicle bean clears the field explicitly, so a recycled view never keeps the
        // previous row's identifier.
        if (data.getVehcileBean() == null) {
            tv_license.setText("");
        } else {
            tv_license.setText(StrUtil.montageStr(data.getVehcileBean().getManufacturingNo(), data.getVehcileBean().getVbiLicense()));
        }

        //维保类型
        TextView tv_type = holder.getView(R.id.tv_type);
        // Codes "1", "2" and "3" map to repair, upkeep and combined repair-and-upkeep. Null and
        // unknown codes both end as an empty label.
        if (data.getMaintainType() == null) {
            tv_type.setText("");
        } else {
            if (TextUtils.equals(data.getMaintainType(), "1")) {
                tv_type.setText("维修");
            } else if (TextUtils.equals(data.getMaintainType(), "2")) {
                tv_type.setText("保养");
            } else if (TextUtils.equals(data.getMaintainType(), "3")) {
                tv_type.setText("维保");
            } else {
                tv_type.setText("");
            }
        }
        //费用
        TextView tv_cost = holder.getView(R.id.tv_cost);
        tv_cost.setText(StrUtil.getDefaultValue(data.getTotalFee(), "0.00"));
        //时间
        TextView tv_time = holder.getView(R.id.tv_time);
        if (TextUtils.isEmpty(data.getCreateDate())) {
            tv_time.setText("");
        } else {
            tv_time.setText("录入时间" + data.getCreateDate());
        }

        //维修厂
        TextView tv_repair_shop = holder.getView(R.id.tv_repair_shop);
        // Names longer than seven characters are cut to their first seven plus an ellipsis, so a
        // nine-character name shows as eight characters. A name of exactly seven characters is
        // shown whole.
        if (!TextUtils.isEmpty(data.getManufactorName())) {
            if (data.getManufactorName().length() > 7) {
                tv_repair_shop.setText(data.getManufactorName().substring(0, 7) + "…");
            } else {
                tv_repair_shop.setText(data.getManufactorName());
            }
        } else {
            tv_repair_shop.setText("");
        }

        FilletRelativeLayout handleBackgroundLayout = holder.getView(R.id.handleBackgroundLayout);
        TextView handleTypeTextView = holder.getView(R.id.handleTypeTextView);
        // The badge needs both a status code, for its colors, and a status name, for its text. If
        // either is empty, the whole layout is set to GONE so it takes no space.
        if (TextUtils.isEmpty(data.getApprovalStatus()) || TextUtils.isEmpty(data.getApprovalStatusName())) {
            handleBackgroundLayout.setVisibility(View.GONE);
        } else {
            handleBackgroundLayout.setVisibility(View.VISIBLE);
            handleTypeTextView.setText(StrUtil.getDefaultValue(data.getApprovalStatusName()));
            handleBackgroundLayout.setBackgroundColor(getApprovalStatusBackgroundColor(data.getApprovalStatus()));
            handleTypeTextView.setTextColor(getApprovalStatusHandleTextColor(data.getApprovalStatus()));
        }
        // The red dot shows only when isApproval equals "1"; null or any other value hides it.
        holder.setVisible(R.id.redPointImageView, TextUtils.equals(data.getIsApproval(), "1"));
    }
}
