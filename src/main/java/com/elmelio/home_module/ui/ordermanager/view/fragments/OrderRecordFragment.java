/*
 * Lists a user's work orders page by page, with state tabs, a keyword search and a popup filter
 * for exception state. The tab state (eventState), keyword (keyWords), first checked filter
 * (exception) and bound vehicle (getUserBindVehBean) are kept in fields, and getData and refresh
 * read them to build each request. Every server reply comes back through showResult, which picks a
 * branch by the API URL passed as type. For role 10002 the list waits until the bound vehicle is
 * known: a bind query, or a bind made through the selection dialog, feeds getOrderTaskList, which
 * then refreshes. refresh also fetches the unhandled count shown on the first tab.
 */
package com.elmelio.home_module.ui.ordermanager.view.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.ui.base.BaseLoadDataFragment;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.CommonTopNavBar;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.bean.TopNavBarBean;
import com.elmelio.common_library.widgets.dialog.SelectCarDialog;
import com.elmelio.common_library.widgets.interfaces.CustomSearchBarCallBack;
import com.elmelio.common_library.widgets.interfaces.CustomTopNavBarOnItemListener;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.ordermanager.adapters.OrderManagerAdapter;
import com.elmelio.home_module.ui.ordermanager.presenter.IOrderManagerContract;
import com.elmelio.home_module.ui.ordermanager.presenter.OrderManagerPresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.SingleStringBean;
import com.elmelio.network_library.model.home.taskOrder.GetSnowWorkEventBean;
import com.elmelio.network_library.model.home.taskOrder.GetSnowWorkEventSelectBean;
import com.elmelio.network_library.model.home.taskOrder.GetUserBindVehBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderRecordFragment extends BaseLoadDataFragment<IOrderManagerContract.Presenter> implements IOrderManagerContract.View {
    private String TAG = OrderRecordFragment.class.getSimpleName();
    private AutoToolbar autoToolbar;
    private ConstraintLayout topConstraintLayout;
    private TextView topTipsTextView;
    private TextView licenseTextView;
    private TextView bindTextView;
    private CommonTopNavBar commonTopNavBar;
    private CommonSearchBar commonSearchBar;
    private FilterLayout filterLayout;
    /**
     * isStart replaces this list, so the tabs shown come from there, not from this initial value.
     */
    private List<TopNavBarBean> topNavBarBeanList = Arrays.asList(new TopNavBarBean("待处理", "1", true),
            new TopNavBarBean("已处理", "3"), new TopNavBarBean("我发起", "4"), new TopNavBarBean("全部", ""));
    private CommonPullDownPopWindow commonPullDownPopWindow;
    private String keyWords;
    private String eventState;
    /**
     * Set by getOrderTaskList from the bind query or bind request; when present its vehId limits
     * both the list and the count requests.
     */
    private GetUserBindVehBean getUserBindVehBean;
    /**
     * Empty means no filter is applied; getData then leaves the parameter out.
     */
    private String exception;//异常状态

    /**
     * 注入视图layout
     */
    @Override
    public int bindLayout() {
        return R.layout.home_fragment_order_record;
    }

    @Override
    protected boolean createTopMargin() {
        return true;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void findView() {
        super.findView();
        // Registered here and unregistered in onDestroyView, so events are received only while the
        // view exists.
        EventBusUtils.register(this);
        autoToolbar = findViewById(R.id.autoToolbar);
        topConstraintLayout = findViewById(R.id.topConstraintLayout);
        topTipsTextView = findViewById(R.id.topTipsTextView);
        licenseTextView = findViewById(R.id.licenseTextView);
        bindTextView = findViewById(R.id.bindTextView);
        commonTopNavBar = findViewById(R.id.commonTopNavBar);
        commonSearchBar = findViewById(R.id.commonSearchBar);
        filterLayout = findViewById(R.id.filterLayout);

        autoToolbar.setTitleSizePX(75);
    }

    private void showBingDialog(final boolean canceled) {
        // Preselects the currently bound vehicle, if any.
        SelectCarDialog selectCarDialog = new SelectCarDialog(requireActivity(), getUserBindVehBean != null ? getUserBindVehBean.getVehId() : null);
        selectCarDialog.setSelectCarDialogCallBack(model -> {
            Map<String, Object> params = new HashMap<>();
            params.put("vehId", model.getVehId());
            params.put("license", model.getLicense());
            // The reply comes back to showResult as ADD_USER_BIND_VEH and is handled like the bind
            // query.
            mPresenter.addUserBindVeh(params, ApiUrls.ADD_USER_BIND_VEH, true);
        });
        // With false, back and outside taps do not close the dialog; getOrderTaskList uses this
        // when no vehicle is bound yet.
        selectCarDialog.setCancelable(canceled);
        selectCarDialog.setCanceledOnTouchOutside(canceled);
        selectCarDialog.show();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        bindTextView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Rebinding is optional here, so this dialog can be dismissed.
                showBingDialog(true);
            }
        });

        commonTopNavBar.setCommonTopNavBarOnItemListener(new CustomTopNavBarOnItemListener() {
            @Override
            public void setOnItemClick(TopNavBarBean topNavBarBean) {
                // The "全部" tab has an empty type, which getData leaves out, so no state filter is
                // sent.
                eventState = topNavBarBean.getServiceType();
                refresh(true);
            }
        });

        commonSearchBar.setCommonSearchBarCallBack(new CustomSearchBarCallBack() {
            @Override
            public void filterOnClick() {
                // On the first click the popup does not exist yet, so showPopWindow below does
                // nothing; the popup appears once the options reply creates it in showResult.
                if (commonPullDownPopWindow == null) {
                    mPresenter.getSnowWorkEventSelect(ApiUrls.SNOW_WORK_EVENT_SELECT);
                }
                showPopWindow();
            }

            @Override
            public void getSearchStr(String searchStr) {
                keyWords = searchStr;
                // Searches refresh without the loading indicator.
                refresh(false);
            }
        });

        // Keeps the popup's checked items, the search bar's red dot and the exception filter in
        // step with the list given by the filter layout.
        filterLayout.setFilterLayoutItemClickListener((list) -> {
            if (commonPullDownPopWindow != null) {
                commonPullDownPopWindow.notifyAdapterData(list);
            }
            commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(list));
            abstractCalculateFilterList(list);
        });
    }

    /**
     * 开始
     */
    @Override
    public void isStart() {
        // Rebuilt on each start because the tabs depend on role: "我发起" is added only for role
        // 10001 or 10000, so a role 10002 user gets three tabs.
        topNavBarBeanList = new ArrayList<>();
        topNavBarBeanList.add(new TopNavBarBean("待处理", "1", true));
        topNavBarBeanList.add(new TopNavBarBean("已处理", "3"));
        if (PermissionCodeUtils.checkRoleCode("10001")
                || PermissionCodeUtils.checkRoleCode("10000")) {
            topNavBarBeanList.add(new TopNavBarBean("我发起", "99"));
        }
        topNavBarBeanList.add(new TopNavBarBean("全部", ""));

        commonTopNavBar.setList(topNavBarBeanList);
        // The first tab is always "待处理", so the list starts on state "1".
        eventState = topNavBarBeanList.get(0).getServiceType();

        //跳过绑定车辆，直接展示工单列表
        if (PermissionCodeUtils.checkRoleCode("10001")
                || PermissionCodeUtils.checkRoleCode("10000")) {
            topConstraintLayout.setVisibility(View.GONE);
            super.isStart();
        } else if (PermissionCodeUtils.checkRoleCode("10002")) {
            //进来先判断是否绑定车辆，未绑定则弹出选择车辆弹框
            topConstraintLayout.setVisibility(View.VISIBLE);
            mPresenter.getUserBindVeh(ApiUrls.GET_USER_BIND_VEH);
        }
    }

    /**
     * 获取数据
     */
    @Override
    protected void getData(boolean isRefreshData) {
        // Keys are sent only when set. For example, on the "待处理" tab with keyword "a", no filter
        // and no vehicle, the map is eventState "1", keyWord "a", plus the paging values current
        // and rowCount.
        Map<String, Object> params = new HashMap<>();
        if (getUserBindVehBean != null) {
            params.put("vehId", getUserBindVehBean.getVehId());
        }
        if (!TextUtils.isEmpty(exception)) {
            params.put("exception", exception);
        }
        if (!TextUtils.isEmpty(eventState)) {
            params.put("eventState", eventState);
        }
        if (!TextUtils.isEmpty(keyWords)) {
            params.put("keyWord", keyWords);
        }
        params.put("current", current);
        params.put("rowCount", rowCount);
        mPresenter.getSnowWorkEventList(params, ApiUrls.SNOW_WORK_EVENT_LIST, isRefreshData);
    }

    /**
     * 重写刷新
     *
     * @param isShowProgress 是否显示loading
     */
    @Override
    protected void refresh(boolean isShowProgress) {
        super.refresh(isShowProgress);
        Map<String, Object> params = new HashMap<>();
        if (getUserBindVehBean != null) {
            params.put("vehId", getUserBindVehBean.getVehId());
        }
        // Each refresh also fetches the unhandled count, using the same vehicle filter as the
        // list.
        mPresenter.getSnowWorkUnhandleCount(params, ApiUrls.SNOW_WORK_UNHANDLE_COUNT);
    }

    private void getOrderTaskList(Object data) {
        // Empty data means no vehicle is bound, so a dialog the user cannot dismiss asks for one
        // and the list is not loaded.
        if (ObjectUtils.isEmpty(data)) {
            showBingDialog(false);
            topTipsTextView.setText("未绑定车辆车牌号,请先绑定");
        } else {
            GetUserBindVehBean model = (GetUserBindVehBean) data;
            // Replaces the stored vehicle only when its string form differs; otherwise the
            // existing object is kept.
            if (getUserBindVehBean == null || !TextUtils.equals(getUserBindVehBean.toString(), model.toString())) {
                getUserBindVehBean = model;
            }
            topTipsTextView.setText("已绑定车辆车牌号");
            licenseTextView.setText("【" + StrUtil.getDefaultValue(getUserBindVehBean.getLicense()) + "】");
            bindTextView.setVisibility(View.VISIBLE);
            // Loading the list only after a vehicle is known makes every request for a role 10002
            // user carry its vehId.
            refresh(true);
        }
    }

    /**
     * 数据展示
     */
    @Override
    public void showResult(Object data, String type) {
        if (TextUtils.equals(type, ApiUrls.GET_USER_BIND_VEH)) {
            getOrderTaskList(data);
        } else if (TextUtils.equals(ApiUrls.SNOW_WORK_EVENT_LIST, type)) {
            // The list reply goes to the base class's paging loader.
            loadData((List) data);
        } else if (TextUtils.equals(type, ApiUrls.ADD_USER_BIND_VEH)) {
            getOrderTaskList(data);
        } else if (TextUtils.equals(type, ApiUrls.SNOW_WORK_EVENT_SELECT)) {
            List<GetSnowWorkEventSelectBean> mList = (List<GetSnowWorkEventSelectBean>) data;
            if (CollectionUtils.isNotEmpty(mList)) {
                List<FilterBean> mFilterList = new ArrayList<>();
                for (GetSnowWorkEventSelectBean bean : mList) {
                    // Each option becomes a FilterBean from its description and code.
                    mFilterList.add(new FilterBean(bean.getSdDesc(), bean.getSdCode()));
                }
                // The popup is built only once; if it already exists, options from a later reply
                // are not applied.
                if (commonPullDownPopWindow == null) {
                    commonPullDownPopWindow = new CommonPullDownPopWindow(requireActivity(), mFilterList, "工单异常状态", false, 58.0F);
                    commonPullDownPopWindow.setCommonPullDownPopWindowCallBack((mCheckedList) -> {
                        filterLayout.setList(mCheckedList);
                        commonSearchBar.setRedImageViewVisibility(CollectionUtils.isNotEmpty(mCheckedList));
                        abstractCalculateFilterList(mCheckedList);
                    });
                    // Shows the popup that the first filter click could not show.
                    showPopWindow();
                }
            } else {
                ToastUtils.show("没有获取到筛选数据");
            }
        } else if (TextUtils.equals(type, ApiUrls.SNOW_WORK_UNHANDLE_COUNT)) {
            if (data instanceof SingleStringBean) {
                SingleStringBean model = (SingleStringBean) data;
                // The count goes on tab index 0, which isStart always fills with "待处理".
                commonTopNavBar.setRedCount(0, StrUtil.getRedPointText(StrUtil.getDefaultValue(model.getCount())));
            }
        }
    }

    private void showPopWindow() {
        if (commonPullDownPopWindow != null) {
            commonPullDownPopWindow.show(commonSearchBar);
        }
    }

    /**
     * 根据选中的筛选项设置异常状态并刷新
     */
    protected void abstractCalculateFilterList(List<FilterBean> list) {
        // Only the first checked item counts: a list of two sets exception to the first item's
        // service type, and an empty list clears the filter.
        if (CollectionUtils.isEmpty(list)) {
            exception = "";
        } else {
            exception = list.get(0).getServiceType();
        }
        refresh(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AnyEventTypes anyEventTypes) {
        if (anyEventTypes == null) {
            return;
        }
        // Other event codes are ignored; a "REFRESH_LIST" event reloads without the loading
        // indicator.
        if (TextUtils.equals(anyEventTypes.getEventCode(), "REFRESH_LIST")) {
            refresh(false);
        }
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        OrderManagerAdapter orderManagerAdapter = new OrderManagerAdapter();
        orderManagerAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetSnowWorkEventBean model = orderManagerAdapter.getItem(position);
            // Opens the detail page for the clicked order's eventId in the hybrid web view route,
            // with isLocation set to true.
            String url = UrlPath.getInstance().getSnowWorkEventDetailUrl(model.getEventId());
            ARouter.getInstance().build("/common/hybridWebViewActivity").withString("toUrl", url)
                    .withBoolean("isLocation", true)
                    .navigation(requireActivity());
        });
        return orderManagerAdapter;
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout(View rootView) {
        return findViewById(R.id.swipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView(View rootView) {
        return findViewById(R.id.recyclerView);
    }

    /**
     * 初始化Presenter
     */
    @Override
    protected IOrderManagerContract.Presenter initPresenter() {
        return new OrderManagerPresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in findView.
        EventBusUtils.unregister(this);
    }
}
