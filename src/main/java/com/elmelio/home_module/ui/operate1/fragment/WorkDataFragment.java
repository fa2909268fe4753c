/*
 * Fills in the OperateDataFragment hooks for vehicle duty statistics. It requests the count and
 * list through the presenter's vehicleDutyStatistics methods and names them with the matching
 * codes. It shows the vehicle and working counts, then each vehicle's working mileage and hours.
 */
package com.elmelio.home_module.ui.operate1.fragment;

import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.operate1.presenter.OperateStatePresenter;
import com.elmelio.network_library.model.WorkDataBean;
import com.elmelio.network_library.model.WorkDataCountBean;

/**
 * 作业数据: how many vehicles are at work, then each vehicle's working mileage and time.
 */
public class WorkDataFragment extends OperateDataFragment<WorkDataBean> {

    public static WorkDataFragment newInstance() {
        return new WorkDataFragment();
    }

    @Override
    protected void requestCount(HttpParams params) {
        mPresenter.vehicleDutyStatisticsCount(params);
    }

    @Override
    protected void requestList(HttpParams params) {
        mPresenter.vehicleDutyStatisticsList(params);
    }

    @Override
    protected String countCode() {
        return OperateStatePresenter.codeVehicleDutyStatisticsCount;
    }

    @Override
    protected String listCode() {
        return OperateStatePresenter.codeVehicleDutyStatisticsList;
    }

    @Override
    protected void showCount(Object count) {
        // The cast assumes a WorkDataCountBean. Only the first two count views are set here,
        // giving the total vehicles and those working, for example "车辆：8" and "作业中：3".
        WorkDataCountBean bean = (WorkDataCountBean) count;
        tvCountOne.setText("车辆：" + StrUtil.getDefaultValue(bean.getVehicleCount()));
        tvCountTwo.setText("作业中：" + StrUtil.getDefaultValue(bean.getWorkingCount()));
    }

    @Override
    protected void convertRow(MyBaseViewHolder holder, WorkDataBean item) {
        holder.setText(R.id.tv_plate, StrUtil.getDefaultValue(item.getVbiLicense()));
        // Working mileage is suffixed "km" and working time "h", so a row reads like "15km" and
        // "2.5h".
        holder.setText(R.id.tv_one, StrUtil.getDefaultValue(item.getWorkMileage()) + "km");
        holder.setText(R.id.tv_two, StrUtil.getDefaultValue(item.getWorkTime()) + "h");
    }
}
