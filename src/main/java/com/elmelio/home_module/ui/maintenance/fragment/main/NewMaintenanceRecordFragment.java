/*
 * Shows a paged list of maintenance records that can be narrowed by status tab, search keyword and
 * a multi-select repair-shop filter. Tab clicks, searches and filter changes store their choice in
 * fields and then call refresh. getData reads those fields when it builds the list request. The
 * overridden refresh also asks the presenter for the tab badge counts. Every presenter answer
 * comes back through showResult, which branches on the tag string. The shop list is fetched only
 * on the first tap of the filter button and is then kept in filterBeans for the popup.
 */
package com.elmelio.home_module.ui.maintenance.fragment.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataFragment;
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
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.maintenance.adapters.MaintRecordTabListAdapter;
import com.elmelio.home_module.ui.maintenance.presenter.IMaintenanceContract;
import com.elmelio.home_module.ui.maintenance.presenter.MaintenancePresenter;
import com.elmelio.home_module.ui.maintenance.view.record.AddOrderRecordActivity;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.MaintainLogListBean;
import com.elmelio.network_library.model.ShopBean;
import com.elmelio.network_library.model.home.maintenance.GetMarkCountBean;
import com.elmelio.network_library.model.manage.ManufactorListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class NewMaintenanceRecordFragment extends BaseLoadDataFragment<IMaintenanceContract.Presenter> implements IMaintenanceContract.View {
    /**
     * Created once on the first filter tap and reused afterwards, so it keeps the filterBeans list
     * it was built with.
     */
    private CommonPullDownPopWindow<FilterBean> commonPullDownPopWindow;
    private CommonSearchBar commonSearchBar;
    private TextView addTextView;
    private CommonTopNavBar commonTopNavBar;
    private FilterLayout filterLayout;
    /**
     * Stays null until a non-empty codeManufactorList result arrives. filterOnClick checks whether
     * it is empty to choose between fetching the shops and opening the popup.
     */
    private List<FilterBean> filterBeans;
    /**
     * The second argument of each tab is sent as taskStatus by getData. Only the first tab is
     * created with the selected flag. The badge counts in showResult are written to indexes 0 and
     * 1, which are the first two entries here.
     */
    private List<TopNavBarBean> topNavBarBeanList = Arrays.asList(
            new TopNavBarBean("待审批", "3", true),
            new TopNavBarBean("已驳回", "6"),
            new TopNavBarBean("待提交", "2"),
            new TopNavBarBean("已完成", "10"),
            new TopNavBarBean("全部", ""));

    /**
     * Starts on the first tab, so the first list request is filtered by that tab's status.
     */
    private TopNavBarBean selectTopNavBarBean = topNavBarBeanList.get(0);
    private List<String> manufactorList = new ArrayList<>();
    /**
     * Makes onHiddenChanged load data only the first time the fragment becomes visible.
     */
    private boolean isFirstLoadData = true;

    /**
     * Rebuilds the shop filter from the chosen beans, collecting each bean's getServiceType value.
     * The list is cleared first so that deselected shops drop out. A null or empty list leaves
     * manufactorList empty, so getData omits it, and the search bar's red marker is hidden. The
     * method always ends by reloading with the loading indicator shown.
     */
    private void calculateFilterList(List<FilterBean> list) {
        manufactorList.clear();
        filterLayout.setList(list);
        commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));
        if (CollectionUtils.isNotEmpty(list)) {
            for (FilterBean bean : list) {
                manufactorList.add(bean.getServiceType());
            }
        }
        refresh(true);
    }

    /**
     * Asks for the repair shops of the current project, sent as JSON under maintainParam. The
     * answer arrives in showResult under the tag codeManufactorList, which then opens the popup.
     */
    private void getShop() {
        ShopBean shopBean = new ShopBean();
        shopBean.setProjectId(Storage.getInstance().getProjectId());
        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
        params.put("maintainParam", JSON.toJSONString(shopBean));
        mPresenter.getManufactorList(params);
    }

    /**
     * 初始化弹窗
     */
    private void initPullDownPopWindow() {
        // Builds the popup only once. The title marks it as multi-select and the list is
        // filterBeans at the moment of creation.
        if (commonPullDownPopWindow == null) {
            commonPullDownPopWindow = new CommonPullDownPopWindow<FilterBean>(requireActivity(), filterBeans, "维修厂 (可多选)", true);
            // Receives the shops picked in the popup, shows them in filterLayout and applies them
            // as the new filter.
            commonPullDownPopWindow.setCommonPullDownPopWindowCallBack(list -> {
                filterLayout.setList(list);
                calculateFilterList(list);
            });
        }
        if (commonPullDownPopWindow != null) {
            // Opens the popup anchored to the search bar.
            commonPullDownPopWindow.show(commonSearchBar);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.home_fragment_manitenance_record;
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        // Tapping a row opens the record screen, passing the row's id under the key "id".
        MaintRecordTabListAdapter taskAdapter = new MaintRecordTabListAdapter();
        taskAdapter.setOnItemClickListener((adapter, view, position) -> {
            MaintainLogListBean.RowsBean bean = taskAdapter.getItem(position);
            // Repeated taps within the double-click window are ignored, and so is a position whose
            // item is null.
            if (NoDoubleClickUtils.isNotDoubleClick()) {
                if (bean == null) return;
                MaintainLogListBean.RowsBean rowsBean = ((List<MaintainLogListBean.RowsBean>) adapter.getData()).get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", rowsBean.getId());
                readyGo(AddOrderRecordActivity.class, bundle);
            }
        });
        return taskAdapter;
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout(View view) {
        return (MySwipeRefreshLayout) findViewById(R.id.mSwipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView(View view) {
        return (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    protected void findView() {
        super.findView();
        // Registration is paired with the unregister call in onDestroyView, so events are received
        // only while the view exists.
        EventBusUtils.register(this);
        commonTopNavBar = (CommonTopNavBar) findViewById(R.id.commonTopNavBar);
        commonSearchBar = (CommonSearchBar) findViewById(R.id.commonSearchBar);
        filterLayout = (FilterLayout) findViewById(R.id.filterLayout);
        addTextView = (TextView) findViewById(R.id.addTextView);
        // The add button is shown only when the user has role code "10000"; otherwise it takes no
        // space.
        if (PermissionCodeUtils.checkRoleCode("10000")) {
            addTextView.setVisibility(View.VISIBLE);
        } else {
            addTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the list query. current, rowCount and keyWords are inherited paging and search state.
     * taskStatus is left out only when no tab is selected. keyWord and manufactorList are left out
     * when empty. The tag "getMaintainLogList" routes the reply in showResult.
     */
    @Override
    protected void getData(boolean isRefresh) {
        Map<String, Object> map = new HashMap<>();
        if (selectTopNavBarBean != null) {
            map.put("taskStatus", selectTopNavBarBean.getServiceType());
        }
        map.put("projectId", Storage.getInstance().getProjectId());
        map.put("page", current);
        map.put("limit", rowCount);
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("keyWord", keyWords);
        }
        if (CollectionUtils.isNotEmpty(manufactorList)) {
            map.put("manufactorList", manufactorList);
        }
        mPresenter.getMaintainLogList(map, "getMaintainLogList", isRefresh);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClick(TopNavBarBean bean) {
                // Remembers the tab so that later requests filter by it, then reloads.
                selectTopNavBarBean = bean;
                refresh(true);
            }
        });
        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                // The first tap only fetches the shops, and the popup opens when they arrive.
                // Later taps open the popup straight away.
                if (CollectionUtils.isEmpty(filterBeans)) {
                    getShop();
                } else {
                    initPullDownPopWindow();
                }
            }

            @Override
            public void getSearchStr(String searchStr) {
                // Stores the search text for getData and reloads without the loading indicator.
                keyWords = searchStr;
                refresh(false);
            }
        });
        // Deselecting chips in filterLayout re-applies the remaining list in the same way as the
        // popup.
        filterLayout.setFilterLayoutItemClickListener(list -> calculateFilterList(list));
        // The tabs are filled after their click listener is set.
        commonTopNavBar.setList(topNavBarBeanList);
        addTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                readyGo(AddOrderRecordActivity.class);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    /**
     * Loads on the first show only. Later show or hide changes keep the current list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isFirstLoadData && !hidden) {
            isFirstLoadData = false;
            refresh(true);
        }
    }

    /**
     * Only event code -1166 causes a reload; null and other events are ignored.
     */
    @Subscribe
    public void onRefresh(AnyEventType eventType) {
        if (eventType == null) return;
        if (eventType.getEventCode() == -1166) {
            refresh(true);
        }
    }

    /**
     * Every refresh, whether from a tab, search, filter, event or delete, also re-requests the
     * badge counts for the project.
     */
    @Override
    protected void refresh(boolean isShowLoadingProgress) {
        super.refresh(isShowLoadingProgress);
        Map<String, Object> map1 = new HashMap<>();
        map1.put("projectId", Storage.getInstance().getProjectId());
        mPresenter.getMarkCount(map1, "getMarkCount");
    }

    @Override
    public void showResult(Object result, String tag) {
        if (TextUtils.equals(tag, "getMaintainLogList") && result instanceof MaintainLogListBean) {
            // The rows are handed to the inherited loadData, which places them in the adapter.
            loadData(((MaintainLogListBean) result).getRows());
        } else if (TextUtils.equals(tag, "codeDeleteProxyMaintainLog")) {  // 删除成功
            refresh(true);
        } else if ("codeManufactorList".equals(tag)) {
            ManufactorListBean shopBean = (ManufactorListBean) result;
            // When no shops are returned, a toast is shown and filterBeans stays null, so the next
            // filter tap fetches again.
            if (ObjectUtils.isEmpty(shopBean.getRows())) {
                ToastUtils.show("未查询到维修店面");
                return;
            }
            List<ManufactorListBean.RowsBean> rows = shopBean.getRows();
            filterBeans = new ArrayList<>();
            for (ManufactorListBean.RowsBean bean : rows) {
                // Each shop becomes a filter entry of name and id, both passed through
                // StrUtil.getDefaultValue.
                filterBeans.add(new FilterBean(StrUtil.getDefaultValue(bean.getName()), StrUtil.getDefaultValue(bean.getId())));

            }
            initPullDownPopWindow();
        } else if (TextUtils.equals(tag, "getMarkCount") && result instanceof GetMarkCountBean) {
            GetMarkCountBean getMarkCountBean = (GetMarkCountBean) result;
            // The first tab gets the stay count and the second tab gets the reject count.
            commonTopNavBar.setRedCount(0, getMarkCountBean.getStayCount());
            commonTopNavBar.setRedCount(1, getMarkCountBean.getRejectCount());
        }
    }

    @Override
    protected IMaintenanceContract.Presenter initPresenter() {
        return new MaintenancePresenter(requireActivity());
    }

    @Override
    protected boolean createTopMargin() {
        return true;
    }

    /**
     * Left empty; this screen starts loading from onHiddenChanged.
     */
    @Override
    public void isStart() {
    }

}
