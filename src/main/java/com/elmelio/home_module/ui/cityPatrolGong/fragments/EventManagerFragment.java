/*
 * Shows a paged list of events under four tabs, with a keyword search and a multi-group filter
 * popup. The starting tab comes from argument injection in findView. The current tab, keyword,
 * filter lists and time range are merged into one query map in getData. Each presenter call passes
 * a method tag, and showResult uses that tag to route the answer to the list, the tab badges, the
 * all-projects entry or the popup builder. The fragment registers on EventBus in initData and
 * unregisters in onDestroyView, and a "REFRESH_LIST" event reloads the list while it is
 * registered.
 */
package com.elmelio.home_module.ui.cityPatrolGong.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataFragment;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownPopWindowCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomTopNavBarOnItemListener;
import com.elmelio.common_library.widgets.interfaces.FilterLayoutItemClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownMultPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.adapters.EventManagerAdapter;
import com.elmelio.home_module.ui.cityPatrolGong.presenter.CityPatrolGongPresenter;
import com.elmelio.home_module.ui.cityPatrolGong.presenter.ICityPatrolGongContract;
import com.elmelio.network_library.model.EventClasspageBean;
import com.elmelio.network_library.model.LcClosePermissionBean;
import com.elmelio.network_library.model.RowsResultBean;
import com.elmelio.network_library.model.home.cityPatrol.EventGongBean;
import com.elmelio.network_library.model.home.cityPatrol.GongEventCountBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 事件管理
 */
public class EventManagerFragment extends BaseLoadDataFragment<ICityPatrolGongContract.Presenter> implements ICityPatrolGongContract.View {

    private String TAG = EventManagerFragment.class.getSimpleName();
    private CommonTopNavBar commonTopNavBar;
    private CommonSearchBar commonSearchBar;
    private FilterLayout filterLayout;

    /**
     * The two are set only together, from a time filter item whose two ends are both non-empty,
     * and getData sends them only when both are non-null.
     */
    private String startTime, endTime;

    /**
     * Stays null until the first event-class result reaches setPop, and filterOnClick uses that
     * null to decide whether to fetch the classes first.
     */
    private CommonPullDownMultPopWindow commonPullDownMultPopWindow;

    private TextView tvAllProject;

    private List<TopNavBarBean> topNavBarBeanList;

    private TopNavBarBean currentTopNavBarBean;

    /**
     * Each list holds the service-type codes picked in one filter group. calculateFilterList
     * empties and refills them, and getData omits a parameter whose list is empty.
     */
    private List<String> checkStatusList = new ArrayList<>();
    private List<String> handleStatusList = new ArrayList<>();
    private List<String> timeOutStatusList = new ArrayList<>();
    private List<String> typeStatusList = new ArrayList<>();
    /**
     * ARouter injection overwrites this in findView. Values above 3 fall back to the first tab.
     */
    public int showTabPosition = 0;//显示页签的位置

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The isRegister check prevents a second registration if initData runs again on the same
        // instance.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
    }

    @Override
    public void isStart() {
        super.isStart();
        // The permission answer arrives in showResult under "hasClosePermission" and decides
        // whether the all-projects entry is shown.
        getPermission();
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_event_manager_gong;
    }

    @Override
    protected void findView() {
        // Injection must come before the tab list is built, because the tab selection below reads
        // showTabPosition.
        ARouter.getInstance().inject(this);
        commonTopNavBar = findViewById(R.id.commonTopNavBar);
        tvAllProject = findViewById(R.id.tv_all_project);
        // Kept hidden until the permission result returns "1".
        tvAllProject.setVisibility(View.GONE);
        commonSearchBar = findViewById(R.id.commonSearchBar);
        commonSearchBar.setSearchHint("请输入提交人/处理人/样本框名称");
        filterLayout = findViewById(R.id.filterLayout);
        // Tab order here must match badge indices 0 to 3 in showResult. The third argument marks
        // the selected tab, and any position above 3 selects the first tab.
        topNavBarBeanList = Arrays.asList(
                new TopNavBarBean("我待办的", "1", showTabPosition == 0 || showTabPosition > 3),
                new TopNavBarBean("我上报的", "2", showTabPosition == 1),
                new TopNavBarBean("全部", "0", showTabPosition == 2),
                new TopNavBarBean("超时", "3", showTabPosition == 3)
        );
        commonTopNavBar.setList(topNavBarBeanList);
        commonTopNavBar.setSelectPosition(showTabPosition);
        // Positions 0 to 3 index the list directly, and larger ones use index 0, matching the
        // selection flags above. For example, showTabPosition 5 makes the first tab current.
        currentTopNavBarBean = topNavBarBeanList.get(showTabPosition <= 3 ? showTabPosition : 0);
    }


    @Override
    protected RecyclerView createRecyclerView(View rootView) {
        return rootView.findViewById(R.id.recyclerView);
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout(View rootView) {
        return rootView.findViewById(R.id.mSwipeRefreshLayout);
    }

    @Override
    protected boolean createTopMargin() {
        return true;
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        EventManagerAdapter eventManagerAdapter = new EventManagerAdapter();
        //点击事件
        eventManagerAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Repeated taps are filtered out before the detail screen opens with the tapped
                // event's id.
                if (NoDoubleClickUtils.isNotDoubleClick()) {
                    EventGongBean eventGongBean = eventManagerAdapter.getItem(position);
                    Postcard postcard = ARouter.getInstance().build("/home/eventGongDetailsActivity");
                    postcard.withString("eventId", eventGongBean.getId());
                    postcard.navigation(requireActivity());
                }
            }
        });
        return eventManagerAdapter;
    }

    @Override
    protected void getData(boolean isRefresh) {
        // Builds the query from scratch on every load. searchStatus is the current tab's code: "1"
        // to-do, "2" reported, "0" all, "3" timed out. keyWords, current and rowCount are
        // inherited from BaseLoadDataFragment.
        Map<String, Object> map = new HashMap<>();
        map.put("searchStatus", currentTopNavBarBean.getServiceType());
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("keywords", keyWords);
        }
        if (CollectionUtils.isNotEmpty(checkStatusList)) {
            map.put("checkStatus", StrUtil.list2Strs(checkStatusList));
        }
        if (CollectionUtils.isNotEmpty(timeOutStatusList)) {
            map.put("timeOutStatus", StrUtil.list2Strs(timeOutStatusList));
        }
        if (CollectionUtils.isNotEmpty(handleStatusList)) {
            map.put("handleStatus", StrUtil.list2Strs(handleStatusList));
        }
        // The range is sent only as a pair, so a half-set range is never sent.
        if (startTime != null && endTime != null) {
            map.put("beginTime", startTime);
            map.put("endTime", endTime);
        }
        if (CollectionUtils.isNotEmpty(typeStatusList)) {
            map.put("eventTypeList", StrUtil.list2Strs(typeStatusList));
        }
        // The project id from Storage is always included, whatever the filters are.
        map.put("projectId", Storage.getInstance().getProjectId());
        map.put("page", current);
        map.put("limit", rowCount);

        // The "getEventList" tag makes showResult hand the rows to loadData.
        mPresenter.getEventList(map, isRefresh, "getEventList");

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        tvAllProject.setOnClickListener(v -> {
            ARouter.getInstance().build("/home/eventGongListAllProjectActivity").navigation();
        });
        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClick(TopNavBarBean topNavBarBean) {
                // The tab is replaced before the refresh so that getData sends the new
                // searchStatus.
                currentTopNavBarBean = topNavBarBean;
                refresh(true);
            }
        });
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                // The first tap only requests the event classes, and setPop then builds and shows
                // the popup. Later taps reuse it, so the classes are fetched once per fragment
                // instance.
                if (commonPullDownMultPopWindow == null) {
                    mPresenter.getEventClasspage("getEventClasspage");
                } else {
                    commonPullDownMultPopWindow.show(commonSearchBar);
                }
            }

            @Override
            public void getSearchStr(String str) {
                keyWords = str;
                // A keyword search reloads without the progress dialog, unlike tab or filter
                // changes.
                refresh(false);
            }
        });
        filterLayout.setFilterLayoutItemClickListener(new FilterLayoutItemClickListener<FilterBean>() {
            @Override
            public void onItemClick(List<FilterBean> filterBeanList) {
                // Removing a chip in filterLayout is mirrored into the popup's selection. This
                // needs the popup to exist, which holds because filterLayout only receives items
                // from the popup callback in setPop.
                commonPullDownMultPopWindow.notifyAdapterData(filterBeanList);
                commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(filterBeanList));
                calculateFilterList(filterBeanList);
            }
        });
    }

    /**
     * Rebuilds all filter state from the full current selection, so anything missing from the list
     * is dropped. For example, items of type one/"1", one/"0" and three/"1" give checkStatusList
     * ["1","0"] and timeOutStatusList ["1"], and leave the other lists and the time range empty.
     */
    private void calculateFilterList(List<FilterBean> filterBeanList) {
        MLog.e(TAG, "获取数据");
        commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(filterBeanList));

        // Everything is cleared first, so an empty or null list removes every filter.
        checkStatusList.clear();
        handleStatusList.clear();
        timeOutStatusList.clear();
        typeStatusList.clear();
        startTime = null;
        endTime = null;
        if (CollectionUtils.isNotEmpty(filterBeanList)) {
            for (FilterBean filterBean : filterBeanList) {
                // These type strings must match those assigned to the items in setPop, or a
                // selection is silently ignored.
                if (TextUtils.equals(filterBean.getType(), "time_year_month_day")) {//时间
                    if (!TextUtils.isEmpty(filterBean.getObjStr1()) && !TextUtils.isEmpty(filterBean.getObjStr2())) {
                        startTime = filterBean.getObjStr1();
                        endTime = filterBean.getObjStr2();
                    }
                } else if (TextUtils.equals(filterBean.getType(), "one")) {//抽查状态
                    checkStatusList.add(StrUtil.getDefaultValue(filterBean.getServiceType()));
                } else if (TextUtils.equals(filterBean.getType(), "two")) {//处理状态
                    handleStatusList.add(StrUtil.getDefaultValue(filterBean.getServiceType()));
                } else if (TextUtils.equals(filterBean.getType(), "three")) {//超时状态
                    timeOutStatusList.add(StrUtil.getDefaultValue(filterBean.getServiceType()));
                } else if (TextUtils.equals(filterBean.getType(), "four")) {//事件类型
                    typeStatusList.add(StrUtil.getDefaultValue(filterBean.getServiceType()));
                }
            }
        }
        // Always reloads, including after all filters are cleared.
        refresh(true);
    }


    private void getPermission() {
        mPresenter.hasClosePermission("hasClosePermission");
    }

    @Override
    protected void refresh(boolean isShowProgressDialog) {
        // The badge counts are requested on every refresh so they track the reloaded list.
        super.refresh(isShowProgressDialog);
        mPresenter.getEventCount("getEventCount");
    }


    @Override
    public void showResult(Object result, String method) {
        // Routing goes by the tag passed to the presenter. The first two branches also check the
        // result type before casting.
        if (TextUtils.equals(method, "getEventList") && result instanceof RowsResultBean) {
            RowsResultBean<EventGongBean> rowsResultBean = (RowsResultBean<EventGongBean>) result;
            loadData(rowsResultBean.getRows());
        } else if (TextUtils.equals(method, "getEventCount") && result instanceof GongEventCountBean) {
            GongEventCountBean eventCountBean = (GongEventCountBean) result;
            // Badge indices follow the tab order built in findView.
            commonTopNavBar.setRedCount(0, String.valueOf(eventCountBean.getWaitCount()));
            commonTopNavBar.setRedCount(1, String.valueOf(eventCountBean.getReportCount()));
            commonTopNavBar.setRedCount(2, String.valueOf(eventCountBean.getAllCount()));
            commonTopNavBar.setRedCount(3, String.valueOf(eventCountBean.getTimeOutCount()));
        } else if (TextUtils.equals(method, "hasClosePermission")) {
            LcClosePermissionBean closePermissionBean = (LcClosePermissionBean) result;
            // Only the exact string "1" shows the entry. Any other value, including null, hides
            // it.
            if (TextUtils.equals("1", closePermissionBean.getAllEventList())) {
                tvAllProject.setVisibility(View.VISIBLE);
            } else {
                tvAllProject.setVisibility(View.GONE);
            }
        } else if (StringUtils.equals("getEventClasspage", method)) {//获取事件类型
            // An empty class list is still passed on, because setPop builds the fixed groups
            // regardless.
            List<EventClasspageBean> projectClasspageArrayList = (List<EventClasspageBean>) result;
            setPop(projectClasspageArrayList);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AnyEventTypes anyEventTypes) {
        if (anyEventTypes == null) {
            return;
        }
        if ("REFRESH_LIST".equals(anyEventTypes.getEventCode())) {
            MLog.e(TAG, "===刷新列表===");
            refresh(true);
        }
    }

    @Override
    protected ICityPatrolGongContract.Presenter initPresenter() {
        return new CityPatrolGongPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData so that a destroyed view is no longer refreshed
        // by events.
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * Builds the popup groups: check status and time-out status allow several picks, handling
     * status allows one, then a time range, then event types if any classes came back. Each item's
     * type string routes its code in calculateFilterList.
     */
    private void setPop(List<EventClasspageBean> projectClasspageArrayList) {
        List<FilterTitleBean> filterTitleBeanList = new ArrayList<>();
        List<FilterBean> filterBeanList = new ArrayList<>();
        FilterTitleBean filterTitleBean1 = new FilterTitleBean();
        filterTitleBean1.setMulSelect(true);
        filterTitleBean1.setTitle("抽查状态(可多选)");
        filterBeanList.add(new FilterBean("已解决", "1", "one"));
        filterBeanList.add(new FilterBean("未解决", "0", "one"));
        filterTitleBean1.setFilterBeanList(filterBeanList);
        filterTitleBeanList.add(filterTitleBean1);

        filterBeanList = new ArrayList<>();
        FilterTitleBean filterTitleBean2 = new FilterTitleBean();
        filterTitleBean2.setMulSelect(false);
        filterTitleBean2.setTitle("处理状态");
        filterBeanList.add(new FilterBean("待办", "1", "two"));
        filterBeanList.add(new FilterBean("办结", "2", "two"));
        filterTitleBean2.setFilterBeanList(filterBeanList);
        filterTitleBeanList.add(filterTitleBean2);

        filterBeanList = new ArrayList<>();
        FilterTitleBean filterTitleBean3 = new FilterTitleBean();
        filterTitleBean3.setMulSelect(true);
        filterTitleBean3.setTitle("超时状态(可多选)");
        filterBeanList.add(new FilterBean("已超时", "1", "three"));
        filterBeanList.add(new FilterBean("未超时", "0", "three"));
        filterTitleBean3.setFilterBeanList(filterBeanList);
        filterTitleBeanList.add(filterTitleBean3);

        FilterTitleBean filterTitleBeanDatePicker = new FilterTitleBean();
        filterTitleBeanDatePicker.setType("time_year_month_day");
        filterTitleBeanDatePicker.setTitle("选择时间范围");
        filterBeanList = new ArrayList<>();
        // A single placeholder item stands for the time group. calculateFilterList reads the
        // chosen range from objStr1 and objStr2 of items of this type.
        filterBeanList.add(new FilterBean("", "", filterTitleBeanDatePicker.getType()));
        filterTitleBeanDatePicker.setFilterBeanList(filterBeanList);
        filterTitleBeanList.add(filterTitleBeanDatePicker);
        if (CollectionUtils.isNotEmpty(projectClasspageArrayList)) {
            filterBeanList = new ArrayList<>();
            FilterTitleBean filterTitleBean4 = new FilterTitleBean();
            filterTitleBean4.setTitle("事件类型(可多选)");
            filterTitleBean4.setMulSelect(true);
            for (EventClasspageBean eventClasspageBean : projectClasspageArrayList) {
                // Each event class becomes an item labelled with its node name, and its id is
                // later sent in eventTypeList.
                filterBeanList.add(new FilterBean(eventClasspageBean.getNodeName(), eventClasspageBean.getId(), "four"));
            }
            filterTitleBean4.setFilterBeanList(filterBeanList);
            filterTitleBeanList.add(filterTitleBean4);
        }
        // At least four groups have always been added by this point, so this check always passes
        // and the popup is always created.
        if (CollectionUtils.isNotEmpty(filterTitleBeanList)) {
            commonPullDownMultPopWindow = new CommonPullDownMultPopWindow(requireActivity(), filterTitleBeanList);
            commonPullDownMultPopWindow.setCommonPullDownPopWindowCallBack(new CommonPullDownPopWindowCallBack<FilterBean>() {
                @Override
                public void getFilterList(List<FilterBean> list) {
                    // Confirming in the popup shows the picks as chips and then recomputes the
                    // query filters.
                    filterLayout.setList(list);
                    calculateFilterList(list);
                }
            });
        }
        // Shown immediately, since setPop runs only in answer to the first filter tap.
        commonPullDownMultPopWindow.show(commonSearchBar);
    }
}
