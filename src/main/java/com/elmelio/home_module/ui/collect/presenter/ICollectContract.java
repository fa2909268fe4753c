/*
 * Pairs the collect screen's view with a presenter that loads the collection list in two ways:
 * with a dialog, or without one and cancelling earlier requests.
 */
package com.elmelio.home_module.ui.collect.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

public interface ICollectContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        void getCollectionList(HttpParams params);

        void getCollectionLists(HttpParams params);
    }
}
