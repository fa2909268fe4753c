/*
 * Pairs a view that adds nothing to IBaseView with a presenter whose requests each take a code
 * string. OrderManagerPresenter passes that code back through showResult, so one view can tell
 * which request a result answers.
 */
package com.elmelio.home_module.ui.ordermanager.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface IOrderManagerContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {

        void getUserBindVeh(String code);
        void getSnowWorkEventSelect(String code);
        void getSnowWorkEventList(Map params, String code, boolean dialog);
        void getSnowWorkUnhandleCount(Map params, String code);
        void addUserBindVeh(Map params, String code, boolean dialog);

        void uploadPhotos(List<MultipartBody.Part> photosData, String code);
    }
}
