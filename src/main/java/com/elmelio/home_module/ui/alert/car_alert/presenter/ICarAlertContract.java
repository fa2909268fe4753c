/*
 * Defines the contract between the car alarm screen and CarAlertPresenter. The view gets no
 * methods of its own, and the presenter has one method per server request. Each method's trailing
 * string comes back unchanged as the tag on showResult.
 */
package com.elmelio.home_module.ui.alert.car_alert.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface ICarAlertContract {
    /**
     * The getDialog, showResult and showError calls that the presenter makes on this view all come
     * from IBaseView.
     */
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {

        void updateAlarmRead(Map map, String module);

        void getFeedbackHandleTypeList(Map map, String module);

        void getOperateSpecialAlarm(Map map, String module);

        void getOperateSpecialAlarmList(Map map, String module);

        void getOperateSpecialAlarmListCount(Map map, String module);

        /**
         * This is the only request that takes a single id instead of a map.
         */
        void getVehOilDetailById(String id, String module);

        void addBatchAlarmAppeal(Map map, String module);

        void addAlarmTransfer(Map vin, String module);

        void addAlarmAppeal(Map map, String module);

        void addBatchAlarmFeedback(Map map, String module);

        void addAlarmFeedback(Map map, String module);

        void getEmpListForQuality(Map map, String module);

        void getFenceByAlarm(Map<String, Object> map, String module);

        void getNewAlarmList(Map map, String module);

        void getNewAlarmDetail(Map map, String module);

        void getNewAlarmHandleCount(Map map, String module);

        void uploadPhotos(List<MultipartBody.Part> filesList, String module);

        void batchConfirmationAlarm(Map map, String module);

        /**
         * Here type plays the same tag role as module in the other methods.
         */
        void checkBatchHandleAlarm(Map map, String type);
    }
}
