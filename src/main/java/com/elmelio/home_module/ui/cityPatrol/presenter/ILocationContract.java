/*
 * Pairs a view and presenter for the location screen: a subset of the city patrol requests plus
 * getCityEventLists, which cancels earlier list requests first; LocationPresenter implements it.
 */
package com.elmelio.home_module.ui.cityPatrol.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.HashMap;
import java.util.Map;

public interface ILocationContract {
    /**
     * No members beyond IBaseView.
     */
    interface View extends IBaseView {

    }

    interface Presenter extends IPresenter<View> {
        /**
         * 获取区划列表
         */
        void getCityAreaList(HashMap<String, Object> parameter, String requestCode);
        /**
         * 查看城管事件列表
         */
        void getCityEventList(Map parameter, String requestCode, boolean hideProgress);
        /**
         * 查看城管事件列表，先取消未完成的请求
         */
        void getCityEventLists(Map parameter, String requestCode, boolean hideProgress);
        /**
         * 获取事件选择信息
         */
        void getCityEventSelect(String requestCode);
    }
}
