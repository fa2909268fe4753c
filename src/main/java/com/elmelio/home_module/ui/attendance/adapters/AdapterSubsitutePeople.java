/*
 * Renders OvertimePostEmpListBean candidates in the adapter_substitute_item layout. Each row shows
 * the real name, the remaining hours the person can still cover a post, a check image driven by
 * isChecked(), and a coloured status badge chosen from getStatus(). The status string picks one of
 * four labels and badge drawables, and any other value, including null, hides the badge.
 */
package com.elmelio.home_module.ui.attendance.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.substitute.OvertimePostEmpListBean;

public class AdapterSubsitutePeople extends MyBaseQuickAdapter<OvertimePostEmpListBean,MyBaseViewHolder>{
    private Context context;
    public AdapterSubsitutePeople(Context context){
        super(R.layout.adapter_substitute_item);
        this.context = context;
    }
    @Override
    protected void convert(MyBaseViewHolder helper, OvertimePostEmpListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getRealName()==null?"":item.getRealName());
        TextView tvTime = helper.getView(R.id.tv_time);
        // For surplus hours "6" the text reads "(剩余可顶岗时间6)", the remaining hours available for
        // covering a post; null leaves the text empty.
        tvTime.setText(item.getSurplusHours()!=null? "(剩余可顶岗时间"+item.getSurplusHours()+")":"");
        ImageView imgShow=helper.getView(R.id.img_show);
        if (item.isChecked()){
            imgShow.setVisibility(View.VISIBLE);
        }else {
            imgShow.setVisibility(View.GONE);
        }

        TextView tvType = helper.getView(R.id.tv_type);
        // StringUtils.equals accepts a null status, which then falls through to the last branch.
        // Status "1" shows 请假 (leave), "2" 旷工 (absence), "3" 休息 (rest) and "5" 离职 (resigned), each
        // with its own badge background and white text.
        if (StringUtils.equals("1",item.getStatus())){
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("请假");
            tvType.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type4_12dp));
            tvType.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if (StringUtils.equals("2",item.getStatus())){
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("旷工");
            tvType.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type3_12dp));
            tvType.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if (StringUtils.equals("3",item.getStatus())){
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("休息");
            tvType.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type5_12dp));
            tvType.setTextColor(mContext.getResources().getColor(R.color.white));
        }else if (StringUtils.equals("5",item.getStatus())){
            tvType.setVisibility(View.VISIBLE);
            tvType.setText("离职");
            tvType.setBackground(mContext.getResources().getDrawable(R.drawable.home_add_peoples_type6_12dp));
            tvType.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            tvType.setVisibility(View.GONE);
        }
    }
}
