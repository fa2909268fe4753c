/*
 * Creates the presenter right after the base activity's onCreate and attaches this activity to it.
 * Before the base onDestroy it detaches the presenter and clears the reference, so the presenter
 * never outlives the activity.
 */
package com.elmelio.base_library.base;

import android.os.Bundle;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;

public abstract class BaseMvpActivity<P extends IPresenter> extends BaseActivity {
   public P mPresenter;


    protected abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = initPresenter();
        if (mPresenter != null) {
           mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
            mPresenter = null;
        }

        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
