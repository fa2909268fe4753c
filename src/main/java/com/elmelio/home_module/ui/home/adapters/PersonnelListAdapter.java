/*
 * Binds each post type's attendance counts to a row and registers the six count areas as child
 * click targets. What happens on a tap is left to the list's owner.
 */
package com.elmelio.home_module.ui.home.adapters;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.EmpCountListBean;

/**
 * Attendance of the project's people by post type: each count is tappable and opens the people behind it.
 */
public class PersonnelListAdapter extends MyBaseQuickAdapter<EmpCountListBean, MyBaseViewHolder> {
    public PersonnelListAdapter() {
        super(R.layout.home_item_personnel_list);
    }

    @Override
    protected void convert(MyBaseViewHolder holder, EmpCountListBean item) {
        holder.setText(R.id.tv_job, StrUtil.getDefaultValue(item.getJodTypeName()));
        holder.setText(R.id.tv_attendance, StrUtil.getDefaultValue(item.getAttendance()));
        holder.setText(R.id.tv_late, StrUtil.getDefaultValue(item.getLate()));
        holder.setText(R.id.tv_miss_card, StrUtil.getDefaultValue(item.getMissCard()));
        holder.setText(R.id.tv_field_work, StrUtil.getDefaultValue(item.getFieldwork()));
        holder.setText(R.id.tv_leave, StrUtil.getDefaultValue(item.getLeave()));
        holder.setText(R.id.tv_rest, StrUtil.getDefaultValue(item.getRest()));
        // Each container goes to the adapter's child-click handling. The owner tells which count
        // was tapped by the clicked view's id, for example lin_late for the late count, and which
        // row by the position.
        holder.addOnClickListener(R.id.lin_attendance, R.id.lin_late, R.id.lin_miss_card,
                R.id.lin_field_work, R.id.lin_leave, R.id.lin_rest);
    }
}
