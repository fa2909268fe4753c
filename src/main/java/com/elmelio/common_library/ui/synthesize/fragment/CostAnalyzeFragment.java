/*
 * Cost-analysis page inside the synthesize-analysis screen, driven by a SynthesizePresenter that
 * initPresenter creates. doBusiness registers it on the event bus and onDestroy unregisters it.
 * getCostData runs in two cases: when isStart finds the host activity on tab position 2, or when
 * an event with code -1131 arrives. Presenter replies come back through the showResult overloads,
 * and the two-argument one tells replies apart by a flag string.
 */
package com.elmelio.common_library.ui.synthesize.fragment;

import android.os.Bundle;
import android.view.View;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.ui.synthesize.presenter.ISynthesizeContract;
import com.elmelio.common_library.ui.synthesize.presenter.SynthesizePresenter;
import com.elmelio.common_library.ui.synthesize.view.SynthesizeAnalyzeActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * <p>描述：成本分析</p>
 */
public class CostAnalyzeFragment extends BaseFragment<ISynthesizeContract.Presenter> implements ISynthesizeContract.View {


    public static CostAnalyzeFragment newInstance() {
        return new CostAnalyzeFragment();
    }


    @Override
    public int bindLayout() {
        return R.layout.fragment_cost_analyze;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }

    @Override
    public void doBusiness() {
        // Subscribing here lets changeType receive bus events; the matching unregister is in
        // onDestroy.
        EventBusUtils.register(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void isStart() {
        // The cast assumes the host is a SynthesizeAnalyzeActivity; any other host throws
        // ClassCastException.
        int position = ((SynthesizeAnalyzeActivity) getActivity()).getTabPosition();
        if (position == 2) {
            getCostData();
        }
    }

    @Subscribe
    public void changeType(AnyEventType eventType) {
        // Any event with a different code is ignored.
        if (eventType.getEventCode() == -1131) {
            getCostData();
        }
    }


    /**
     * 获取成本分析数据
     */
    public void getCostData() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy pairs with the register in doBusiness, so a
        // destroyed fragment stops receiving events.
        EventBusUtils.unregister(this);
    }

    @Override
    protected ISynthesizeContract.Presenter initPresenter() {
        return new SynthesizePresenter();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String flag) {
        if ("codeCostAnalyze".equals(flag)) {

        }
    }

    @Override
    public void showError(String flag) {

    }


}
