/*
 * Shows three statistics pages, MainStatisticChildFragment instances built with index 0, 1 and 2,
 * in a ViewPager switched by three text selectors. doBusiness builds the pages and adapter, then
 * wires each selector's click to onCheckedChanged. That method restyles the selectors and moves
 * the pager to the matching position. The contract callbacks are empty and initPresenter supplies
 * no presenter.
 */
package com.elmelio.home_module.ui.maintenance.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.maintenance.fragment.statistics.MainStatisticChildFragment;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;

import java.util.ArrayList;
import java.util.List;

public class NewMaintStatisticFragment extends BaseFragment<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {
    @BindView(R2.id.dayTextView)
    TextView dayTextView;
    @BindView(R2.id.dayView)
    View dayView;
    @BindView(R2.id.weekTextView)
    TextView weekTextView;
    @BindView(R2.id.weekView)
    View weekView;
    @BindView(R2.id.monthTextView)
    TextView monthTextView;

    /**
     * Attaches an empty arguments Bundle, so getArguments is non-null for this fragment.
     */
    public static NewMaintStatisticFragment getInstance() {
        NewMaintStatisticFragment fragment = new NewMaintStatisticFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    /**
     * Each page's position equals the index passed to getInstance, which onCheckedChanged relies
     * on when it calls setCurrentItem.
     */
    private List<Fragment> fragmentList;

    @Override
    public int bindLayout() {
        return R.layout.fragment_maint_statistic_new;
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        fragmentList = new ArrayList<>();
        fragmentList.add(MainStatisticChildFragment.getInstance(0));
        fragmentList.add(MainStatisticChildFragment.getInstance(1));
        fragmentList.add(MainStatisticChildFragment.getInstance(2));
        SaveStatePagerAdapter adapter = new SaveStatePagerAdapter(getChildFragmentManager(), viewPager, fragmentList);
        viewPager.setAdapter(adapter);
        // A limit of 3 keeps all three pages alive, so switching selectors does not rebuild a
        // page.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Each selector passes its own field, so onCheckedChanged can match it by identity.
        dayTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onCheckedChanged(dayTextView);
            }
        });
        weekTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onCheckedChanged(weekTextView);
            }
        });
        monthTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onCheckedChanged(monthTextView);
            }
        });
    }

    @Override
    public void showResult(Object entity) {

    }

    @Override
    public void showResult(Object entity, String msg) {

    }

    @Override
    public void showError(String errortype) {

    }

    @Override
    public void isStart() {

    }

    @Override
    public void onWidgetClick(View v) {

    }


    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return null;
    }

    /**
     * Clears all three backgrounds, then gives the chosen selector the rounded white drawable.
     * Both separator views are hidden first and at most one is shown again. It uses
     * requireActivity, so calling it while detached throws IllegalStateException.
     */
    public void onCheckedChanged(TextView view) {
        dayTextView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.base_transparent));
        weekTextView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.base_transparent));
        monthTextView.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.base_transparent));
        view.setBackgroundResource(R.drawable.common_bg_white_radius_17);
        dayView.setVisibility(View.INVISIBLE);
        weekView.setVisibility(View.INVISIBLE);
        // The mapping is: day shows weekView and goes to page 0, week shows no separator and goes
        // to page 1, and month shows dayView and goes to page 2. Any other TextView is restyled,
        // but the page stays the same and both separators stay hidden.
        if (view == dayTextView) {
            weekView.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(0);
        } else if (view == weekTextView) {
            viewPager.setCurrentItem(1);
        } else if (view == monthTextView) {
            dayView.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(2);
        }
    }
}
