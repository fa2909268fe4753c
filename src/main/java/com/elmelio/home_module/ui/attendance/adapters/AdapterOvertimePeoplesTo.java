/*
 * Binds SingleOrgEmpListBean rows into the adapter_overtime_peoples_to layout, showing the name
 * and the average overtime hours in brackets. The text is red or dark grey from isRed(), and a
 * check image is visible only while isChecked() is true. It renders the same bean fields as
 * AdapterOvertimePeoples, but marks selection with a separate image instead of a row background.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.SingleOrgEmpListBean;

public class AdapterOvertimePeoplesTo  extends
        MyBaseQuickAdapter<SingleOrgEmpListBean, MyBaseViewHolder> {

    private Context context;

    public AdapterOvertimePeoplesTo(Context context) {
        super(R.layout.adapter_overtime_peoples_to);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, SingleOrgEmpListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getEmployeeName()==null?"":item.getEmployeeName());
        TextView tvTime = helper.getView(R.id.tv_time);
        // Example: hours "2.5" is shown as "(2.5)"; a null value leaves the text empty instead of
        // printing "(null)".
        tvTime.setText(item.getAvgOvertimeHours()!=null? "("+item.getAvgOvertimeHours()+")":"");
        if (item.isRed()) {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.base_color_ff0000));
            tvTime.setTextColor(ContextCompat.getColor(context, R.color.base_color_ff0000));
        } else {
            tvName.setTextColor(ContextCompat.getColor(context, R.color.base_color_333333));
            tvTime.setTextColor(ContextCompat.getColor(context, R.color.base_color_333333));
        }
        // GONE rather than INVISIBLE, so an unchecked row gives up the image's space; both
        // branches are set because holders are recycled.
        ImageView imgShow=helper.getView(R.id.img_show);
        if (item.isChecked()){
            imgShow.setVisibility(View.VISIBLE);
        } else {
            imgShow.setVisibility(View.GONE);
        }
    }
}
