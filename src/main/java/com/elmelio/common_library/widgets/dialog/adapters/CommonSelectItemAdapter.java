/*
 * Single-choice list of CarInfoBean rows. Each row shows a label and a check image driven by the
 * bean's select flag. notifyItem moves that flag to the item with a matching id and redraws the
 * list.
 */
package com.elmelio.common_library.widgets.dialog.adapters;

import android.text.TextUtils;

import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.network_library.model.manage.CarInfoBean;

import java.util.List;

public class CommonSelectItemAdapter<T> extends MyBaseQuickAdapter<T, MyBaseViewHolder> {
    public CommonSelectItemAdapter() {
        super(R.layout.common_adapter_select_item);
    }

    @Override
    protected void convert(MyBaseViewHolder helper, T item) {
        if (item instanceof CarInfoBean) {
            CarInfoBean bean = (CarInfoBean) item;
            // The label is the inner number and the licence joined by a slash, each part added
            // only when not empty: 12 and X1 give 12/X1, only X1 gives /X1, only 12 gives 12, and
            // neither gives an empty string.
            StringBuilder builder = new StringBuilder("");
            String projectInnerNo = bean.getProjectInnerNo();
            if (!TextUtils.isEmpty(projectInnerNo)) {
                builder.append(projectInnerNo);
            }
            String vehLicense = bean.getVehLicense();
            if (!TextUtils.isEmpty(vehLicense)) {
                builder.append("/");
                builder.append(vehLicense);
            }
            helper.setText(R.id.textView, builder.toString());

            helper.setVisible(R.id.imageView, bean.isSelect());
        }
    }

    public void notifyItem(T item) {
        List<T> data = getData();
        if (CollectionUtils.isNotEmpty(data)) {
            if (item != null && item instanceof CarInfoBean) {
                CarInfoBean bean = (CarInfoBean) item;
                // Every element must be a CarInfoBean or this cast throws ClassCastException;
                // TextUtils.equals treats two null ids as equal, so items with no id match a bean
                // with no id.
                for (CarInfoBean info : (List<CarInfoBean>) data) {
                    info.setSelect(TextUtils.equals(bean.getId(), info.getId()));
                }
            }
        }
        // Runs even for an empty list or a non-CarInfoBean argument, so the list is redrawn either
        // way.
        notifyDataSetChanged();
    }
}
