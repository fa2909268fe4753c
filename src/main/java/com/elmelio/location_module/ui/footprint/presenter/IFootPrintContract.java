/*
 * Pairs a view type, which adds nothing to IBaseView, with the presenter operations for footprint
 * maps, covering groups, main pages, draws, marks and photo uploads. Each operation takes an
 * operationType string that the presenter sends with the request and hands back with the result.
 * Overloads with isShowDialog let the caller decide whether the view's dialog accompanies the
 * request.
 */
package com.elmelio.location_module.ui.footprint.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface IFootPrintContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {

        void getSurveyMapGroups(String operationType);


        void getSurveyMapGroup(String operationType);


        void getSurveyMapGroups(Map params, String operationType);


        /**
         * 新增轨迹
         */
        void saveSurveyMapDraw(Map params, String operationType);

        /**
         * true ties the view's dialog to the request; false runs it without one.
         */
        void updateSurveyMapDraw(Map params, String operationType,boolean isShowDialog);

        void updateSurveyMapDrawMark(Map params, String operationType);

        /**
         * 获取轨迹细节
         */
        void querySurveyMapDetailPage(Map params, String operationType);

        void querySurveyMapDrawList(String operationType);

        void querySurveyMapDrawList(Map<String,Object> params, String operationType,boolean isShowDialog);

        void querySurveyMapMarkByDraw(String drawId, String operationType);
        void querySurveyMapMarkByDraw(String drawId, String operationType,boolean isShowDialog);


        /**
         * Although the parameter is named params, this is the id of the draw to delete; the
         * presenter sends it under the key id.
         */
        void deleteSurveyMapDraw(String params, String operationType);


        void deleteSurveyMapDrawMark(Map params, String operationType);

        void saveSurveyMarkDrawMark(Map params, String operationType);


        /**
         * 地图主页加载
         */
        void querySurveyMapMainPage(String operationType);


        /**
         * 地图主页加载
         */
        void querySurveyMapMainPages(String operationType);

        /**
         * 地图主页加载
         */
        void querySurveyMapMainPages(Map<String,Object> params, String operationType,boolean isShowDialog);


        void querySurveyMapUnFinish(String operationType);


        /**
         * 单张上传
         */
        void uploadPhoto(MultipartBody.Part campPic, String operationType);

        /**
         * 多张上传
         */
        void uploadPhotos(List<MultipartBody.Part> campPic, String operationType);


    }


}
