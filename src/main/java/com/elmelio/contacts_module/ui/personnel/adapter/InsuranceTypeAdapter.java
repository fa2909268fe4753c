/*
 * Binds each InsuranceTypeListBean to a row showing the type name and a check image chosen from
 * isSelect. The adapter never changes isSelect itself. For the check to move, the listener given
 * to the constructor has to update the beans and refresh the list.
 */
package com.elmelio.contacts_module.ui.personnel.adapter;

import android.view.View;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.contacts_module.R;
import com.elmelio.network_library.model.InsuranceTypeListBean;

/**
 * Insurance types as choices; the selected one shows checked. A tap hands the bean to the
 * listener, which does the selecting.
 */
public class InsuranceTypeAdapter extends MyBaseQuickAdapter<InsuranceTypeListBean, MyBaseViewHolder> {

    public interface OnMyClickLister {
        void onClick(InsuranceTypeListBean bean);
    }

    /**
     * May be null; taps are then ignored.
     */
    private OnMyClickLister onMyClickLister;

    public InsuranceTypeAdapter(OnMyClickLister onMyClickLister) {
        super(R.layout.personnel_item_insurance_type);
        this.onMyClickLister = onMyClickLister;
    }

    @Override
    protected void convert(MyBaseViewHolder helper, InsuranceTypeListBean item) {
        helper.setText(R.id.tv_name, StrUtil.getDefaultValue(item.getInsuranceType()));
        helper.setImageResource(R.id.iv_check, item.isSelect() ? R.mipmap.common_bg_rect_check : R.mipmap.common_bg_rect_uncheck);
        // The listener is set again on each bind, so a recycled row reports the item it shows now,
        // not the one it was first bound to.
        helper.itemView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onMyClickLister != null) {
                    onMyClickLister.onClick(item);
                }
            }
        });
    }
}
