/*
 * Lists key-area samples by name with an optional distance, and marks one row as selected. The
 * selection is a layout position stored in selectIndex. setSelectIndex rebinds every row, so the
 * old mark clears and the new one appears.
 */
package com.elmelio.lc_library.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.lc_library.R;
import com.elmelio.network_library.model.LcAreaSampleListBean;

public class LcSampleAdapter extends MyBaseQuickAdapter<LcAreaSampleListBean, MyBaseViewHolder> {
    private Context context;

    /**
     * -1 matches no row, so nothing is marked until a selection is made.
     */
    private int selectIndex = -1;

    public LcSampleAdapter(Context context){
        super(R.layout.adapter_lc_sample);
        this.context = context;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, LcAreaSampleListBean item) {
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getKeyAreasName());

        LinearLayout linDistance = helper.getView(R.id.lin_distance);
        TextView tvDistance = helper.getView(R.id.tv_distance);
        if(!StringUtils.isEmpty(item.getDistance())){
            // The distance is shown as given with a meters suffix, e.g. "120" becomes "120米".
            tvDistance.setText(item.getDistance() + "米");
        }else {
            tvDistance.setText("");
        }
        // For an empty value the whole distance block is hidden, not just cleared.
        if(!StringUtils.isEmpty(item.getDistance())){
            linDistance.setVisibility(View.VISIBLE);
        }else {
            linDistance.setVisibility(View.GONE);
        }

        ImageView iconSelect = helper.getView(R.id.icon_select);
        // The selection is tied to a position, not an item, so it stays on that index if the data
        // changes.
        if(selectIndex == helper.getLayoutPosition()){
            iconSelect.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_lc_selected));
        }else {
            iconSelect.setBackground(null);
        }
    }
}
