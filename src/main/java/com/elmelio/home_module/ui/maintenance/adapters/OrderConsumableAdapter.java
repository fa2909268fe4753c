/*
 * Renders a numbered list of consumable lines for a maintenance order detail. The element type is
 * generic, but only MaintainMaterialListBean and RepairMaterialListBean fill the fields; any other
 * type gets only the row number and the fee remark block. Two adapter-wide values, isDirect and
 * repairType, shape every row, and their setters rebind the whole list. Tapping the title of a
 * repeated material goes through setFlag, then showDialog, which lists the related orders and
 * opens the chosen one's detail screen through ARouter.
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

/**
 * @description: 耗材列表适配器
 */
public class OrderConsumableAdapter<T> extends MyBaseQuickAdapter<T,MyBaseViewHolder> {
    /**
     * Only "1" lets the actual unit price row appear, and only for in-contract lines. It is null
     * until setIsDirect is called, so that row stays hidden by default.
     */
    private String isDirect;
    /**
     * "1" switches the row to the layout chosen in the last block of convert. The default "0"
     * leaves the layout's own visibility for those views.
     */
    private String repairType = "0";
    /**
     * Holds at most one dialog; a dialog still showing is dismissed before a new one replaces it.
     */
    private CommonListDialog commonListDialog;

    public OrderConsumableAdapter() {
        super(R.layout.adapter_order_consumable);
    }

    /**
     * A repeatFlag of 1 shows the flag and colours the title; any other value hides the flag and
     * turns the title black. A non-empty repeat list makes the title open the order picker. An
     * empty or null list removes the listener and then sets clickable false. That order matters,
     * because setOnClickListener makes a view clickable even when given null.
     */
    private void setFlag(TextView tvTitle,TextView textViewFlag,int repeatFlag,List<RepeatBean> list){
        if(repeatFlag == 1){
            textViewFlag.setVisibility(View.VISIBLE);
            tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.base_color_FF9037));
        }else{
            textViewFlag.setVisibility(View.GONE);
            tvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.black));
        }
        if(CollectionUtils.isNotEmpty(list)){
            tvTitle.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    showDialog(list);
                }
            });
        }else{
            tvTitle.setOnClickListener(null);
            tvTitle.setClickable(false);
        }
    }

    private void showDialog(List<RepeatBean> list){
        if(commonListDialog != null && commonListDialog.isShowing()){
            commonListDialog.dismiss();
        }

        // Only a RepeatBean selection navigates. Its id is passed as "ordId" to the order detail
        // route, using the adapter's context.
        commonListDialog = new CommonListDialog<>(mContext, list, item -> {
            if(item instanceof RepeatBean){
                RepeatBean repeatBean = (RepeatBean) item;
                ARouter.getInstance()
                        .build("/home/maintenanceOrderDetailActivity")
                        .withString("ordId", repeatBean.getId())
                        .navigation(mContext);
            }
        });
        commonListDialog.setShowConfirm(false).setTitle("请选择查阅工单").show();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, T item) {

        String feeRemark = "";
        // The number is the bound position plus one, so position 0 shows "1".
        helper.<TextView>getView(R.id.tv_num).setText(""+(helper.getBindingAdapterPosition()+1));
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvCount = helper.getView(R.id.tv_count);
        TextView tvCost = helper.getView(R.id.tv_cost);
        TextView tvMoney = helper.getView(R.id.tv_money);
        TextView tvAttribute = helper.getView(R.id.tv_attribute);
        TextView tvBrand = helper.getView(R.id.tv_brand);

        LinearLayout unitPriceLinearLayout = helper.getView(R.id.unitPriceLinearLayout);
        TextView unitPriceTextView = helper.getView(R.id.unitPriceTextView);
        // Hidden on every bind and shown only when the bean's contract type allows it, so recycled
        // rows start from a known state.
        unitPriceLinearLayout.setVisibility(View.GONE);

        LinearLayout contractTypeLinearLayout = helper.getView(R.id.contractTypeLinearLayout);
        TextView contractTypeTextView = helper.getView(R.id.contractTypeTextView);
        contractTypeLinearLayout.setVisibility(View.GONE);

        // Both bean branches fill the same views in the same way; only the source type differs.
        if(item instanceof MaintainDetailBean.MaintainMaterialListBean) {
            MaintainDetailBean.MaintainMaterialListBean entity = (MaintainDetailBean.MaintainMaterialListBean) item;
            feeRemark = entity.getFeeRemark();

            tvTitle.setText(StrUtil.getDefaultValue(entity.getMaterialName()));
            tvCount.setText(StrUtil.getDefaultValue(entity.getMaterialQuantity()));
            tvCost.setText(StrUtil.getDefaultValue(entity.getSinglePrice(),"0.00"));
            tvMoney.setText(StrUtil.getDefaultValue(Double.valueOf(entity.getTotalPrice()),"0.00"));
            unitPriceTextView.setText(StrUtil.getDefaultValue(entity.getActualPrice(),"0.00"));
            String platformTypeName = "";
            // Platform type "0" and "1" map to platform and self-built. Null or any other value
            // leaves the attribute empty.
            if(entity.getPlatformType() != null) {
                if (entity.getPlatformType().equals("0")) {
                    platformTypeName = "平台";
                } else if (entity.getPlatformType().equals("1")) {
                    platformTypeName = "自建";
                }
            }
            tvAttribute.setText(platformTypeName);

            tvBrand.setText(StrUtil.getDefaultValue(entity.getMaterialBrand()));

            // An empty contract type keeps the row hidden. "1" marks the line in-contract in the
            // main colour and also shows the unit price when isDirect is "1". Any other non-empty
            // value marks it out-of-contract in the warning colour with no unit price.
            if (!TextUtils.isEmpty(entity.getContractType())) {
                contractTypeLinearLayout.setVisibility(View.VISIBLE);
                if (TextUtils.equals(entity.getContractType(), "1")) {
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
            // The flag passed is true exactly when a reference price is present.
            helper.setGone(R.id.referencePriceRelativeLayout, !TextUtils.isEmpty(entity.getReferencePrice()));
            helper.setText(R.id.referencePriceTextView, StrUtil.getDefaultValue(entity.getReferencePrice()));// 参考单价

            // Also called for every line of this type, so a recycled row's flag, colour and click
            // handler are always reset.
            int repeatFlag = entity.getRepeatFlag();
            List<RepeatBean> repeatList = entity.getRepeatList();
            setFlag(tvTitle,helper.getView(R.id.repeatFlagTextView),repeatFlag,repeatList);

            helper.setText(R.id.supplierNameTextView, StrUtil.getDefaultValue(entity.getSupplierName()));// 供应商名称
            helper.setText(R.id.materialSpecificationTextView, StrUtil.getDefaultValue(entity.getMaterialSpecification()));// 规格型号
            helper.setText(R.id.materialCodingTextView, StrUtil.getDefaultValue(entity.getMaterialCoding()));// 耗材编号
        } else if(item instanceof MaintainDetailBean.RepairMaterialListBean) {
            MaintainDetailBean.RepairMaterialListBean entity = (MaintainDetailBean.RepairMaterialListBean) item;
            feeRemark = entity.getFeeRemark();

            tvTitle.setText(StrUtil.getDefaultValue(entity.getMaterialName()));
            tvCount.setText(StrUtil.getDefaultValue(entity.getMaterialQuantity()));
            tvCost.setText(StrUtil.getDefaultValue(entity.getSinglePrice(),"0.00"));
            unitPriceTextView.setText(StrUtil.getDefaultValue(entity.getActualPrice(),"0.00"));
            tvMoney.setText(StrUtil.getDefaultValue(Double.valueOf(entity.getTotalPrice()),"0.00"));

            String platformType = "";
            if(entity.getPlatformType() != null) {
                if (entity.getPlatformType().equals("0")) {
                    platformType = "平台";
                } else if (entity.getPlatformType().equals("1")) {
                    platformType = "自建";
                }
            }
            tvAttribute.setText(platformType);

            tvBrand.setText(StrUtil.getDefaultValue(entity.getMaterialBrand()));

            // Both rows are reset again before the contract type decides them.
            contractTypeLinearLayout.setVisibility(View.GONE);
            unitPriceLinearLayout.setVisibility(View.GONE);
            if(!TextUtils.isEmpty(entity.getContractType())){
                contractTypeLinearLayout.setVisibility(View.VISIBLE);
                if (TextUtils.equals(entity.getContractType(), "1")) {
                    contractTypeTextView.setText("合同内");
                    contractTypeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_main_color));

                    if(TextUtils.equals(isDirect,"1")){
                        unitPriceLinearLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    contractTypeTextView.setTextColor(ContextCompat.getColor(mContext, R.color.base_color_FA541C));
                    contractTypeTextView.setText("合同外");
                }
            }

            helper.setGone(R.id.referencePriceRelativeLayout,!TextUtils.isEmpty(entity.getReferencePrice()));
            helper.setText(R.id.referencePriceTextView,StrUtil.getDefaultValue(entity.getReferencePrice()));// 参考单价

            int repeatFlag = entity.getRepeatFlag();
            List<RepeatBean> repeatList = entity.getRepeatList();
            setFlag(tvTitle,helper.getView(R.id.repeatFlagTextView),repeatFlag,repeatList);

            helper.setText(R.id.supplierNameTextView, StrUtil.getDefaultValue(entity.getSupplierName()));// 供应商名称
            helper.setText(R.id.materialSpecificationTextView, StrUtil.getDefaultValue(entity.getMaterialSpecification()));// 规格型号
            helper.setText(R.id.materialCodingTextView, StrUtil.getDefaultValue(entity.getMaterialCoding()));// 耗材编号
        }

        // feeRemark is still empty for item types that match neither branch, so the remark block
        // is hidden for them.
        helper.setText(R.id.feeRemarkTextView, StrUtil.getDefaultValue(feeRemark));

        RelativeLayout feeRemarkRelativeLayout = helper.getView(R.id.feeRemarkRelativeLayout);
        if(TextUtils.isEmpty(feeRemark)){
            feeRemarkRelativeLayout.setVisibility(View.GONE);
        }else{
            feeRemarkRelativeLayout.setVisibility(View.VISIBLE);
        }

        // Runs after the bean branches, so for repair type "1" it overrides the contract row
        // visibility set above along with the other four rows. No else branch exists, so other
        // repair types keep whatever those views already show.
        if(TextUtils.equals(repairType, "1")) {
            helper.setGone(R.id.self1LinearLayout, true);
            helper.setGone(R.id.self2LinearLayout, true);
            helper.setGone(R.id.twoLinearLayout, false);
            helper.setGone(R.id.threeLinearLayout, false);
            helper.setGone(R.id.contractTypeLinearLayout, false);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so the new value takes effect at once, even after
     * data is loaded.
     */
    public void setIsDirect(String isDirect) {
        this.isDirect = isDirect;
        notifyDataSetChanged();
    }

    /**
     * Same rebind as setIsDirect, so the repair-type layout applies to rows already on screen.
     */
    public void setRepairType(String repairType) {
        this.repairType = repairType;
        notifyDataSetChanged();
    }
}
