package com.elmelio.home_module.ui.process.adapters;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.process.view.SealDetailActivity;
import com.elmelio.network_library.model.seal.SealLogBean;

/**
 * The approval log of a seal process: one row a node, with its name and its approver. The detail
 * screen passes its seal name and itself; the rows need neither.
 */
public class SealLogAdapter extends MyBaseQuickAdapter<SealLogBean, MyBaseViewHolder> {
    public SealLogAdapter(String contractQiyuesuoId, SealDetailActivity activity) {
        super(R.layout.item_seal_log);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, SealLogBean item) {
        helper.setText(R.id.text_node, StringUtils.isEmpty(item.getNodeName()) ? "" : item.getNodeName());
        helper.setText(R.id.text_name, StringUtils.isEmpty(item.getApproveUserName()) ? "" : item.getApproveUserName());
    }
}
