/*
 * Binds modification-record rows into adapter_maint_modify_record. Each row acts either as a dated
 * title or as a content entry, depending on whether its update date is empty. A content row shows
 * the change's display name, its description, an optional price increment, and an operation label
 * whose text and colour come from the operation code. Every view is set on each branch, because
 * rows are recycled and must not keep another record's state. The Context supplies the colours.
 */
package com.elmelio.home_module.ui.maintenance.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.CustomModifyRecordBean;

public class MaintModifyRecordAdapter extends MyBaseQuickAdapter<CustomModifyRecordBean, MyBaseViewHolder> {
    private Context context;

    public MaintModifyRecordAdapter(Context context) {
        super(R.layout.adapter_maint_modify_record);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, CustomModifyRecordBean item) {
        ImageView image = helper.getView(R.id.image);
        LinearLayout lin_title = helper.getView(R.id.lin_title);
        LinearLayout lin_content = helper.getView(R.id.lin_content);

        // No update date means a content row. The title block is hidden, and the image is set to
        // INVISIBLE rather than GONE, so it keeps its space in the layout.
        if (StringUtils.isEmpty(item.getUpdateDate())) {
            lin_title.setVisibility(View.GONE);
            lin_content.setVisibility(View.VISIBLE);
            image.setVisibility(View.INVISIBLE);

        } else {
            lin_title.setVisibility(View.VISIBLE);
            lin_content.setVisibility(View.GONE);
            image.setVisibility(View.VISIBLE);
        }

        helper.setText(R.id.tv_time, StringUtils.isEmpty(item.getUpdateDate()) ? "" : item.getUpdateDate());
        LinearLayout lin_total_money = helper.getView(R.id.lin_total_money);
        TextView tv_total_money = helper.getView(R.id.tv_total_money);
        // The total block appears only when a price increment is present; for example, "30" shows
        // as "¥30".
        if (StringUtils.isEmpty(item.getPriceIncrement())) {
            lin_total_money.setVisibility(View.GONE);
            tv_total_money.setText("");
        } else {
            lin_total_money.setVisibility(View.VISIBLE);
            tv_total_money.setText("¥" + item.getPriceIncrement());
        }

        helper.setText(R.id.tv_maintain_type, StringUtils.isEmpty(item.getShowName()) ? "" : item.getShowName());
        helper.setText(R.id.tv_modify_desc, StringUtils.isEmpty(item.getOperationContent()) ? "" : item.getOperationContent());

        TextView tv_type = helper.getView(R.id.tv_type);
        // Codes "1", "3" and "2" each map to their own label and colour. A null or any other code
        // gets empty text and the base_color_333333 colour.
        if (item.getOperation() == null) {
            tv_type.setText("");
            tv_type.setTextColor(ContextCompat.getColor(context, R.color.base_color_333333));
        } else {
            if (item.getOperation().equals("1")) {
                tv_type.setText("新增");
                tv_type.setTextColor(ContextCompat.getColor(context, R.color.base_color_main_color));
            } else if (item.getOperation().equals("3")) {
                tv_type.setText("修改");
                tv_type.setTextColor(ContextCompat.getColor(context, R.color.base_blue));
            } else if (item.getOperation().equals("2")) {
                tv_type.setText("删除");
                tv_type.setTextColor(ContextCompat.getColor(context, R.color.base_red));
            } else {
                tv_type.setText("");
                tv_type.setTextColor(ContextCompat.getColor(context, R.color.base_color_333333));
            }
        }
    }

}
