/*
 * Declares the contract between a track screen and its presenter. The View adds nothing to
 * IBaseView. The Presenter is typed on that View and offers requests for vehicle trajectories,
 * vehicle details, dispatch records, routes, plan lines, personnel tracks and fence lists.
 */
package com.elmelio.contacts_module.ui.track.presenter;

import android.app.Activity;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.network_library.model.work.VehBean;

import java.util.Map;

public interface ITrackContract {
  interface View extends IBaseView {

  }

  interface Presenter extends IPresenter<View> {

    /**
     * Takes its request parameters as a map with no trailing String argument, unlike most of the
     * methods below.
     */
    void getVehTrajectorys(
        Map<String, Object> params);

    void getVehTrajectory(Map<String, Object> params);

    /**
     * 作业轨迹
     */
    void getEmpTrack(HttpParams params, String msg);
    /**
     * 获取人员电子围栏列表
     */
    void getEmpWorkGridList(Map params, String msg);
    /**
     * 查询轨迹
     */
    void getVehTrajectoryPluss(Map<String, Object> params, String msg);
    /**
     * 查询选中车辆基本信息
     */
    void getCarInfo(Map<String, Object> params, String msg);
    /**
     * 查询车辆经过纬度
     */
    void getVehTrajectoryPlus(Map<String, Object> params, String mag);

    /**
     * 查询车辆派单任务记录
     */
    void allTaskFacRecord(Activity activity, VehBean vehBean, String tag);

    /**
     * 查询车辆路径
     */
    void getVehWorkRouteNewList(Activity activity, VehBean vehBean, String tag);

    /**
     * 获取车辆任务计划线路
     * @param params 请求参数
     * @param msg 接口说明
     */
    void getVehicleTaskPlanLine(Map<String, Object> params, String msg);

    /**
     * Like the other Activity-taking methods, works from a VehBean rather than a parameter map.
     */
    void queryVehUserAuthPoint(Activity activity, VehBean vehBean, String tag);

  }
}
