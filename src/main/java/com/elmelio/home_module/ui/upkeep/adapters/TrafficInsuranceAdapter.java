/*
 * Renders the insurance items of an insurance detail, one row per InsuranceListBean, with edit and
 * delete actions. The canEdit and canDelete flags, set by the caller, decide whether the action
 * texts are visible. They take effect only on the next bind, so the adapter must be refreshed
 * after they change. Taps on both actions are registered through helper.addOnClickListener.
 */
package com.elmelio.home_module.ui.upkeep.adapters;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.InsuranceDetailBean;

public class TrafficInsuranceAdapter extends MyBaseQuickAdapter<InsuranceDetailBean.InsuranceListBean, MyBaseViewHolder> {
    /**
     * Both default to false, so the actions stay hidden until enabled.
     */
    private boolean canDelete;
    private boolean canEdit;

    /**
     * Does not notify the adapter; rows already bound keep their old visibility until they are
     * rebound.
     */
    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public TrafficInsuranceAdapter() {
        super(R.layout.adapter_traffic_insurance);
    }

    /**
     * The coverage row is hidden only for insurance type id "1"; a row whose type is not chosen
     * yet shows it.
     */
    @Override
    protected void convert(MyBaseViewHolder helper, InsuranceDetailBean.InsuranceListBean item) {
        ((TextView)helper.getView(R.id.tv_insurance_type)).setText(item.getInsuranceTypeName());
        ((TextView)helper.getView(R.id.tv_insurance_money)).setText(item.getPrice());
        ((TextView)helper.getView(R.id.tv_insurance_money_total)).setText(item.getSuminsured());
        ((LinearLayout)helper.getView(R.id.lin_coverage)).setVisibility("1".equals(item.getInsuranceTypeId()) ? View.GONE : View.VISIBLE);
        ((TextView)helper.getView(R.id.tv_edit)).setVisibility(canEdit ? View.VISIBLE : View.GONE);
        ((TextView)helper.getView(R.id.tv_delete)).setVisibility(canDelete ? View.VISIBLE : View.GONE);
        // Both ids are registered even when hidden; a GONE view gets no taps, so clicks come only
        // from the visible actions.
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
