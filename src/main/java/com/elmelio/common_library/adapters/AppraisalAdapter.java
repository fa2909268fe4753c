/*
 * Binds one QualityAreaBean per row: the area name, or an empty string when it is null, and the
 * check image, shown only when isShowImg is true. The hidden state is INVISIBLE, not GONE, so the
 * image keeps its space and rows do not shift as the choice moves.
 */
package com.elmelio.common_library.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.network_library.model.work.QualityAreaBean;

/**
 * 质量评价区域：each row its name, the one in use ticked.
 */
public class AppraisalAdapter extends MyBaseQuickAdapter<QualityAreaBean, MyBaseViewHolder> {

    public AppraisalAdapter() {
        super(R.layout.common_adapter_appraisal);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, QualityAreaBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getAreaName() == null ? "" : item.getAreaName());
        ImageView ivCheck = helper.getView(R.id.iv_check);
        // The tick follows only the bean's flag, so moving the choice means changing isShowImg on
        // the beans and refreshing the list.
        ivCheck.setVisibility(item.isShowImg() ? View.VISIBLE : View.INVISIBLE);
    }
}
