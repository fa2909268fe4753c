/*
 * Declares the requests the city patrol event screens can ask of their presenter. These are photo
 * upload; event create, audit, check, reissue and detail; event lists and counts; and lookups of
 * departments, streets, communities, areas, projects and dictionaries. Each call ends with a type
 * string, and two list calls also take a flag for showing a dialog.
 */
package com.elmelio.home_module.ui.cityPatrolGong.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Pairs the city patrol event screens with their presenter. Every request hands its result back
 * to the view tagged with the caller's type.
 */
public interface ICityPatrolGongContract {
    /**
     * Adds no members to IBaseView.
     */
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        void uploadPhotos(List<MultipartBody.Part> data, String type);

        /**
         * Map parameters here are raw types, so the keys and values of callers' maps are not
         * type-checked.
         */
        void addEventFunction(Map map, String type);

        void auditEvent(Map map, String type);

        void checkEvent(Map map, String type);

        void getListDepartment(String type);

        void getEventType(String type);

        void getWgHandleList(Map map, String type);

        void getWgHandleLists(Map map, String type);

        /**
         * The dialog flag comes before the type string, in the same place as in
         * getAllProjectEventList.
         */
        void getEventList(Map map, boolean showDialog, String type);

        void getAllStreet(Map map, String type);

        void getAllCommunity(Map map, String type);

        void getEventCount(String type);

        void getEventDetails(String eventId, String type);

        void getAreaSampleByKeyword(Map keywords, String type);

        void getProjectByType(Map projectTypeParam, String type);

        void getBelongStreet(Map map, String type);

        void getRecommendedInstitution(Map map, String type);

        void getCommunityForLocation(Map map, String type);

        void hasClosePermission(String type);

        void dictionary(Map param, String type);

        void getSampleStyleConfig(String type);

        void getAreasInfoList(String type);

        void getNearDatas(Map param, String type);

        void getAllAreaSample(String type);

        void reissueEventFunction(Map map, String type);

        void getEventClasspage(String type);

        void getAllProjectEventList(Map param, boolean isShowDialog, String type);
    }
}
