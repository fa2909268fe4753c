/*
 * Builds six tabs: a horizontal tab strip over a ViewPager of list fragments indexed 0 to 5. It
 * keeps the strip, the pager and the per-tab loaded flags in step. Tapping a tab moves the pager,
 * and a page change moves the highlight; the first time tab 1 to 5 is shown, its list's
 * getMaintainList(0) is called. isStart requests the status counts, and showResult writes each
 * count onto the tab whose STATUS entry matches, so 全部, whose entry is empty, never gets one.
 */
package com.elmelio.home_module.ui.maintenance.fragment.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.maintenance.adapters.OrderTypeAdapter;
import com.elmelio.home_module.ui.maintenance.fragment.MaintenanceListFragment;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.network_library.model.MaintOrderBean;
import com.elmelio.network_library.model.MaintainListCountBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 维保工单: the work orders by task status, one MaintenanceListFragment a tab. Tab i is the list's
 * position i (待审核 3, 待总检 5, 待接车 9, 待开单 1, 待提交 11, then 全部 with its own status filter);
 * each tab's badge is the count of orders in its status; a tab's list loads when it is first shown.
 */
public class MaintenanceOrderFragment extends BaseFragment<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {
    /**
     * NAMES, STATUS, fragments, the tab data and loaded all share one index; adding or reordering
     * a tab means changing both arrays the same way.
     */
    private static final String[] NAMES = {"待审核", "待总检", "待接车", "待开单", "待提交", "全部"};
    /**
     * Status codes matched against incoming counts; the empty last entry matches nothing, so the
     * 全部 tab keeps the empty value it was created with.
     */
    private static final String[] STATUS = {"3", "5", "9", "1", "11", ""};

    private ViewPager viewPager;
    private OrderTypeAdapter tabAdapter;
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * One flag per tab; index 0 is never set because onPageSelected skips position 0.
     */
    private final boolean[] loaded = new boolean[NAMES.length];

    public static MaintenanceOrderFragment getInstance() {
        return new MaintenanceOrderFragment();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_maintenance_order;
    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(getContext());
    }

    @Override
    public void initData(Bundle bundle) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        viewPager = contentView.findViewById(R.id.view_pager);
        RecyclerView rvTab = contentView.findViewById(R.id.rv_tab);
        rvTab.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new OrderTypeAdapter();
        rvTab.setAdapter(tabAdapter);
        List<MaintOrderBean> tabs = new ArrayList<>();
        // Cleared so that a second initView on the same fragment instance does not append a second
        // set of six pages.
        fragments.clear();
        for (int i = 0; i < NAMES.length; i++) {
            MaintOrderBean tab = new MaintOrderBean(NAMES[i], "");
            // Just the first tab starts highlighted, matching the pager's default item 0.
            tab.setSelectTag(i == 0);
            tabs.add(tab);
            // Each list fragment is given its tab index i, not the status code.
            fragments.add(MaintenanceListFragment.getInstance(i));
        }
        tabAdapter.setNewData(tabs);
        // With the limit equal to the tab count, pages once built are kept instead of destroyed
        // when far away, so the getView() check in onPageSelected normally passes.
        viewPager.setOffscreenPageLimit(NAMES.length);
        viewPager.setAdapter(new SaveStatePagerAdapter(getChildFragmentManager(), viewPager, fragments));
        // Tab taps only move the pager; the highlight changes in onPageSelected, which also fires
        // for swipes, while tapping the current tab fires nothing.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> viewPager.setCurrentItem(position));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                List<MaintOrderBean> data = tabAdapter.getData();
                // Leaves exactly one tab selected, on the same objects whose values showResult
                // updates.
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).setSelectTag(i == position);
                }
                tabAdapter.notifyDataSetChanged();
                // a tab's list loads the first time it is shown (the list itself loads only if it is the tab shown at the start)
                MaintenanceListFragment list = (MaintenanceListFragment) fragments.get(position);
                // getView() is null until the page's view exists, and then loaded stays false so
                // the next selection tries again; for example, first showing tab 2 loads it and
                // sets loaded[2], and returning to tab 2 later does not reload.
                if (position > 0 && !loaded[position] && list.getView() != null) {
                    loaded[position] = true;
                    list.getMaintainList(0);
                }
            }
        });
    }

    @Override
    public void doBusiness() {
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void isStart() {
        getTabCount();
    }

    public int getCurrentItem() {
        // Returns 0 before initView has created the pager.
        return viewPager == null ? 0 : viewPager.getCurrentItem();
    }

    /**
     * Asks for the counts of every status again; the badges follow when they arrive.
     */
    public void getTabCount() {
        // Nothing is requested while mPresenter is still null.
        if (mPresenter != null) {
            mPresenter.getMaintainListCount();
        }
    }

    /** 待开单 */
    public void toTab3() {
        // Hard-coded index into NAMES, so reordering the arrays moves this target; calling it
        // before initView throws NullPointerException.
        viewPager.setCurrentItem(3);
    }

    /** 待提交 */
    public void toTab4() {
        // Also a fixed index into NAMES, with the same dependence on initView having run.
        viewPager.setCurrentItem(4);
    }

    @Override
    public void showResult(Object result, String code) {
        // Other result codes are ignored; the cast below assumes every element is a
        // MaintainListCountBean and throws ClassCastException otherwise.
        if (MaintenancePresenter.codeMaintainListCount.equals(code) && result instanceof List) {
            List<MaintOrderBean> tabs = tabAdapter.getData();
            for (Object o : (List<?>) result) {
                MaintainListCountBean count = (MaintainListCountBean) o;
                // Example: a count with taskStatus 5 and count 4 sets tab 1 (待总检) to 4; a status
                // not in STATUS, such as 7, changes no tab, and a status absent from the result
                // leaves its tab's previous value.
                for (int i = 0; i < STATUS.length && i < tabs.size(); i++) {
                    if (!STATUS[i].isEmpty() && STATUS[i].equals(count.getTaskStatus())) {
                        tabs.get(i).setValue(count.getCount());
                    }
                }
            }
            // A single refresh after all counts are applied redraws every badge at once.
            tabAdapter.notifyDataSetChanged();
        }
    }
}
