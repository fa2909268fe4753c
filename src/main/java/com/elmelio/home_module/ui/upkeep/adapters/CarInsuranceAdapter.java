/*
 * Renders one vehicle insurance row per InsuranceListBean. Plain fields are set first, then a
 * status label is chosen in order. Source type "9" wins and hides the bottom layout. Otherwise an
 * item with expireRemind set shows the expiry label unless whiteFlag is set, and a non-expiring
 * item shows the complete-info label only when the adapter's tag is -1 and isLackInfo is true.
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
import com.elmelio.network_library.model.InsuranceListBean;

public class CarInsuranceAdapter extends MyBaseQuickAdapter<InsuranceListBean, MyBaseViewHolder> {
    /**
     * Mode set at construction. -1 enables the lack-info label; any other value leaves the label
     * empty for non-expiring items.
     */
    private int tag;

    public CarInsuranceAdapter(int tag) {
        super(R.layout.home_item_car_check_insurance);
        this.tag = tag;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, InsuranceListBean item) {
        ((TextView)helper.getView(R.id.tv_plate)).setText(StrUtil.montageStr(item.getProjectInnerNo(),item.getVehLicense()));
        ((TextView)helper.getView(R.id.tv_type)).setText(StrUtil.getDefaultValue(item.getVehClassName()));
        ((TextView)helper.getView(R.id.tv_number)).setText(StrUtil.getDefaultValue(item.getVtiName()));
        ((TextView)helper.getView(R.id.tv_start_date)).setText(StrUtil.getDefaultValue(item.getInsureDate()));
        ((TextView)helper.getView(R.id.tv_finish_date)).setText(StrUtil.getDefaultValue(item.getInsureExpireDate()));
        ((TextView)helper.getView(R.id.tv_finish_date)).setTextColor(ContextCompat.getColor(mContext,R.color.base_color_333333));

        LinearLayout bottomLayout = helper.getView(R.id.bottomLinearLayout);
        // A recycled row may still be GONE from a source-type "9" item, so visibility is reset on
        // each bind.
        bottomLayout.setVisibility(View.VISIBLE);

        TextView tx_state = helper.getView(R.id.tv_state);
        // Checked first: an item with source type "9" and expireRemind true still shows the
        // unmaintained label, not the expiry one.
        if(StringUtils.equals("9",item.getSourceType())){
            tx_state.setText("未维护提醒");
            tx_state.setTextColor(Color.parseColor("#F23A3A"));
            ((TextView) helper.getView(R.id.tv_finish_date)).setTextColor(Color.parseColor("#F23A3A"));
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        // Expiry here is driven by a boolean flag, where the inspection adapter compares a remind
        // count.
        if (item.isExpireRemind()) {
            if (item.isWhiteFlag()){
                tx_state.setText("");
                ((TextView) helper.getView(R.id.tv_finish_date)).setTextColor(ContextCompat.getColor(mContext,R.color.base_color_333333));
            }else {
                tx_state.setText("到期提醒");
                tx_state.setTextColor(Color.parseColor("#F23A3A"));
                ((TextView) helper.getView(R.id.tv_finish_date)).setTextColor(Color.parseColor("#F23A3A"));
            }

        } else {

            // Any tag other than -1 clears the label even when info is lacking.
            if (tag == -1){
                if (item.isLackInfo()){
                    tx_state.setText("完善资料");
                    tx_state.setTextColor(Color.parseColor("#4B99F2"));
                }else {
                    tx_state.setText("");
                    tx_state.setTextColor(Color.parseColor("#B9B9B9"));
                }
            }else {
                tx_state.setText("");
                tx_state.setTextColor(Color.parseColor("#B9B9B9"));
            }
        }
    }
}
