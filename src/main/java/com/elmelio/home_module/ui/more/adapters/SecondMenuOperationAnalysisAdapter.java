package com.elmelio.home_module.ui.more.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.home.GetSettlementHomeReportBean;

/**
 * Binds one report of the operation analysis card: its title, then its rows (child nodes) in a
 * nested list that the child adapter renders.
 */
public class SecondMenuOperationAnalysisAdapter extends MyBaseQuickAdapter<GetSettlementHomeReportBean, MyBaseViewHolder> {
    public SecondMenuOperationAnalysisAdapter() {
        super(R.layout.home_item_home_page_operation_analysis);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetSettlementHomeReportBean item) {
        helper.setText(R.id.oTitleTextView, StrUtil.getDefaultValue(item.getTitle()));
        RecyclerView oRecyclerView = helper.getView(R.id.oRecyclerView);
        SecondMenuOperationAnalysisChildAdapter childAdapter = new SecondMenuOperationAnalysisChildAdapter();
        oRecyclerView.setAdapter(childAdapter);
        childAdapter.setNewData(item.getChildNodes());
    }
}
