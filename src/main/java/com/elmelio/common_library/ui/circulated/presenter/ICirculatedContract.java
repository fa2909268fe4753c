/*
 * Pairs the circulation screen with its presenter: the view adds nothing to IBaseView, and the
 * presenter offers the employee-list query and the add request.
 */
package com.elmelio.common_library.ui.circulated.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.Map;

public interface ICirculatedContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IPresenter<View> {

        void addProcessPerusal(Map maps, String model);

        void getPerusalEmployeeList(Map maps, String model, boolean showLoadingLayout);
    }
}
