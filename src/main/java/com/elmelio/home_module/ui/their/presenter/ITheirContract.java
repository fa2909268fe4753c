/*
 * Declares the presenter contract for the patrol, photo and quality-event requests, with a view
 * that adds nothing to IBaseView. Every request except the two uploadPhotos overloads takes a
 * String-to-Object HashMap of parameters plus an action string, while the uploads take multipart
 * parts.
 */
package com.elmelio.home_module.ui.their.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public interface ITheirContract {

     interface Presenter extends IPresenter<View> {
          /**
           * getUserPatrolTaskList and getUserPatrolTaskLists are separate methods that differ only
           * by the trailing s, as are the quality-event list and count pairs below, so
           * implementers must match each name exactly.
           */
          void getUserPatrolTaskList(HashMap<String, Object> paramsMap, String action);
          void getUserPatrolTaskLists(HashMap<String, Object> paramsMap, String action);
          void getUserQualityAnalysisMonth(HashMap<String, Object> paramsMap,String action);
          void getPhotoCountByHour(HashMap<String, Object> paramsMap,String action);
          void getDatePhotoGraph(HashMap<String, Object> paramsMap,String action);
          void getQualityEventCount(HashMap<String, Object> paramsMap,String action);
          void getQualityEventDetail(HashMap<String, Object> paramsMap,String action);
          void getQualityEventType(HashMap<String, Object> paramsMap,String action);
          void getWorkGroupList(HashMap<String, Object> paramsMap,String action);
          void uploadPhotos(List<MultipartBody.Part> part, String action);
          void getInspectionCount(HashMap<String, Object> paramsMap, String action);
          void getQualityEventList(HashMap<String, Object> paramsMap, String action);
          void getQualityCheckList(HashMap<String, Object> paramsMap, String action);
          void getWorkEmpList(HashMap<String, Object> paramsMap, String action);
          /**
           * 质检过滤作业人员接口
           */
          void getEmpListForQuality(HashMap<String, Object> paramsMap, String action);
          void getProjectIdGroupList(HashMap<String, Object> paramsMap, String action);
          void handleQualityEvent(HashMap<String, Object> paramsMap, String action);
          void deleteQualityEvent(HashMap<String, Object> paramsMap, String action);
          void transferQualityEvent(HashMap<String, Object> paramsMap, String action);
          void getInspectionWorkList(HashMap<String, Object> paramsMap, String action);

          /**
           * Overloads the action-based uploadPhotos with a form that takes a branchArchives string
           * and an int uploadType instead of an action. Callers pick the overload by argument
           * types.
           */
          void uploadPhotos(List<MultipartBody.Part> part, String branchArchives, int uploadType);

          void getQualityEventLists(HashMap<String, Object> paramsMap, String action);
          void getQualityEventCounts(HashMap<String, Object> paramsMap, String action);
          /**
           * Separate from getQualityCheckList although it takes the same parameters.
           */
          void getQualityCheckListFinish(HashMap<String, Object> paramsMap, String action);
     }

     interface View extends IBaseView {

     }

}
