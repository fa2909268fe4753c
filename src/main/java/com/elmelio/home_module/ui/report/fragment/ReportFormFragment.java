/*
 * A report page fragment that keeps the page index given to newInstance and creates a
 * ReportPresenter as its presenter; its view, business, start and click hooks do nothing.
 */
package com.elmelio.home_module.ui.report.fragment;

import android.os.Bundle;
import android.view.View;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.report.presenter.IReportContract;
import com.elmelio.home_module.ui.report.presenter.ReportPresenter;

/**
 * <p>描述：报表页，index 0 考勤分析，1 异常分析（ReportFormActivity1 的两页）</p>
 */
public class ReportFormFragment extends BaseFragment<IReportContract.Presenter> implements IReportContract.View {

    private int index;

    /**
     * Puts index under the "index" key of the arguments bundle, which initData reads back; Android
     * keeps fragment arguments across re-creation.
     */
    public static ReportFormFragment newInstance(int index) {
        ReportFormFragment fragment = new ReportFormFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_report_form;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no arguments, index keeps its default of 0.
        if (getArguments() != null) {
            index = getArguments().getInt("index");
        }
    }

    @Override
    public void isStart() {

    }

    @Override
    public IReportContract.Presenter initPresenter() {
        return new ReportPresenter();
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
