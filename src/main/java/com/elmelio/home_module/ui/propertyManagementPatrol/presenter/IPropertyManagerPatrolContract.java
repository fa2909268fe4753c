/*
 * Declares the contract between the patrol screen and its presenter. View adds nothing to
 * IBaseView. Presenter extends IPresenter bound to that View and has one method per backend query.
 * Each method takes a code that the implementation passes back with the result, so the view can
 * tell replies apart.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.HashMap;
import java.util.Map;

public interface IPropertyManagerPatrolContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {

        void getAreasInfoList(String code);

        void getAreasInfoSetting(String code);


        /**
         * dialog chooses whether a loading dialog is shown while the request runs; false sends the
         * request with no dialog.
         */
        void getEventList(Map map, boolean dialog, String code);

        void getEventClasspage(String code);

        void getPatrolAreasList(HashMap<String, Object> map, String code);

        void getPatrolAreasLists(HashMap<String, Object> map, String code);

        void getPatrolCondition(HashMap<String, Object> map, String code);

        void getPatrolDetails(Map map, String code);

        void getPatrolDetailsList(Map map, String code);

        /**
         * The trailing boolean works like the dialog flag of getEventList: true shows the view's
         * loading dialog.
         */
        void getPatrolStatictisList(Map map, String code, boolean dialog);

        void getQualityEvaluateType(Map map, String code);

        void getQualityLocalList(Map map, String code);


        /**
         * 巡检
         */
        void getInspectionCount(HashMap<String, Object> map, String code);

        void getInspectionWorkList(HashMap<String, Object> map, String code);

        void getProGroupPhotoList(HashMap<String, Object> map, String code);

        void getProGroupPhotoLists(HashMap<String, Object> map, String code);

        void getProjectIdGroupList(HashMap<String, Object> map, String code);

        void getWorkGroupList(HashMap<String, Object> map, String code);

    }
}
