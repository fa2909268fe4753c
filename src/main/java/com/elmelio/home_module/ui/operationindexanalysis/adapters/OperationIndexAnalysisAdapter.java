/*
 * Fills one list row from any of three index beans: oil, transfer or wash. convert chooses the
 * bean type with instanceof and writes the trimmed work date and three metrics for that type. It
 * then writes the compare rate, and an up or down arrow when the rate is non-zero. The three
 * branches follow identical display rules and differ only in the getters they read.
 */
package com.elmelio.home_module.ui.operationindexanalysis.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.OilIndexListBean;
import com.elmelio.network_library.model.TransferIndexListBean;
import com.elmelio.network_library.model.WashIndexListBean;

/**
 * T is not restricted, so an item of any other type is skipped by every branch. Its recycled row
 * then keeps whatever text and icon it showed before.
 */
public class OperationIndexAnalysisAdapter<T>  extends MyBaseQuickAdapter<T, MyBaseViewHolder> {
    /**
     * Used only to load the arrow drawables.
     */
    private Context context;

    public OperationIndexAnalysisAdapter(Context context) {
        super(R.layout.adapter_operation_index_analysis);
        this.context = context;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, T item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvText1 = helper.getView(R.id.tv_text1);
        TextView tvText2 = helper.getView(R.id.tv_text2);
        TextView tvText3 = helper.getView(R.id.tv_text3);
        TextView tvCompare = helper.getView(R.id.tv_compare);
        ImageView imgCompare = helper.getView(R.id.image_compare);

        if (item instanceof OilIndexListBean) {
            OilIndexListBean listBean = (OilIndexListBean) item;
            // Drops the first five characters when the string is longer than five, so a value
            // shaped "YYYY-MM-DD" shows as "MM-DD"; shorter strings are shown whole. A null work
            // date would throw on length().
            tvDate.setText(listBean.getWorkDate().length() > 5 ? listBean.getWorkDate().substring(5) : listBean.getWorkDate());
            // Appending "" turns each getter's value into its string form for setText.
            tvText1.setText(listBean.getOilWear() + "");
            tvText2.setText(listBean.getAvgOilwear() + "");
            tvText3.setText(listBean.getFuelForHundred() + "");
            // An empty or null rate shows "--"; otherwise the raw string gets a percent sign, so
            // "3.5" shows as "3.5%".
            tvCompare.setText(!StringUtils.isEmpty(listBean.getCompareRate()) ? listBean.getCompareRate() + "%" : "--");
            // The isEmpty check runs first, so parseDouble never sees an empty string. A rate that
            // is non-empty but not numeric throws NumberFormatException. A rate of "0" or "0.00"
            // hides the arrow.
            if (StringUtils.isEmpty(listBean.getCompareRate()) || Double.parseDouble(listBean.getCompareRate()) == 0) {
                imgCompare.setVisibility(View.GONE);
            } else {
                // A positive rate such as "2" shows icon_top and a negative rate such as "-1.5"
                // shows icon_down. A rate that parses as NaN matches neither test, so the icon
                // keeps its previous state.
                if (Double.parseDouble(listBean.getCompareRate()) > 0) {
                    imgCompare.setVisibility(View.VISIBLE);
                    imgCompare.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_top));
                } else if (Double.parseDouble(listBean.getCompareRate()) < 0) {
                    imgCompare.setVisibility(View.VISIBLE);
                    imgCompare.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_down));
                }
            }
        } else if (item instanceof TransferIndexListBean) {
            // Transfer rows use the same date, rate and arrow rules as the oil branch above.
            TransferIndexListBean listBean = (TransferIndexListBean) item;
            tvDate.setText(listBean.getWorkDate().length() > 5 ? listBean.getWorkDate().substring(5) : listBean.getWorkDate());
            tvText1.setText(listBean.getTurnTraffic() + "");
            tvText2.setText(listBean.getTotalFrequency() + "");
            tvText3.setText(listBean.getTransferMileage() + "");
            tvCompare.setText(!StringUtils.isEmpty(listBean.getCompareRate()) ? listBean.getCompareRate() + "%" : "--");
            if (StringUtils.isEmpty(listBean.getCompareRate()) || Double.parseDouble(listBean.getCompareRate()) == 0) {
                imgCompare.setVisibility(View.GONE);
            } else {
                if (Double.parseDouble(listBean.getCompareRate()) > 0) {
                    imgCompare.setVisibility(View.VISIBLE);
                    imgCompare.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_top));
                } else if (Double.parseDouble(listBean.getCompareRate()) < 0) {
                    imgCompare.setVisibility(View.VISIBLE);
                    imgCompare.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_down));
                }
            }
        } else if (item instanceof WashIndexListBean) {
            // Wash rows use the same date, rate and arrow rules, filled from the clean, sweep and
            // watering mileages.
            WashIndexListBean listBean = (WashIndexListBean) item;
            tvDate.setText(listBean.getWorkDate().length() > 5 ? listBean.getWorkDate().substring(5) : listBean.getWorkDate());
            tvText1.setText(listBean.getCleanMileage() + "");
            tvText2.setText(listBean.getSweepMileage() + "");
            tvText3.setText(listBean.getWateringMileage() + "");
            tvCompare.setText(!StringUtils.isEmpty(listBean.getCompareRate()) ? listBean.getCompareRate() + "%" : "--");
            if (StringUtils.isEmpty(listBean.getCompareRate()) || Double.parseDouble(listBean.getCompareRate()) == 0) {
                imgCompare.setVisibility(View.GONE);
            } else {
                if (Double.parseDouble(listBean.getCompareRate()) > 0) {
                    imgCompare.setVisibility(View.VISIBLE);
                    imgCompare.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_top));
                } else if (Double.parseDouble(listBean.getCompareRate()) < 0) {
                    imgCompare.setVisibility(View.VISIBLE);
                    imgCompare.setBackground(ContextCompat.getDrawable(context, R.mipmap.icon_down));
                }
            }
        }
    }
}
