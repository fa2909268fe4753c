/*
 * Keeps its view behind a weak reference, so a presenter that outlives its screen does not keep
 * that screen in memory.
 */
package com.elmelio.base_library.base.mvp.presenter;

import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.lang.ref.WeakReference;

public class BasePresenter<V extends IBaseView> implements IPresenter<V> {
    private WeakReference<V> viewRef;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    @Override
    public boolean isViewAttached() {
        // Returns false after detachView and also once the view has been garbage-collected; check
        // it before using getView's result.
        return viewRef != null && viewRef.get() != null;
    }

    @Override
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }
}
