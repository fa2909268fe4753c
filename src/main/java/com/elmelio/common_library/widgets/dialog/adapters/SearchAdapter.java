/*
 * Vehicle search list that shows each licence and marks with a check image the row whose vehId
 * equals the selected id; setSelectId changes that id and redraws every row.
 */
package com.elmelio.common_library.widgets.dialog.adapters;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.network_library.model.home.taskOrder.GetUserBindVehBean;

public class SearchAdapter extends MyBaseQuickAdapter<GetUserBindVehBean, MyBaseViewHolder> {
    private String selectId;

    public SearchAdapter(String selectId) {
        super(R.layout.common_item_dialog_select_car);
        this.selectId = selectId;
    }

    public void setSelectId(String id) {
        this.selectId = id;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, GetUserBindVehBean item) {
        helper.setText(R.id.contentTextView, StrUtil.getDefaultValue(item.getLicense()));

        ImageView gouImageView = helper.getView(R.id.gouImageView);
        // INVISIBLE keeps the check's space so the row text does not shift; TextUtils.equals also
        // matches when selectId and vehId are both null.
        gouImageView.setVisibility(TextUtils.equals(selectId, item.getVehId()) ? View.VISIBLE : View.INVISIBLE);
    }
}
