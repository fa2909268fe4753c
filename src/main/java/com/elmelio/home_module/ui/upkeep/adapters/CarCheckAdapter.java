/*
 * Renders one vehicle inspection row per YearCheckBean. Fixed text fields are set first, then a
 * status label and colors are chosen by a cascade. Source type "10" takes precedence and hides the
 * bottom layout. Otherwise a remindCount of 1 gives the expiry label unless whiteFlag is set, and
 * for any other count only an adapter built with tag -1 can show the complete-info label, when
 * completeMaterial is 1.
 */
package com.elmelio.home_module.ui.upkeep.adapters;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.YearCheckBean;

public class CarCheckAdapter extends MyBaseQuickAdapter<YearCheckBean, MyBaseViewHolder> {
    /**
     * Mode chosen by the caller at construction; only -1 enables the complete-info label.
     */
    private int tag;

    public CarCheckAdapter(int tag) {
        super(R.layout.home_item_car_check);
        this.tag = tag;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, YearCheckBean item) {
        ((TextView)helper.getView(R.id.tv_plate)).setText(StrUtil.montageStr(item.getProjectInnerNo(),item.getVehLicense()));
        ((TextView)helper.getView(R.id.tv_team)).setText(StrUtil.getDefaultValue(item.getVehGroupName()));
        ((TextView)helper.getView(R.id.tv_type)).setText(StrUtil.getDefaultValue(item.getVehClassName()));
        ((TextView)helper.getView(R.id.tv_number)).setText(StrUtil.getDefaultValue(item.getVtiName()));
        ((TextView)helper.getView(R.id.tv_start_time)).setText(StrUtil.getDefaultValue(item.getInspectDate()));
        ((TextView)helper.getView(R.id.tv_end_time)).setText(StrUtil.getDefaultValue(item.getInspectExpireDate()));
        ((TextView)helper.getView(R.id.tv_end_time)).setTextColor(ContextCompat.getColor(mContext,R.color.base_color_333333));
        // Rows are recycled, so every branch below sets the label text, and the end-time color is
        // reset above before any branch changes it.
        TextView tx_state = helper.getView(R.id.tv_state);

        LinearLayout bottomLayout = helper.getView(R.id.bottomLinearLayout);
        // Reset to visible because a recycled holder may have been hidden by the source-type
        // branch.
        bottomLayout.setVisibility(View.VISIBLE);

        // StringUtils.equals accepts a null source type without throwing. A match returns early,
        // so no other label applies.
        if(StringUtils.equals("10",item.getSourceType())){
            tx_state.setText("未维护提醒");
            tx_state.setTextColor(Color.parseColor("#F23A3A"));
            ((TextView)helper.getView(R.id.tv_end_time)).setTextColor(Color.parseColor("#F23A3A"));
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        // Only exactly 1 counts as a due reminder; 0, 2 or any other count falls to the else
        // branch.
        if (item.getRemindCount() == 1) {
            if (item.isWhiteFlag()) {
                // whiteFlag suppresses the expiry label and keeps the end date in the normal
                // color.
                tx_state.setText("");
                ((TextView) helper.getView(R.id.tv_end_time)).setTextColor(ContextCompat.getColor(mContext, R.color.base_color_333333));
            }else {
                tx_state.setText("到期提醒");
                tx_state.setTextColor(Color.parseColor("#F23A3A"));
                ((TextView) helper.getView(R.id.tv_end_time)).setTextColor(Color.parseColor("#F23A3A"));
            }
        } else {
            // For example, tag -1 with completeMaterial 1 shows the complete-info label, while tag
            // 0 with the same item shows an empty label.
            if (tag == -1) {
                if (item.getCompleteMaterial() == 1) {
                    tx_state.setText("完善资料");
                    tx_state.setTextColor(Color.parseColor("#4B99F2"));
                } else {
                    tx_state.setText("");
                    tx_state.setTextColor(Color.parseColor("#B9B9B9"));
                }
            } else {
                tx_state.setText("");
                tx_state.setTextColor(Color.parseColor("#B9B9B9"));
            }
        }
    }
}
