package com.elmelio.home_module.ui.depot.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

/**
 * 场站视频：the video SDK's token, the depots with cameras and a depot's cameras. Answers come back
 * to showResult under the presenter's code of the call.
 */
public interface IDepotContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {

        void getHikAccessToken(HttpParams params);

        void getFacVideoList(HttpParams params);

        /**
         * The same list for the search box, without the loading dialog.
         */
        void getFacVideoLists(HttpParams params);

        void getFacVideoDetail(HttpParams params);
    }
}
