/*
 * Binds one row per rostering period of grid work statistics: the period, the required head count
 * and the working head count. Each row also holds a nested list of the people who clocked in,
 * shown by GridWorkDetailsPeopleAdapter.
 */
package com.elmelio.location_module.ui.location.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.location_module.R;
import com.elmelio.network_library.model.location.GetGridStaticEntityBean;

public class GridWorkDetailsAdapter extends MyBaseQuickAdapter<GetGridStaticEntityBean, MyBaseViewHolder> {


    public GridWorkDetailsAdapter() {
        super(R.layout.location_item_grid_work_details);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetGridStaticEntityBean item) {
        // Every value goes through StrUtil.getDefaultValue, so a missing field still gives the
        // TextView a value.
        helper.setText(R.id.rosteringPeriodTextView, StrUtil.getDefaultValue(item.getRosteringPeriod()));
        helper.setText(R.id.requiredCountTextView, StrUtil.getDefaultValue(item.getRequiredCount()));
        helper.setText(R.id.workEmpCountTextView, StrUtil.getDefaultValue(item.getWorkEmpCount()));

        //显示打卡人员信息
        RecyclerView recyclerView = helper.getView(R.id.itemRecyclerView);
        // A new child adapter is made on every bind, so a recycled row never shows the people list
        // of the item it showed before.
        GridWorkDetailsPeopleAdapter itemAdapter = new GridWorkDetailsPeopleAdapter();
        recyclerView.setAdapter(itemAdapter);

        // The child list is replaced wholesale with this period's people.
        itemAdapter.setNewData(item.getEmpStaticEntityList());
    }
}
