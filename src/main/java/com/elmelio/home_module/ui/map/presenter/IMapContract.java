/*
 * Declares the map screen's MVP pair: a view with only the base callbacks, and a presenter that
 * fetches one car's details.
 */
package com.elmelio.home_module.ui.map.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

public interface IMapContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        void getCarDetail(HttpParams params);
    }
}
