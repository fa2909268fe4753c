/*
 * The attach, detach and lookup calls every presenter offers for its view.
 */
package com.elmelio.base_library.base.mvp.presenter;

import com.elmelio.base_library.base.mvp.view.IBaseView;

public interface IPresenter<V extends IBaseView> {
    void attachView(V view);

    void detachView();

    boolean isViewAttached();

    V getView();
}
