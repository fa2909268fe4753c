/*
 * Shows oil, water and cost analysis pages in a ViewPager under a three-tab strip, with a
 * subsystem drop-down in the toolbar. initEventAndData builds the fragments, the pager and the
 * drop-down. isStart asks the presenter for the subsystem list, which comes back through
 * showResult under the tag "codeVehSubsystemList" and refills the drop-down with a "全部" entry in
 * front. Choosing a subsystem updates the toolbar text and posts the choice on the event bus.
 * Changing pages restyles the tabs and asks each page's fragment for its data the first time it is
 * selected; getTabPosition, getType and getTypeList expose the current page and selection to
 * callers.
 */
package com.elmelio.common_library.ui.synthesize.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.ui.synthesize.fragment.CostAnalyzeFragment;
import com.elmelio.common_library.ui.synthesize.fragment.OilAnalyzeFragment;
import com.elmelio.common_library.ui.synthesize.fragment.WaterAnalyzeFragment;
import com.elmelio.common_library.ui.synthesize.presenter.ISynthesizeContract;
import com.elmelio.common_library.ui.synthesize.presenter.SynthesizePresenter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.network_library.model.SubsystemBean;

import java.util.ArrayList;
import java.util.List;

public class SynthesizeAnalyzeActivity extends BaseMvpActivity<ISynthesizeContract.Presenter> implements ISynthesizeContract.View, ViewPager.OnPageChangeListener {

    @BindView(R2.id.lin_right)
    LinearLayout linRight;
    @BindView(R2.id.tv_right)
    TextView tvRight;
    @BindView(R2.id.tv_oil)
    TextView tvOil;
    @BindView(R2.id.view_oil)
    View viewOil;
    @BindView(R2.id.tv_water)
    TextView tvWater;
    @BindView(R2.id.view_water)
    View viewWater;
    @BindView(R2.id.tv_cost)
    TextView tvCost;
    @BindView(R2.id.view_cost)
    View viewCost;
    @BindView(R2.id.view_pager)
    ViewPager viewPager;

    /**
     * Pager order is fixed: index 0 is oil, 1 is water and 2 is cost. onPageSelected casts by
     * these indexes, so the order must match.
     */
    private List<Fragment> listFragment;
    /**
     * Each flag records whether that page's fragment has already been asked to load from
     * onPageSelected. isShow0 starts true in initEventAndData.
     */
    private boolean isShow0;
    private boolean isShow1;
    private boolean isShow2;
    /**
     * The same listType object is handed to the popup in initType and again in showResult, so
     * popup positions index straight into listType.
     */
    private PopUtil<SubsystemBean> popType;
    private List<SubsystemBean> listType;
    /**
     * Set to 1 when the user taps the selector before any subsystems have loaded. showResult then
     * opens the drop-down once and resets it to 0.
     */
    private int hasType = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_synthesize_analyze;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * 获取viewPager 当前页位置
     */
    public int getTabPosition() {
        return viewPager.getCurrentItem();
    }

    /**
     * 获取下拉框 当前选择的子系统
     */
    public SubsystemBean getType() {
        // Falls back to a new empty SubsystemBean, not null, when there is no popup, the list is
        // empty, or the selected position is -1.
        if (popType != null && listType != null && listType.size() != 0 && popType.getSelectedPosition() != -1) {
            return listType.get(popType.getSelectedPosition());
        }
        return new SubsystemBean();
    }

    /**
     * 获取全部子系统
     */
    public List<SubsystemBean> getTypeList() {
        List<SubsystemBean> list = new ArrayList<>();
        // Keeps only entries whose subsystem code is neither null nor empty, in their original
        // order. With no list, the result is an empty list.
        if (listType != null && listType.size() != 0) {
            for (int i = 0; i < listType.size(); i++) {
                if (!StringUtils.isEmpty(listType.get(i).getSubsystemCode())) {
                    list.add(listType.get(i));
                }
            }
        }
        return list;
    }

    /**
     * Must run before onTypeSelect or showResult, because both dereference listType and popType.
     * initEventAndData calls it.
     */
    private void initType() {
        if (listType == null) {
            listType = new ArrayList<>();
        }
        popType = new PopUtil<>(this, listType);
        // One third of the screen width plus 40 px; for example, a 1080 px wide screen gives 360 +
        // 40 = 400.
        popType.setWidth(ScreenUtils.getScreenWidth() / 3 + 40);
        popType.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // position indexes listType, since that is the list the popup displays.
                tvRight.setText(listType.get(position).getSubsystemName());
                //发送选中的子系统
                EventBusUtils.post(-1131, listType.get(position));
                getTabCount();
            }
        });
    }

    @Override
    protected void initEventAndData() {
        // The fragments are added in the tab order that onOil and onPageSelected rely on.
        listFragment = new ArrayList<>();
        listFragment.add(OilAnalyzeFragment.newInstance());
        listFragment.add(WaterAnalyzeFragment.newInstance());
        listFragment.add(CostAnalyzeFragment.newInstance());
        //监听滑动
        viewPager.addOnPageChangeListener(this);

        SaveStatePagerAdapter adapter = new SaveStatePagerAdapter(getSupportFragmentManager(), viewPager, listFragment);
        viewPager.setAdapter(adapter);
        // Setting the limit to the fragment count, 3, keeps every page alive, so switching tabs
        // does not rebuild the fragments.
        viewPager.setOffscreenPageLimit(listFragment.size());

        // Page 0 is the starting page and is marked as shown here, so returning to it later does
        // not call getOilData.
        isShow0 = true;
        initType();
    }

    private void getTabCount() {
    }

    @Override
    protected void isStart() {
        // The first subsystem request; its result lands in showResult.
        getTabCount();
        mPresenter.getVehSubsystemList();
    }

    //点击子系统
    @OnClick(R2.id.lin_right)
    void onTypeSelect() {
        // Ignores taps that NoDoubleClickUtils reports as double clicks.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // If the list is still empty, the popup is not shown yet. hasType remembers the tap,
            // and a fresh request is made so showResult can open it later.
            if (listType.size() > 0) {
                hasType = 0;
                popType.show(linRight);
            } else {
                hasType = 1;
                mPresenter.getVehSubsystemList();

            }
        }
    }

    /**
     * tab 点击
     */
    @OnClick({R2.id.lin_oil, R2.id.lin_water, R2.id.lin_cost})
    void onOil(View view) {
        // Changing the current item fires onPageSelected, which restyles the tabs and triggers the
        // first load. Tapping the tab that is already current changes nothing.
        int id = view.getId();
        if (id == R.id.lin_oil) {
            viewPager.setCurrentItem(0);
        } else if (id == R.id.lin_water) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.lin_cost) {
            viewPager.setCurrentItem(2);
        }
    }

    @Override
    public void showResult(Object data, String tag) {
        // Only this tag is handled; results under any other tag are ignored.
        if ("codeVehSubsystemList".equals(tag)) {
            // Unchecked cast: the presenter must deliver a List of SubsystemBean for this tag.
            List<SubsystemBean> list = (List<SubsystemBean>) data;
            //填装
            listType.clear();
            listType.add(new SubsystemBean("", "全部"));

            listType.addAll(list);

            popType.setList(listType);
            popType.setSelectedPosition(0);

            // Opens the drop-down that was requested before the data arrived.
            if (hasType == 1) {
                hasType = 0;
                popType.show(linRight);
            }
        }
    }

    //选中
    private void onTabCheck(TextView tv, View view) {
        // Resets all three tabs to the inactive colour and hides their indicators, then highlights
        // only the chosen tab.
        viewOil.setVisibility(View.INVISIBLE);
        viewWater.setVisibility(View.INVISIBLE);
        viewCost.setVisibility(View.INVISIBLE);

        tvOil.setTextColor(getResources().getColor(R.color.base_color_e3f89f));
        tvWater.setTextColor(getResources().getColor(R.color.base_color_e3f89f));
        tvCost.setTextColor(getResources().getColor(R.color.base_color_e3f89f));

        tv.setTextColor(getResources().getColor(R.color.white));
        view.setVisibility(View.VISIBLE);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    //每次切换fragment的时候
    @Override
    public void onPageSelected(int position) {
        // The positions match the listFragment order, which makes each cast below valid.
        if (position == 0) {
            onTabCheck(tvOil, viewOil);
            //油耗
            if (!isShow0) {
                // The flag is set before the call, so each fragment is asked to load from here at
                // most once.
                isShow0 = true;
                OilAnalyzeFragment oilAnalyzeFragment = (OilAnalyzeFragment) listFragment.get(position);
                oilAnalyzeFragment.getOilData();
            }
        } else if (position == 1) {
            onTabCheck(tvWater, viewWater);
            if (!isShow1) {
                isShow1 = true;
                WaterAnalyzeFragment fragment1 = (WaterAnalyzeFragment) listFragment.get(position);
                fragment1.getWaterData();
            }
        } else if (position == 2) {
            onTabCheck(tvCost, viewCost);
            if (!isShow2) {
                isShow2 = true;
                CostAnalyzeFragment fragment2 = (CostAnalyzeFragment) listFragment.get(position);
                fragment2.getCostData();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showError(String errorBean) {

    }

    @Override
    protected ISynthesizeContract.Presenter initPresenter() {
        // Supplies the presenter that serves getVehSubsystemList.
        return new SynthesizePresenter();
    }
}
