/*
 * Shows vehicle grant items as selectable rows, each with a plate label, a vehicle class and a
 * group name. Selected rows get a green tint and a checked icon.
 */
package com.elmelio.home_module.ui.carteam.adapters;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.team.CarGrantBean;

public class TeamAuthorizeAdapter extends MyBaseQuickAdapter<CarGrantBean, MyBaseViewHolder> {
    public TeamAuthorizeAdapter() {
        // Every row uses adapter_car_authorize, and no initial list is passed.
        super(R.layout.adapter_car_authorize, null);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, CarGrantBean item) {
        LinearLayout linItem = helper.getView(R.id.lin_item);
        TextView tvPlate = helper.getView(R.id.tv_plate);
        // When the license is null or empty, the project inner number is shown instead; for
        // example, a license of null and an inner number of "A12" display "A12".
        tvPlate.setText(!StringUtils.isEmpty(item.getVehLicense()) ? item.getVehLicense() : item.getProjectInnerNo());
        TextView tvType = helper.getView(R.id.tv_type);
        tvType.setText(item.getVehClassName());
        TextView tvTeam = helper.getView(R.id.tv_team);
        tvTeam.setText(item.getVehGroupName());
        ImageView imgCheck = helper.getView(R.id.icon_check);
        // Both branches set the background and the icon, so a recycled row never keeps the
        // previous item's selection styling.
        if(item.isSelected()){
            linItem.setBackgroundColor(Color.parseColor("#E6FDD2"));
            imgCheck.setBackgroundResource(R.mipmap.icon_team_checked2);
        }else {
            linItem.setBackgroundColor(Color.parseColor("#ffffff"));
            imgCheck.setBackgroundResource(R.mipmap.icon_team_uncheck);
        }
    }
}
