/*
 * Pairs an empty View with a Presenter of network requests: a screen calls one of the get… methods
 * and reads the answer in its view callbacks. RoadModuleActivity shows the round trip: it passes
 * ApiUrls.GET_GRID_EMP_CLOCK_IN_LIST to getGridEmpClockInList, then matches that same string in
 * showResult.
 */
package com.elmelio.location_module.ui.location.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.Map;

/**
 * Contract between the location screens and LocationPresenter. Requests taking a tag hand it back
 * with the result through showResult; the others answer with the fixed codes of LocationPresenter.
 */
public interface ILocationContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        void getRail(HttpParams httpParams);
        void getVehLocation(HttpParams httpParams);
        void getVehLocations(HttpParams httpParams);
        void addAttention(HttpParams params);
        void getFacilityList(HttpParams params);
        void getFacilityLists(HttpParams params);
        void getFenceByVeh(HttpParams params);
        void getEmpLocation(HttpParams params);
        void getEmpLocations(HttpParams params);
        /**
         * The three count lists take the caller's choice of loadDialog beside the usual
         * HttpParams; getWorkGridList does the same with a Map and a tag.
         */
        void getOrgEmpCountList(HttpParams params, boolean loadDialog);
        void getGroupVehCountList(HttpParams params, boolean loadDialog);
        void getFacTypeCountList(HttpParams params, boolean loadDialog);
        void getRangeEmpClockInList(Map map, String requestTag);
        void getEmpWorkDetails(String sourceId, String requestTag);
        void getRangeSysDic(String requestTag);
        void getWorkGridList(Map map, String requestTag, boolean loadDialog);
        void getWorkGridDetails(String sourceId, String requestTag);
        /**
         * RoadModuleActivity passes the grid's id as sourceId and casts the reply to a List of
         * EmpClockInBean.
         */
        void getGridEmpClockInList(String sourceId, String requestTag);
        void getLocateSearchList(String sourceId, String requestTag);
        void getQualityAreasInfo(String requestTag);
    }
}
