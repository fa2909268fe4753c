/*
 * Lists event points by their code and highlights the one whose layout position equals the stored
 * selection index. Callers change the highlight through setPosition, which rebinds every row.
 * convert compares each row's position with that index to pick the tinted background, icon and
 * text colour. It then adjusts the last row's background and hides that row's connecting line.
 */
package com.elmelio.lc_library.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.lc_library.R;
import com.elmelio.network_library.model.LcEventIngListBean;

public class EventPointAdapter extends MyBaseQuickAdapter<LcEventIngListBean, MyBaseViewHolder> {
    private Context context;
    /**
     * Index of the selected row. The initial -1 matches no row, so nothing is highlighted.
     */
    private int position = -1;

    public EventPointAdapter(Context context){
        super(R.layout.adapter_event_point);
        this.context = context;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Rebinds all rows, because both the newly selected and the previously selected rows must
     * change.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(MyBaseViewHolder helper, LcEventIngListBean item) {
        int position = helper.getLayoutPosition();

        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(StrUtil.getDefaultValue(item.getEventCode(),""));

        LinearLayout linLayout = helper.getView(R.id.lin_item);
        ImageView imgView = helper.getView(R.id.icon);
        if(position == this.position){
            // the main colour at 10% (0x1A) opacity
            linLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.base_color_main_color) & 0x00FFFFFF | 0x1A000000);
            imgView.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_lc_location3));
            textView.setTextColor(ContextCompat.getColor(context, R.color.base_color_65AA2A));
        }else {
            linLayout.setBackgroundColor(Color.parseColor("#E6F9F9F9"));
            imgView.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_lc_location4));
            textView.setTextColor(ContextCompat.getColor(context, R.color.base_color_5C6771));
        }

        //最后一项隐藏连线
        View viewLine = helper.getView(R.id.v_line);
        // Runs after the selection colors, so for unselected rows this replaces the background set
        // above: the last row gets the drawable and every other row gets none.
        if(position == getData().size() - 1){
            // A selected last row keeps its tint; only its line is hidden.
            if(position != this.position){
                linLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_lc_point_bg2));
            }
            viewLine.setVisibility(View.GONE);
        }else {
            if(position != this.position){
                // A selected row keeps its tint here too.
                linLayout.setBackground(null);
            }
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
