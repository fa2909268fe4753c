package com.elmelio.home_module.ui.cityPatrol.fragments;

import android.os.Bundle;
import android.view.View;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.home_module.R;

/**
 * The event tab of the city patrol screen: the event list page with every state (an empty page
 * type sends no state filter).
 */
public class EventMangerFragment extends BaseFragment<IPresenter> {

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_event_manger;
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_event, EventMangerPageFragment.newInstance(""))
                    .commit();
        }
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void isStart() {
    }
}
