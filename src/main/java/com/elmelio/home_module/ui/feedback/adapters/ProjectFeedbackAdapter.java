/*
 * Binds each alarm record to a feedback row. The context is kept only to look up the state colour.
 */
package com.elmelio.home_module.ui.feedback.adapters;

import android.content.Context;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.AlarmRecordListBean;

/**
 * One AlarmRecordListBean per row of adapter_project_feedback: the vehicle (plate, else
 * manufacturing number), its class, the alarm time and the handling state, coloured as the detail
 * screen colours it.
 */
public class ProjectFeedbackAdapter extends MyBaseQuickAdapter<AlarmRecordListBean, MyBaseViewHolder> {

    private final Context context;

    public ProjectFeedbackAdapter(Context context) {
        super(R.layout.adapter_project_feedback);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, AlarmRecordListBean item) {
        // StringUtils.isEmpty treats null and "" alike, so a record with either plate value falls
        // back to the manufacturing number.
        helper.<TextView>getView(R.id.tv_plate).setText(!StringUtils.isEmpty(item.getVbiLicense()) ? item.getVbiLicense() : item.getManufacturingNo());
        helper.<TextView>getView(R.id.tv_type).setText(item.getVehClassName());
        helper.<TextView>getView(R.id.tv_time).setText(item.getDateTime());
        TextView state = helper.getView(R.id.tv_state);
        state.setText(item.getHandleStatusName());
        // Status 1 shows grey A9A9A9. Every other value, including 0 or an unknown one, shows red
        // FF0101.
        state.setTextColor(context.getResources().getColor(item.getHandleStatus() == 1 ? R.color.base_color_A9A9A9 : R.color.base_color_FF0101));
    }
}
