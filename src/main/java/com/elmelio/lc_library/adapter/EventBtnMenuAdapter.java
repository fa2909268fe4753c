/*
 * Binds menu entries into rows that show each entry's name, green when the entry is checked and
 * grey otherwise. The row's leading spacer appears only on the first row and its trailing spacer
 * only on the last, which pads both ends of the list.
 */
package com.elmelio.lc_library.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.lc_library.R;
import com.elmelio.lc_library.bean.LcHwMenuBean;

public class EventBtnMenuAdapter extends MyBaseQuickAdapter<LcHwMenuBean, MyBaseViewHolder> {

    private Context context;

    public EventBtnMenuAdapter(Context context) {
        super(R.layout.adapter_event_btn_menu);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, LcHwMenuBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(item.getName());
        // Both branches set a colour because a recycled row keeps the previous item's colour.
        if(item.isCheck()){
            textView.setTextColor(ContextCompat.getColor(context, R.color.base_color_65AA2A));
        }else{
            textView.setTextColor(ContextCompat.getColor(context, R.color.base_color_8A9399));
        }

        Space spaceDefault = helper.getView(R.id.space_first);
        if(helper.getLayoutPosition() == 0){
            spaceDefault.setVisibility(View.VISIBLE);
        }else {
            spaceDefault.setVisibility(View.GONE);
        }

        Space space = helper.getView(R.id.space_end);
        // With a single item, position 0 is also the last position, so both spacers show.
        if(helper.getLayoutPosition() == getData().size() - 1){
            space.setVisibility(View.VISIBLE);
        }else {
            space.setVisibility(View.GONE);
        }
    }
}
