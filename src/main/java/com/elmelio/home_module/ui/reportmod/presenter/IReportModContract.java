/*
 * Declares the report screen's view and presenter contract: lookups of facilities, collection
 * types and garbage types, a small-equipment start command, a report submission and a photo
 * upload, each taking a type string or parameter map.
 */
package com.elmelio.home_module.ui.reportmod.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface IReportModContract {
    /**
     * Declares no methods of its own, so the presenter relies only on what IBaseView supplies.
     */
    interface View extends IBaseView {

    }

    interface Presenter extends IPresenter<View> {
        /**
         * 查询设施列表
         * @param params 请求参数
         */
        void queryFacilitys(Map<String, Object> params,String facilityType);

        /**
         * 查询回收类型列表
         */
        void selectCollectionTypeList(String facilityType);
        /**
         * 查询垃圾类型列表
         */
        void selectGarbageTypeList(String facilityType);
        /**
         * 小型设备启动命令
         */
        void smallEqptStart();

        /**
         * 垃圾上报信息提交
         * @param params 请求参数
         */
        void addGarbageCollection(Map<String, Object> params);
        /**
         * 上报图片
         * @param list 图片文件
         */
        void uploadPhotos(List<MultipartBody.Part> list, String facilityType);
    }
}
