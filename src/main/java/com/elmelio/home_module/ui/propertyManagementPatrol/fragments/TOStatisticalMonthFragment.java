/*
 * Shows a paged list of patrol statistics for one month of a project group, one row per area, and
 * opens a details screen when a row is tapped. On start the fragment asks the presenter for the
 * area list; showResult turns it into the top navigation bar, selects the first area and
 * refreshes, which runs getData. getData builds the request from the shared filter fields: month,
 * area, sort field and order, site types, time range and keywords. Area taps, date picks,
 * searches, filter choices and sort-header taps each update those fields and refresh. Every
 * presenter reply arrives in showResult and is routed by its API tag.
 */
package com.elmelio.home_module.ui.propertyManagementPatrol.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataFragment;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DateUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.FilterTitleBean;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomTopNavBarOnItemListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownMultPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.propertyManagementPatrol.adapters.TOStatisticalAdapter;
import com.elmelio.home_module.ui.propertyManagementPatrol.presenter.IPropertyManagerPatrolContract;
import com.elmelio.home_module.ui.propertyManagementPatrol.presenter.PropertyManagerPatrolPresenter;
import com.elmelio.network_library.model.home.propertyManagementPatrol.GetPatrolStatictisBean;
import com.elmelio.network_library.model.work.QualityEvaluateTypeBean;
import com.elmelio.network_library.model.work.QualityLocalListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 巡查统计：月
 */
public class TOStatisticalMonthFragment extends BaseLoadDataFragment<IPropertyManagerPatrolContract.Presenter> implements IPropertyManagerPatrolContract.View {
    private String TAG = TOStatisticalMonthFragment.class.getSimpleName();
    private CommonTopNavBar commonTopNavBar;
    private CommonSearchBar commonSearchBar;
    private FilterLayout filterLayout;
    private ImageView takePersonImageView;
    private ImageView takePicsImageView;
    private String proGroupId;

    private TopNavBarBean selectTopNavBarBean;
    private CommonPullDownMultPopWindow commonPullDownMultPopWindow;//筛选
    /**
     * True shows the down icon and sends sort order 0; false shows the up icon and sends order 1.
     */
    private boolean takePersonFlag = true;
    private boolean takePicsFlag = true;
    public boolean sortMode;//为true时默认 sortOrder 为1，且巡查点排序图标保持不变

    /**
     * Starts at the current month and is replaced by the date the search bar reports.
     */
    private String searchDate = DateUtils.getNowDate("yyyy-MM");
    private String sortField = "patrolpoints"; // 默认按照巡查点排序
    private int sortOrder = 0;
    private List<String> siteType = new ArrayList<>();//点击确定——筛选条件
    private String startTime;//筛选条件-时间
    private String endTime;
    /**
     * Sent unchanged in both the list request and the details navigation.
     */
    private String dateType = "2";
    /**
     * One map reused for every list request; getData clears it first.
     */
    private Map requestMap = new HashMap();

    /**
     * The two values go into the fragment arguments under the same keys initData reads.
     */
    public static TOStatisticalMonthFragment newInstance(String proGroupId, boolean sortMode) {
        TOStatisticalMonthFragment fragment = new TOStatisticalMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putString("proGroupId", proGroupId);
        bundle.putBoolean("sortMode", sortMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_tour_on_statistical_month;
    }

    @Override
    protected IPropertyManagerPatrolContract.Presenter initPresenter() {
        return new PropertyManagerPatrolPresenter();
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        TOStatisticalAdapter adapter = new TOStatisticalAdapter();
        // The row is looked up by position when tapped, so the handler needs no captured item.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            GetPatrolStatictisBean patrolStatictisBean = adapter.getItem(position);
            // A fast repeat tap or a missing item at that position opens nothing.
            if (NoDoubleClickUtils.isNotDoubleClick() && patrolStatictisBean != null) {
                // The details screen gets the same month, date type, group and time range as the
                // list, plus the tapped row's area id.
                ARouter.getInstance().build("/home/patrolDetailsActivity")
                        .withString("dateType", dateType)
                        .withString("searchDate", searchDate)
                        .withString("proGroupId", proGroupId)
                        .withString("areasId", patrolStatictisBean.getAreasId())
                        .withString("startTime", startTime)
                        .withString("endTime", endTime)
                        .navigation(requireActivity());
            }
        });
        return adapter;
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout(View view) {
        return findViewById(R.id.mySwipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView(View view) {
        return findViewById(R.id.recyclerView);
    }

    @Override
    protected void findView() {
        super.findView();
        commonTopNavBar = findViewById(R.id.commonTopNavBar);
        commonSearchBar = findViewById(R.id.commonSearchBar);
        filterLayout = findViewById(R.id.filterLayout);
        takePersonImageView = findViewById(R.id.takePersonImageView);
        takePicsImageView = findViewById(R.id.takePicsImageView);
        MLog.e(TAG, "===findView===");
    }

    @Override
    protected void getData(boolean isRefresh) {
        // Until an area is selected, which happens once the area list has loaded, no request is
        // sent; the refresh spinner is closed so it doesn't keep spinning.
        if (selectTopNavBarBean == null) {
            ToastUtils.show("请先选择区域后再试");
            closeSwipeRefreshLayout();
            return;
        }

        // Clearing first stops a filter or keyword from the previous request surviving after the
        // user removed it.
        requestMap.clear();
        requestMap.put("dateType", dateType);
        requestMap.put("searchDate", searchDate);
        requestMap.put("proGroupId", proGroupId);
        requestMap.put("localeId", selectTopNavBarBean.getServiceType());
        requestMap.put("sortField", sortField);
        requestMap.put("sortOrder", sortOrder);
        // The time range is sent only when both ends are set; a lone start or end is left out.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            requestMap.put("startTime", startTime);
            requestMap.put("endTime", endTime);
        }
        if (CollectionUtils.isNotEmpty(siteType)) {
            requestMap.put("siteTypeList", siteType);
        }
        if (!TextUtils.isEmpty(keyWords)) {
            requestMap.put("keywords", keyWords);
        }
        // The page index and page size are fields inherited from the base class, which manages
        // paging.
        requestMap.put("current", current);
        requestMap.put("rowCount", rowCount);
        mPresenter.getPatrolStatictisList(requestMap, ApiUrls.GET_PATROL_STATICTIS_LIST, isRefresh);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Both values are read only when a bundle is given; with none, the field defaults stay:
        // ascending order and the down icon.
        if (savedInstanceState != null) {
            proGroupId = savedInstanceState.getString("proGroupId");

            sortMode = savedInstanceState.getBoolean("sortMode");
            // In sort mode the first request sorts with order 1 and the person header starts in
            // its up state.
            if (sortMode) {
                sortOrder = 1;
                takePersonFlag = false;
            }

        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClick(TopNavBarBean bean) {
                selectTopNavBarBean = bean;
                refresh(true);
            }
        });
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                // The first tap on the filter button fetches the site types; setPop then builds
                // the pop-up and shows it. Later taps reuse the built window.
                if (commonPullDownMultPopWindow == null) {
                    Map map = new HashMap();
                    map.put("proGroupId", proGroupId);
                    mPresenter.getQualityEvaluateType(map, ApiUrls.GET_QUALITY_EVALUATE_TYPE);
                } else {
                    commonPullDownMultPopWindow.show(commonSearchBar);
                }
            }

            @Override
            public void getDate(String date) {
                searchDate = date;
                refresh(true);
            }

            @Override
            public void getSearchStr(String searchStr) {
                // keyWords is the inherited field getData sends as keywords; an empty string
                // removes it.
                keyWords = searchStr;
                refresh(false);
            }
        });
        // Removing chips in the filter bar pushes the remaining list back into the pop-up so both
        // views agree, then re-derives the filter fields.
        filterLayout.setFilterLayoutItemClickListener(filterBeanList -> {
            commonPullDownMultPopWindow.notifyAdapterData(filterBeanList);
            calculateList(filterBeanList);
        });
        findViewById(R.id.takePersonLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Example: the flag starts true, so the first tap makes it false and sorts by
                // patrol points with order 1; a second tap returns it to order 0. The photo header
                // is reset to its default so only one header shows a changed arrow.
                takePersonFlag = !takePersonFlag;
                takePicsFlag = true;
                setSort("patrolpoints", takePersonFlag ? 0 : 1);
            }
        });
        findViewById(R.id.takePicsLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The photo flag toggles the same way, but the patrol-point flag is left alone
                // unless sort mode forces it to false.
                takePicsFlag = !takePicsFlag;
                if (sortMode) {//sortMode 下巡查点排序图标保持不变
                    takePersonFlag = false;
                }
                setSort("photosCount", takePicsFlag ? 0 : 1);
            }
        });
    }

    @Override
    public void isStart() {
        // Sets the patrol-point icon from the flag, which initData may have set to false in sort
        // mode.
        takePersonImageView.setBackgroundResource(takePersonFlag ? R.mipmap.common_icon_sort_down : R.mipmap.common_icon_sort_up);
        Map map = new HashMap();
        map.put("proGroupId", proGroupId);
        mPresenter.getQualityLocalList(map, ApiUrls.GET_QUALITY_LOCAL_LIST);//获取区域导航
    }

    @Override
    public void showResult(Object result, String apiTag) {
        //获取区域导航
        if (TextUtils.equals(apiTag, ApiUrls.GET_QUALITY_LOCAL_LIST)) {
            List<QualityLocalListBean> localListBeans = (List<QualityLocalListBean>) result;
            if (CollectionUtils.isNotEmpty(localListBeans)) {
                List<TopNavBarBean> navBarBeans = new ArrayList<>();
                // The first area is marked selected in the bar, matching the selection set just
                // below.
                for (int i = 0, j = localListBeans.size(); i < j; i++) {
                    QualityLocalListBean qualityLocalListBean = localListBeans.get(i);
                    navBarBeans.add(new TopNavBarBean(qualityLocalListBean.getLocalName(), qualityLocalListBean.getLocalId(), i == 0));
                }
                commonTopNavBar.setList(navBarBeans);
                // Selecting the first area here is what lets getData send its first request; an
                // empty area list leaves nothing selected and no list load.
                selectTopNavBarBean = navBarBeans.get(0);
                refresh(true);
            }
        }

        //获取场所类型
        else if (TextUtils.equals(apiTag, ApiUrls.GET_QUALITY_EVALUATE_TYPE)) {
            List<QualityEvaluateTypeBean> evaluateTypeBeanList = (List<QualityEvaluateTypeBean>) result;
            // setPop is called even for an empty or null type list, giving a pop-up with no
            // sections.
            setPop(evaluateTypeBeanList);
        }
        // 获取列表
        else if (TextUtils.equals(apiTag, ApiUrls.GET_PATROL_STATICTIS_LIST)) {
            List<GetPatrolStatictisBean> memberOnTaskList = (List<GetPatrolStatictisBean>) result;
            // The base class decides from the paging state whether the rows replace or extend the
            // list.
            loadData(memberOnTaskList);
        }
    }

    //region 方法
    private void calculateList(List<FilterBean> filterBeanList) {
        // The red marker on the search bar shows whenever at least one filter is active.
        commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(filterBeanList));
        // Filters are rebuilt from scratch on each call, so an empty list clears the site types
        // and the time range.
        siteType.clear();
        startTime = null;
        endTime = null;
        if (CollectionUtils.isNotEmpty(filterBeanList)) {
            for (FilterBean filterBean : filterBeanList) {
                // For a time entry both ends must be non-empty to be used. If several time entries
                // are present, the last complete one wins.
                if (TextUtils.equals(filterBean.getType(), "time_hour_minutes")) {
                    if (!TextUtils.isEmpty(filterBean.getObjStr1()) && !TextUtils.isEmpty(filterBean.getObjStr2())) {
                        startTime = filterBean.getObjStr1();
                        endTime = filterBean.getObjStr2();
                    }
                } else if (TextUtils.equals(filterBean.getType(), "one")) {
                    // Each single-choice entry adds its service type, which setPop filled from the
                    // evaluate type, so the request carries every chosen site type.
                    siteType.add(StrUtil.getDefaultValue(filterBean.getServiceType()));
                }
            }
        }
        refresh(true);
    }

    private void setPop(List<QualityEvaluateTypeBean> evaluateTypeBeanList) {
        List<FilterTitleBean> filterTitleBeanList = new ArrayList<>();
        // All site types go into one multi-select section; with no types the window has no
        // sections.
        if (CollectionUtils.isNotEmpty(evaluateTypeBeanList)) {
            FilterTitleBean filterTitleBean = new FilterTitleBean();
            filterTitleBean.setTitle("场所类型(可多选)");
            List<FilterBean> filterBeanList = new ArrayList<>();
            for (QualityEvaluateTypeBean qualityEvaluateTypeBean : evaluateTypeBeanList) {
                filterBeanList.add(new FilterBean(qualityEvaluateTypeBean.getEvaluateTypeName(), qualityEvaluateTypeBean.getEvaluateType(), "one"));
            }
            filterTitleBean.setMulSelect(true);
            filterTitleBean.setFilterBeanList(filterBeanList);
            filterTitleBeanList.add(filterTitleBean);
        }
        commonPullDownMultPopWindow = new CommonPullDownMultPopWindow(requireActivity(), filterTitleBeanList);
        // Confirming in the pop-up shows the choices as chips in the filter bar and applies them
        // to the request fields.
        commonPullDownMultPopWindow.setCommonPullDownPopWindowCallBack(filterBeanList -> {
            filterLayout.setList(filterBeanList);
            calculateList(filterBeanList);
        });
        commonPullDownMultPopWindow.show(commonSearchBar);
    }

    private void setSort(String sortField, int sortOrder) {
        // Both icons are redrawn because each click handler may change either flag.
        takePersonImageView.setBackgroundResource(takePersonFlag ? R.mipmap.common_icon_sort_down : R.mipmap.common_icon_sort_up);
        takePicsImageView.setBackgroundResource(takePicsFlag ? R.mipmap.common_icon_sort_down : R.mipmap.common_icon_sort_up);
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        // Sort changes reload from the start so pages are not mixed across orders.
        refresh(true);
    }
    //endregion
}
