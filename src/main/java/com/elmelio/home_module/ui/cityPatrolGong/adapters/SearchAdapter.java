/*
 * Renders search results of two kinds in one list. Map POI results (AMap PoiItemV2) show a title
 * and a numbered address, and LcAreaSampleListBean rows show an area name. Each bind picks which
 * of the two row layouts is visible from the item's runtime type. Items of any other type leave
 * both layouts as the recycled view had them.
 */
package com.elmelio.home_module.ui.cityPatrolGong.adapters;

import android.view.View;
import android.widget.LinearLayout;

import com.amap.api.services.core.PoiItemV2;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.network_library.model.LcAreaSampleListBean;

/**
 * The type parameter is unconstrained; convert dispatches on instanceof.
 */
public class SearchAdapter<T> extends MyBaseQuickAdapter<T, MyBaseViewHolder> {

    public SearchAdapter() {
        super(R.layout.home_item_search_gong);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, T item) {
        LinearLayout ll_address = (LinearLayout) helper.getView(R.id.lin_item_address);
        LinearLayout ll_item_sample = (LinearLayout) helper.getView(R.id.lin_item_sample);
        if (item instanceof PoiItemV2) {
            ll_address.setVisibility(View.VISIBLE);
            ll_item_sample.setVisibility(View.GONE);
            PoiItemV2 bean = (PoiItemV2) item;
            helper.setText(R.id.textView, StrUtil.getDefaultValue(bean.getTitle()));
            // Numbers rows from one by absolute position, so the first row's address starts with
            // "1.".
            int index = helper.getAbsoluteAdapterPosition() + 1;
            String province = StrUtil.getDefaultValue(bean.getProvinceName(), "");
            String city = StrUtil.getDefaultValue(bean.getCityName(), "");
            String district = StrUtil.getDefaultValue(bean.getAdName(), "");
            String street = StrUtil.getDefaultValue(bean.getSnippet(), "");
            // Parts are joined with no separator. A missing part is shown as empty.
            helper.setText(R.id.addressTextView, index + "." + province + city + district + street);
        } else if (item instanceof LcAreaSampleListBean){
            ll_address.setVisibility(View.GONE);
            ll_item_sample.setVisibility(View.VISIBLE);
            LcAreaSampleListBean sampleListBean = (LcAreaSampleListBean) item;
            helper.setText(R.id.tv_type_name, StrUtil.getDefaultValue(sampleListBean.getKeyAreasName(),""));
        }
    }
}
