/*
 * Shows one or three reminder fragments in a ViewPager, chosen by the tag read from the intent.
 * For tag 0, 1 or 2 it shows a single page with its own title and hides the tab bar; any other
 * value shows all three pages with tabs and count badges. A popup lists subsystems loaded by the
 * presenter, and picking one refreshes the badge counts and broadcasts the chosen entry. Presenter
 * replies come back through showResult and are routed by their tag string. Pages other than the
 * first load their data only the first time they are selected, tracked by the isShow flags.
 */
package com.elmelio.home_module.ui.upkeep.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.ScreenUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.upkeep.fragment.CarCheckFragment;
import com.elmelio.home_module.ui.upkeep.fragment.CarInsuranceFragment;
import com.elmelio.home_module.ui.upkeep.fragment.CarKeepFragment;
import com.elmelio.home_module.ui.upkeep.presenter.IUpkeepContract;
import com.elmelio.home_module.ui.upkeep.presenter.UpkeepPresenter;
import com.elmelio.network_library.model.MaintainCountBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆年检，保养，保险
 */
public class CarCheckActivity extends BaseMvpActivity<IUpkeepContract.Presenter> implements IUpkeepContract.View, ViewPager.OnPageChangeListener {
    @BindView(R.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R.id.tv_tab_check)
    TextView tvTabCheck;
    @BindView(R.id.view_tab_check)
    View viewTabCheck;
    @BindView(R.id.tv_tab_upkeep)
    TextView tvTabUpkeep;
    @BindView(R.id.view_tab_upkeep)
    View viewTabUpkeep;
    @BindView(R.id.tv_tab_insurance)
    TextView tvTabInsurance;
    @BindView(R.id.view_tab_insurance)
    View viewTabInsurance;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_tab_check_counts)
    FrameLayout tvTabCheckCounts;
    @BindView(R.id.tv_tab_check_count)
    TextView tvTabCheckCount;
    @BindView(R.id.tv_tab_upkeep_counts)
    FrameLayout tvTabUpkeepCounts;
    @BindView(R.id.tv_tab_upkeep_count)
    TextView tvTabUpkeepCount;
    @BindView(R.id.tv_tab_insurance_counts)
    FrameLayout tvTabInsuranceCounts;
    @BindView(R.id.tv_tab_insurance_count)
    TextView tvTabInsuranceCount;
    @BindView(R.id.lin_right)
    LinearLayout linRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.lin_tab)
    LinearLayout linTab;

    /**
     * Pager pages in index order. In three-page mode onPageSelected casts by index, so the order
     * check, keep, insurance must stay as added in isStart.
     */
    private List<Fragment> fragments;
    /**
     * Subsystem options, shared by reference with popType. After loading, the first entry is the
     * added "全部" item.
     */
    private List<SubsystemBean> listType;
    private PopUtil<SubsystemBean> popType;
    /**
     * True once a page's data has been loaded or counts as loaded. The starting page is set true
     * in isStart so selecting it later does not load it again.
     */
    private boolean isShow0;
    private boolean isShow1;
    private boolean isShow2;

    /**
     * Filled by ARouter injection from the "tag" extra. When the extra is absent the field stays
     * at its default 0, which selects the single inspection page.
     */
    public int tag;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_car_check;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IUpkeepContract.Presenter initPresenter() {
        return new UpkeepPresenter(this);
    }

    @Override
    protected void initEventAndData() {
        // This must run before isStart, because isStart branches on tag.
        ARouter.getInstance().inject(this);
    }

    @Override
    protected void isStart() {
        viewPager.addOnPageChangeListener(this);
        fragments = new ArrayList<>();
        Fragment fragment0 = CarCheckFragment.newInstance(0);
        Fragment fragment1 = CarKeepFragment.newInstance(1);
        Fragment fragment2 = CarInsuranceFragment.newInstance(2);
        // The bundle is attached only in the single-page branches; in three-page mode the
        // fragments get no bundle from here.
        Bundle bundle = new Bundle();
        bundle.putInt("tag", tag);
        if (tag == 0) {
            //年检
            autoToolbar.titleContent.setText("年检提醒");
            linTab.setVisibility(View.GONE);
            fragment0.setArguments(bundle);
            fragments.add(fragment0);
            isShow0 = true;
        } else if (tag == 1) {
            //保养
            autoToolbar.titleContent.setText("保养提醒");
            linTab.setVisibility(View.GONE);
            fragment1.setArguments(bundle);
            fragments.add(fragment1);
            isShow1 = true;
        } else if (tag == 2) {
            //保险
            autoToolbar.titleContent.setText("保险提醒");
            linTab.setVisibility(View.GONE);
            fragment2.setArguments(bundle);
            fragments.add(fragment2);
            isShow2 = true;
        } else {
            // Three-page mode keeps the tab bar visible. Only page 0 is marked loaded; pages 1 and
            // 2 load when first selected.
            fragments.add(fragment0);
            fragments.add(fragment1);
            fragments.add(fragment2);
            isShow0 = true;
        }

        SaveStatePagerAdapter adapter = new SaveStatePagerAdapter(getSupportFragmentManager(), viewPager, fragments);
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count, so with three pages all of them stay alive
        // while switching tabs.
        viewPager.setOffscreenPageLimit(fragments.size());

        initType();
        // The list arrives in showResult under the tag "getVehSubsystemList", which fills listType
        // and selects position 0.
        mPresenter.getVehSubsystemList();

        // Badges exist only when the tab bar is shown. At this point no subsystem is selected yet,
        // so the first count request carries no systemCode.
        if (fragments.size() >= 3) {
            getMaintainCount();
        }
    }

    /**
     * Highlights the tab and moves the pager. Changing the page also fires onPageSelected, which
     * highlights again and loads the page's data if needed.
     */
    @OnClick({R.id.lin_tab_check, R.id.lin_tab_upkeep, R.id.lin_tab_insurance})
    void onCarTabClick(View v) {
        int id = v.getId();
        if (id == R.id.lin_tab_check) {
            onTabCheck(tvTabCheck, viewTabCheck);
            viewPager.setCurrentItem(0);
        } else if (id == R.id.lin_tab_upkeep) {
            onTabCheck(tvTabUpkeep, viewTabUpkeep);
            viewPager.setCurrentItem(1);
        } else if (id == R.id.lin_tab_insurance) {
            onTabCheck(tvTabInsurance, viewTabInsurance);
            viewPager.setCurrentItem(2);
        }
    }

    /**
     * The parameters shadow the fields, so the this-qualified lines reset all three tabs to the
     * default colour and hide their underlines. Only the passed pair is then highlighted. Example:
     * onTabCheck(tvTabUpkeep, viewTabUpkeep) greys all three and then colours and underlines only
     * the upkeep tab.
     */
    private void onTabCheck(TextView tvTabCheck, View viewTabCheck) {
        this.tvTabCheck.setTextColor(getResources().getColor(R.color.base_color_1C2C4A));
        tvTabUpkeep.setTextColor(getResources().getColor(R.color.base_color_1C2C4A));
        tvTabInsurance.setTextColor(getResources().getColor(R.color.base_color_1C2C4A));

        this.viewTabCheck.setVisibility(View.INVISIBLE);
        viewTabUpkeep.setVisibility(View.INVISIBLE);
        viewTabInsurance.setVisibility(View.INVISIBLE);

        tvTabCheck.setTextColor(getResources().getColor(R.color.base_color_main_color));
        viewTabCheck.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        // The casts below assume the three-page order. Each branch loads its fragment's data once,
        // then sets its flag so that later selections of the same page return early.
        if (position == 0) {
            onTabCheck(tvTabCheck, viewTabCheck);
            if (isShow0)
                return;
            else {
                ((CarCheckFragment) fragments.get(0)).getInspectionList();
                isShow0 = true;
            }
        } else if (position == 1) {
            onTabCheck(tvTabUpkeep, viewTabUpkeep);
            if (isShow1)
                return;
            else {
                ((CarKeepFragment) fragments.get(1)).getMaintainRecordList();
                isShow1 = true;
            }
        } else if (position == 2) {
            onTabCheck(tvTabInsurance, viewTabInsurance);
            if (isShow2)
                return;
            else {
                ((CarInsuranceFragment) fragments.get(2)).getData();
                isShow2 = true;
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * 初始化单选弹框
     */
    private void initType() {
        // An existing list is reused, so the popup and this activity keep sharing the same
        // instance.
        if (listType == null) {
            listType = new ArrayList<>();
        }
        popType = new PopUtil<>(this, listType);
        // Popup width is a third of the screen plus 40 px; on a 1080 px screen that is 360 + 40 =
        // 400.
        popType.setWidth(ScreenUtils.getScreenWidth() / 3 + 40);
        popType.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // A choice updates the label, re-requests counts filtered by the new selection,
                // and posts event -1125 with the chosen bean to event-bus subscribers.
                tvRight.setText(listType.get(position).getSubsystemName());
                //统计数量
                getMaintainCount();
                EventBusUtils.post(-1125, listType.get(position));
            }
        });
    }

    @OnClick(R.id.lin_right)
    void onProjectSelect() {
        // Ignores quick repeated taps, and taps made before any subsystem entries have loaded.
        if (NoDoubleClickUtils.isDoubleClick() || listType.size() <= 0)
            return;
        popType.show(linRight);
    }

    /**
     * fragment统计数量API
     */
    public void getMaintainCount() {
        // systemCode is added only when the list is non-empty and the popup has a selection
        // (position >= 0); otherwise the request has no subsystem filter.
        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_COUNT);
        if (listType != null && listType.size() != 0 && popType.getSelectedPosition() >= 0) {
            params.put("systemCode", listType.get(popType.getSelectedPosition()).getSubsystemCode());
        }
        mPresenter.getMaintainCount(params);
    }

    /**
     * Returns the selected subsystem. If the popup, the list or the selection is missing, it
     * returns a new empty bean, so callers never receive null.
     */
    public SubsystemBean getSubsystemBean() {
        if (popType == null || listType == null || listType.size() == 0 || popType.getSelectedPosition() == -1)
            return new SubsystemBean();
        return listType.get(popType.getSelectedPosition());
    }

    @Override
    public void showResult(Object data, String tag) {
        // Rebuilds the options with a leading "全部" entry followed by the server list, then selects
        // that first entry. The unchecked cast expects the presenter to deliver a
        // List<SubsystemBean>.
        if ("getVehSubsystemList".equals(tag)) {
            List<SubsystemBean> list = (List<SubsystemBean>) data;
            listType.clear();
            listType.add(new SubsystemBean("", "全部"));
            listType.addAll(list);
            popType.setList(listType);
            popType.setSelectedPosition(0);

        } else if ("codeMaintainCount".equals(tag)) {
            // A zero count blanks the badge text and hides its frame. For example, inspectionCount
            // 3 shows "3", while 0 gives "" and View.GONE.
            MaintainCountBean maintainCountBean = (MaintainCountBean) data;
            //年检保养保险统计数量
            tvTabCheckCount.setText(maintainCountBean.getInspectionCount() == 0 ? "" : maintainCountBean.getInspectionCount() + "");
            tvTabUpkeepCount.setText(maintainCountBean.getMaintainCount() == 0 ? "" : maintainCountBean.getMaintainCount() + "");
            tvTabInsuranceCount.setText(maintainCountBean.getInsuranceCount() == 0 ? "" : maintainCountBean.getInsuranceCount() + "");

            tvTabCheckCounts.setVisibility(maintainCountBean.getInspectionCount() == 0 ? View.GONE : View.VISIBLE);
            tvTabUpkeepCounts.setVisibility(maintainCountBean.getMaintainCount() == 0 ? View.GONE : View.VISIBLE);
            tvTabInsuranceCounts.setVisibility(maintainCountBean.getInsuranceCount() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showResult(Object data) {
    }

    @Override
    public void showError(String result) {
    }

    /**
     * Returns the pager's current index, counted from 0.
     */
    public int getPagerPosition() {
        return viewPager.getCurrentItem();
    }

    /**
     * Lets callers read the load flags that onPageSelected and isStart maintain.
     */
    public boolean isShow0() {
        return isShow0;
    }

    public boolean isShow1() {
        return isShow1;
    }

    public boolean isShow2() {
        return isShow2;
    }
}
