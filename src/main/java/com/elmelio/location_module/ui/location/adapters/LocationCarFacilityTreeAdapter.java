/*
 * Shows a flat, checkable list whose items can be either vehicle group counts or facility type
 * counts, held under one generic item type. Each row shows the label and count as "name(count)"
 * and a check icon taken from the bean's own checked flag. Item types other than these two beans
 * get empty text and an unchanged icon.
 */
package com.elmelio.location_module.ui.location.adapters;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.location_module.R;
import com.elmelio.network_library.model.FacTypeCountListBean;
import com.elmelio.network_library.model.GroupVehCountListBean;

/**
 * A is left open so the same adapter can hold vehicle group beans or facility type beans; convert
 * and clearSelect tell them apart with instanceof.
 */
public class LocationCarFacilityTreeAdapter<A> extends MyBaseQuickAdapter<A, MyBaseViewHolder> {

    public LocationCarFacilityTreeAdapter() {
        super(R.layout.location_item_car_facility_tree);
    }

    /**
     * 清空选中
     */
    public void clearSelect() {
        // Only rows that were checked are unchecked and refreshed, so rows that were already
        // unchecked are not rebound.
        if (CollectionUtils.isNotEmpty(getData())) {
            for (int i = 0; i < getItemCount(); i++) {
                A a = getItem(i);
                if (a instanceof GroupVehCountListBean) {
                    GroupVehCountListBean groupVehCountListBean = (GroupVehCountListBean) a;
                    if (groupVehCountListBean.isChecked()) {
                        groupVehCountListBean.setChecked(false);
                        notifyItemChanged(i);
                    }
                } else if (a instanceof FacTypeCountListBean) {
                    FacTypeCountListBean facTypeCountListBean = (FacTypeCountListBean) a;
                    if (facTypeCountListBean.isChecked()) {
                        facTypeCountListBean.setChecked(false);
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    protected void convert(MyBaseViewHolder helper, A item) {
        ImageView icon_checked = helper.getView(R.id.icon_checked);
        TextView tv_name = helper.getView(R.id.tv_name);
        // The label grows piece by piece: a name that is empty is left out, and a count that is
        // empty drops the brackets. With an empty name and a count of "3", the row shows "(3)".
        StringBuilder sb = new StringBuilder("");

        //车辆分组或设施类型
        if (item instanceof GroupVehCountListBean) {


            GroupVehCountListBean bean = (GroupVehCountListBean) item;
            if (!TextUtils.isEmpty(bean.getVehGroupName())) {
                // The name goes through StrUtil.getMaxValue with a limit of 5 before the count is
                // added.
                sb.append(StrUtil.getMaxValue(bean.getVehGroupName(),5));
            }

            if (!TextUtils.isEmpty(bean.getVehCount())) {
                sb.append("(").append(bean.getVehCount()).append(")");
            }

            // The icon follows the bean's checked flag, so toggling a row means changing the bean
            // and then calling notifyItemChanged.
            if (bean.isChecked()) {
                icon_checked.setBackgroundResource(R.mipmap.common_bg_rect_check);
            } else {
                icon_checked.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
            }

        } else if (item instanceof FacTypeCountListBean) {
            // Facility types use the same "name(count)" layout and check icon as vehicle groups.
            FacTypeCountListBean bean = (FacTypeCountListBean) item;
            if (!TextUtils.isEmpty(bean.getFacilityTypeName())) {
                sb.append(StrUtil.getMaxValue(bean.getFacilityTypeName(),5));
            }

            if (!TextUtils.isEmpty(bean.getFacilityTypeCount())) {
                sb.append("(").append(bean.getFacilityTypeCount()).append(")");
            }

            if (bean.isChecked()) {
                icon_checked.setBackgroundResource(R.mipmap.common_bg_rect_check);
            } else {
                icon_checked.setBackgroundResource(R.mipmap.common_bg_rect_uncheck);
            }
        }

        // Set on every bind, so a recycled row never keeps its earlier label.
        tv_name.setText(sb.toString());
    }
}
