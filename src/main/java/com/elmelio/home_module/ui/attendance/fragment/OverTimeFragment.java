/*
 * Shows a paged, searchable list of overtime records for the logged-in employee, split into status
 * tabs and optionally narrowed to one organisation. On the first resume it asks the presenter for
 * the organisation list, the per-tab counts and the first page. Those results come back through
 * showResult, routed by a code string. The selected tab, the selected filter entry and the
 * inherited search keywords are shared state that getData and getOvertimeCount read, so changes to
 * them are followed by reloads. Registration with EventBus in initData is paired with
 * unregistration in onDestroy.
 */
package com.elmelio.home_module.ui.attendance.fragment;
import com.alibaba.android.arouter.facade.Postcard;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.constant.BuryingPointConstant;
import com.elmelio.common_library.ui.base.BaseLoadDataFragment;
import com.elmelio.common_library.utils.BuryingPointUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomTopNavBarOnItemListener;
import com.elmelio.common_library.widgets.interfaces.FilterLayoutItemClickListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendance.adapters.OvertimeAdapter;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.home_module.ui.attendance.view.substitute.AddSubstituteActivity;
import com.elmelio.network_library.model.OvertimeCountBean;
import com.elmelio.network_library.model.OvertimeListBean;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OverTimeFragment extends BaseLoadDataFragment<IAttendanceContract.Presenter> implements IAttendanceContract.View {

    private CommonSearchBar commonSearchBar;
    private FilterLayout filterLayout;
    private TextView overTimeStatisticsTextView, addTextView;
    private CommonTopNavBar commonTopNavBar;
    /**
     * Built only when the organisation list arrives in showResult and null before that, so the
     * search bar's filter button does nothing until then.
     */
    private CommonPullDownPopWindow<FilterBean> commonPullDownPopWindow;
    /**
     * Choices backing the pop-up window: first an entry titled 全部 with service type "0", then one
     * entry per organisation carrying its id as the service type. The filter-layout listener
     * rewrites the check flags on these shared objects.
     */
    private List<FilterBean> filterBeans;

    private boolean isLoadData;//是否已经请求过数据

    /**
     * Each tab's service type is sent as showStatus by getData. The first tab starts selected, and
     * the last tab sends an empty string. Tab positions 0, 1 and 3 receive the red counts in
     * showResult.
     */
    private List<TopNavBarBean> topNavBarBeanList = Arrays.asList(new TopNavBarBean("待审核", "1", true),
            new TopNavBarBean("待提交", "0"),
            new TopNavBarBean("已审核", "2"),
            new TopNavBarBean("已驳回", "3"),
            new TopNavBarBean("全部", ""));
    private TopNavBarBean selectTopNavBarBean = topNavBarBeanList.get(0);
    /**
     * The organisation entry currently applied as a filter, or null for none; when set, its
     * service type is sent as orgId by getData, by getOvertimeCount and by the add button.
     */
    private FilterBean selectFilterBean;

    public static OverTimeFragment getInstance() {
        OverTimeFragment fragment = new OverTimeFragment();
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_over_time_new;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (!EventBusUtils.isRegister(this)) EventBusUtils.register(this);
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter();
    }

    @Override
    protected boolean createTopMargin() {
        return true;
    }

    /**
     * Selects a tab from outside the fragment. The call is ignored when the position is past the
     * last tab or before findView has bound the bar. Before the first load no request is made
     * here, because onResume will then load using the tab stored now.
     */
    public void changePagePosition(int position) {
        if (position < CollectionUtils.size(topNavBarBeanList) && commonTopNavBar != null) {
            commonTopNavBar.setSelectPosition(position);
            selectTopNavBarBean = topNavBarBeanList.get(position);
            if (isLoadData) refresh(true);
        }
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        OvertimeAdapter adapter = new OvertimeAdapter();
        // Opens the detail screen for the tapped row with its process id; the double-click guard
        // stops a fast double tap from opening two screens.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (NoDoubleClickUtils.isNotDoubleClick()) {
                OvertimeListBean overtimeListBean = adapter.getItem(position);
                ARouter.getInstance().build("/home/overtimeDetailToActivity").withString("processId", overtimeListBean.getProcessId()).navigation(requireActivity());
            }
        });
        return adapter;
    }

    @Override
    protected void findView() {
        super.findView();
        overTimeStatisticsTextView = findViewById(R.id.overTimeStatisticsTextView);
        // The underline is set through the paint flags so the statistics label looks like a link.
        Paint paint = overTimeStatisticsTextView.getPaint();
        paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
        paint.setAntiAlias(true);

        commonTopNavBar = findViewById(R.id.commonTopNavBar);
        commonSearchBar = findViewById(R.id.commonSearchBar);
        filterLayout = findViewById(R.id.filterLayout);
        addTextView = findViewById(R.id.addTextView);

        commonTopNavBar.setList(topNavBarBeanList);
        // The statistics entry is shown only when the stored permission codes include this code.
        if (PermissionCodeUtils.checkPermissionCodeList("APPCGJ0128003")) {
            overTimeStatisticsTextView.setVisibility(View.VISIBLE);
        } else {
            overTimeStatisticsTextView.setVisibility(View.GONE);
        }

        // The add button is shown only when the stored project info has member type "1".
        if (TextUtils.equals(Storage.getInstance().getProjectInfo().getMemberType(), "1")) {
            addTextView.setVisibility(View.VISIBLE);
        } else {
            addTextView.setVisibility(View.GONE);
        }
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout(View layout) {
        return findViewById(R.id.mSwipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView(View layout) {
        return findViewById(R.id.recyclerView);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        overTimeStatisticsTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                BuryingPointUtils.onEventObject(requireActivity(), BuryingPointConstant.OVERTIME_STATISTICS_CLICK);
                // With no filter, a null orgBean goes into the bundle. Otherwise the filter entry
                // is turned back into an organisation bean, its service type becoming the id and
                // its title the name, the reverse of the mapping in showResult.
                ProjectOrgListBean projectOrgListBean = null;
                if (selectFilterBean != null) {
                    projectOrgListBean = new ProjectOrgListBean();
                    projectOrgListBean.setId(selectFilterBean.getServiceType());
                    projectOrgListBean.setOrgName(selectFilterBean.getTitle());
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("orgBean", projectOrgListBean);
                Postcard routerPostcard = ARouter.getInstance().build("/home/overtimeStatisticsActivity");
                routerPostcard.with(bundle);
                routerPostcard.navigation(requireActivity());
            }
        });

        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClick(TopNavBarBean topNavBarBean) {
                // Only the list reloads on a tab switch, because the count request carries no tab
                // status.
                selectTopNavBarBean = topNavBarBean;
                refresh(true);
            }
        });

        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void getSearchStr(String searchText) {
                // keyWords is an inherited field read by getData, and an empty value leaves out
                // the keywords parameter. This is the only reload here that passes false to
                // refresh.
                keyWords = searchText;
                refresh(false);
            }

            @Override
            public void filterOnClick() {
                if (commonPullDownPopWindow != null) commonPullDownPopWindow.show(commonSearchBar);
            }
        });

        filterLayout.setFilterLayoutItemClickListener(new FilterLayoutItemClickListener<FilterBean>() {
            @Override
            public void onItemClick(List<FilterBean> list) {
                // Makes the pop-up's check flags mirror the chips left in the layout: each entry
                // is cleared, then re-checked if any remaining item has the same title. Example:
                // with A and B checked and B removed, the list holds only A, so A stays checked
                // and becomes the filter. Because matching is by title, two organisations with the
                // same name are checked together.
                for (FilterBean filterBean : filterBeans) {
                    filterBean.setCheck(false);
                    for (FilterBean fb : list) {
                        if (TextUtils.equals(filterBean.getTitle(), fb.getTitle())) {
                            filterBean.setCheck(true);
                        }
                    }
                }
                // The pop-up's adapter is told to redraw so the changed flags show the next time
                // it opens.
                if (commonPullDownPopWindow != null) commonPullDownPopWindow.notifyAdapterData();
                calculateFilterList(list);
            }
        });

        addTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putInt("modelType", 0);//类型 0加班
                if (selectFilterBean != null)
                    bundle.putString("orgId", selectFilterBean.getServiceType());
                readyGo(AddSubstituteActivity.class, bundle);
            }
        });
    }

    /**
     * An event with code -1147 or -1148 reloads both the counts and the list; other events and a
     * null event are ignored.
     */
    @Subscribe
    public void onRefresh(AnyEventType anyEventType) {
        if (anyEventType != null && (anyEventType.getEventCode() == -1147
                || anyEventType.getEventCode() == -1148)) {
            getOvertimeCount();
            refresh(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag makes the organisation list, the counts and the first page load only on the
        // first resume, so later resumes keep the current data; changePagePosition reads the same
        // flag.
        if (!isLoadData) {
            isLoadData = true;
            getProjectOrgList();
            getOvertimeCount();
            refresh(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the guarded register in initData.
        if (EventBusUtils.isRegister(this)) EventBusUtils.unregister(this);
    }

    @Override
    public void isStart() {

    }

    @Override
    public void showResult(Object result, String code) {
        if (TextUtils.equals("projectOrgList", code)) {
            // A null result is treated as an empty list, so the pop-up still gets the single 全部
            // entry.
            List<ProjectOrgListBean> projectOrgListBeans = result == null ? new ArrayList<>() : (List<ProjectOrgListBean>) result;
            //先加入“全部”选项
            filterBeans = new ArrayList<>();
            filterBeans.add(new FilterBean("全部", "0"));
            if (CollectionUtils.isNotEmpty(projectOrgListBeans)) {
                for (ProjectOrgListBean projectOrgListBean : projectOrgListBeans) {
                    filterBeans.add(new FilterBean(projectOrgListBean.getOrgName(), projectOrgListBean.getId()));
                }
            }
            // Rebuilt each time the list arrives; its callback shows the chosen entries as chips
            // in the filter layout and applies them as the filter.
            commonPullDownPopWindow = new CommonPullDownPopWindow<FilterBean>(requireActivity(), filterBeans, "组织");
            commonPullDownPopWindow.setCommonPullDownPopWindowCallBack(list -> {
                filterLayout.setList(list);
                calculateFilterList(list);
            });
        } else if (TextUtils.equals(code, "codeOvertimeCount")) {
            if (result instanceof OvertimeCountBean) {
                OvertimeCountBean overtimeCountBean = (OvertimeCountBean) result;
                // Missing totals fall back to "0". Positions 0, 1 and 3 are the tabs with service
                // types "1", "0" and "3"; the other two tabs get no count.
                commonTopNavBar.setRedCount(0, StrUtil.getDefaultValue(overtimeCountBean.getPrepVerifyTotal(), "0"));
                commonTopNavBar.setRedCount(1, StrUtil.getDefaultValue(overtimeCountBean.getPrepCommitTotal(), "0"));
                commonTopNavBar.setRedCount(3, StrUtil.getDefaultValue(overtimeCountBean.getPrepRejectTotal(), "0"));
            }
        } else if ("codeGetOvertimeList".equals(code)) {
            // The inherited loader receives the page; the cast relies on the presenter delivering
            // a list of overtime beans for this code.
            loadData((List<OvertimeListBean>) result);
        }
    }

    @Override
    public void showError(String msg, String code) {

    }

    /**
     * 获取filterLayout被选中的data，重新查询
     */
    private void calculateFilterList(List<FilterBean> list) {
        // Only the first chosen entry becomes the filter, even if several are passed, and an empty
        // list clears it and hides the search bar's red dot. Counts and list both reload because
        // both requests carry orgId.
        if (CollectionUtils.isEmpty(list)) {
            selectFilterBean = null;
            commonSearchBar.setRedImageViewVisibility(false);
        } else {
            selectFilterBean = list.get(0);
            commonSearchBar.setRedImageViewVisibility(true);
        }
        getOvertimeCount();
        refresh(true);
    }

    public void getProjectOrgList() {
        HttpParams httpParams = new HttpParams(ApiUrls.PROJECT_ORG_LIST);
        // The request code passed here is the one showResult matches to build the organisation
        // pop-up.
        httpParams.put("queryType", "0");
        mPresenter.getProjectOrgList(httpParams, "projectOrgList");
    }

    @Override
    protected void getData(boolean isRefresh) {
        // Builds the page request from shared state: the logged-in employee id, the selected tab's
        // status, the optional orgId and keywords, and the inherited paging fields current and
        // rowCount.
        HttpParams httpParams = new HttpParams(ApiUrls.OVERTIME_LIST);
        httpParams.put("seflSearchFlag", "1");
        httpParams.put("handleEmpId", Storage.getInstance().getLoginInfo().getEmployerId());
        if (selectFilterBean != null) httpParams.put("orgId", selectFilterBean.getServiceType());
        httpParams.put("showStatus", selectTopNavBarBean.getServiceType());
        httpParams.put("current", current);
        httpParams.put("rowCount", rowCount);
        if (!TextUtils.isEmpty(keyWords)) httpParams.put("keywords", keyWords);
        mPresenter.getOvertimeList(httpParams, isRefresh);
    }

    public void getOvertimeCount() {
        // Sends the same orgId and seflSearchFlag as getData but no status or paging, and its
        // totals fill three tab badges at once.
        HttpParams httpParams = new HttpParams(ApiUrls.OVERTIME_COUNT);
        if (selectFilterBean != null) {
            httpParams.put("orgId", selectFilterBean.getServiceType());
        }
        httpParams.put("seflSearchFlag", "1");
        mPresenter.getOvertimeCount(httpParams);
    }
}
