/*
 * Supplies OperateDataFragment with the alarm-statistics requests, their result codes, and the way
 * to draw the totals and each vehicle row; the base class runs the requests and routes answers by
 * those codes.
 */
package com.elmelio.home_module.ui.operate1.fragment;

import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.operate1.presenter.OperateStatePresenter;
import com.elmelio.network_library.model.NoticeAlarmCountBean;
import com.elmelio.network_library.model.NoticeDataBean;

/**
 * 通知数据: the alarms of all vehicles, then each vehicle's count.
 */
public class NoticeDataFragment extends OperateDataFragment<NoticeDataBean> {

    public static NoticeDataFragment newInstance() {
        return new NoticeDataFragment();
    }

    @Override
    protected void requestCount(HttpParams params) {
        mPresenter.vehicleAlarmStatisticsCount(params);
    }

    @Override
    protected void requestList(HttpParams params) {
        mPresenter.vehicleAlarmStatisticsList(params);
    }

    @Override
    protected String countCode() {
        return OperateStatePresenter.codeVehicleAlarmStatisticsCount;
    }

    @Override
    protected String listCode() {
        return OperateStatePresenter.codeVehicleAlarmStatisticsList;
    }

    @Override
    protected void showCount(Object count) {
        // Assumes the answer under the count code is a NoticeAlarmCountBean; the base class skips
        // a null answer, but another type would throw here.
        NoticeAlarmCountBean bean = (NoticeAlarmCountBean) count;
        tvCountOne.setText("车辆：" + StrUtil.getDefaultValue(bean.getVehicleCount()));
        tvCountTwo.setText("报警：" + StrUtil.getDefaultValue(bean.getAlarmCount()) + "次");
    }

    @Override
    protected void convertRow(MyBaseViewHolder holder, NoticeDataBean item) {
        holder.setText(R.id.tv_plate, StrUtil.getDefaultValue(item.getVbiLicense()));
        // Only tv_plate and tv_one are set, with "次" appended to the vehicle's alarm count.
        holder.setText(R.id.tv_one, StrUtil.getDefaultValue(item.getAlarmCount()) + "次");
    }
}
