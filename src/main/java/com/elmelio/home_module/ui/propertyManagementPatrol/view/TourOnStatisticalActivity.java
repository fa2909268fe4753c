/*
 * Shows patrol statistics on two pages, by day and by month, switched by a radio group.
 * initEventAndData injects proGroupId and sortMode before initView passes them to both fragments,
 * so that order matters. The fragments are built on a background thread and added on the main
 * thread. The page shown first follows whichever button is checked at that moment, and later check
 * changes switch pages once list is set.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.FragmentUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.propertyManagementPatrol.fragments.TOStatisticalDayFragment;
import com.elmelio.home_module.ui.propertyManagementPatrol.fragments.TOStatisticalMonthFragment;
import com.elmelio.home_module.ui.propertyManagementPatrol.presenter.IPropertyManagerPatrolContract;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TourOnStatisticalActivity extends BaseMvpActivity<IPropertyManagerPatrolContract.Presenter>
        implements IPropertyManagerPatrolContract.View, RadioGroup.OnCheckedChangeListener {
    private String TAG = TourOnStatisticalActivity.class.getSimpleName();
    private RadioGroup radioGroup;
    private List<Fragment> list;
    public String proGroupId;
    public boolean sortMode;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_tour_on_statistical;
    }

    /**
     * Returns null, so this activity has no presenter to call.
     */
    @Override
    protected IPropertyManagerPatrolContract.Presenter initPresenter() {
        return null;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        initView();
        initEvent();
    }

    @Override
    protected void isStart() {

    }

    @SuppressLint("CheckResult")
    private void initView() {
        radioGroup = findViewById(R.id.radioGroup);
        Observable.create((ObservableOnSubscribe<List<Fragment>>) emitter -> {
            List<Fragment> fragments = new ArrayList<>();
            // Both fragments get the injected values at creation; a later change to these fields
            // does not reach them.
            fragments.add(TOStatisticalDayFragment.newInstance(proGroupId, sortMode));
            fragments.add(TOStatisticalMonthFragment.newInstance(proGroupId,sortMode));
            emitter.onNext(fragments);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fragments -> {
                    list = fragments;
                    // Shows the month page if radioMonth is checked when the fragments are added,
                    // otherwise the day page, so a check made while list was null still takes
                    // effect.
                    FragmentUtils.add(getSupportFragmentManager(), list, R.id.contentFrameLayout,
                            radioGroup.getCheckedRadioButtonId() == R.id.radioMonth ? 1 : 0);
                });
    }

    private void initEvent() {
        radioGroup.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (list == null) {
            // Fragments are not added yet; they show the checked tab once they are.
        } else if (checkedId == R.id.radioDay) {
            FragmentUtils.showHide(0, list);
        } else if (checkedId == R.id.radioMonth) {
            FragmentUtils.showHide(1, list);
        }
        // The keyboard is hidden on every check change, including one that is ignored while list
        // is null.
        KeyboardUtils.hideSoftInputByToggle(this);
    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object o, String s) {

    }

}
