/*
 * Binds maintenance or repair project rows for an order, accepting either of two item bean types
 * and filling the same layout from their matching getters. Two adapter-wide settings, the
 * direct-repair flag and the repair type, are read on every bind and decide which rows show. Each
 * setter refreshes the whole list so the new value takes effect. Items marked as repeats can open
 * a list of related orders, and choosing one routes to that order's detail screen.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.CommonListDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.MaintainDetailBean;
import com.elmelio.network_library.model.maintain.RepeatBean;

import java.util.List;

public class OrderProjectAdapter<T> extends MyBaseQuickAdapter<T, MyBaseViewHolder> {

    /**
     * Only "1" counts as direct repair. Null or any other value is treated as not direct.
     */
    private String isDirect;
    /**
     * Starts as "0", so the rows reserved for repair type "1" are toggled off until the setter
     * changes it.
     */
    private String repairType = "0";
    /**
     * Kept as a field so a dialog that is still open can be dismissed before a new one replaces
     * it.
     */
    private CommonListDialog commonListDialog;

    public OrderProjectAdapter() {
        super(R.layout.adapter_order_project);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, T item) {
        // Row numbers are one-based: binding position 0 shows "1", position 4 shows "5".
        holder.setText(R.id.tv_num, (holder.getBindingAdapterPosition() + 1) + "");
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvCast = holder.getView(R.id.tv_cost);

        LinearLayout timeLinearLayout = holder.getView(R.id.timeLinearLayout);
        TextView tvTime = holder.getView(R.id.tv_time);
        TextView tvAttribute = holder.getView(R.id.tv_attribute);

        LinearLayout moneyLinearLayout = holder.getView(R.id.moneyLinearLayout);
        TextView tvMoney = holder.getView(R.id.tv_money);

        LinearLayout bottomLinearLayout = holder.getView(R.id.bottomLinearLayout);
        LinearLayout contractTypeLinearLayout = holder.getView(R.id.contractTypeLinearLayout);
        TextView contractTypeTextView = holder.getView(R.id.contractTypeTextView);

        LinearLayout unitPriceLinearLayout = holder.getView(R.id.unitPriceLinearLayout);
        TextView unitPriceTextView = holder.getView(R.id.unitPriceTextView);

        // Direct repair hides the time and money rows with INVISIBLE rather than GONE, so they
        // still take up space and the row height stays the same.
        if (TextUtils.equals(isDirect, "1")) {
            timeLinearLayout.setVisibility(View.INVISIBLE);
            moneyLinearLayout.setVisibility(View.INVISIBLE);
        } else {
            timeLinearLayout.setVisibility(View.VISIBLE);
            moneyLinearLayout.setVisibility(View.VISIBLE);
        }

        // Stays empty for any item that is neither bean type, so the fee remark row below is then
        // hidden.
        String feeRemark = "";

        // The branch for each bean type sets every view it touches, including the GONE resets, so
        // a recycled row does not show values left from the previous item.
        if (item instanceof MaintainDetailBean.MaintainItemListBean) {
            MaintainDetailBean.MaintainItemListBean bean = (MaintainDetailBean.MaintainItemListBean) item;

            feeRemark = bean.getFeeRemark();
            tvTitle.setText(StrUtil.getDefaultValue(bean.getTypeName()));
            tvCast.setText(StrUtil.getDefaultValue(bean.getPrice(), "0.00"));
            unitPriceTextView.setText(StrUtil.getDefaultValue(bean.getActualPrice(), "0.00"));
            tvTime.setText(StrUtil.getDefaultValue(bean.getWorkHour(), "0"));

            String platformText = "";
            // A platform type of "0" or "1" picks one of the two labels. Null or any other value
            // leaves the attribute text empty.
            if (bean.getPlatformType() != null) {
                if (bean.getPlatformType().equals("0")) {
                    platformText = "平台";
                } else if (bean.getPlatformType().equals("1")) {
                    platformText = "自建";
                }
            }
            tvAttribute.setText(platformText);
            tvMoney.setText(StrUtil.getDefaultValue(bean.getWorkHourPrice(), "0.00"));

            // Both optional rows are reset to GONE first, and only the checks below may turn them
            // back on.
            contractTypeLinearLayout.setVisibility(View.GONE);
            unitPriceLinearLayout.setVisibility(View.GONE);

            // An empty contract type leaves both rows gone. Contract type "1" shows the
            // in-contract label in the main color, and any other non-empty value shows the
            // out-of-contract label in the accent color.
            if (!TextUtils.isEmpty(bean.getContractType())) {
                contractTypeLinearLayout.setVisibility(View.VISIBLE);
                if (TextUtils.equals(bean.getContractType(), "1")) {//合同内
                    contractTypeTextView.setText("合同内");
                    contractTypeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));

                    // The unit price row appears only for an in-contract item under direct repair.
                    // Example: isDirect "1" with contract type "1" shows both rows, but isDirect
                    // "0" with the same item shows only the contract row.
                    if (TextUtils.equals(isDirect, "1")) {
                        unitPriceLinearLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    contractTypeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FA541C));
                    contractTypeTextView.setText("合同外");
                }
            }

            // The reference price row is toggled by whether a reference price is present, and its
            // text falls back to the default when the price is missing.
            holder.setGone(R.id.referencePriceRelativeLayout, !TextUtils.isEmpty(bean.getReferencePrice()));
            holder.setText(R.id.referencePriceTextView, StrUtil.getDefaultValue(bean.getReferencePrice()));

            //重复标识 0-否 1-是
            int repeatFlag = bean.getRepeatFlag();
            List<RepeatBean> repeatBeanList = bean.getRepeatList();
            // The title view doubles as the tap target for the repeat dialog, so its color and
            // click listener are reset on every bind.
            setFlag(tvTitle, holder.getView(R.id.repeatFlagTextView), repeatFlag, repeatBeanList);

            holder.setText(R.id.projectTypeTextView, StrUtil.getDefaultValue(bean.getSecondName()));
        } else if (item instanceof MaintainDetailBean.RepairItemListBean) {
            MaintainDetailBean.RepairItemListBean bean = (MaintainDetailBean.RepairItemListBean) item;

            feeRemark = bean.getFeeRemark();
            tvTitle.setText(StrUtil.getDefaultValue(bean.getTypeName()));
            tvCast.setText(StrUtil.getDefaultValue(bean.getPrice(), "0.00"));
            unitPriceTextView.setText(StrUtil.getDefaultValue(bean.getActualPrice(), "0.00"));
            tvTime.setText(StrUtil.getDefaultValue(bean.getWorkHour(), "0"));

            String platformText = "";
            // This branch tests for an empty string rather than null, but the result is the same
            // as above: only "0" or "1" produce a label.
            if (!TextUtils.isEmpty(bean.getPlatformType())) {
                if (bean.getPlatformType().equals("0")) {
                    platformText = "平台";
                } else if (bean.getPlatformType().equals("1")) {
                    platformText = "自建";
                }
            }
            tvAttribute.setText(platformText);
            tvMoney.setText(StrUtil.getDefaultValue(bean.getWorkHourPrice(), "0.00"));

            contractTypeLinearLayout.setVisibility(View.GONE);
            unitPriceLinearLayout.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(bean.getContractType())) {
                contractTypeLinearLayout.setVisibility(View.VISIBLE);
                if (TextUtils.equals(bean.getContractType(), "1")) {//合同内
                    contractTypeTextView.setText("合同内");
                    contractTypeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));
                    if (TextUtils.equals(isDirect, "1")) {
                        unitPriceLinearLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    contractTypeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FA541C));
                    contractTypeTextView.setText("合同外");
                }
            }

            holder.setGone(R.id.referencePriceRelativeLayout, !TextUtils.isEmpty(bean.getReferencePrice()));
            holder.setText(R.id.referencePriceTextView, StrUtil.getDefaultValue(bean.getReferencePrice()));

            //重复标识 0-否 1-是
            int repeatFlag = bean.getRepeatFlag();
            List<RepeatBean> repeatBeanList = bean.getRepeatList();
            setFlag(tvTitle, holder.getView(R.id.repeatFlagTextView), repeatFlag, repeatBeanList);

            holder.setText(R.id.projectTypeTextView, StrUtil.getDefaultValue(bean.getSecondName()));
        }

        // The bottom container collapses only when neither the contract row nor the unit price row
        // ended up visible. Example: an empty contract type leaves both GONE, so the bottom is
        // hidden.
        if (contractTypeLinearLayout.getVisibility() != View.VISIBLE && unitPriceLinearLayout.getVisibility() != View.VISIBLE) {
            bottomLinearLayout.setVisibility(View.GONE);
        } else {
            bottomLinearLayout.setVisibility(View.VISIBLE);
        }

        holder.setText(R.id.feeRemarkTextView, StrUtil.getDefaultValue(feeRemark));
        RelativeLayout feeRemarkRelativeLayout = holder.getView(R.id.feeRemarkRelativeLayout);
        // An empty or null remark hides the whole remark row instead of showing a blank line.
        if (TextUtils.isEmpty(feeRemark)) {
            feeRemarkRelativeLayout.setVisibility(View.GONE);
        } else {
            feeRemarkRelativeLayout.setVisibility(View.VISIBLE);
        }

        // Both extra rows are toggled by whether the repair type equals "1", using the same
        // condition.
        holder.setGone(R.id.oneLinearLayout, !TextUtils.equals(repairType, "1"));
        holder.setGone(R.id.twoLinearLayout, !TextUtils.equals(repairType, "1"));

        // This runs last so that repair type "1" hides the bottom container even when the contract
        // or unit price check above made it visible.
        if (TextUtils.equals(repairType, "1")) {
            bottomLinearLayout.setVisibility(View.GONE);
        }
    }

    //设置标识
    private void setFlag(TextView textView, TextView flagTest, int flag, List<RepeatBean> repeatBeanList) {
        // A flag of 1 colors the title and shows the repeat badge. Every other value, including 0,
        // restores black text and hides the badge.
        if (flag == 1) {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FF9037));
            flagTest.setVisibility(View.VISIBLE);
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            flagTest.setVisibility(View.GONE);
        }
        if (CollectionUtils.isNotEmpty(repeatBeanList)) {
            // The list is captured by the listener, so the dialog shows the repeat orders of the
            // item bound when the title was tapped. NoDoubleClickListener filters out rapid repeat
            // taps.
            textView.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    showDialog(repeatBeanList);
                }
            });
        } else {
            // recycled rows must not keep a previous item's listener
            textView.setOnClickListener(null);
        }
    }

    /**
     * 重复项目的工单列表
     */
    private void showDialog(List<RepeatBean> projectItemList) {
        // Dismissing the dialog that is still showing before creating a new one keeps at most one
        // of this adapter's dialogs open at a time.
        if (commonListDialog != null && commonListDialog.isShowing()) {
            commonListDialog.dismiss();
        }
        commonListDialog = new CommonListDialog<>(mContext, projectItemList, object -> {
            if (object instanceof RepeatBean) {
                RepeatBean projectItemBean = (RepeatBean) object;
                // The selected entry's id is passed as "ordId" to the maintenance order detail
                // route. Entries that are not RepeatBean instances are ignored.
                ARouter.getInstance().build("/home/maintenanceOrderDetailActivity").withString("ordId", projectItemBean.getId()).navigation(mContext);
            }
        });
        // The confirm button is turned off, so the dialog acts only through tapping an entry.
        commonListDialog.setShowConfirm(false).setTitle("请选择查阅工单").show();
    }

    /**
     * 是否是直接维修0否 1是
     */
    public void setIsDirect(String direct) {
        this.isDirect = direct;
        // The flag changes the layout of every row, so all rows are rebound rather than only the
        // visible one.
        notifyDataSetChanged();
    }

    /**
     * 维修类型
     */
    public void setRepairType(String repairType) {
        this.repairType = repairType;
        // The repair type affects every row's optional sections, so the full list is rebound.
        notifyDataSetChanged();
    }
}
