/*
 * Declares what the repair screens share: a view with nothing beyond the base view, and a
 * presenter with three list requests that each take request parameters.
 */
package com.elmelio.home_module.ui.repair.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

public interface IRepairContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        void getMaintainCaseList(HttpParams params);

        void getMaintainCaseLists(HttpParams params);

        void getMaintainCaseListsTo(HttpParams params);

    }
}
