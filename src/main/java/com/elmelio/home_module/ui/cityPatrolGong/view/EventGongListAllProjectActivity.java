/*
 * Lists the events of the stored project page by page, narrowed by a search keyword and by choices
 * made in a pull-down filter popup. The popup is built on the first filter tap, once the presenter
 * returns the event classes, and later taps reuse it. Choices from the popup or from filterLayout
 * item clicks go through calculateFilterList, which rebuilds the per-group lists and the time
 * range and then reloads. getData turns that state into the request map. List results and event
 * classes both arrive through showResult, told apart by their flag string, and a REFRESH_LIST bus
 * event also reloads the list.
 */
package com.elmelio.home_module.ui.cityPatrolGong.view;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownPopWindowCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.FilterLayoutItemClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownMultPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrolGong.adapters.EventManagerAdapter;
import com.elmelio.home_module.ui.cityPatrolGong.presenter.CityPatrolGongPresenter;
import com.elmelio.home_module.ui.cityPatrolGong.presenter.ICityPatrolGongContract;
import com.elmelio.network_library.model.EventClasspageBean;
import com.elmelio.network_library.model.RowsResultBean;
import com.elmelio.network_library.model.home.cityPatrol.EventGongBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 功能描述：所有项目
 */
public class EventGongListAllProjectActivity extends BaseLoadDataActivity<ICityPatrolGongContract.Presenter> implements ICityPatrolGongContract.View {

    private CommonSearchBar commonSearchBar;
    /**
     * Built once in setPop and null until the event classes first arrive; it keeps its selections
     * between showings.
     */
    private CommonPullDownMultPopWindow commonPullDownMultPopWindow;
    private FilterLayout filterLayout;

    /**
     * Filter state rebuilt by calculateFilterList, one list of service types per option tag ("one"
     * check, "two" handle, "three" timeout, "four" type), then read by getData.
     */
    private List<String> checkStatusList = new ArrayList<>();
    private List<String> handleStatusList = new ArrayList<>();
    private List<String> timeOutStatusList = new ArrayList<>();
    private List<String> typeStatusList = new ArrayList<>();
    /**
     * Both are null unless a time item carries both a start and an end string.
     */
    private String startTime, endTime;

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout() {
        return findViewById(R.id.mSwipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.recyclerView);
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        EventManagerAdapter eventManagerAdapter = new EventManagerAdapter();
        eventManagerAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter quickAdapter, View view, int position) {
                // Repeated taps are dropped; an accepted tap opens the detail screen with that
                // row's event id.
                if (NoDoubleClickUtils.isNotDoubleClick()) {
                    EventGongBean item = eventManagerAdapter.getItem(position);
                    ARouter.getInstance()
                            .build("/home/eventGongDetailsActivity")
                            .withString("eventId", item.getId())
                            .navigation(EventGongListAllProjectActivity.this);
                }
            }
        });
        return eventManagerAdapter;
    }

    @Override
    protected void findView() {
        // Route injection runs before the views are looked up.
        ARouter.getInstance().inject(this);
        commonSearchBar = findViewById(R.id.commonSearchBar);
        commonSearchBar.setSearchHint("请输入提交人/处理人/样本框名称");
        filterLayout = findViewById(R.id.filterLayout);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_event_gong_list_all_project;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                // The first tap only requests the event classes, and showResult then builds and
                // shows the popup; later taps show the same popup with its earlier choices.
                if (commonPullDownMultPopWindow == null) {
                    mPresenter.getEventClasspage("getEventClasspage");
                } else {
                    commonPullDownMultPopWindow.show(commonSearchBar);
                }
            }

            @Override
            public void getSearchStr(String str) {
                // The new keyword is stored for getData, and the list reloads.
                keyWords = str;
                refresh(false);
            }
        });

        filterLayout.setFilterLayoutItemClickListener(new FilterLayoutItemClickListener<FilterBean>() {
            @Override
            public void onItemClick(List<FilterBean> list) {
                // filterLayout hands back its current entries; the popup is synced to them so both
                // show the same choices, and the query state is rebuilt.
                commonPullDownMultPopWindow.notifyAdapterData(list);
                commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));
                calculateFilterList(list);
            }
        });
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Registers for bus events only once so refreshList can reload; onDestroy unregisters.
        if (!EventBusUtils.isRegister(this)) EventBusUtils.register(this);
    }

    @Override
    protected void getData(boolean isDialog) {
        // Each optional filter is added only when it has content, so an empty group sends no key
        // at all; searchStatus, projectId, page and limit are sent on every request.
        Map<String, Object> map = new HashMap<>();
        map.put("searchStatus", "0");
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
        // The time range is sent only as a pair.
        if (startTime != null && endTime != null) {
            map.put("beginTime", startTime);
            map.put("endTime", endTime);
        }
        if (CollectionUtils.isNotEmpty(typeStatusList)) {
            map.put("eventTypeList", StrUtil.list2Strs(typeStatusList));
        }
        // The project id is read from Storage on each request rather than cached here.
        map.put("projectId", Storage.getInstance().getProjectId());

        map.put("page", current);
        map.put("limit", rowCount);
        mPresenter.getAllProjectEventList(map, isDialog, "getAllProjectEventList");
    }

    @Override
    protected ICityPatrolGongContract.Presenter initPresenter() {
        return new CityPatrolGongPresenter();
    }

    @Override
    public void showResult(Object result, String flagStr) {
        // The flag string passed with each presenter call tells which request this result answers.
        if (TextUtils.equals(flagStr, "getAllProjectEventList")
                && result instanceof RowsResultBean) {
            RowsResultBean rowsResultBean = (RowsResultBean) result;
            loadData(rowsResultBean.getRows());
        } else if (StringUtils.equals("getEventClasspage", flagStr)) {
            // Unchecked cast; an empty or null list leaves out the event-type group in setPop.
            List<EventClasspageBean> list = (List<EventClasspageBean>) result;
            setPop(list);
        }
    }

    /**
     * Builds the filter groups in a fixed order: check status, handle status, timeout status, time
     * range, then event types when any exist. Each option's third argument is the tag that
     * calculateFilterList sorts on.
     */
    private void setPop(List<EventClasspageBean> list) {
        List<FilterTitleBean> listTitle = new ArrayList<>();
        List<FilterBean> stateFilters = new ArrayList<>();

        FilterTitleBean filterTitleBean = new FilterTitleBean();
        filterTitleBean.setMulSelect(true);
        filterTitleBean.setTitle("抽查状态(可多选)");
        stateFilters.add(new FilterBean("已解决", "1", "one"));
        stateFilters.add(new FilterBean("未解决", "0", "one"));
        filterTitleBean.setFilterBeanList(stateFilters);
        listTitle.add(filterTitleBean);

        List<FilterBean> handleList = new ArrayList<>();
        FilterTitleBean filterHandleTitleBean = new FilterTitleBean();
        // Marked single-select, unlike the other option groups.
        filterHandleTitleBean.setMulSelect(false);
        filterHandleTitleBean.setTitle("处理状态");
        handleList.add(new FilterBean("待办", "1", "two"));
        handleList.add(new FilterBean("办结", "2", "two"));
        filterHandleTitleBean.setFilterBeanList(handleList);
        listTitle.add(filterHandleTitleBean);

        List<FilterBean> timeoutList = new ArrayList<>();
        FilterTitleBean filterTimeoutTitleBean = new FilterTitleBean();
        filterTimeoutTitleBean.setMulSelect(true);
        filterTimeoutTitleBean.setTitle("超时状态(可多选)");
        timeoutList.add(new FilterBean("已超时", "1", "three"));
        timeoutList.add(new FilterBean("未超时", "0", "three"));
        filterTimeoutTitleBean.setFilterBeanList(timeoutList);
        listTitle.add(filterTimeoutTitleBean);

        List<FilterBean> timeList = new ArrayList<>();
        FilterTitleBean filterTimeTitleBean = new FilterTitleBean();
        filterTimeTitleBean.setType("time_year_month_day");
        filterTimeTitleBean.setTitle("选择时间范围");
        // A single item tagged with the time type; calculateFilterList reads its start and end
        // from objStr1 and objStr2.
        timeList.add(new FilterBean("", "", filterTimeTitleBean.getType()));
        filterTimeTitleBean.setFilterBeanList(timeList);
        listTitle.add(filterTimeTitleBean);

        if (CollectionUtils.isNotEmpty(list)) {
            List<FilterBean> typeList = new ArrayList<>();
            FilterTitleBean filterTypeTitleBean = new FilterTitleBean();
            filterTypeTitleBean.setTitle("事件类型(可多选)");
            filterTypeTitleBean.setMulSelect(true);
            for (EventClasspageBean bean : list) {
                typeList.add(new FilterBean(bean.getNodeName(), bean.getId(), "four"));
            }
            filterTypeTitleBean.setFilterBeanList(typeList);
            listTitle.add(filterTypeTitleBean);
        }
        // listTitle always holds the four fixed groups, so this branch always runs and the popup
        // exists for the show call below.
        if (CollectionUtils.isNotEmpty(listTitle)) {
            commonPullDownMultPopWindow = new CommonPullDownMultPopWindow(this, listTitle);
            commonPullDownMultPopWindow.setCommonPullDownPopWindowCallBack(new CommonPullDownPopWindowCallBack<FilterBean>() {
                @Override
                public void getFilterList(List<FilterBean> list) {
                    filterLayout.setList(list);
                    calculateFilterList(list);
                }
            });
        }
        commonPullDownMultPopWindow.show(commonSearchBar);
    }

    /**
     * Rebuilds every filter list and the time range from scratch, so any choice missing from list
     * is dropped. For example, two beans tagged "one" and one tagged "two" give checkStatusList
     * two entries and handleStatusList one, leave the timeout and type lists empty and the times
     * null, and then the list reloads.
     */
    private void calculateFilterList(List<FilterBean> list) {
        commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));
        checkStatusList.clear();
        handleStatusList.clear();
        timeOutStatusList.clear();
        typeStatusList.clear();
        startTime = null;
        endTime = null;
        if (CollectionUtils.isNotEmpty(list)) {
            for (FilterBean bean : list) {
                if (TextUtils.equals(bean.getType(), "time_year_month_day")) {
                    // A half-filled range is ignored, and both times stay null.
                    if (!TextUtils.isEmpty(bean.getObjStr1()) && !TextUtils.isEmpty(bean.getObjStr2())) {
                        startTime = bean.getObjStr1();
                        endTime = bean.getObjStr2();
                    }
                } else if (TextUtils.equals(bean.getType(), "one")) {
                    checkStatusList.add(StrUtil.getDefaultValue(bean.getServiceType()));
                } else if (TextUtils.equals(bean.getType(), "two")) {
                    handleStatusList.add(StrUtil.getDefaultValue(bean.getServiceType()));
                } else if (TextUtils.equals(bean.getType(), "three")) {
                    timeOutStatusList.add(StrUtil.getDefaultValue(bean.getServiceType()));
                } else if (TextUtils.equals(bean.getType(), "four")) {
                    typeStatusList.add(StrUtil.getDefaultValue(bean.getServiceType()));
                }
            }
        }
        // The reload happens even when list is empty, which clears every filter.
        refresh(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AnyEventTypes anyEventTypes) {
        // Null events are ignored, and only the REFRESH_LIST code triggers a reload.
        if (anyEventTypes == null) return;
        if (StringUtils.equals("REFRESH_LIST", anyEventTypes.getEventCode())) {
            refresh(true);
        }
    }
}
