package com.elmelio.base_library.base.mvp.view;

import android.os.Bundle;
import android.view.View;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;

public interface IBaseFragmentView extends View.OnClickListener {
    /** Reads the fragment's arguments. */
    void initData(Bundle bundle);

    /** The layout to inflate. */
    int bindLayout();

    void initView(Bundle savedInstanceState, View contentView);

    void doBusiness();

    void onWidgetClick(View view);

    /** Runs on the first start of the fragment. */
    void isStart();
}
