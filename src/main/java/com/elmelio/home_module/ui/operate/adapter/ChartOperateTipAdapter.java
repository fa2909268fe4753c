/*
 * Renders chart legend entries. Each ChartTip's name goes into a text view, and its color resource
 * id is resolved through the stored context to paint the swatch view next to it.
 */
package com.elmelio.home_module.ui.operate.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.ChartTip;

public class ChartOperateTipAdapter extends MyBaseQuickAdapter<ChartTip, MyBaseViewHolder> {
    private Context context;

    public ChartOperateTipAdapter(Context context) {
        super(R.layout.adaper_operate_chart_tip, null);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, ChartTip item) {
        View tip = helper.getView(R.id.view_tip);
        TextView name = helper.getView(R.id.tv_name);
        name.setText(item.getName());
        // getColor holds a color resource id, not a color value, so it has to be resolved through
        // ContextCompat before use.
        tip.setBackgroundColor(ContextCompat.getColor(context, item.getColor()));
    }
}
