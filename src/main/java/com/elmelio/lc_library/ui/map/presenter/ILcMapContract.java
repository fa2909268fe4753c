/*
 * Declares the requests a map presenter offers to a view that adds nothing of its own to
 * IBaseView. Most requests come in singular and plural name pairs with identical signatures, such
 * as getEmpList and getEmpLists, and nothing in the contract tells the two apart. Every method but
 * uploadPhotos takes a raw Map, while uploadPhotos takes OkHttp multipart parts instead.
 */
package com.elmelio.lc_library.ui.map.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Contract between the map screens (realtime, navigation, add event) and their presenter. Every
 * request takes its parameters as a map, plus a code that comes back unchanged with showResult or
 * showError.
 */
public interface ILcMapContract {
    /**
     * Adds no methods, so the presenter can report back only through what IBaseView declares.
     */
    interface View extends IBaseView {

    }

    /**
     * Binding IPresenter to this View type ties the presenter to the map screens' view rather than
     * to any IBaseView.
     */
    interface Presenter extends IPresenter<View> {
        /**
         * The Map is raw, so the compiler checks neither key nor value types; callers must put in
         * what the request expects.
         */
        void getEmpList(Map map, String code);

        void getEmpLists(Map map, String code);

        void getCarList(Map map, String code);

        void getCarLists(Map map, String code);

        void getSampleList(Map map, String code);

        void getSampleLists(Map map, String code);

        void getSampleStyleConfig(Map map, String code);

        void getSampleStyleConfigs(Map map, String code);

        void reportLocatin(Map map, String code);

        void getTodayRecordSampleList(Map map, String code);

        void getTodayRecordSampleLists(Map map, String code);

        void getEventProcess(Map map, String code);

        void getEventProcesss(Map map, String code);

        void getEventIngList(Map map, String code);

        void getEventIngLists(Map map, String code);

        void getFollowEventList(Map map, String code);

        void getFollowEventLists(Map map, String code);

        void getAreaSampleByKeyword(Map map, String code);

        void dictionary(Map map, String code);

        void getLawList(Map map, String code);

        void getLawLists(Map map, String code);

        void hasClosePermission(Map map, String code);

        void notCloseEventList(Map map, String code);

        void notCloseEventLists(Map map, String code);

        void addEvent(Map map, String code);

        void followEvent(Map map, String code);

        void closeEvent(Map map, String code);

        void userView(Map map, String code);

        void regSamples(Map map, String code);

        void regSample(Map map, String code);

        void supplementImage(Map map, String code);

        void updateEventName(Map map, String code);

        void setMainFollow(Map map, String code);

        /**
         * The caller must build each photo as a multipart part before calling, unlike every other
         * request here.
         */
        void uploadPhotos(List<MultipartBody.Part> list, String code);
    }
}
