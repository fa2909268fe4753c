/*
 * Shows a day page and a week page in a ViewPager, with a RadioGroup as the tab bar, and keeps the
 * two in step in both directions. The pages and listeners are created in isStart; the other
 * lifecycle hooks are empty. No presenter is created here. Other code reads getTabPosition to
 * learn which period is on screen.
 */
package com.elmelio.home_module.ui.analyze.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.analyze.fragment.abnormal.AbnormalAnalyzeDayFragment;
import com.elmelio.home_module.ui.analyze.fragment.abnormal.AbnormalAnalyzeWeekFragment;
import com.elmelio.home_module.ui.analyze.presenter.IDataAnalyzeContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：异常分析（日、周）
 */
public class AbnormalAnalyzeFragment extends BaseFragment<IDataAnalyzeContract.Presenter> implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    @BindView(R2.id.rg_tab)
    RadioGroup rgTab;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    public static AbnormalAnalyzeFragment newInstance() {
        return new AbnormalAnalyzeFragment();
    }

    /**
     * 0 为日，1 为周
     */
    public int getTabPosition() {
        // Reads the pager's current item rather than the radio group, so it needs the views to be
        // bound first.
        return viewPager.getCurrentItem();
    }

    @Override
    protected IDataAnalyzeContract.Presenter initPresenter() {
        // No presenter: the base class receives null.
        return null;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_abnormal_analyze;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void isStart() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(AbnormalAnalyzeDayFragment.newInstance());
        fragments.add(AbnormalAnalyzeWeekFragment.newInstance());
        // A limit of 2 with two pages keeps both children alive, so switching periods does not
        // rebuild either one.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new SaveStatePagerAdapter(getChildFragmentManager(), viewPager, fragments));
        viewPager.addOnPageChangeListener(this);
        rgTab.setOnCheckedChangeListener(this);
        // The listener is attached on the line above, so this check reaches onCheckedChanged and
        // selects page 0.
        rgTab.check(R.id.radio1);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A tab tap moves the pager. setCurrentItem then fires onPageSelected, which checks the
        // same button again. RadioGroup returns early when asked to re-check the button already
        // checked, so the back-and-forth stops there.
        if (checkedId == R.id.radio1) {
            viewPager.setCurrentItem(0);
        } else if (checkedId == R.id.radio2) {
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position 0 maps to radio1, and any other position maps to radio2. A swipe to page 1, for
        // example, checks the week tab.
        rgTab.check(position == 0 ? R.id.radio1 : R.id.radio2);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
