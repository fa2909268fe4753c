/*
 * Hosts EvaluationScoreFragment in the shared single-container layout and does nothing more:
 * initEventAndData adds the fragment to fragment_content, the same container is returned as the
 * status-bar view, and the presenter, the start hook and every result callback are left empty
 * because the fragment carries the screen's own logic.
 */
package com.elmelio.home_module.ui.their.view;

import android.view.View;

import com.blankj.utilcode.util.FragmentUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.their.fragment.EvaluationScoreFragment;

public class EvaluationScoreActivity extends BaseMvpActivity<IPresenter> {

    @Override
    protected int getLayoutId() {
        return R.layout.common_ac_fragment;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.fragment_content);
    }

    @Override
    protected void initEventAndData() {
        EvaluationScoreFragment evaluationScoreFragment = new EvaluationScoreFragment();
        FragmentUtils.add(getSupportFragmentManager(), evaluationScoreFragment, R.id.fragment_content);
    }

    @Override
    protected void isStart() {

    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String api) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }
}
