/*
 * Shows one vehicle ranking row per list item. convert finds the row's views and fills them with
 * the plate, the vehicle class, and two mileages and two times, each with its unit added. Every
 * figure is set to an empty string when its value is null or empty, so a recycled item never keeps
 * text from an earlier row.
 */
package com.elmelio.home_module.ui.operate.adapter;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.operation.CarRankBean;

public class CarRankAdapter extends MyBaseQuickAdapter<CarRankBean.RowsBean, MyBaseViewHolder> {

    public CarRankAdapter() {
        // The adapter is built with the row layout and no initial data; rows arrive later through
        // setNewData or addData from the fragment.
        super(R.layout.adapter_car_rank, null);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, CarRankBean.RowsBean item) {
        ImageView imageView = helper.getView(R.id.icon);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvPlate = helper.getView(R.id.tv_plate);
        TextView tvType = helper.getView(R.id.tv_type);
        TextView tvRunMile = helper.getView(R.id.tv_run_mile);
        TextView tvWorkMile = helper.getView(R.id.tv_work_mile);
        TextView tvRunTime = helper.getView(R.id.tv_run_time);
        TextView tvWorkTime = helper.getView(R.id.tv_work_time);

        // Rows with no license fall back to the manufacturing number, so an unplated machine still
        // shows an identifier.
        tvPlate.setText(StringUtils.isEmpty(item.getLicense()) ? item.getManufacturingNo() : item.getLicense());
        tvType.setText(item.getVehClass());
        if (StringUtils.isEmpty(item.getDriverMileage())) {
            tvRunMile.setText("");
        } else {
            // The number and its km suffix are wrapped in a font tag, so Html.fromHtml renders
            // both in the highlight color; for "12.5" the item shows 12.5km in that color.
            tvRunMile.setText(Html.fromHtml("<font color=\"#f8aa2e\">" + item.getDriverMileage() + "km" + "</font>"));
        }
        if (StringUtils.isEmpty(item.getWorkMileage())) {
            tvWorkMile.setText("");
        } else {
            tvWorkMile.setText(Html.fromHtml("<font color=\"#f8aa2e\">" + item.getWorkMileage() + "km" + "</font>"));
        }
        if (StringUtils.isEmpty(item.getDriverTime())) {
            tvRunTime.setText("");
        } else {
            // Times get a plain, uncolored h suffix, so "3.2" becomes 3.2h.
            tvRunTime.setText(item.getDriverTime()+"h");
        }
        if (StringUtils.isEmpty(item.getWorkTime())) {
            tvWorkTime.setText("");
        } else {
            tvWorkTime.setText(item.getWorkTime()+"h");
        }
    }
}
