/*
 * Declares the MVP contract for the login screens. View adds nothing beyond IBaseView, and
 * Presenter is bound to that View. Each Presenter method starts one server request and carries a
 * caller-chosen code string back with its result.
 */
package com.elmelio.home_module.ui.login.presenter;

import android.content.Context;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.Map;

public interface ILoginContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        void getCodeLogin(HttpParams httpParams, String code);

        void getPhoneLogin(Context context, HttpParams httpParams, String code);

        void getSMS(HttpParams httpParams, String code);

        void getActivation(HttpParams httpParams, String code);

        void getWXLogin(Map<String, String> httpParams, String code);

        void loginOut(String code);
    }
}
