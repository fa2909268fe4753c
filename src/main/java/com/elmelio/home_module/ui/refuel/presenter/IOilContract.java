/*
 * Declares the contract between an oil-related screen and its presenter. View adds nothing to
 * IBaseView, while Presenter extends IPresenter parameterized with that View and lists the request
 * operations. Every presenter method returns void, so nothing comes back to the caller directly.
 * Most methods take HttpParams, and the rest take a Map, plain strings and ints, nothing, or
 * okhttp MultipartBody.Part file parts for photo and OCR uploads.
 */
package com.elmelio.home_module.ui.refuel.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Groups both roles, so a screen and its presenter refer to the same nested View and Presenter
 * types.
 */
public interface IOilContract {
    /**
     * Declares no methods, so implementing it means meeting only IBaseView.
     */
    interface View extends IBaseView {

    }

    /**
     * Overloads such as uploadPhotos with one part or a List of parts, and the two
     * uploadFileForOCR forms, are separate methods. An implementation must provide each of them.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * 查询车辆历史油量列表
         * @param params
         */
        void getOilHistroyList(HttpParams params);

        /**
         * 查询车辆司机绑定信息
         * @param params
         */
        void  getVehList(HttpParams params);

        /**
         * 查询车辆设备信息
         * @param params
         */
        void  getVehEquipment(HttpParams params);

        /**
         * 查询车辆历史定油详情
         * @param params
         */
        void getLastVehOilDetail(HttpParams params);

        /**
         * 司机定油
         * @param params
         */
        void addOilSubmit(HttpParams params);

        /**
         * 获取随意拍图片配置
         * @param action
         */
        void getAddOilPhotoType (String action);

        /**
         * 获取用车地保存的用车id
         * @param params
         */
        void getDriverVehList(HttpParams params);


        /**
         * 获取油量调整说明
         * @param obdId
         */
        void getOilChangeDesc(String obdId);
        /**
         * 上传图片
         * @param file
         */
        void uploadPhoto(MultipartBody.Part file, String photoMode);

        /**
         * 多张上传图片
         * @param file
         */
        void uploadPhotos(MultipartBody.Part file, String photoMode);

        /**
         * 多张上传图片
         * @param file
         */
        void uploadPhotos(List<MultipartBody.Part> file, String photoMode);

        /**
         * 上传图片
         * @param file
         */
        void uploadFileForOCR(MultipartBody.Part file, int imgSource, String handmade, String ocrType, String visitType);

        /**
         * 上传图片
         * @param file
         */
        void uploadFileForOCR(MultipartBody.Part file, String photoMode);


        /**
         * 查询设施配置
         * @param params
         * @param busiKey
         */
        void queryFacility(Map params, String busiKey);



        /**
         * 获取油量日历
         * @param params
         */
        void getVehLists(HttpParams params);
        /**
         * 获取油量曲线图
         * @param params
         */
        void getOilHistroyLists(HttpParams params);

        /**
         * 车辆提交定油、亏油修改记录
         * @param params
         */
        void vehOilStatisticsList(HttpParams params);

        /**
         * 定油记录
         * @param params
         */
        void vehOilStatisticsBill(HttpParams params);
        /**
         * Takes only HttpParams, like vehOilStatisticsBill, and differs from it by a trailing s
         * alone. Check which one a caller uses before changing either.
         */
        void vehOilStatisticsBills(HttpParams params);
        /**
         * Paired with vehOilStatisticsHistorys below; the two names differ only by a final s.
         */
        void vehOilStatisticsHistory(HttpParams params);
        void vehOilStatisticsHistorys(HttpParams params);
        /**
         * Another HttpParams-only request, and it returns nothing.
         */
        void queryCarSmallType(HttpParams params);

        /**
         * 车辆月定油次数，亏油次数，超油次数统计
         * @param params
         */
        void vehOilStatisticsCount(HttpParams params);

        /**
         *  获取车辆建议用油，销耗油，告警累计，关联驾驶员
         * @param params
         */
        void vehOilStatisticsAnalysis(HttpParams params);
        /**
         * Takes the same HttpParams shape as the other vehOilStatistics methods above.
         */
        void vehOilStatisticsRank(HttpParams params);
        /**
         * getAllVehList1 below has the identical signature, yet it is a distinct method to
         * implement.
         */
        void getAllVehList(HttpParams params);

        /**
         * This is the only method taking a typed Map and a separate driverId. The id is passed
         * beside params rather than inside them.
         */
        void getDriverVehOilCount(Map<String, Object> params, String driverId);

        /**
         * Takes no arguments, as getVehSubsystemList does.
         */
        void queryCarModel();

        /**
         * Same parameter type as getAllVehList; the two are told apart only by name.
         */
        void getAllVehList1(HttpParams params);


        /**
         * Has no parameters, so it carries no request arguments from the caller.
         */
        void getVehSubsystemList();

        /**
         * Takes HttpParams like most methods here and returns nothing.
         */
        void getLicenseVeh(HttpParams params);
    }
}
