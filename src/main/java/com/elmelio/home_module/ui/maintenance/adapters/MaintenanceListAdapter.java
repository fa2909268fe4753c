/*
 * Binds one row of the maintenance order list from a MaintainListBean.RowsBean. The approval
 * status code drives most of the row: the status label, whether the action button appears and what
 * it says, and whether and how the elapsed-time line appears. The equipment type picks the label
 * for the identifier field, and the maintenance type code picks the type tag. Every view whose
 * visibility or text depends on the item is set on each bind, so a recycled row does not keep
 * values from an earlier item.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.MaintainListBean;

/**
 * @description: 维修列表适配器
 */
public class MaintenanceListAdapter extends MyBaseQuickAdapter<MaintainListBean.RowsBean, MyBaseViewHolder> {

    public MaintenanceListAdapter() {
        super(R.layout.adapter_maintenance_list);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, MaintainListBean.RowsBean item) {
        helper.<TextView>getView(R.id.tv_odd_number).setText(StrUtil.getDefaultValue(item.getMaintainOrderNum()));
        TextView tv_status = helper.getView(R.id.tv_status);

        String approvalStatus = item.getApprovalStatus();

        // A null status is checked before the equals chain, which would otherwise throw. Any code
        // not listed below also clears the text, so a recycled row never shows a stale status.
        if (approvalStatus == null) {
            tv_status.setText("");
        } else if (approvalStatus.equals("1")) {
            tv_status.setText("待开单");
        } else if (approvalStatus.equals("2")) {
            tv_status.setText("待提交(维修厂)");
        } else if (approvalStatus.equals("3")) {
            tv_status.setText("待审核");
        } else if (approvalStatus.equals("4")) {
            tv_status.setText("维修中");
        } else if (approvalStatus.equals("5")) {
            tv_status.setText("待总检");
        } else if (approvalStatus.equals("6")) {
            tv_status.setText("审核驳回");
        } else if (approvalStatus.equals("7")) {
            tv_status.setText("总检驳回");
        } else if (approvalStatus.equals("8")) {
            tv_status.setText("废弃");
        } else if (approvalStatus.equals("9")) {
            tv_status.setText("待接车");
        } else if (approvalStatus.equals("10")) {
            tv_status.setText("已完成");
        } else if (approvalStatus.equals("11")) {
            tv_status.setText("待提交");
        } else if (approvalStatus.equals("13")) {
            tv_status.setText("已驳回");
        }else{
            tv_status.setText("");
        }

        TextView tv_licenceText = helper.getView(R.id.tv_licence_text);
        TextView maintTypeTextView = helper.getView(R.id.tv_maint_type);
        // Equipment type "2" labels the identifier as an asset number. Any other value, including
        // null, labels it as a licence plate number.
        if (item.getEquipmentType() != null && item.getEquipmentType().equals("2")) {
            tv_licenceText.setText("资产编号");
        } else {
            tv_licenceText.setText("车牌号");
        }

        // Registers the action area for child-view clicks, so the owner of the adapter handles
        // withdraw or abandon rather than this class.
        helper.addOnClickListener(R.id.ll_maint_type);

        // The button shows only when the current user is the applicant and the status is "1", "11"
        // or "13". Status "1" reads withdraw and the other two read abandon. Otherwise it is
        // hidden.
        if ((TextUtils.equals(item.getApprovalStatus(), "11") || TextUtils.equals(item.getApprovalStatus(), "13") || TextUtils.equals(item.getApprovalStatus(), "1")) && item.isApplyUser()) {
            maintTypeTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_bg_main_color_radius_10));
            maintTypeTextView.setVisibility(View.VISIBLE);
            maintTypeTextView.setText(TextUtils.equals(item.getApprovalStatus(), "1") ? "撤回" : "废弃");
        } else {
            maintTypeTextView.setVisibility(View.GONE);
        }

        // This runs after the block above and can re-show the button. For example, status "11"
        // with isApplyUser false and isAbandon true is hidden above, then shown here as abandon.
        if (TextUtils.equals(item.getApprovalStatus(), "11") && item.isAbandon()) {
            maintTypeTextView.setVisibility(View.VISIBLE);
            maintTypeTextView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_bg_main_color_radius_10));
            maintTypeTextView.setText("废弃");
        }

        // Stays empty when there is no vehicle bean, and is then combined with the licence through
        // StrUtil.montageStr.
        String cwbm = "";
        MaintainListBean.RowsBean.VehcileBeanBean vehcileBean = item.getVehcileBean();
        if (vehcileBean != null)
            cwbm = vehcileBean.getManufacturingNo();
        helper.setText(R.id.tv_license, StrUtil.montageStr(cwbm, item.getVehicileLisence()));

        LinearLayout timeLinearLayout = helper.getView(R.id.timeLinearLayout);
        TextView tv_consume_time = helper.getView(R.id.tv_consume_time);
        // Hidden up front and shown only by a matching branch below.
        timeLinearLayout.setVisibility(View.GONE);

        String totalDuration = StrUtil.getDefaultValue(item.getTotalDuration());
        String rate = StrUtil.getDefaultValue(item.getDurationRate());
        String statusCode = item.getApprovalStatus();

        // An empty status or status "2" never shows a time line. Status "10" uses the total-time
        // label and appends the rate when both are present. For example, duration "3天" and rate
        // "80" give "3天，比80%的同类申请快". Every other status shows only the duration under the shorter
        // label.
        if (!TextUtils.isEmpty(statusCode) && !TextUtils.equals(statusCode, "2")) {
            if (TextUtils.equals(statusCode, "10")) {
                if (!TextUtils.isEmpty(totalDuration) && !TextUtils.isEmpty(rate)) {
                    timeLinearLayout.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_consume_time_name, "总耗时：");
                    tv_consume_time.setText(totalDuration + "，比" + rate + "%" + "的同类申请快");
                } else if (!TextUtils.isEmpty(totalDuration)) {
                    timeLinearLayout.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_consume_time_name, "总耗时：");
                    tv_consume_time.setText(totalDuration);
                }
            } else {
                if (!TextUtils.isEmpty(totalDuration)) {
                    timeLinearLayout.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_consume_time_name, "耗时：");
                    tv_consume_time.setText(totalDuration);
                }
            }
        }

        TextView tv_type = helper.getView(R.id.tv_type);
        String maintainType = "";
        // Codes "1", "2" and "3" map to repair, maintenance and combined. Any other code leaves
        // the string empty, and the tag is then hidden.
        if (TextUtils.equals(item.getMaintainType(), "1")) {
            //1维修工单 2保养工单 3 维保工单
            maintainType = "维修";
        } else if (TextUtils.equals(item.getMaintainType(), "2")) {
            maintainType = "保养";
        } else if (TextUtils.equals(item.getMaintainType(), "3")) {
            maintainType = "维保";
        }

        tv_type.setText(maintainType);
        tv_type.setVisibility(TextUtils.isEmpty(maintainType) ? View.GONE : View.VISIBLE);

        // "0.00" is passed as the default for the fee, and the result is prefixed with ¥.
        helper.setText(R.id.tv_cost, "¥" + StrUtil.getDefaultValue(item.getTotalFee(), "0.00"));
        helper.setText(R.id.tv_time, StrUtil.getDefaultValue(item.getEnterTime()));

        TextView repairShopTextView = helper.getView(R.id.tv_repair_shop);
        // A non-empty shop name is passed to StrUtil.getMaxValue with a limit of 7. An empty or
        // null name clears the field.
        if (!TextUtils.isEmpty(item.getManufactorName()))
            repairShopTextView.setText(StrUtil.getMaxValue(item.getManufactorName(),7));
        else
            repairShopTextView.setText("");
    }
}
