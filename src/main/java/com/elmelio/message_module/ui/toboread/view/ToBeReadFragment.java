/*
 * Shows a paged list of to-be-read items that can be searched and filtered, built on the refresh
 * and paging of BaseLoadDataFragments. getData sends the keyword, the page and the selected types
 * to getProcessPerusal. showResult routes each response by its request URL: list pages go to
 * loadData, filter options build the type popup, and the unread check is broadcast on EventBus
 * with code -1255. The fragment registers with EventBus in findView and unregisters in onDestroy.
 * Event -1249 marks one row as read and checks again for unread items.
 */
package com.elmelio.message_module.ui.toboread.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.routerManager.ToBeReadHelper;
import com.elmelio.common_library.ui.base.BaseLoadDataFragments;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CommonSearchBar;
import com.elmelio.common_library.widgets.CommonSearchView;
import com.elmelio.common_library.widgets.FilterLayout;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.bean.FilterBean;
import com.elmelio.common_library.widgets.interfaces.CommonSearchViewInterface;
import com.elmelio.common_library.widgets.popupwindow.CommonPullDownPopWindow;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.toboread.adapters.WaitingReadNoticeListAdapter;
import com.elmelio.message_module.ui.toboread.presenter.ToBeReadContract;
import com.elmelio.message_module.ui.toboread.presenter.ToBeReadPresenter;
import com.elmelio.network_library.model.message.toberead.GetProcessPerusalMethodBean;
import com.elmelio.network_library.model.safe.GetContractLockContrastBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：待阅
 */
public class ToBeReadFragment extends BaseLoadDataFragments<ToBeReadPresenter> implements ToBeReadContract.View {
    /**
     * Set on the first visible load and never cleared in this class, so onResume and
     * onHiddenChanged trigger the initial refresh only once.
     */
    private boolean isLoadData; //是否加载过数据，解决显示时加载数据问题
    private WaitingReadNoticeListAdapter toBeReadAdapter;
    /**
     * Built the first time the filter options arrive and reused after that.
     */
    private CommonPullDownPopWindow<FilterBean> commonPullDownPopWindow;    //待阅类型下拉框
    /**
     * Created on the first item click and reused for later clicks.
     */
    private ToBeReadHelper toBeReadHelper;
    private CommonSearchView commonSearchView;
    private CommonSearchBar commonSearchBar;
    /**
     * Holds the service types of the selected filters; while it is empty, no processTypeList is
     * sent.
     */
    private List<String> processTypeList = new ArrayList<>();

    @Override
    public int bindLayout() {
        return R.layout.message_ac_to_be_read_to;
    }

    @Override
    public void doBusiness() {

    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        toBeReadAdapter = new WaitingReadNoticeListAdapter();
        // Clicks are ignored when NoDoubleClickUtils reports a double click; otherwise the clicked
        // item and its position go to the helper.
        toBeReadAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!NoDoubleClickUtils.isDoubleClick()) {
                GetProcessPerusalMethodBean bean = toBeReadAdapter.getItem(position);
                if (toBeReadHelper == null) {
                    // The host activity must be a BaseMvpActivity, or this cast throws
                    // ClassCastException.
                    toBeReadHelper = new ToBeReadHelper((BaseMvpActivity) getActivity());
                }
                toBeReadHelper.router(bean, position);
            }
        });
        return toBeReadAdapter;
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout() {
        return findViewById(R.id.mSwipeRefreshLayout);
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return findViewById(R.id.recyclerView);
    }

    @Override
    protected CommonSearchBar createCommonSearchBar() {
        commonSearchBar = findViewById(R.id.commonSearchBar);
        return commonSearchBar;
    }

    @Override
    protected FilterLayout createFilterLayout() {
        return findViewById(R.id.filterLayout);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected ToBeReadPresenter initPresenter() {
        return new ToBeReadPresenter();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a change to visible triggers the initial load.
        if (isHidden()) {
            return;
        }
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A resume while hidden does not load; a later onHiddenChanged handles it.
        if (isHidden() && !isVisible()) {
            return;
        }
        refreshData();
    }

    /**
     * 数据刷新
     */
    private void refreshData() {
        // The flag is set before refresh, so repeated resumes or visibility changes do not reload
        // the list.
        if (!isLoadData) {
            isLoadData = true;
            refresh(true);
        }
    }

    @Override
    protected void findView() {
        // Registration is checked first so a repeated findView does not register this fragment
        // twice.
        if (!EventBusUtils.isRegister(this)) {
            EventBusUtils.register(this);
        }
        AutoToolbar autoToolbar = findViewById(R.id.autoToolbar);
        autoToolbar.setTitle("待阅");
        commonSearchView = findViewById(com.elmelio.common_library.R.id.commonSearchView);
        commonSearchView.setHintText("请输入消息相关名称");

        commonSearchView.setAutoSearch(true);
        commonSearchView.setSearchViewInterface(new CommonSearchViewInterface() {
            @Override
            public void getShowMode(boolean isShow) {

            }

            @Override
            public void getText(String text) {
                // Each search text replaces keyWords, which getData reads on the next request; an
                // empty text drops the keyWord parameter.
                keyWords = text;
                refresh(false);
            }
        });

    }

    @Override
    public void showResult(Object models, String requestUrl) {
        // The first branch posts event -1255 with true when the one-row unread query returned any
        // item, and false otherwise.
        if (TextUtils.equals(requestUrl, ApiUrls.processPerusalList)) {
            // 通知是否存在未读待阅
            EventBusUtils.post(-1255, CollectionUtils.isNotEmpty((List<GetProcessPerusalMethodBean>) models));
        } else if (TextUtils.equals(requestUrl, ApiUrls.contractLockContrast)) {
            // Each option's sdDesc and sdCode are turned into a FilterBean for the type filter
            // popup.
            if (ObjectUtils.isNotEmpty(models)) {
                //构建待阅类型筛选项
                List<GetContractLockContrastBean> beans = (List<GetContractLockContrastBean>) models;
                if (CollectionUtils.isNotEmpty(beans)) {
                    List<FilterBean> lists = new ArrayList<>();
                    for (GetContractLockContrastBean bean : beans) {
                        lists.add(new FilterBean(StrUtil.getDefaultValue(bean.getSdDesc()),
                                StrUtil.getDefaultValue(bean.getSdCode())));
                    }
                    // The popup is built only once, so filter responses that arrive after it
                    // exists are ignored. It is shown right away because this request is made only
                    // from a tap on the filter.
                    if (commonPullDownPopWindow == null) {
                        commonPullDownPopWindow = new CommonPullDownPopWindow<>(mActivity, lists,
                                "待阅类型(可多选)", true);
                        setAbstractCommonPullDownPopWindowEvent(commonPullDownPopWindow);
                        showPopWindow();
                    }
                }
            }
        } else if (TextUtils.equals(requestUrl, ApiUrls.processPerusalMethodList)) {
            // A page of to-be-read items goes to the base class's loadData.
            loadData((List<GetProcessPerusalMethodBean>) models);
        }
    }

    @Override
    protected void getData(boolean isRefresh) {
        // keyWord is added only when it is non-empty; current and rowCount come from the base
        // class's paging state.
        Map params = new HashMap<>();
        if (!TextUtils.isEmpty(keyWords)) {
            params.put("keyWord", keyWords);
        }
        params.put("current", current);
        params.put("rowCount", rowCount);
        if (CollectionUtils.isNotEmpty(processTypeList)) {
            params.put("processTypeList", processTypeList);
        }
        // isRefresh is passed as isReturn, so the loading dialog shows only on refresh loads and
        // not on paging.
        mPresenter.getProcessPerusal(params, ApiUrls.processPerusalMethodList, isRefresh);
    }

    @Override
    public void isStart() {
        // isStart triggers the unread check; its result comes back on the processPerusalList
        // branch of showResult.
        mPresenter.getWaitingReadNoticeList(ApiUrls.processPerusalList);
    }

    //显示下拉菜单
    private void showPopWindow() {
        if (commonPullDownPopWindow != null) {
            commonPullDownPopWindow.show(commonSearchBar);
        }
    }

    @Override
    protected void abstractCalculateFilterList(List<FilterBean> list) {
        // The list is rebuilt from the current selection, so items that were deselected drop out.
        // Selecting two options leaves exactly their two service types. The list then reloads from
        // the first page.
        processTypeList.clear();
        for (FilterBean bean : list) {
            processTypeList.add(bean.getServiceType());
        }
        refresh(true);
    }

    @Override
    protected void commonSearchBarFilterOnClick() {
        // The options are fetched only while the popup does not exist yet, so a tap after an
        // earlier failure tries again, and a successful response builds and shows the popup.
        if (commonPullDownPopWindow == null) {  //加载失败，再次加载一次，确保加载成功后点击显示
            getFilterList();
        } else {
            showPopWindow();
        }
    }

    //请求待阅类型
    private void getFilterList() {
        Map params = new HashMap<>();
        // sdGroupid names the option group to fetch, here the process-centre type names.
        params.put("sdGroupid", "PROCESS_CENTER_TYPE_NAME");
        mPresenter.getContractLockContrast(params, ApiUrls.contractLockContrast);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering only when registered matches the guarded registration in findView.
        if (EventBusUtils.isRegister(this)) {
            EventBusUtils.unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType anyEventType) {
        // Null events are ignored.
        if (anyEventType == null) {
            return;
        }
        // 某条待阅已读：标记该条并刷新未读状态
        if (anyEventType.getEventCode() == -1249) {
            Object o = anyEventType.getAnyData();
            if (o instanceof Integer) {
                int index = (int) o;
                // The index must lie within the adapter's items. Setting readFlag to "1" switches
                // the row to the read_on icon, and notifyItemChanged redraws that row. The unread
                // check below runs even when the index is out of range.
                if (toBeReadAdapter != null && index >= 0 && toBeReadAdapter.getItemCount() > index) {
                    toBeReadAdapter.getItem(index).setReadFlag("1");
                    toBeReadAdapter.notifyItemChanged(index);
                }
            }
            mPresenter.getWaitingReadNoticeList(ApiUrls.processPerusalList);
        }
    }
}
