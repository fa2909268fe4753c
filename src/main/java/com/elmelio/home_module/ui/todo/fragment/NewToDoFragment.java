package com.elmelio.home_module.ui.todo.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.routerManager.ToDoHelper;
import com.elmelio.common_library.ui.base.BaseLoadDataFragment;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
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
import com.elmelio.common_library.widgets.popupwindow.CustomToDoPullDownPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.todo.adapter.TodoListAdapter;
import com.elmelio.home_module.ui.todo.adapter.interfacas.TodoListAdapterClickListener;
import com.elmelio.home_module.ui.todo.presenter.ITodoContract;
import com.elmelio.home_module.ui.todo.presenter.TodoPresenter;
import com.elmelio.home_module.ui.todo.view.ToDoModuleActivity;
import com.elmelio.network_library.model.ProcessCenterListBean;
import com.elmelio.network_library.model.ProcessCenterListCountBean;
import com.elmelio.network_library.model.home.GetProcessEventTypeGroupBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewToDoFragment extends BaseLoadDataFragment<ITodoContract.Presenter> implements ITodoContract.View {
    private String TAG = NewToDoFragment.class.getSimpleName();
    private CommonTopNavBar commonTopNavBar;
    /**
     * Tab definitions in display order; a tapped tab position indexes this fixed-size list, and
     * each entry's second argument is read back as the searchFlag request value, so the first tab
     * sends "2".
     */
    private List<TopNavBarBean> topNavBarBeanList = Arrays.asList(new TopNavBarBean("待我审", "2", true), new TopNavBarBean("我发起", "1"), new TopNavBarBean("我已审", "3"), new TopNavBarBean("全部", "4"));
    /**
     * Starts at the first tab, so the first load sends that tab's flag before any tap.
     */
    private TopNavBarBean selectTopNavBarBean = topNavBarBeanList.get(0);
    private CommonSearchBar commonSearchBar;
    private FilterLayout filterLayout;
    /**
     * Set only by refreshData and never cleared in this class, so only the first visible resume or
     * unhide triggers a load.
     */
    private boolean isLoadData;
    /**
     * Both must be non-empty for either to be sent; calculateFilterList sets them together from a
     * date-range filter.
     */
    private String startDate, endDate;
    /**
     * Created on the first type-group result and reused afterwards; while null, the filter button
     * fetches type groups instead of showing it.
     */
    private CustomToDoPullDownPopWindow customToDoPullDownPopWindow;
    /**
     * Sort value sent as orderCreateTime; "1" is the default restored on each recalculation and
     * matches the second sort option built in processingList.
     */
    private String orderCreateTime = "1";
    /**
     * Type codes from selected type_child_items filters; cleared and refilled on each
     * recalculation.
     */
    private List<String> processEventTypeList = new ArrayList<>();
    /**
     * Integer event codes that make onRefresh(AnyEventType) reload the list and counts; any other
     * code is only logged.
     */
    private List<Integer> refreshCodeIntList = Arrays.asList(-1147, -1152, -1150, -1148, -1153, -1206, -1166, -1207);
    /**
     * String event codes checked the same way by onRefresh(AnyEventTypes).
     */
    private List<String> refreshCodeStringList = Arrays.asList("REFRESH_TO_DO_LIST", "REFRESH_LIST");

    @Override
    protected ITodoContract.Presenter initPresenter() {
        return new TodoPresenter();
    }

    @Override
    protected boolean createTopMargin() {
        return true;
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_to_do;
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        // Routes a tap reported through the adapter's own callback the same way as the whole-item
        // click below: the bean is given router type 1 before routing in mode 0. The host activity
        // must be a BaseMvpActivity, or the cast throws.
        TodoListAdapter todoListAdapter = new TodoListAdapter(new TodoListAdapterClickListener() {
            @Override
            public void onItemClick(ProcessCenterListBean processCenterListBean) {
                processCenterListBean.setRouterType(1);
                new ToDoHelper((BaseMvpActivity) requireActivity()).router(processCenterListBean, 0);
            }
        });
        // Child clicks route the item in mode 4 for the view with id rejectTextView and mode 3 for
        // passTextView; other child ids do nothing. The double-click guard drops a tap that
        // arrives too soon after the previous one.
        todoListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isNotDoubleClick()) {
                ProcessCenterListBean processCenterListBean = todoListAdapter.getItem(position);
                int id = view.getId();
                if (id == R.id.rejectTextView) {
                    new ToDoHelper((BaseMvpActivity) requireActivity()).router(processCenterListBean, 4);
                } else if (id == R.id.passTextView) {
                    new ToDoHelper((BaseMvpActivity) requireActivity()).router(processCenterListBean, 3);
                }
            }
        });
        todoListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isNotDoubleClick()) {
                ProcessCenterListBean processCenterListBean = todoListAdapter.getItem(position);
                // The bean held by the adapter is changed in place before routing.
                processCenterListBean.setRouterType(1);
                new ToDoHelper((BaseMvpActivity) requireActivity()).router(processCenterListBean, 0);
            }
        });
        return todoListAdapter;
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout(View view) {
        return view.findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView(View view) {
        return view.findViewById(R.id.toDoRecyclerView);
    }

    @Override
    protected void findView() {
        super.findView();
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // findView from throwing; onDestroy undoes the registration.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
        commonTopNavBar = (CommonTopNavBar) findViewById(R.id.commonTopNavBar);
        commonTopNavBar.setList(topNavBarBeanList);
        commonSearchBar = (CommonSearchBar) findViewById(R.id.commonSearchBar);
        filterLayout = (FilterLayout) findViewById(R.id.filterLayout);
    }

    @Override
    protected void getData(boolean isRefresh) {
        // Builds the list request from the current tab, the inherited paging fields current and
        // rowCount, and the filters; optional keys are left out when empty, so a cleared search
        // sends no key at all. Example: with startDate set but endDate empty, neither date is
        // sent.
        Map<String, Object> map = new HashMap<>();
        map.put("searchFlag", selectTopNavBarBean.getServiceType());
        map.put("current", current);
        map.put("rowCount", rowCount);
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("key", keyWords);
        }
        if (!TextUtils.isEmpty(orderCreateTime)) {
            map.put("orderCreateTime", orderCreateTime);
        }
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            map.put("startDate", startDate);
            map.put("endDate", endDate);
        }
        if (CollectionUtils.isNotEmpty(processEventTypeList)) {
            map.put("processEventTypeList", processEventTypeList);
        }
        mPresenter.getProcessCenterList(map, isRefresh, ApiUrls.PROCESS_CENTER_LIST);
    }

    public void getProcessCenterListCount() {
        // The count request uses only the date and type filters; the tab, keyword and sort order
        // do not affect it.
        HttpParams httpParams = new HttpParams(ApiUrls.PROCESS_CENTER_LIST_COUNT);
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate)) {
            httpParams.put("startDate", startDate);
            httpParams.put("endDate", endDate);
        }
        if (CollectionUtils.isNotEmpty(processEventTypeList)) {
            httpParams.put("processEventTypeList", processEventTypeList);
        }
        mPresenter.getProcessCenterListCount(httpParams);
    }

    public void getProcessCenterListCountForActivity() {
        HttpParams httpParams = new HttpParams(ApiUrls.PROCESS_CENTER_LIST_COUNT);
        mPresenter.getProcessCenterListCount(httpParams, "getProcessCenterListCounts");
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClickPosition(int position) {
                // Switching tabs keeps the keyword and filters; only the searchFlag changes before
                // the reload.
                selectTopNavBarBean = topNavBarBeanList.get(position);
                refresh(true);
            }
        });
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                // The first tap fetches type groups, and the window is built and shown when that
                // result reaches processingList; later taps just show the existing window.
                if (customToDoPullDownPopWindow == null) {
                    mPresenter.getProcessEventTypeGroup(ApiUrls.PROCESS_EVENT_TYPE_GROUP);
                } else {
                    showPopWindow();
                }
            }

            @Override
            public void getSearchStr(String searchStr) {
                // Unlike tab and filter changes, a new search term calls refresh(false) and does
                // not refresh the counts.
                keyWords = searchStr;
                refresh(false);
            }
        });
        // Keeps the pop window's selection in step with the inline filter items before
        // recalculating, the reverse of the window callback set in processingList.
        filterLayout.setFilterLayoutItemClickListener(filterBeanList -> {
            if (customToDoPullDownPopWindow != null) {
                customToDoPullDownPopWindow.notifyAdapterData(filterBeanList);
            }
            calculateFilterList(filterBeanList);
        });
    }

    @Override
    public void isStart() {
        // Refreshes the tab badge through the filtered count request.
        getProcessCenterListCount();
    }

    /**
     * 计算筛选结果
     */
    private void calculateFilterList(List<FilterBean> filterBeanList) {
        // The red dot on the search bar is shown only while at least one filter is selected.
        commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(filterBeanList));
        // Every filter field is reset first, so a filter absent from the new list returns to its
        // default; an empty or null list therefore means no dates, sort "1" and no types.
        startDate = null;
        endDate = null;
        orderCreateTime = "1";
        processEventTypeList.clear();
        if (CollectionUtils.isNotEmpty(filterBeanList)) {
            // Example: a list holding a SORT_TIME bean with service type "2" and two
            // type_child_items beans with codes "a" and "b" leaves the dates null, orderCreateTime
            // "2" and processEventTypeList [a, b]. With several date beans the last one wins.
            for (FilterBean filterBean : filterBeanList) {
                String type = filterBean.getType();
                if (TextUtils.equals(type, "time_year_month_day")) {
                    startDate = filterBean.getObjStr1();
                    endDate = filterBean.getObjStr2();
                } else if (TextUtils.equals(type, "SORT_TIME")) {
                    orderCreateTime = filterBean.getServiceType();
                } else if (TextUtils.equals(type, "type_child_items")) {
                    processEventTypeList.add(filterBean.getServiceType());
                }
            }
        }
        // Both the list and the counts are reloaded because the count request also uses the date
        // and type filters.
        refresh(true);
        getProcessCenterListCount();
    }

    /**
     * 处理筛选列表
     */
    private void processingList(List<GetProcessEventTypeGroupBean> getProcessEventTypeGroupBeanList) {

        List<FilterTitleBean> filterTitleList = new ArrayList<>();
        FilterTitleBean startFilterTitleBean = new FilterTitleBean();
        startFilterTitleBean.setType("time_year_month_day");
        startFilterTitleBean.setTitle("选择时间范围");
        List<FilterBean> startDateFilterBeanList = new ArrayList<>();
        // The date section carries one blank bean whose type ties picked dates back to
        // time_year_month_day.
        startDateFilterBeanList.add(new FilterBean("", "", startFilterTitleBean.getType()));
        startFilterTitleBean.setFilterBeanList(startDateFilterBeanList);
        filterTitleList.add(startFilterTitleBean);

        FilterTitleBean filterTitleBean = new FilterTitleBean();
        filterTitleBean.setTitle("选择时间排序(单选)");
        filterTitleBean.setType("SORT_TIME");
        // Service types "2" and "1" become orderCreateTime when chosen; Arrays.asList gives a
        // fixed-size list.
        List<FilterBean> filterBeanList = Arrays.asList(new FilterBean("按创建时间正序", "2", filterTitleBean.getType()),
                new FilterBean("按创建时间倒序", "1", filterTitleBean.getType()));
        filterTitleBean.setFilterBeanList(filterBeanList);
        filterTitleList.add(filterTitleBean);
        // The type section is added only when the response has groups; each group becomes a
        // multi-select child title whose beans carry the type code as service type, which
        // calculateFilterList collects. A group with no types still gets a title but no beans.
        if (CollectionUtils.isNotEmpty(getProcessEventTypeGroupBeanList)) {
            FilterTitleBean filterTitleBean2 = new FilterTitleBean();
            filterTitleBean2.setTitle("选择审批类型 (可多选)");
            filterTitleBean2.setType("type_child_items");
            List<FilterTitleBean> sonFilterTitleBeanList = new ArrayList<>();
            for (GetProcessEventTypeGroupBean getProcessEventTypeGroupBean : getProcessEventTypeGroupBeanList) {
                FilterTitleBean sonFilterTitleBean = new FilterTitleBean();
                sonFilterTitleBean.setMulSelect(true);
                sonFilterTitleBean.setEx(true);
                sonFilterTitleBean.setTitle(getProcessEventTypeGroupBean.getTypeGroupName());
                List<GetProcessEventTypeGroupBean> list = getProcessEventTypeGroupBean.getProcessEventTypeList();
                if (CollectionUtils.isNotEmpty(list)) {
                    List<FilterBean> sonFilterBeanList = new ArrayList<>();
                    for (GetProcessEventTypeGroupBean bean : list) {
                        // The type name becomes the label and the type code the service type, both
                        // passed through StrUtil.getDefaultValue.
                        sonFilterBeanList.add(new FilterBean(StrUtil.getDefaultValue(bean.getTypeName()), StrUtil.getDefaultValue(bean.getTypeCode()), filterTitleBean2.getType()));
                    }
                    sonFilterTitleBean.setFilterBeanList(sonFilterBeanList);
                }
                sonFilterTitleBeanList.add(sonFilterTitleBean);
            }
            filterTitleBean2.setSonFilterTitleBeanList(sonFilterTitleBeanList);
            filterTitleList.add(filterTitleBean2);
        }
        // When a window already exists, the list built above is not used and the existing window
        // is shown unchanged.
        if (customToDoPullDownPopWindow == null) {
            customToDoPullDownPopWindow = new CustomToDoPullDownPopWindow(requireActivity(), filterTitleList);
            customToDoPullDownPopWindow.setCommonPullDownPopWindowCallBack(new CommonPullDownPopWindowCallBack<FilterBean>() {
                @Override
                public void getFilterList(List<FilterBean> list) {
                    filterLayout.setList(list);
                    calculateFilterList(list);
                }
            });
        }
        showPopWindow();
    }

    @Override
    public void showResult(Object obj, String type) {
        // Dispatches on the type string passed with each result; the casts are unchecked, so each
        // type must arrive with the object shape its branch expects.
        if (TextUtils.equals(ApiUrls.PROCESS_CENTER_LIST, type)) {
//            待办事项列表
            loadData((List<ProcessCenterListBean>) obj);
        } else if (TextUtils.equals(type, "getUserProcessTypeGroup") && ObjectUtils.isNotEmpty(obj)) {
//            获取审批分类
            List<?> typeGroupList = (List<?>) obj;
        } else if (TextUtils.equals(type, ApiUrls.PROCESS_EVENT_TYPE_GROUP)) {
            processingList((List<GetProcessEventTypeGroupBean>) obj);
        } else if ("getProcessCenterListCounts".equals(type) && obj instanceof ProcessCenterListCountBean) {
            if (getActivity() instanceof ToDoModuleActivity) {
                ProcessCenterListCountBean processCenterListCountBean = (ProcessCenterListCountBean) obj;
                ((ToDoModuleActivity) getActivity()).showNumber(processCenterListCountBean.getWaitingDealCount());
            }
        } else if ("codeProcessCenterListCount".equals(type) && obj instanceof ProcessCenterListCountBean) {
            ProcessCenterListCountBean processCenterListCountBean = (ProcessCenterListCountBean) obj;
            // The waiting count goes on the first tab's badge, then an unfiltered count is
            // requested for the host activity.
            commonTopNavBar.setRedCount(0, processCenterListCountBean.getWaitingDealCount());
            getProcessCenterListCountForActivity();
        }
    }


    /**
     * 显示PopWindow
     */
    private void showPopWindow() {
        if (customToDoPullDownPopWindow != null) {
            customToDoPullDownPopWindow.show(commonSearchBar);
        }
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // onResume and onHiddenChanged both call here, and only the first call refreshes.
        if (!isLoadData) {
            isLoadData = true;
            MLog.e(TAG, "===获取数据了===");
            refresh(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden()) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment resumed while hidden skips loading; it loads on unhide through
        // onHiddenChanged.
        if (isHidden() && !isVisible()) {
            return;
        }
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the guarded register in findView so the bus keeps no reference
        // after destruction.
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
    }

    /**
     * Main-thread subscriber for integer-coded events; null events are ignored, and a listed code
     * reloads both list and counts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventType anyEventType) {
        if (anyEventType == null) {
            return;
        }
        int eventCode = anyEventType.getEventCode();
        MLog.e(TAG, "刷新int：：：" + anyEventType.getEventCode());
        if (refreshCodeIntList.contains(eventCode)) {
            MLog.e(TAG, "刷新了");
            refresh(true);
            getProcessCenterListCount();
        }
    }

    /**
     * Works like the integer handler but matches string codes against refreshCodeStringList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventTypes anyEventTypes) {
        if (anyEventTypes == null) {
            return;
        }
        String eventCode = anyEventTypes.getEventCode();
        MLog.e(TAG, "刷新String：：：" + eventCode);
        if (refreshCodeStringList.contains(eventCode)) {
            MLog.e(TAG, "刷新了");
            refresh(true);
            getProcessCenterListCount();
        }
    }
}
