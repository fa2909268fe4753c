/*
 * Shows a paged, searchable list of vehicles with inspection, insurance or maintenance work,
 * choosing which list by the alarmRemindModel string from the launching intent. That code decides
 * the adapter and overdueFlag in createAdapter and the presenter request sent by getData, so each
 * of the six accepted codes pairs one adapter with one endpoint. The presenter answers through
 * showResult, which turns the subsystem list into vehicle-type filter options and passes each list
 * page to loadData. Search text, the chosen vehicle type and the see-all toggle live in fields
 * that getData reads on every reload, and an EventBus event can also force a reload.
 */
package com.elmelio.home_module.ui.alert.car_business.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.upkeep.adapters.CarCheckAdapter;
import com.elmelio.home_module.ui.upkeep.adapters.CarInsuranceAdapter;
import com.elmelio.home_module.ui.upkeep.adapters.CarKeepAdapter;
import com.elmelio.home_module.ui.alert.car_business.presenter.CarBusinessPresenter;
import com.elmelio.home_module.ui.alert.car_business.presenter.ICarBusinessContract;
import com.elmelio.home_module.ui.upkeep.view.MaintainDetailActivity;
import com.elmelio.home_module.ui.upkeep.view.check.YearCheckEditActivity;
import com.elmelio.home_module.ui.upkeep.view.insurance.InsuranceDetailActivity;
import com.elmelio.network_library.model.CarKeepBean;
import com.elmelio.network_library.model.InsuranceListBean;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.YearCheckBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CarBusinessOverActivity extends BaseLoadDataActivity<ICarBusinessContract.Presenter> implements ICarBusinessContract.View {
    /**
     * Filled by ARouter injection in findView and compared against the six codes in createAdapter
     * and getData.
     */
    String alarmRemindModel;
    /**
     * Used as the toolbar title.
     */
    String alarmRemindModelName;
    /**
     * 标题
     */
    private AutoToolbar autoToolbar;
    /***************************** 筛选控件部分 ****************************/
    /**
     * 条件筛选栏
     */
    private FilterLayout filterLayout;
    /**
     * 未被筛选的车辆类型
     */
    private List<FilterBean> filterBeanList;
    /**
     * 公共下拉栏
     */
    private CommonPullDownPopWindow<FilterBean> commonPullDownPopWindow;
    /**
     * 搜索区域
     */
    private CommonSearchBar commonSearchBar;
    /**
     * 选中的车辆类型id
     */
    private String systemCode;
    /**
     * 1 表示超期
     */
    private int overdueFlag = 0;
    /**
     * 查看全部
     */
    private boolean isSeeAll = false;
    /**
     * Built by createAdapter for the current code; it stays null when no code matches, and the
     * item click handler reads the tapped item from it.
     */
    private MyBaseQuickAdapter myBaseQuickAdapter;
    /**
     * 待检查看全部
     */
    private LinearLayout checkLinearLayout;
    /**
     * Its background switches between green and grey check icons as isSeeAll flips; its row is
     * only made visible for code "24".
     */
    private ImageView checkImageView;
    /***************************** 列表控件部分 ****************************/
    @Override
    protected MyBaseQuickAdapter createAdapter() {
        // Codes 16, 20 and 10 set overdueFlag to 1 and codes 26, 25 and 24 set it to 0; the
        // inspection and insurance adapters receive the flag, the maintenance adapter does not.
        if (TextUtils.equals(alarmRemindModel, "16")) { // 待年检 查看超期
            overdueFlag = 1;
            myBaseQuickAdapter = new CarCheckAdapter(overdueFlag);
        } else if (TextUtils.equals(alarmRemindModel, "20")) { // 待保险 查看超期
            overdueFlag = 1;
            myBaseQuickAdapter = new CarInsuranceAdapter(overdueFlag);
        } else if (TextUtils.equals(alarmRemindModel, "10")) { // 待保养 查看超期
            overdueFlag = 1;
            myBaseQuickAdapter = new CarKeepAdapter();
        } else if (TextUtils.equals(alarmRemindModel, "26")) { // 全部 待检 不是超期
            overdueFlag = 0;
            myBaseQuickAdapter = new CarCheckAdapter(overdueFlag);
        } else if (TextUtils.equals(alarmRemindModel, "25")) { // 全部 保险 不是超期
            overdueFlag = 0;
            myBaseQuickAdapter = new CarInsuranceAdapter(overdueFlag);
        } else if (TextUtils.equals(alarmRemindModel, "24")) { // 全部保养 不是超期
            overdueFlag = 0;
            myBaseQuickAdapter = new CarKeepAdapter();
        }
        // Any other code, including the "null" fallback set in findView, leaves no adapter, so
        // null is returned and no click handler is attached.
        if (myBaseQuickAdapter == null) {
            return null;
        }
        myBaseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap that NoDoubleClickUtils reports as a repeat is dropped, so a quick double tap
            // cannot open two detail pages.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            // The item's runtime class picks the detail screen; the insurance bean goes under the
            // key "carBean" while the other two use "bean".
            Object object = myBaseQuickAdapter.getItem(position);
            if (object instanceof YearCheckBean) {
                YearCheckBean bean = (YearCheckBean) object;
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                readyGo(YearCheckEditActivity.class, bundle);
            } else if (object instanceof InsuranceListBean) {
                InsuranceListBean carBean = (InsuranceListBean) object;
                Bundle bundle = new Bundle();
                bundle.putSerializable("carBean", carBean);
                readyGo(InsuranceDetailActivity.class, bundle);
            } else if (object instanceof CarKeepBean) {
                CarKeepBean bean = (CarKeepBean) object;
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                readyGo(MaintainDetailActivity.class, bundle);
            }
        });
        return myBaseQuickAdapter;
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout() {
        return findViewById(R.id.mSwipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.contentRecyclerView);
    }

    /**************************** 生命周期部分 ******************************/
    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_business_over;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void findView() {
        super.findView();
        // Injection happens here, before alarmRemindModel and alarmRemindModelName are read below,
        // so the title and the see-all row see the intent values.
        ARouter.getInstance().inject(this);
        // Paired with the unregister in onDestroy so the event subscription ends with the screen.
        EventBusUtils.register(this);
        autoToolbar = findViewById(R.id.autoToolbar);
        filterLayout = findViewById(R.id.filterLayout);
        commonSearchBar = findViewById(R.id.commonSearchBar);
        // The fallback passed is the literal text "null", which matches none of the six codes.
        alarmRemindModel = StrUtil.getDefaultValue(alarmRemindModel, "null");
        autoToolbar.setTitle(StrUtil.getDefaultValue(alarmRemindModelName));
        checkLinearLayout = findViewById(R.id.checkLinearLayout);
        checkImageView = findViewById(R.id.checkImageView);
        // Only code 24 shows the see-all row; getData likewise adds showFlag only for that code.
        if (TextUtils.equals(alarmRemindModel, "24")) {
            checkLinearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                // Nothing opens until showResult has filled filterBeanList from the subsystem
                // request; the pop-up is built on the first tap and reused afterwards.
                if (CollectionUtils.isNotEmpty(filterBeanList)) {
                    if (commonPullDownPopWindow == null) {
                        commonPullDownPopWindow = new CommonPullDownPopWindow<>(CarBusinessOverActivity.this, filterBeanList, "请选择车辆类型");
                        commonPullDownPopWindow.setCommonPullDownPopWindowCallBack(beanList -> calculateFilterList(beanList));
                    }
                    commonPullDownPopWindow.show(commonSearchBar);
                }
            }

            @Override
            public void getSearchStr(String searchStr) {
                // Stores the text in the inherited keyWords field that getData sends as
                // "keywords".
                keyWords = searchStr;
                refresh(false);
            }
        });
        filterLayout.setFilterLayoutItemClickListener(list -> calculateFilterList(list));
        checkLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Each tap flips isSeeAll, swaps the check icon and reloads, so the next
                // maintenance request adds or drops showFlag.
                isSeeAll = !isSeeAll;
                checkImageView.setBackgroundResource(isSeeAll ? R.mipmap.icon_check_green : R.mipmap.icon_check_grey);
                refresh(true);
            }
        });
    }

    @Override
    protected void isStart() {
        // Filter options and the first list page are requested together; their answers arrive
        // separately in showResult, told apart by apiCode.
        mPresenter.getVehSubsystemList(ApiUrls.VEH_SUBSYSTEM_LIST);
        getData(true);
    }

    @Override
    protected void getData(boolean isRefresh) {
        // For example, code "24" with isSeeAll true, search text "abc" and no vehicle type gives
        // keywords "abc", onlyWithRemind true, overdueFlag 0, current, rowCount and showFlag 1,
        // sent to PROJECT_KEEP_EXCEED_LIST.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("keywords", keyWords);
        }
        // A null or empty systemCode leaves the vehicle-type filter out of the request.
        if (!TextUtils.isEmpty(systemCode)) {
            map.put("systemCode", systemCode);
        }
        map.put("onlyWithRemind", true); // true:仅显示待办车辆
        map.put("overdueFlag", overdueFlag); // 1:仅显示超期数据
        map.put("current", Integer.valueOf(current));
        map.put("rowCount", Integer.valueOf(rowCount));
        // A code outside the six sends no request at all.
        if (TextUtils.equals(alarmRemindModel, "16") || TextUtils.equals(alarmRemindModel, "26")) { // 待年检 所有年检
            mPresenter.getInspectionList(map, ApiUrls.INSPECTION_LIST, isRefresh);
        } else if (TextUtils.equals(alarmRemindModel, "20") || TextUtils.equals(alarmRemindModel, "25")) { // 待保险
            mPresenter.getProjectInsuranceExceedList(map, ApiUrls.PROJECT_INSURANCE_EXCEED_LIST, isRefresh);
        } else if (TextUtils.equals(alarmRemindModel, "10") || TextUtils.equals(alarmRemindModel, "24")) { // 待保养
            if (TextUtils.equals(alarmRemindModel, "24") && isSeeAll) {
                map.put("showFlag", 1); // 查看全部
            }
            mPresenter.getProjectKeepExceedList(map, ApiUrls.PROJECT_KEEP_EXCEED_LIST, isRefresh);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    /**
     * @param anyEventTypes 页面刷新相关 回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AnyEventTypes anyEventTypes) {
        // Null events and events with any code other than REFRESH_TO_DO_LIST are ignored; the
        // handler runs on the main thread as the annotation asks.
        if (anyEventTypes == null) {
            return;
        }
        if (TextUtils.equals(anyEventTypes.getEventCode(), "REFRESH_TO_DO_LIST")) {
            refresh(true);
        }
    }

    @Override
    protected ICarBusinessContract.Presenter initPresenter() {
        return new CarBusinessPresenter();
    }


    /**
     * @param list 计算筛选条件
     */
    private void calculateFilterList(List<FilterBean> list) {
        filterLayout.setList(list);
        // Only the first entry of the selection counts, so one vehicle type filters at a time; a
        // list whose first bean has service type X sets systemCode to X and shows the red dot.
        if (CollectionUtils.isNotEmpty(list)) {
            systemCode = list.get(0).getServiceType();
            commonSearchBar.setRedImageViewVisibility(true);
        } else {
            // A null or empty selection clears the filter and hides the red dot.
            systemCode = null;
            commonSearchBar.setRedImageViewVisibility(false);
        }
        // Exactly the options whose service type equals systemCode end up checked; with systemCode
        // null none match, so all are unchecked.
        for (FilterBean bean : filterBeanList) {
            bean.setCheck(false);
            if (TextUtils.equals(systemCode, bean.getServiceType())) {
                bean.setCheck(true);
            }
        }
        if (commonPullDownPopWindow != null) {
            // Keeps an already built pop-up's check marks in step with the new selection.
            commonPullDownPopWindow.notifyAdapterData();
        }
        // Reloads so the request carries the new systemCode.
        refresh(true);
    }

    @Override
    public void showResult(Object t, String apiCode) {
        if (ObjectUtils.equals(apiCode, ApiUrls.VEH_SUBSYSTEM_LIST)) {
            // An empty answer keeps any earlier filterBeanList; otherwise it is rebuilt from each
            // subsystem's name and code.
            if (ObjectUtils.isNotEmpty(t)) {
                List<SubsystemBean> list = (List<SubsystemBean>) t;
                filterBeanList = new ArrayList<>();
                for (SubsystemBean bean : list) {
                    FilterBean filterBean = new FilterBean(bean.getSubsystemName(), bean.getSubsystemCode());
                    filterBeanList.add(filterBean);
                }
            }
        } else if (ObjectUtils.equals(apiCode, ApiUrls.INSPECTION_LIST)) { // 待年检
            // All three list endpoints feed the same loadData, since createAdapter already picked
            // the adapter matching the code that chose the endpoint.
            loadData((List) t);
        } else if (ObjectUtils.equals(apiCode, ApiUrls.PROJECT_INSURANCE_EXCEED_LIST)) { // 待保险
            loadData((List) t);
        } else if (ObjectUtils.equals(apiCode, ApiUrls.PROJECT_KEEP_EXCEED_LIST)) { // 待保养
            loadData((List) t);
        }
    }
}
