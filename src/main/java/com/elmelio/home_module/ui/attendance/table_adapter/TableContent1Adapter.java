/*
 * Binds each daily statistics bean to one table row. The row's TableLinearlayout receives the
 * whole bean and gets a striped background by position. It also forwards its own item clicks to
 * the TableContentAdapterCallback given at construction. That callback may be null, and then
 * clicks are dropped.
 */
package com.elmelio.home_module.ui.attendance.table_adapter;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.table_adapter.interfaces.TableContentAdapterCallback;
import com.elmelio.home_module.ui.attendance.widget.TableLinearlayout;
import com.elmelio.home_module.ui.attendance.widget.interfaces.TableLinearlayoutClickCallback;
import com.elmelio.network_library.model.home.GetClockDailyStatisticsListBean;

/**
 *  表格 适配器
 * */
public class TableContent1Adapter extends MyBaseQuickAdapter<GetClockDailyStatisticsListBean, MyBaseViewHolder>{
    private TableContentAdapterCallback tableContentAdapterCallback;

    public TableContent1Adapter(TableContentAdapterCallback tableContentAdapterCallback) {
        super(R.layout.home_item_table_content1);
        this.tableContentAdapterCallback=tableContentAdapterCallback;
    }

    @Override
    protected void convert(MyBaseViewHolder holder, GetClockDailyStatisticsListBean getClockDailyStatisticsListBean) {
        TableLinearlayout tableLinearLayout = holder.getView(R.id.tableLinearLayout);
        tableLinearLayout.setValues(getClockDailyStatisticsListBean);
        // Stripes rows by binding position: positions 0, 2 and 4 get white, and 1, 3 and 5 get the
        // F9F9F9 colour. The pattern follows adapter order, not the data.
        if(holder.getBindingAdapterPosition() % 2 == 0){
            tableLinearLayout.setBackgroundResource(R.color.base_white);
        }else{
            tableLinearLayout.setBackgroundResource(R.color.base_color_F9F9F9);
        }
        // The inner parameter shadows the bound bean, so the callback receives whatever bean the
        // row view reports.
        tableLinearLayout.setTableLinearlayoutClickCallback(new TableLinearlayoutClickCallback() {
            @Override
            public void onItemClick(GetClockDailyStatisticsListBean getClockDailyStatisticsListBean) {
                if(tableContentAdapterCallback!=null){
                    tableContentAdapterCallback.getClockDailyStatisticsListBeanClick(getClockDailyStatisticsListBean);
                }
            }
        });
    }
}
