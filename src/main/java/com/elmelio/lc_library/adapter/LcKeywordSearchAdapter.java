/*
 * Shows mixed keyword search results in one list. Map points of interest fill the address layout,
 * and key-area samples fill the sample layout. The item's type decides which layout is visible; an
 * item of any other type changes neither.
 */
package com.elmelio.lc_library.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.services.core.PoiItemV2;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.lc_library.R;
import com.elmelio.network_library.model.LcAreaSampleListBean;

public class LcKeywordSearchAdapter<T> extends MyBaseQuickAdapter<T, MyBaseViewHolder> {

    public LcKeywordSearchAdapter() {
        super(R.layout.adapter_lc_item_search_gong);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, T item) {
        LinearLayout linItemAddress = helper.getView(R.id.lin_item_address);
        LinearLayout linItemSample = helper.getView(R.id.lin_item_sample);
        // Each branch sets the visibility of both layouts, so a recycled row switches cleanly
        // between result types.
        if(item instanceof  PoiItemV2){
            linItemAddress.setVisibility(View.VISIBLE);
            linItemSample.setVisibility(View.GONE);

            //搜索地图
            PoiItemV2 poi = (PoiItemV2) item;
            // The title uses the single-argument getDefaultValue, while the sample name passes an
            // explicit empty fallback.
            helper.setText(R.id.textView, StrUtil.getDefaultValue(poi.getTitle()));
            // Numbering starts at 1, e.g. the third result gets "3." before the joined location
            // parts.
            int pos = helper.getAbsoluteAdapterPosition() + 1;
            // Parts are appended with no separators. A missing part appends nothing.
            String address = new StringBuffer()
                    .append(pos).append(".")
                    .append(StrUtil.getDefaultValue(poi.getProvinceName()))
                    .append(StrUtil.getDefaultValue(poi.getCityName()))
                    .append(StrUtil.getDefaultValue(poi.getAdName()))
                    .append(StrUtil.getDefaultValue(poi.getSnippet()))
                    .toString();
            helper.setText(R.id.addressTextView, address);

        }else if(item instanceof LcAreaSampleListBean){
            linItemAddress.setVisibility(View.GONE);
            linItemSample.setVisibility(View.VISIBLE);

            //搜索关键区域样品
            LcAreaSampleListBean bean = (LcAreaSampleListBean) item;
            // Only the area name is bound in the sample layout.
            helper.setText(R.id.tv_type_name, StrUtil.getDefaultValue(bean.getKeyAreasName(), ""));
        }
    }
}
