/*
 * Pairs a view and a presenter for the city patrol screens. The view adds nothing to IBaseView, so
 * replies reach it through inherited showResult and showError calls tagged with the requestCode,
 * and the presenter declares one method per server request, implemented by CityPatrolPresenter.
 */
package com.elmelio.home_module.ui.cityPatrol.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface ICityPatrolContract {
    /**
     * Declares no members; the presenter uses only what IBaseView offers, such as getDialog,
     * showResult and showError.
     */
    interface View extends IBaseView {

    }

    /**
     * Methods taking a raw Map accept any map, while the HashMap<String, Object> ones need that
     * type; in CityPatrolPresenter the requestCode of getCityEventSelect, getCityEventList and
     * getCityEventCount is also the request URL.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 获取质量事件详情
         */
        void getQualityEventDetail(HashMap<String, Object> parameter, String requestCode);

        /**
         * 获取事件类型
         */
        void getQualityEventType(HashMap<String, Object> parameter, String requestCode);

        /**
         * 获取事件优先级
         */
        void getQualityEventPriority(HashMap<String, Object> parameter, String requestCode);

        /**
         * 获取区划列表
          */
        void getCityAreaList(HashMap<String, Object> parameter, String requestCode);

        /**
         * 上传图片
         */
        void uploadPhotos(List<MultipartBody.Part> parts, String requestCode);
        /**
         * 上传带时长的附件
         */
        void uploadPhotos(List<MultipartBody.Part> parts, String requestCode, int orderNumber);

        /**
         * 保存城管事件
         */
        void saveCityEvent(Map parameter, String requestCode);

        /**
         * 添加城管事件
         */
        void addCityEvent(Map parameter, String requestCode);

        /**
         * 到达案发位置
         */
        void arrivalCityEvent(HashMap<String, Object> parameter, String requestCode);

        /**
         * 处理城管事件
         */
        void handleCityEvent(HashMap<String, Object> parameter, String requestCode);

        /**
         * 删除城管事件
         */
        void deleteCityEvent(HashMap<String, Object> parameter, String requestCode);

        /**
         * 获取事件选择信息
         */
        void getCityEventSelect(String requestCode);

        /**
         * 查看城管事件列表
         */
        void getCityEventList(Map parameter, String requestCode, boolean hideProgress);

        /**
         * 撤销城管事件
         */
        void revokeCityEvent(HashMap<String, Object> parameter, String requestCode);

        /**
         * 获取城管事件列表数量
         */
         void getCityEventCount(Map parameter, String requestCode);
    }
}
