/*
 * Lists the people who accompany an event, in one of two row layouts chosen by a permission flag.
 * With permission, lin_view0 shows each name with a check icon marking whether the person is the
 * main one. Without it, lin_view1 shows the name and a badge that appears only on the main person.
 * setHasPermission rebinds all rows, so the layout switches at once.
 */
package com.elmelio.lc_library.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.lc_library.R;
import com.elmelio.network_library.model.LcFollowEventListBean;

/**
 * 同行人员adapter
 */
public class LcFollowPeopleAdapter extends MyBaseQuickAdapter<LcFollowEventListBean.EmployeeInfoListBean, MyBaseViewHolder> {
    private Context context;
    /**
     * False until set, so rows start in the read-only layout.
     */
    private boolean hasPermission;

    public LcFollowPeopleAdapter(Context context) {
        super(R.layout.adapter_lc_follow_people);
        this.context = context;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, LcFollowEventListBean.EmployeeInfoListBean item) {
        LinearLayout linView0 = helper.getView(R.id.lin_view0);
        LinearLayout linView1 = helper.getView(R.id.lin_view1);
        // Each branch hides the other layout, so a recycled row never shows both.
        if (hasPermission) {
            linView0.setVisibility(View.VISIBLE);
            linView1.setVisibility(View.GONE);

            //是否主要负责人标识
            ImageView iconCheck = helper.getView(R.id.icon_check);
            // Only the exact string "1" marks the main person; null, empty or any other value
            // counts as not main.
            if (StringUtils.equals("1", item.getIsMain())) {
                iconCheck.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_lc_follow_check1));
            } else {
                iconCheck.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_lc_follow_check));
            }

            TextView tvName = helper.getView(R.id.tv_name);
            tvName.setText(StrUtil.getDefaultValue(item.getRealName(), ""));
        } else {
            linView0.setVisibility(View.GONE);
            linView1.setVisibility(View.VISIBLE);

            TextView tvName1 = helper.getView(R.id.tv_name1);
            tvName1.setText(StrUtil.getDefaultValue(item.getRealName(), ""));

            RelativeLayout relMain = helper.getView(R.id.rel_main);
            // The same "1" test as above decides whether the badge shows.
            if (StringUtils.equals("1", item.getIsMain())) {
                relMain.setVisibility(View.VISIBLE);
            } else {
                relMain.setVisibility(View.GONE);
            }
        }
    }
}
