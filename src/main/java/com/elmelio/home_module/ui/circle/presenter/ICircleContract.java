/*
 * Declares the requests the work-circle screens can send to their presenter. Each method takes its
 * inputs plus a request string that comes back with the answer, so one view can route replies from
 * several calls. JobAccountActivity, for example, sends "getPersonWorkList" plus its page index
 * and matches that same string in showResult. Methods whose only parameter is that string take no
 * filter from the caller.
 */
package com.elmelio.home_module.ui.circle.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.MultipartBody;

/**
 * 工作圈：照片、轨迹、台账。Answers come back through the view's showResult(data, code).
 */
public interface ICircleContract {

    /**
     * Adds no members to IBaseView; implementers such as JobAccountActivity receive answers
     * through the showResult and showError methods they override.
     */
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        void getQualityEventType(HashMap<String, Object> code, String request);
        void getQualityEventPriority(HashMap<String, Object> code, String request);
        void addQualityEvent(HashMap<String, Object> params1, String request);
        void saveQualityEvent(HashMap<String, Object> code, String request);
        void handleQualityEvent(HashMap<String, Object> code, String request);
        void getWorkEmpList(HashMap<String, Object> params, String request);
        void getEmpListForQuality(HashMap<String, Object> params, String request);
        void getQualityEventDetail(HashMap<String, Object> params, String request);
        /**
         * Three uploadPhotos overloads share the multipart parts and the tag: this one adds
         * nothing, the next adds a module type, and the one further down adds an int attachment
         * duration.
         */
        void uploadPhotos(List<MultipartBody.Part> parts, String requestCode);
        void uploadPhotos(List<MultipartBody.Part> parts, String requestCode, String moduleType);
        void getProjectEmpLists(String request);
        void getProjectEmpList(String request);
        void getSysDicListInfo(String s, String request);
        void uploadPhotos(List<MultipartBody.Part> parts, String requestCode, int attachmentDuration);
        void getWorkStatisticsList(HashMap<String, Object> params, String request);
        void getPhotoList(HashMap<String, Object> params, String request);
        void getPhotoLists(HashMap<String, Object> params, String request);
        void getWorkStatisticsLists(HashMap<String, Object> params, String request);
        void getInspectionCount(HashMap<String, Object> params, String request);
        void getNewGroupPhotoDetailLists(HashMap<String, Object> params, String request);
        void getNewGroupPhotoDetailList(HashMap<String, Object> params, String request);
        void getGroupPhotoDetailList(HashMap<String, Object> params, String request);
        void getGroupPhotoList(HashMap<String, Object> params, String request);
        void getPersonWorkLists(HashMap<String, Object> params, String request);
        void getPersonWorkList(HashMap<String, Object> params, String request);
        /**
         * Unlike most requests here, this one, getEmpPhotoAddressList and
         * getSelfPhotoEvaluateTypeList accept any Map rather than requiring a HashMap.
         */
        void getEventRecordLog(Map<String, Object> params, String request);
        void getQualityAreaList(HashMap<String, Object> params, String request);
        void transferQualityEvent(HashMap<String, Object> params, String request);
        void transferQualityEvent1(String request);
        void getEmpPhotoAddressList(Map<String, Object> params, String request);
        void getAreaList(String request);
        void getProjectAuditorEmp(String request);
        void getSelfPhotoEvaluateTypeList(Map<String, Object> params, String request);
    }
}
