package com.elmelio.home_module.ui.carteam.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

public interface ICarTeamContract {
    /**
     * Declares nothing of its own. Results and errors arrive through the IBaseView methods
     * showResult and showError, each result with a code tag.
     */
    interface View extends IBaseView {

    }

    /**
     * Each method starts one request, and its comment names the tag its result carries. Methods
     * that take a code argument return their result under that code instead.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * [车队] 添加车队: codeTeamAdd
         * @param param
         */
        void addCarTeam(HttpParams param);

        /**
         * [车队] 删除车队
         * codeTeamDel
         * @param param
         */
        void deleteCarTeam(HttpParams param);

        /**
         * [车队] 编辑车队
         * codeTeamEdit
         * @param param
         */
        void editCarTeam(HttpParams param);

        /**
         * 车队授权车辆列表，结果以传入的 grantCode 返回
         */
        void getGrantVehList(HttpParams param, String grantCode);

        /**
         * 获取车队信息
         * codeCarTeam
         * @param param
         */
        void getVehGroup(HttpParams param);

        /**
         *[车辆授权] 车队授权
         * codeCarGrantAdd
         * @param param
         */
        void grantAddVeh(HttpParams param);

        /**
         * [车辆授权] 车辆授权删除
         * codeCarGrantDel
         * @param param
         */
        void grantDeleteVeh(HttpParams param);

        /**
         * 查询车辆列表
         * @param param
         */
        void queryCarList(HttpParams param);

        /**
         * 返回车辆类型
         * codeCarType
         */
        void queryCarType();

        /**
         * 查询 车队负责人（人员片）
         * @param param
         * dutyCode
         */
        void queryDutyName(HttpParams param, String dutyCode);

        /**
         * 查询 车队负责人（人员片） -
         * @param param
         * leaderCode
         */
        void queryDutyNames(HttpParams param, String leaderCode);

        /**
         * The result is tagged codeUserProject.
         */
        void queryUserProject(HttpParams param);
    }
}
