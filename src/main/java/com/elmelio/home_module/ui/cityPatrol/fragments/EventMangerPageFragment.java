/*
 * Shows one page of city events as a paged, pull-to-refresh list. The request is built from the
 * page type, a search keyword and the filters chosen in a pull-down popup or the filter strip.
 * Every request goes through the presenter with a tag, and showResult dispatches each reply on
 * that tag: it fills the list, builds the filter popup, confirms a delete or forwards counts.
 * Filter choices from either widget are copied into three filter lists, which getRequestMap reads
 * for each list and count request, and then trigger refresh(true). Deleting an item posts code
 * -1206, the same code refreshList answers with a reset refresh.
 */
package com.elmelio.home_module.ui.cityPatrol.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import widget.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataFragment;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.interfaces.CommonPullDownPopWindowCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.FilterLayoutItemClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownMultPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.cityPatrol.adapters.EventManagerAdapter;
import com.elmelio.home_module.ui.cityPatrol.presenter.CityPatrolPresenter;
import com.elmelio.home_module.ui.cityPatrol.presenter.ICityPatrolContract;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.home.cityPatrol.ArriveStateInfoBean;
import com.elmelio.network_library.model.home.cityPatrol.CityEventCountBean;
import com.elmelio.network_library.model.home.cityPatrol.CityEventListBean;
import com.elmelio.network_library.model.home.cityPatrol.EventTypeInfoBean;
import com.elmelio.network_library.model.home.cityPatrol.GetCityEventSelectBean;
import com.elmelio.network_library.model.home.cityPatrol.PriorityInfoBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EventMangerPageFragment extends BaseLoadDataFragment<ICityPatrolContract.Presenter> implements ICityPatrolContract.View {
    private String TAG = EventMangerPageFragment.class.getSimpleName();

    /**
     * Key under which newInstance stores the page type in the arguments bundle and initData reads
     * it back from the saved state.
     */
    private static final String PAGE_TYPE = "page_type";
    /**
     * Sent as eventState with each list request, and left out when empty. Values "0" and "1" also
     * turn on count requests and hide the arrive-state filter section.
     */
    private String pageType = "";

    private CommonSearchBar commonSearchBar;
    private FilterLayout filterLayout;
    private CommonBottomChooseDialog commonBottomChooseDialog;
    private CommonPullDownMultPopWindow commonPullDownMultPopWindow;

    /**
     * Codes chosen in the filter UI, grouped by section in getDataAndQuest and read by
     * getRequestMap, which puts these list objects into the request map by reference.
     */
    private List<String> eventTypeList = new ArrayList<>();
    private List<String> priorityList = new ArrayList<>();
    private List<String> arriveStateList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_event_manger_page;
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        // Tapping a row routes to an event screen with the row's eventId. Tapping a child view of
        // the row offers a delete dialog with one option.
        EventManagerAdapter adapter = new EventManagerAdapter();
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            CityEventListBean itemData = adapter.getItem(i);
            // Event state "0" routes to /home/patrolAddActivity; any other state, null included,
            // routes to the event info screen.
            if (StringUtils.equals("0", itemData.getEventState())) {
                ARouter.getInstance().build("/home/patrolAddActivity")
                        .withString("eventId", itemData.getEventId())
                        .navigation(requireActivity());
            } else {
                ARouter.getInstance().build("/home/patroEventInfoActivity")
                        .withString("eventId", itemData.getEventId())
                        .navigation(requireActivity());
            }
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view1, i) -> {
            CityEventListBean itemData = adapter.getItem(i);
            // The dialog is built on the first child tap and reused after that, so its
            // single-option list is set only once.
            if (commonBottomChooseDialog == null) {
                commonBottomChooseDialog = new CommonBottomChooseDialog(requireActivity());
                commonBottomChooseDialog.show();
                commonBottomChooseDialog.setList(Arrays.asList("删除"));
            } else {
                commonBottomChooseDialog.show();
            }
            // bound on every click so the action applies to the item just tapped
            commonBottomChooseDialog.setOnItemClickLister(new CommonBottomChooseDialog.OnItemClickLister() {
                @Override
                public void onItemClick(int i) {
                    // Index 0 is the only option, the delete entry.
                    if (i == 0) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("eventId", itemData.getEventId());
                        // showResult matches the tag "deleteCityEvent", shows a toast and posts
                        // code -1206 to trigger a reload.
                        mPresenter.deleteCityEvent(map, "deleteCityEvent");
                    }
                }
            });
        });
        return adapter;
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout(View rootView) {
        return (MySwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView(View rootView) {
        return (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void findView() {
        super.findView();
        commonSearchBar = (CommonSearchBar) findViewById(R.id.commonSearchBar);
        filterLayout = (FilterLayout) findViewById(R.id.filterLayout);
    }

    /**
     * Factory that stores the page type under PAGE_TYPE in the arguments bundle.
     */
    public static EventMangerPageFragment newInstance(String pageType) {
        EventMangerPageFragment eventMangerPageFragment = new EventMangerPageFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PAGE_TYPE, pageType);
        eventMangerPageFragment.setArguments(bundle);
        return eventMangerPageFragment;
    }


    /**
     * Builds the list request from the filter map plus page type, keyword and paging. For example,
     * pageType "2" with keyword "road" adds eventState=2 and keyWord=road to the filters, then
     * current and rowCount.
     */
    @Override
    protected void getData(boolean refresh) {
        Map<String, Object> postDataMap = getRequestMap();
        if (!TextUtils.isEmpty(pageType)) {
            postDataMap.put("eventState", pageType);
        }
        if (!TextUtils.isEmpty(keyWords))
            postDataMap.put("keyWord", keyWords);
        postDataMap.put("current", current);
        postDataMap.put("rowCount", rowCount);
        // The reply returns to showResult under the CITY_EVENT_LIST tag, which hands it to
        // loadData.
        mPresenter.getCityEventList(postDataMap, ApiUrls.CITY_EVENT_LIST, refresh);
    }


    @Override
    public void initData(Bundle savedState) {
        super.initData(savedState);

        // Registered here and unregistered in onDestroyView, so the bus stops calling the
        // @Subscribe handlers once the view is destroyed.
        EventBusUtils.register(this);
        // pageType is read only from a saved state; when savedState is null the field keeps its
        // current value.
        if (savedState != null) {
            pageType = savedState.getString(PAGE_TYPE);
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                // Filter options are fetched only on the first tap, and the reply builds and shows
                // the popup through processingList. Later taps reuse that popup.
                if (commonPullDownMultPopWindow == null)
                    mPresenter.getCityEventSelect(ApiUrls.CITY_EVENT_SELECT);
                else
                    commonPullDownMultPopWindow.show(commonSearchBar);
            }

            @Override
            public void getSearchStr(String searchStr) {
                // getData sends keyWords as keyWord. refresh(false) reloads without the reset
                // flag, unlike the filter paths, which pass true.
                keyWords = searchStr;
                refresh(false);
            }
        });

        // A new selection from the filter strip is pushed back into the popup so both widgets show
        // the same choice, and then the list is queried again.
        filterLayout.setFilterLayoutItemClickListener(new FilterLayoutItemClickListener<FilterBean>() {
            @Override
            public void onItemClick(List<FilterBean> list) {
                // The popup is null until the user first opens it; until then only the strip holds
                // the selection.
                if (commonPullDownMultPopWindow != null)
                    commonPullDownMultPopWindow.notifyAdapterData(list);
                // The red marker on the search bar stays visible only while at least one filter is
                // chosen.
                commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));
                getDataAndQuest(list);
            }
        });
    }

    /**
     * Rebuilds the three filter lists from the whole current selection, so an empty or null list
     * clears every filter. Each bean goes to the list named by the type tag that processingList
     * set, and beans with any other type are ignored. For example, a bean typed eventTypeInfoList
     * with serviceType "A" and one typed arriveStateInfoList with "2" give eventTypeList [A] and
     * arriveStateList [2].
     */
    private void getDataAndQuest(List<FilterBean> list) {
        eventTypeList.clear();
        priorityList.clear();
        arriveStateList.clear();
        if (CollectionUtils.isNotEmpty(list)) {
            for (FilterBean filterBean : list) {
                String type = filterBean.getType();
                String serviceType = filterBean.getServiceType();
                if (TextUtils.equals(type, "eventTypeInfoList"))
                    eventTypeList.add(serviceType);
                else if (TextUtils.equals(type, "priorityInfoList"))
                    priorityList.add(serviceType);
                else if (TextUtils.equals(type, "arriveStateInfoList"))
                    arriveStateList.add(serviceType);
            }
        }
        // Reloads with the new filters; on pages "0" and "1" this also requests fresh counts.
        refresh(true);
    }

    /**
     * Builds the popup from the sections made by processingList and shows it at once under the
     * search bar, because it is built only in reply to the first filter tap.
     */
    private void initPullDownPopWindow(List<FilterTitleBean> list) {
        commonPullDownMultPopWindow = new CommonPullDownMultPopWindow(requireActivity(), list);
        commonPullDownMultPopWindow.setCommonPullDownPopWindowCallBack(new CommonPullDownPopWindowCallBack<FilterBean>() {
            @Override
            public void getFilterList(List<FilterBean> list) {
                // The popup's confirmed selection is copied into the filter strip, the reverse of
                // the strip listener in initEvent.
                filterLayout.setList(list);
                commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));
                getDataAndQuest(list);
            }
        });
        commonPullDownMultPopWindow.show(commonSearchBar);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    //刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventTypes eventTypes) {
        // Handles string-coded bus events on the main thread; only "REFRESH_TO_DO_LIST" triggers a
        // reset refresh.
        if (eventTypes == null)
            return;
        MLog.e(TAG, "==刷新列表s==" + eventTypes.getEventCode());
        if (TextUtils.equals(eventTypes.getEventCode(), "REFRESH_TO_DO_LIST")) {
            MLog.e(TAG, "===刷新列表s===");
            refresh(true);
        }
    }

    @Override
    protected void refresh(boolean reset) {
        // The base refresh runs first, and then the count request goes out with the same filter
        // lists.
        super.refresh(reset);
        getEventCount();
    }

    private void getEventCount() {
        // Counts are requested only for page types "0" and "1". The count map holds only the
        // filters, with no eventState, keyword or paging, and showResult then picks the entry
        // whose eventStatus matches pageType.
        if (TextUtils.equals(pageType, "1") || TextUtils.equals(pageType, "0")) {
            Map<String, Object> map = getRequestMap();
            mPresenter.getCityEventCount(map, ApiUrls.CITY_EVENT_COUNT);
        }
    }

    /**
     * Shared base of the list and count requests. Each filter is added only when its list is
     * non-empty, so an empty section sends no key. Arrive states other than "1" and "2" add
     * nothing; for example, ["2"] yields only overAreaFlag="1".
     */
    private Map getRequestMap() {
        Map map = new HashMap();
        if (CollectionUtils.isNotEmpty(eventTypeList))
            map.put("eventTypeList", eventTypeList);
        if (CollectionUtils.isNotEmpty(priorityList))
            map.put("priorityList", priorityList);
        if (CollectionUtils.isNotEmpty(arriveStateList)) {
            // arrive state "1" marks overtime, "2" marks out of area
            for (String s : arriveStateList) {
                if (TextUtils.equals(s, "1"))
                    map.put("overtimeFlag", "1");
                else if (TextUtils.equals(s, "2"))
                    map.put("overAreaFlag", "1");
            }
        }
        return map;
    }


    /**
     * Handles integer-coded bus events on the main thread; -1206 is the same code showResult posts
     * after a successful delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AnyEventType eventType) {
        if (eventType == null)
            return;
        MLog.e(TAG, "==刷新列表==" + eventType.getEventCode());
        if (-1206 == eventType.getEventCode()) {
            MLog.e(TAG, "===刷新列表===");
            refresh(true);
        }
    }

    /**
     * Single callback for every presenter reply; the request tag picks the branch.
     */
    @Override
    public void showResult(Object result, String requestTag) {
        if (TextUtils.equals(requestTag, ApiUrls.CITY_EVENT_SELECT) && result instanceof GetCityEventSelectBean) {
            processingList((GetCityEventSelectBean) result);
        } else if (TextUtils.equals(requestTag, ApiUrls.CITY_EVENT_LIST)) {
            // The list reply is cast to List without a check and handed to the base class's
            // loadData.
            loadData((List) result);
        } else if (TextUtils.equals(requestTag, "deleteCityEvent")) {
            ToastUtils.show("删除成功");
            // The delete is announced over the bus rather than by reloading here; refreshList
            // reacts to this code.
            EventBusUtils.post(-1206);
        } else if (TextUtils.equals(requestTag, ApiUrls.CITY_EVENT_COUNT) && ObjectUtils.isNotEmpty(result)) {
            // Each count entry whose eventStatus equals pageType is posted on the bus as code
            // -1221 with the entry attached; other entries are dropped.
            List<CityEventCountBean> list = (List<CityEventCountBean>) result;
            if (CollectionUtils.isNotEmpty(list)) {
                for (CityEventCountBean data : list) {
                    if (TextUtils.equals(pageType, data.getEventStatus())) {
                        EventBusUtils.post(-1221, data);
                    }
                }
            }
        }
    }

    /**
     * Turns the filter options reply into popup sections for event type, priority and arrive
     * state, and skips any section whose list is empty. Only the event type section is marked
     * multi-select. Each FilterBean gets the type tag that getDataAndQuest sorts on, and each name
     * and code passes through StrUtil.getDefaultValue.
     */
    private void processingList(GetCityEventSelectBean getCityEventSelectBean) {
        List<FilterTitleBean> boardTitleBeans = new ArrayList<>();
        List<EventTypeInfoBean> eventTypeInfoList = getCityEventSelectBean.getEventTypeInfoList();
        if (CollectionUtils.isNotEmpty(eventTypeInfoList)) {
            List<FilterBean> filterBeans = new ArrayList<>();
            FilterTitleBean filterTitleBean = new FilterTitleBean();
            filterTitleBean.setMulSelect(true);
            filterTitleBean.setTitle("事件类型(可多选)");
            for (EventTypeInfoBean typeInfoBean : eventTypeInfoList) {
                FilterBean filterBean = new FilterBean(StrUtil.getDefaultValue(typeInfoBean.getEventTypeName()), StrUtil.getDefaultValue(typeInfoBean.getEventType()));
                filterBean.setType("eventTypeInfoList");

                filterBeans.add(filterBean);
            }
            filterTitleBean.setFilterBeanList(filterBeans);
            boardTitleBeans.add(filterTitleBean);
        }
        List<PriorityInfoBean> priorityInfoList = getCityEventSelectBean.getPriorityInfoList();
        if (CollectionUtils.isNotEmpty(priorityInfoList)) {
            List<FilterBean> filterBeans = new ArrayList<>();
            FilterTitleBean filterTitleBean = new FilterTitleBean();
            filterTitleBean.setTitle("紧急度(单选)");
            for (PriorityInfoBean priorityInfoBean : priorityInfoList) {
                FilterBean filterBean = new FilterBean(StrUtil.getDefaultValue(priorityInfoBean.getPriorityName()), StrUtil.getDefaultValue(priorityInfoBean.getPriorityCode()));
                filterBean.setType("priorityInfoList");

                filterBeans.add(filterBean);
            }
            filterTitleBean.setFilterBeanList(filterBeans);
            boardTitleBeans.add(filterTitleBean);
        }
        List<ArriveStateInfoBean> arriveStateInfoList = getCityEventSelectBean.getArriveStateInfoList();
        // The arrive-state section is left out on pages "0" and "1", the same pages that request
        // counts.
        if (!TextUtils.equals(pageType, "1") && !TextUtils.equals(pageType, "0") && CollectionUtils.isNotEmpty(arriveStateInfoList)) {
            List<FilterBean> filterBeans = new ArrayList<>();
            FilterTitleBean filterTitleBean = new FilterTitleBean();
            filterTitleBean.setTitle("到达状态(单选)");
            for (ArriveStateInfoBean arriveStateInfoBean : arriveStateInfoList) {
                FilterBean filterBean = new FilterBean(StrUtil.getDefaultValue(arriveStateInfoBean.getArriveStateName()), StrUtil.getDefaultValue(arriveStateInfoBean.getArriveState()));
                filterBean.setType("arriveStateInfoList");

                filterBeans.add(filterBean);
            }
            filterTitleBean.setFilterBeanList(filterBeans);
            boardTitleBeans.add(filterTitleBean);
        }
        // Building the popup also shows it, which answers the filter tap that asked for the
        // options.
        initPullDownPopWindow(boardTitleBeans);
    }

    @Override
    protected ICityPatrolContract.Presenter initPresenter() {
        return new CityPatrolPresenter();
    }
}
