/*
 * Contract that pairs the demo screen's view with its presenter. View adds nothing to IBaseView,
 * so the showResult, showError and getDialog calls DemoPresenter makes are inherited through that
 * base type. The join methods take a raw Map, while the two people queries take a prebuilt
 * HttpParams.
 */
package com.elmelio.home_module.ui.demo.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.Map;

public interface IDemoContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 申请加入
         */
        void applyJoin(Map<String, Object> params);

        /**
         * 申请加入列表
         */
        void applyJoinList(Map<String, Object> params);

        /**
         * 申请加入列表（无加载框）
         */
        void applyJoinLists(Map<String, Object> params);

        /**
         * 审核加入申请
         */
        void auditApplyJoin(Map<String, Object> params);

        /**
         * 集群车队人员查询
         */
        void peopleQueryTeam(HttpParams params);

        /**
         * 现场工作人员查询
         */
        void peopleQueryJob(HttpParams params);
    }
}
