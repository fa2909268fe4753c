/*
 * Shows a paged list of per-area patrol statistics for one date, with a location tab bar, a date
 * and keyword search, a site-type and time-range filter popup, and two sort toggles. initData
 * reads the project group and sort mode from the arguments. isStart asks the presenter for
 * locations, and showResult turns them into tabs, selects the first one and refreshes. Each
 * refresh reaches getData, which rebuilds the shared requestMap from the selected tab, date, sort,
 * filters, keywords and paging, and the list response goes to loadData. The filter popup is built
 * on the first filter tap from the evaluate-type response and is reused after that.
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
 * Works as the presenter's view: every network result arrives in showResult, keyed by the ApiUrls
 * constant that was passed as the request tag.
 */
public class TOStatisticalDayFragment extends BaseLoadDataFragment<IPropertyManagerPatrolContract.Presenter> implements IPropertyManagerPatrolContract.View {

    private CommonTopNavBar commonTopNavBar;
    private CommonSearchBar commonSearchBar;
    private CommonPullDownMultPopWindow commonPullDownMultPopWindow;
    private FilterLayout filterLayout;
    private ImageView takePersonImageView, takePicsImageView;
    private TopNavBarBean selectTopNavBarBean;

    private String TAG = TOStatisticalDayFragment.class.getSimpleName();
    /**
     * A flag of true shows the sort-down icon and maps to sortOrder 0. False shows sort-up and
     * maps to 1.
     */
    private boolean takePersonFlag = true, takePicsFlag = true;
    /**
     * Starts as today's date and is replaced by the date chosen in the search bar.
     */
    private String searchDate = DateUtils.getNowDate();
    public boolean sortMode;
    private String proGroupId;
    /**
     * The default sort is patrolpoints with order 0; initData switches the order to 1 when
     * sortMode is set.
     */
    private String sortField = "patrolpoints";
    private int sortOrder = 0;
    /**
     * Rebuilt from scratch by calculateList. startTime and endTime are either both set or both
     * null.
     */
    private List<String> siteType = new ArrayList<>();
    private String startTime, endTime;
    /**
     * Never changed in this class. It is sent with both the list request and the detail
     * navigation.
     */
    private String dateType = "1";
    /**
     * Reused for every list request and cleared at the start of getData, so filters removed since
     * the last request are not sent again.
     */
    private Map requestMap = new HashMap();

    /**
     * The argument keys must match the ones initData reads back.
     */
    public static TOStatisticalDayFragment newInstance(String proGroupId, boolean isSortOrder) {
        TOStatisticalDayFragment patrolRecordDayFragment = new TOStatisticalDayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("proGroupId", proGroupId);
        bundle.putBoolean("sortMode", isSortOrder);
        patrolRecordDayFragment.setArguments(bundle);
        return patrolRecordDayFragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_tour_on_statistical_day;
    }

    @Override
    protected IPropertyManagerPatrolContract.Presenter initPresenter() {
        return new PropertyManagerPatrolPresenter();
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout(View view) {
        return (MySwipeRefreshLayout) findViewById(R.id.mySwipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView(View view) {
        return (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        TOStatisticalAdapter adapter = new TOStatisticalAdapter();
        // NoDoubleClickUtils keeps repeated taps from opening the detail screen twice, and the
        // null check skips positions without an item. startTime and endTime are passed as null
        // when no time range is chosen.
        adapter.setOnItemClickListener((adapter1, view, i) -> {
            GetPatrolStatictisBean getPatrolStatictisBean = adapter.getItem(i);
            if (NoDoubleClickUtils.isNotDoubleClick() && getPatrolStatictisBean != null) {
                ARouter.getInstance()
                        .build("/home/patrolDetailsActivity")
                        .withString("dateType", dateType)
                        .withString("searchDate", searchDate)
                        .withString("proGroupId", proGroupId)
                        .withString("areasId", getPatrolStatictisBean.getAreasId())
                        .withString("startTime", startTime)
                        .withString("endTime", endTime)
                        .navigation(requireActivity());
            }
        });
        return adapter;
    }

    @Override
    protected void findView() {
        super.findView();
        commonTopNavBar = (CommonTopNavBar) findViewById(R.id.commonTopNavBar);
        commonSearchBar = (CommonSearchBar) findViewById(R.id.commonSearchBar);
        filterLayout = (FilterLayout) findViewById(R.id.filterLayout);
        takePersonImageView = (ImageView) findViewById(R.id.takePersonImageView);
        takePicsImageView = (ImageView) findViewById(R.id.takePicsImageView);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClick(TopNavBarBean topNavBarBean) {
                // Stores the tab so getData can send its serviceType as localeId, then reloads the
                // list.
                selectTopNavBarBean = topNavBarBean;
                refresh(true);
            }
        });
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                // The first filter tap only requests the evaluate types; setPop builds and shows
                // the popup once showResult receives them. Later taps reuse the popup, so the
                // types are fetched once per fragment instance.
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
                // A keyword search passes false to refresh, while tab, date, filter and sort
                // changes pass true.
                keyWords = searchStr;
                refresh(false);
            }
        });
        // Chip changes made in the filter bar are pushed back into the popup so both show the same
        // selection, then applied to the query.
        filterLayout.setFilterLayoutItemClickListener(list -> {
            commonPullDownMultPopWindow.notifyAdapterData(list);
            calculateList(list);
        });
        findViewById(R.id.takePersonLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Toggling one column resets the other to true, its down icon. For example, with
                // takePersonFlag true a tap makes it false, so setSort("patrolpoints", 1) runs
                // with the person icon up and the pictures icon down.
                takePersonFlag = !takePersonFlag;
                takePicsFlag = true;
                setSort("patrolpoints", takePersonFlag ? 0 : 1);
            }
        });
        findViewById(R.id.takePicsLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                takePicsFlag = !takePicsFlag;
                takePersonFlag = true;
                // In sortMode, tapping the pictures column sets takePersonFlag to false, so the
                // person icon shows sort-up while photosCount is the field sent.
                if (sortMode) {
                    takePersonFlag = false;
                }
                setSort("photosCount", takePicsFlag ? 0 : 1);
            }
        });
    }

    @Override
    public void isStart() {
        // Draws the person icon from the flag that initData may have flipped. The location request
        // then leads to the first refresh through showResult.
        takePersonImageView.setBackgroundResource(takePersonFlag ? R.mipmap.common_icon_sort_down : R.mipmap.common_icon_sort_up);
        Map map = new HashMap();
        map.put("proGroupId", proGroupId);
        mPresenter.getQualityLocalList(map, ApiUrls.GET_QUALITY_LOCAL_LIST);
    }

    @Override
    protected void getData(boolean refresh) {
        // Without a selected tab there is no localeId, so the request is skipped and the refresh
        // indicator is stopped. This holds until a non-empty location list has arrived.
        if (selectTopNavBarBean == null) {
            ToastUtils.show("请先选择区域后再试");
            closeSwipeRefreshLayout();
            return;
        }
        requestMap.clear();
        requestMap.put("dateType", dateType);
        requestMap.put("searchDate", searchDate);
        requestMap.put("proGroupId", proGroupId);
        requestMap.put("localeId", selectTopNavBarBean.getServiceType());
        requestMap.put("sortField", sortField);
        requestMap.put("sortOrder", sortOrder);
        // The time range is sent only as a pair; calculateList keeps the two values set or null
        // together.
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
        // current and rowCount are the paging values held by the base class.
        requestMap.put("current", current);
        requestMap.put("rowCount", rowCount);
        mPresenter.getPatrolStatictisList(requestMap, ApiUrls.GET_PATROL_STATICTIS_LIST, refresh);
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        if (bundle != null) {
            proGroupId = bundle.getString("proGroupId");
            sortMode = bundle.getBoolean("sortMode");
            // With sortMode the first request sorts patrolpoints with order 1, and isStart draws
            // the person icon as sort-up.
            if (sortMode) {
                sortOrder = 1;
                takePersonFlag = false;
            }
        }
    }

    /**
     * The site-type section is added only when types arrive; its options carry type "one" and
     * allow several selections. The time section is always added, with type "time_hour_minutes"
     * and one blank entry for the picker. calculateList matches these two type strings.
     */
    private void setPop(List<QualityEvaluateTypeBean> fieldName) {
        List<FilterTitleBean> pops = new ArrayList<>();
        //场所类型的
        if (CollectionUtils.isNotEmpty(fieldName)) {
            FilterTitleBean filterTitleBean = new FilterTitleBean();
            filterTitleBean.setTitle("场所类型(可多选)");
            List<FilterBean> filterBeanList = new ArrayList<>();
            for (QualityEvaluateTypeBean typeBean : fieldName) {
                filterBeanList.add(new FilterBean(typeBean.getEvaluateTypeName(), typeBean.getEvaluateType(), "one"));
            }
            filterTitleBean.setMulSelect(true);
            filterTitleBean.setFilterBeanList(filterBeanList);
            pops.add(filterTitleBean);
        }
        FilterTitleBean filterTitleBean = new FilterTitleBean();
        filterTitleBean.setType("time_hour_minutes");
        filterTitleBean.setTitle("选择时间范围");
        List<FilterBean> filterBeans = new ArrayList<>();
        filterBeans.add(new FilterBean("", "", filterTitleBean.getType()));
        filterTitleBean.setFilterBeanList(filterBeans);
        pops.add(filterTitleBean);

        commonPullDownMultPopWindow = new CommonPullDownMultPopWindow(requireActivity(), pops);
        // A confirmed selection in the popup is mirrored into the filter bar and applied to the
        // query.
        commonPullDownMultPopWindow.setCommonPullDownPopWindowCallBack(list -> {
            filterLayout.setList(list);
            calculateList(list);
        });
        commonPullDownMultPopWindow.show(commonSearchBar);
    }

    //计算各种条件下的接口，用来刷新接口，以及重置
    private void calculateList(List<FilterBean> list) {
        // The search bar's red marker shows whenever at least one filter is selected.
        commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));
        // Resetting before the loop drops any filter that is no longer in the list.
        siteType.clear();
        startTime = endTime = null;
        if (CollectionUtils.isNotEmpty(list)) {
            for (FilterBean filterBean : list) {
                if (TextUtils.equals(filterBean.getType(), "time_hour_minutes")) {
                    // A time entry counts only when both ends are non-empty; a half-filled range
                    // leaves both times null.
                    if (!TextUtils.isEmpty(filterBean.getObjStr1()) && !TextUtils.isEmpty(filterBean.getObjStr2())) {
                        startTime = filterBean.getObjStr1();
                        endTime = filterBean.getObjStr2();
                    }
                } else if (TextUtils.equals(filterBean.getType(), "one")) {
                    siteType.add(StrUtil.getDefaultValue(filterBean.getServiceType()));
                }
            }
        }
        refresh(true);
    }

    private void setSort(String sortField, int sord) {
        // Both icons are redrawn from their flags before the new field and order are stored and
        // the list reloads.
        takePersonImageView.setBackgroundResource(takePersonFlag ? R.mipmap.common_icon_sort_down : R.mipmap.common_icon_sort_up);
        takePicsImageView.setBackgroundResource(takePicsFlag ? R.mipmap.common_icon_sort_down : R.mipmap.common_icon_sort_up);
        this.sortField = sortField;
        sortOrder = sord;
        refresh(true);
    }

    @Override
    public void showResult(Object bean, String tag) {
        if (TextUtils.equals(tag, ApiUrls.GET_QUALITY_LOCAL_LIST)) {
            List<QualityLocalListBean> qualityLocalListBeans = (List<QualityLocalListBean>) bean;
            if (CollectionUtils.isNotEmpty(qualityLocalListBeans)) {
                List<TopNavBarBean> list = new ArrayList<>();
                for (int i = 0; i < qualityLocalListBeans.size(); i++) {
                    QualityLocalListBean tmpBean = qualityLocalListBeans.get(i);
                    // Only the first location is marked selected, matching the selectTopNavBarBean
                    // set below.
                    list.add(new TopNavBarBean(tmpBean.getLocalName(), tmpBean.getLocalId(), i == 0));
                }
                commonTopNavBar.setList(list);
                // If the location list is empty this is never reached, so selectTopNavBarBean
                // stays null and getData keeps refusing.
                selectTopNavBarBean = list.get(0);
                refresh(true);
            }
        } else if (TextUtils.equals(tag, ApiUrls.GET_QUALITY_EVALUATE_TYPE)) {
            setPop((List<QualityEvaluateTypeBean>) bean);
        } else if (TextUtils.equals(tag, ApiUrls.GET_PATROL_STATICTIS_LIST)) {
            //返回的值
            List<GetPatrolStatictisBean> patrolReportDayBeans = (List<GetPatrolStatictisBean>) bean;
            MLog.e(TAG, "里面的数量是多少：：：" + CollectionUtils.size(patrolReportDayBeans) + ",dateType:" + dateType);
            // The response list is handed to the base class's loadData, which fills the adapter.
            loadData(patrolReportDayBeans);
        }
    }
}
