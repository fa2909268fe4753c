/*
 * Hosts a two-page ViewPager (a RecordFragment, then a SaveFragment) under a clickable tab header,
 * plus an add button that opens AddOrderRecordActivity. doBusiness builds the pages and adapter,
 * marks tab 0 as selected and registers a page listener. After that, tab clicks and swipes both
 * end in tabChange, which repaints the header. The isShow flags are shared by doBusiness and the
 * listener, so each page's getList is called from here at most once, on its first selection. The
 * presenter and the contract callbacks do nothing here.
 */
package com.elmelio.home_module.ui.maintenance.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.maintenance.fragment.record.RecordFragment;
import com.elmelio.home_module.ui.maintenance.fragment.record.SaveFragment;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.home_module.ui.maintenance.view.record.AddOrderRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceRecordFragment extends BaseFragment<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {
    @BindView(R2.id.tv_tab0)
    TextView tvTab0;
    @BindView(R2.id.view_tab0)
    View viewTab0;
    @BindView(R2.id.tv_tab1)
    TextView tvTab1;
    @BindView(R2.id.view_tab1)
    View viewTab1;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;
    @BindView(R2.id.tv_add)
    TextView tvAdd;
    /**
     * Index 0 must be a RecordFragment and index 1 a SaveFragment, because onPageSelected casts by
     * position.
     */
    private List<Fragment> fragmentList;
    /**
     * True once the matching page has been shown; isShow1 stays false until page 1 is first
     * selected.
     */
    private boolean isShow0, isShow1;

    public static MaintenanceRecordFragment getInstance() {
        return new MaintenanceRecordFragment();
    }

    /**
     * Greys out both labels and hides both underlines, then marks the given pair, so exactly one
     * tab looks selected after each call. It uses getContext, so it needs the fragment to be
     * attached.
     */
    private void tabChange(TextView textView, View view) {
        tvTab0.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_999999));
        tvTab1.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_999999));
        viewTab0.setVisibility(View.INVISIBLE);
        viewTab1.setVisibility(View.INVISIBLE);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_maintenance_record;
    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(getContext());
    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        // Only role code "10000" from the stored login info shows the add button. Any other value,
        // including null, gets GONE, so the button takes no space.
        if ("10000".equals(Storage.getInstance().getLoginInfo().getRoleCode())) {
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.GONE);
        }
        fragmentList = new ArrayList<>();
        fragmentList.add(RecordFragment.newInstance());
        fragmentList.add(SaveFragment.newInstance());
        SaveStatePagerAdapter adapter = new SaveStatePagerAdapter(getChildFragmentManager(), viewPager, fragmentList);
        viewPager.setAdapter(adapter);
        // A limit equal to the page count (2) keeps both pages alive while the other is on screen.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Page 0 is shown first without firing onPageSelected, so it is styled and flagged here by
        // hand.
        tabChange(tvTab0, viewTab0);
        isShow0 = true;
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Fires for swipes as well as for setCurrentItem calls. The index chooses both the
                // tab and the page class to cast to.
                if (i == 0) {
                    tabChange(tvTab0, viewTab0);
                    if (!isShow0) {
                        isShow0 = true;
                        ((RecordFragment) fragmentList.get(i)).getList();
                    }
                } else if (i == 1) {
                    tabChange(tvTab1, viewTab1);
                    // The first arrival on page 1 asks it to load its list; later visits skip the
                    // call.
                    if (!isShow1) {
                        isShow1 = true;
                        ((SaveFragment) fragmentList.get(i)).getList();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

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

    @OnClick(R2.id.tv_add)
    void onAdd() {
        readyGo(AddOrderRecordActivity.class);
    }

    @OnClick({R2.id.fl_tab0, R2.id.fl_tab1})
    void onTabChange(View v) {
        // Styles the header at once and moves the pager. If the page really changes,
        // onPageSelected repeats the styling and may trigger a first-time load.
        if (v.getId() == R.id.fl_tab0) {
            tabChange(tvTab0, viewTab0);
            viewPager.setCurrentItem(0);
        } else if (v.getId() == R.id.fl_tab1) {
            tabChange(tvTab1, viewTab1);
            viewPager.setCurrentItem(1);
        }
    }
}
