/*
 * Links the salary view to a presenter whose only request checks an employee card, with the result
 * tagged by an action string.
 */
package com.elmelio.home_module.ui.mysalary.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.Map;

public interface IMySalaryContract {

    interface Presenter extends IPresenter<View> {

        void checkEmployeeCardId(Map map, String action);

    }

    interface View extends IBaseView {

    }

}
