/*
 * Declares the MVP contract for the salary screens: a view that only needs IBaseView, and a
 * presenter that loads salary lists and salary details.
 */
package com.elmelio.message_module.ui.salary.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

public interface SalaryContract {
    interface View extends IBaseView {
    }


    interface Presenter extends IPresenter<SalaryContract.View> {
        void getSalaryDetails(HttpParams params, String model, boolean loading);

        void getSalaryList(HttpParams params, String model, boolean loading);
    }
}
