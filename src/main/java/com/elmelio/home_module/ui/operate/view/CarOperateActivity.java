/*
 * Hosts a two-page ViewPager (a ranking fragment and an operating-factor fragment) under custom
 * tab headers, plus a popup for choosing a vehicle type. Each page change restyles the tabs,
 * resets the popup selection and posts an event carrying the current page index. It then
 * re-requests vehicle types, sending isUseRatio false for page 0 and true for page 1. When the
 * presenter returns types, showResult rebuilds carTypes with a leading "全部" entry whose code is
 * empty. getCarType reads the popup selection back as a vehicle code, or "" for none or for that
 * entry.
 */
package com.elmelio.home_module.ui.operate.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.SaveStatePagerAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.operate.fragment.CarRankFragment;
import com.elmelio.home_module.ui.operate.fragment.OperatingFactorFragment1;
import com.elmelio.home_module.ui.operate.presenter.IOperateContract;
import com.elmelio.home_module.ui.operate.presenter.OperatePresenter;
import com.elmelio.network_library.model.CarTypeBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.List;

public class CarOperateActivity extends BaseMvpActivity<IOperateContract.Presenter>
        implements IOperateContract.View, ViewPager.OnPageChangeListener {
    @BindView(R.id.lin_right)
    LinearLayout linRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_operate_ranking)
    TextView tvRanking;
    @BindView(R.id.view_operate_ranking)
    View viewRanking;
    @BindView(R.id.tv_operate_availability)
    TextView tvAvailability;
    @BindView(R.id.view_operate_availability)
    View viewAvailability;
    @BindView(R.id.vp)
    ViewPager viewPager;

    //fragment
    private List<Fragment> fragments;
    //车辆类型
    private List<CarTypeBean.VehClassListBean> carTypes;
    /**
     * Shares the carTypes list instance with the activity; its selected position indexes into
     * carTypes, where -1 means nothing is selected and 0 is the "全部" entry once data has arrived.
     */
    private PopUtil<CarTypeBean.VehClassListBean> popCarType;

    /**
     * Sends the flag as the isUseRatio request parameter; the callers pass true for the
     * availability page (index 1) and false for the ranking page.
     */
    private void getType(boolean isUseRatio) {
        HttpParams params = new HttpParams(ApiUrls.CAR_TYPE);
        //车辆可用率
        params.put("isUseRatio", isUseRatio);

        mPresenter.getCarType(params);
    }

    @Override
    protected IOperateContract.Presenter initPresenter() {
        return new OperatePresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_operate;
    }

    /**
     * Popup width is a third of the screen width plus 40, e.g. 1080 / 3 + 40 = 400. The selection
     * starts at -1, so getCarType returns "" until types load.
     */
    @Override
    protected void initEventAndData() {
        carTypes = new ArrayList<>();
        popCarType = new PopUtil<>(CarOperateActivity.this, carTypes);
        popCarType.setWidth((ScreenUtils.getScreenWidth() / 3) + 40);
        popCarType.setStick(false);
        popCarType.setShowBg(false);
        popCarType.setSelectedPosition(-1);
        //初始化adapter
        initTabAdapter();
        viewPager.addOnPageChangeListener(this);
    }

    /**
     * A "showTag" extra equal to 1 opens on the second page: the tabs are restyled, the pager is
     * moved, types are fetched with isUseRatio true, and the second fragment gets setTag(true). A
     * missing or different value loads types for the first page.
     */
    @Override
    protected void isStart() {
        if (getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().getInt("showTag", -1) == 1) {
            onTabChange(1);
            viewPager.setCurrentItem(1);
            //获取车辆类型
            getType(true);
            // The cast relies on initTabAdapter adding OperatingFactorFragment1 at index 1.
            if (!ObjectUtils.isEmpty(fragments) && fragments.size() > 0) {
                OperatingFactorFragment1 fragment = (OperatingFactorFragment1) fragments.get(1);
                fragment.setTag(true);
            }
        } else {
            //获取车辆类型
            getType(false);
        }
        // Choosing a popup item posts the reset event with the current page index.
        popCarType.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                setEventReset();
            }
        });
    }

    /**
     * Empties and nulls both lists; the null checks in onPageSelected and onProjectSelect allow
     * for this state.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (carTypes != null) {
            carTypes.clear();
            carTypes = null;
        }
        if (fragments != null) {
            fragments.clear();
            fragments = null;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The selection is reset to index 0 ("全部") before the event is posted, so anything reading
     * getCarType in response sees "". Types are then reloaded with the flag that matches the page:
     * position 0 gives false and position 1 gives true.
     */
    @Override
    public void onPageSelected(int position) {
        onTabChange(position);
        if (popCarType != null && carTypes != null && carTypes.size() != 0) {
            popCarType.setSelectedPosition(0);
        }
        setEventReset();

        if (position == 0) {
            getType(false);
        } else if (position == 1) {
            getType(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.lin_right)
    void onProjectSelect() {
        // Without loaded types the popup would have nothing to show, so a toast is shown instead.
        if (carTypes == null || carTypes.size() == 0) {
            ToastUtils.show("未查到车辆类型!");
            return;
        }
        // NoDoubleClickUtils drops rapid repeat taps before the popup is anchored under linRight.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            popCarType.show(linRight);
        }
    }

    //tabLayout
    @OnClick({R.id.lin_operate_ranking, R.id.lin_operate_availability})
    void onTabChange(View view) {
        // Tab clicks only move the pager; styling, the reset and the reload follow through
        // onPageSelected.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            switch (view.getId()) {
                case R.id.lin_operate_ranking://车辆排名
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.lin_operate_availability://运营因子
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    }

    /**
     * Sets both tabs to the inactive color with hidden underlines, then highlights one of them.
     * Any position other than 0 counts as the second tab and also moves the pager to page 1.
     */
    private void onTabChange(int position) {
        tvRanking.setTextColor(getResources().getColor(R.color.base_color_e3f89f));
        tvAvailability.setTextColor(getResources().getColor(R.color.base_color_e3f89f));
        viewRanking.setVisibility(View.INVISIBLE);
        viewAvailability.setVisibility(View.INVISIBLE);
        if (position == 0) {
            tvRanking.setTextColor(getResources().getColor(R.color.white));
            viewRanking.setVisibility(View.VISIBLE);
        } else {
            tvAvailability.setTextColor(getResources().getColor(R.color.white));
            viewAvailability.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * 初始化tab的adapter
     */
    private void initTabAdapter() {
        // This order fixes the page indices used elsewhere: 0 is the ranking fragment and 1 is the
        // operating-factor fragment that isStart casts.
        fragments = new ArrayList<>();
        fragments.add(CarRankFragment.newInstance());//车辆排名
        fragments.add(OperatingFactorFragment1.newInstance());//运行因子
        SaveStatePagerAdapter adapter = new SaveStatePagerAdapter(getSupportFragmentManager(),
                viewPager, fragments);
        viewPager.setAdapter(adapter);
    }

    @Override
    public void showResult(Object obj) {

    }

    @Override
    public void showResult(Object obj, String code) {
        // Only vehicle-type results are handled. The list is rebuilt in place, keeping the popup's
        // reference, with a "全部" entry with an empty code at index 0, followed by the server
        // entries. For example, two server types give three entries with index 0 selected.
        if (OperatePresenter.codeCarType.equals(code)) {//车辆类型
            List<CarTypeBean.VehClassListBean> data = ((CarTypeBean) obj).getVehClassList();
            carTypes.clear();
            CarTypeBean.VehClassListBean bean = new CarTypeBean.VehClassListBean();
            bean.setVehClass("全部");
            bean.setVehCode("");
            carTypes.add(bean);
            carTypes.addAll(data);
            popCarType.setList(carTypes);
            popCarType.setSelectedPosition(0);
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * 获取当前车辆类型
     */
    public String getCarType() {
        // Returns the selected entry's vehCode. It returns "" when the popup is missing, nothing
        // is selected, or the selected entry's code is empty, as it is for "全部".
        if (popCarType == null) {
            return "";
        }
        if (popCarType.getSelectedPosition() == -1) {
            return "";
        }
        if (StringUtils.isEmpty(carTypes.get(popCarType.getSelectedPosition()).getVehCode())) {
            return "";
        } else {
            return carTypes.get(popCarType.getSelectedPosition()).getVehCode();
        }
    }

    private void setEventReset() {
        // Posts event code -1110 with the current page index as payload; it is called on page
        // changes and on popup item clicks.
        EventBusUtils.post(-1110, viewPager.getCurrentItem());
    }
}
