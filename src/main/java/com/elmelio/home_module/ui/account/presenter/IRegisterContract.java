/*
 * Defines the register screen's contract: the presenter sends registration, SMS code and WeChat
 * bind requests, and the view supplies the entered phone number and code.
 */
package com.elmelio.home_module.ui.account.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.Map;

public interface IRegisterContract {
    interface Presenter extends IPresenter<View> {
        void getRegister(HttpParams params, String eventType);

        void getSMS(HttpParams params);

        void getWxBind(Map<String, String> params, String eventType);
    }

    interface View extends IBaseView {
        String getCode();

        String getPhone();
    }
}
