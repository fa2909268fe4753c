/*
 * Declares the contract between the main screen and its presenter. The view side adds nothing
 * beyond IBaseView, and the presenter side lists the requests the screen can start. Most methods
 * take a code string, which MainPresenter uses to pick the endpoint, to tag the result handed back
 * to the view, or both.
 */
package com.elmelio.main_module.ui.main.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.Map;

public interface IMainContract {

    /**
     * Kept empty: the presenter reaches the screen only through the IBaseView methods it calls,
     * such as showResult and showError.
     */
    interface View extends IBaseView {
    }

    /**
     * Every method returns void and only starts a request. Results arrive later through the view's
     * showResult or showError, not as return values.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 添加用户活跃记录
         */
        void addUserActiveRecord(HttpParams params, String code);

        /**
         * 添加或更新push
         */
        void updateUserCid(String cid, String code);

        /**
         * 应用版本查询
         */
        void getAppVersion();

        /**
         * 获取快捷菜单
         */
        void getHomePageFastMenu(String code);

        /**
         * 获取首页消息总数
         */
        void getHomePageMsgTotalCountMethod(String code);

        /**
         * 检查是否有待入职
         */
        void getPreEmploymentApply(String code);

        /**
         * 查询打卡配置
         */
        void getClockSet(Map map, String code);

        /**
         * 根据条件人员任务列表
         */
        void getCurrentEmpTask(Map map, String code);

        /**
         * 自动打卡
         */
        void autoClock(Map map, String code);

        /**
         * 查询工作日历
         */
        void getWorkCalendar(String code);

        /**
         * 查询日报状态
         */
        void status(String code);

        /**
         * 添加用户行为
         */
        void addUserBehavior(Map map);

        /**
         * 提交推送注册 ID 关联
         */
        void addUserRegistrationRel(String registrationId);

        /**
         * 查询加班组织成员标记
         */
        void checkOvertimeOrgMember(String code);

    }
}
