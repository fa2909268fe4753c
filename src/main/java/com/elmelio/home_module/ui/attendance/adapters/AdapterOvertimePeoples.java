/*
 * Binds each SingleOrgEmpListBean to one cell of the adapter_overtime_peoples layout, showing the
 * employee name and average overtime hours. The text turns red or dark grey from isRed(). The row
 * background switches between a selected image and a stroked white shape from isChecked(). The
 * adapter keeps no selection state of its own, so whatever changes those flags must refresh the
 * item for the cell to change.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.SingleOrgEmpListBean;

public class AdapterOvertimePeoples extends MyBaseQuickAdapter<SingleOrgEmpListBean,MyBaseViewHolder>{

    /**
     * Used to resolve colours and drawables through ContextCompat on every bind.
     */
    private Context context;

    public AdapterOvertimePeoples(Context context){
        super(R.layout.adapter_overtime_peoples);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, SingleOrgEmpListBean item) {
        LinearLayout linView = helper.getView(R.id.lin_view);
        TextView tvName = helper.getView(R.id.tv_name);
        // A null name becomes an empty string, so a recycled cell never keeps the previous row's
        // name.
        tvName.setText(item.getEmployeeName()==null?"":item.getEmployeeName());
        TextView tvTime = helper.getView(R.id.tv_time);
        // Hours are shown as they come, without brackets; null gives an empty text.
        tvTime.setText(item.getAvgOvertimeHours()!=null? item.getAvgOvertimeHours():"");
        // Both views are recoloured in each branch because recycled views keep whatever colour the
        // last bound item set.
        if (item.isRed()) {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.base_color_ff0000));
            tvTime.setTextColor(ContextCompat.getColor(context, R.color.base_color_ff0000));
        } else {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.base_color_333333));
            tvTime.setTextColor(ContextCompat.getColor(context, R.color.base_color_333333));
        }
        // The checked state swaps the whole row background rather than showing a separate marker
        // view.
        if (item.isChecked()) {
            linView.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_people_selected1));
        } else {
            linView.setBackground(ContextCompat.getDrawable(context,  R.drawable.common_bg_white_stroke_main_color_3_radius_12));
        }
    }
}
