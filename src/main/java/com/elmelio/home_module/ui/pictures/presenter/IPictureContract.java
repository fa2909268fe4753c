/*
 * Declares the pictures screen's view and presenter roles: the view adds nothing to IBaseView, and
 * the presenter offers three requests, each taking a parameter map and a code string.
 */
package com.elmelio.home_module.ui.pictures.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.Map;

public interface IPictureContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IPresenter<View> {

        void getMyAppPhotolList(Map<String, Object> params, String code);
        void getMyAppPhotolLists(Map<String, Object> params, String code);
        void selectPhotoFromAppCamera(Map<String, Object> params, String code);
    }

}
