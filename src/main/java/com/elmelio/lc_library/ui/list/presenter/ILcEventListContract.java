/*
 * Pairs the view and presenter roles for the event list screen. The view adds nothing beyond
 * IBaseView. Each presenter call takes its request parameters as a Map, plus a code string that
 * the presenter hands back with the result or error.
 */
package com.elmelio.lc_library.ui.list.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.Map;

public interface ILcEventListContract {
    interface View extends IBaseView{

    }

    interface Presenter extends IPresenter<View> {
        /**
         * The code argument is not sent to the backend. It travels with the request so that one
         * view can tell which call a showResult or showError belongs to.
         */
        void closeEvent(Map map,String code);

        void deleteHTEventSample(Map map,String code);

        void getConfirmSampleCount(Map map,String code);

        void getEventFinishList(Map map,String code);

        void getEventFinishLists(Map map,String code);

        void getEventIngList(Map map,String code);

        void getEventListCount(Map map,String code);

        void getHTSampleList(Map map,String code);

        void hasClosePermission(Map map,String code);

        void updateHTEventSample(Map map,String code);
    }
}
