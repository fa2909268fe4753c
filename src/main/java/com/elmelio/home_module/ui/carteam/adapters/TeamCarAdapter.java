/*
 * Shows vehicles as rows whose label combines the project inner number and the license plate. Each
 * row exposes content and delete areas as child clicks for the owner to handle.
 */
package com.elmelio.home_module.ui.carteam.adapters;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.team.CarGrantBean;

public class TeamCarAdapter extends MyBaseQuickAdapter<CarGrantBean, MyBaseViewHolder> {
    public TeamCarAdapter() {
        super(R.layout.adapter_team_car, null);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, CarGrantBean item) {
        TextView tvPlate = helper.getView(R.id.tv_plate);
        // The label is chosen by which values are non-empty: "A12" with "XY1" gives "A12(XY1)",
        // "A12" alone gives "A12", "XY1" alone gives "XY1", and neither gives an empty label.
        if(!StringUtils.isEmpty(item.getProjectInnerNo()) && !StringUtils.isEmpty(item.getVehLicense())){
            tvPlate.setText(item.getProjectInnerNo() + "(" + item.getVehLicense() + ")");
        }else if(!StringUtils.isEmpty(item.getProjectInnerNo())){
            tvPlate.setText(item.getProjectInnerNo());
        }else if(!StringUtils.isEmpty(item.getVehLicense())){
            tvPlate.setText(item.getVehLicense());
        }else {
            tvPlate.setText("");
        }
        TextView tvType = helper.getView(R.id.tv_type);
        tvType.setText(item.getVehClassName());
        // Visibility is set in both branches because rows are recycled, and INVISIBLE keeps the
        // label's space in the layout.
        if(StringUtils.isEmpty(tvPlate.getText().toString())){
            //车牌为空  占位
            tvPlate.setVisibility(View.INVISIBLE);
        }else {
            tvPlate.setVisibility(View.VISIBLE);
        }
        // Registering both ids lets the owner's child-click handler tell a content tap from a
        // delete tap by view id.
        helper.addOnClickListener(R.id.lin_content)
                .addOnClickListener(R.id.lin_delete);
    }
}
