/*
 * Renders one maintenance reminder record per MaintainRemindBean, writing the remind date and the
 * maintenance time and mileage straight into three text views with no defaults or formatting.
 */
package com.elmelio.home_module.ui.upkeep.adapters;

import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.MaintainRemindBean;

public class MaintainRecordAdapter extends MyBaseQuickAdapter<MaintainRemindBean, MyBaseViewHolder> {

    public MaintainRecordAdapter() {
        super(R.layout.adapter_maintain_record);
    }

    /**
     * Values are set as returned; unlike the maintenance list, mileage gets no unit suffix here.
     */
    @Override
    protected void convert(MyBaseViewHolder helper, MaintainRemindBean item) {
        ((TextView)helper.getView(R.id.tv_notice_time)).setText(item.getRemindDate());
        ((TextView)helper.getView(R.id.tv_time_now)).setText(item.getCurrentMaintainTime());
        ((TextView)helper.getView(R.id.tv_mile_now)).setText(item.getCurrentMaintainMileage());
    }
}
