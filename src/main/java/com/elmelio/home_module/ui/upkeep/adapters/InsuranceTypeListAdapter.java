/*
 * Renders one insurance policy row per InsurancePolicyBean. It shows type, purchaser, company,
 * price and a coverage period whose wording depends on which dates are present, and colors the
 * period by the expire-remind flag.
 */
package com.elmelio.home_module.ui.upkeep.adapters;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.InsurancePolicyBean;

public class InsuranceTypeListAdapter extends MyBaseQuickAdapter<InsurancePolicyBean, MyBaseViewHolder> {
    /**
     * Context supplied by the caller, used only to resolve the normal text color.
     */
    private Context context;

    public InsuranceTypeListAdapter(Context context) {
        super(R.layout.adapter_insurance_type_list);
        this.context=context;
    }

    /**
     * Price falls back to "0元" when empty; otherwise the value gets the same suffix, so "120"
     * shows as "价格：120元".
     */
    @Override
    protected void convert(MyBaseViewHolder helper, InsurancePolicyBean item) {
        ((TextView)helper.getView(R.id.tv_insurance_type)).setText(item.getMajorTypeName());
        ((TextView)helper.getView(R.id.tv_buyer)).setText("投保方："+item.getInsurancePurchaser());
        ((TextView)helper.getView(R.id.tv_insurance_company)).setText(item.getInsuranceCompany());
        ((TextView)helper.getView(R.id.tv_insurance_money_single)).setText("价格："+(StringUtils.isEmpty(item.getPrice())?"0元":item.getPrice()+"元"));

        TextView timeTextView = helper.getView(R.id.tv_insurance_time);
        // Four cases by which dates are present: both give "start 至 end", a single date shows with
        // its own prefix, and neither clears the text; for example, only an expire date gives
        // "到期日期：" followed by that date.
        if (!StringUtils.isEmpty(item.getInsureDate())&&!StringUtils.isEmpty(item.getInsureExpireDate())){
            timeTextView.setText(item.getInsureDate()+" 至 "+item.getInsureExpireDate());
        }else if (!StringUtils.isEmpty(item.getInsureDate())){
            timeTextView.setText("投保日期："+item.getInsureDate());
        }else if (!StringUtils.isEmpty(item.getInsureExpireDate())){
            timeTextView.setText("到期日期："+item.getInsureExpireDate());
        }else{
            timeTextView.setText("");
        }

        // Color is set in both branches because recycled rows would otherwise keep the previous
        // item's color.
        if (item.isExpireRemind()){
            timeTextView.setTextColor(Color.parseColor("#F23A3A"));
        }else{
            timeTextView.setTextColor(ContextCompat.getColor(context,R.color.base_color_333333));
        }

    }
}
