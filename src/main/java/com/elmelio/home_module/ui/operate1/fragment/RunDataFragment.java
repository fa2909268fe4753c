/*
 * Fills in the OperateDataFragment hooks for vehicle running statistics. The count and list
 * requests go to the presenter's vehicleOperationStatistics methods, and the two codes name those
 * requests. showCount renders the fleet totals, and convertRow renders one row per vehicle.
 */
package com.elmelio.home_module.ui.operate1.fragment;

import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.operate1.presenter.OperateStatePresenter;
import com.elmelio.network_library.model.RunDataBean;
import com.elmelio.network_library.model.RunDataCountBean;

/**
 * 运行数据: vehicles, mileage and fuel of all vehicles, then each vehicle's.
 */
public class RunDataFragment extends OperateDataFragment<RunDataBean> {

    public static RunDataFragment newInstance() {
        return new RunDataFragment();
    }

    @Override
    protected void requestCount(HttpParams params) {
        mPresenter.vehicleOperationStatisticsCount(params);
    }

    @Override
    protected void requestList(HttpParams params) {
        mPresenter.vehicleOperationStatisticsList(params);
    }

    @Override
    protected String countCode() {
        return OperateStatePresenter.codeVehicleOperationStatisticsCount;
    }

    @Override
    protected String listCode() {
        return OperateStatePresenter.codeVehicleOperationStatisticsList;
    }

    @Override
    protected void showCount(Object count) {
        // The cast assumes the count answer is a RunDataCountBean, and any other type throws
        // ClassCastException. Units are appended after the value, so a total mileage of 12.5 shows
        // as "里程：12.5km".
        RunDataCountBean bean = (RunDataCountBean) count;
        tvCountOne.setText("车辆：" + StrUtil.getDefaultValue(bean.getVehicleCount()));
        tvCountTwo.setText("里程：" + StrUtil.getDefaultValue(bean.getTotalMileage()) + "km");
        tvCountThree.setText("油耗：" + StrUtil.getDefaultValue(bean.getTotalOilwear()) + "L");
    }

    @Override
    protected void convertRow(MyBaseViewHolder holder, RunDataBean item) {
        // Row cells go to tv_plate, tv_one and tv_two, which is the same row layout the work
        // fragment fills with its own fields.
        holder.setText(R.id.tv_plate, StrUtil.getDefaultValue(item.getVbiLicense()));
        holder.setText(R.id.tv_one, StrUtil.getDefaultValue(item.getMileage()) + "km");
        holder.setText(R.id.tv_two, StrUtil.getDefaultValue(item.getOilwear()) + "L");
    }
}
