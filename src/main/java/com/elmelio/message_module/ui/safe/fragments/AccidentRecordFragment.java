/*
 * Lists accident records a page at a time, with search by accident number, pull to refresh, load
 * more on scroll, a count of days without accidents and a project ranking dialog. Every request
 * goes through the presenter, and the results come back to showResult, which branches on the
 * request URL. The list paths share current, isRefresh and searchText. Each refresh resets current
 * to 1, sets isRefresh and turns off load more before it calls getData, and setData advances
 * current after each page is shown. EventBus events can start the same refresh from elsewhere.
 */
package com.elmelio.message_module.ui.safe.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import widget.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.AnyEventTypes;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.path.UrlPath;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.safe.adapters.SafeAdapter;
import com.elmelio.message_module.ui.safe.dialog.SafeRankingDialog;
import com.elmelio.message_module.ui.safe.presenter.SafeContract;
import com.elmelio.message_module.ui.safe.presenter.SafePresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.safe.GetAccidentRecordListBean;
import com.elmelio.network_library.model.safe.GetAccidentSafeDayBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccidentRecordFragment extends BaseFragment<SafeContract.Presenter> implements SafeContract.View {

    private String TAG = AccidentRecordFragment.class.getSimpleName();

    private AutoToolbar auto_toolbar;

    private TextView safeDayTextView;

    private SearchView searchView;

    private RecyclerView recyclerView;

    private SafeAdapter safeAdapter;

    private MySwipeRefreshLayout mSwipeRefreshLayout;

    private LinearLayout rightLinearLayout;

    private View emptyView;

    private SafeRankingDialog safeRankingDialog;

    /**
     * These string event codes trigger a list refresh when they arrive as AnyEventTypes.
     */
    private List<String> refreshCodeStringList = Arrays.asList("REFRESH_LIST_ACCIDENT");

    /**
     * The next page to request, starting at 1. setData increments it after each page that is
     * delivered.
     */
    private int current = 1;

    /**
     * The page size sent to the server. setData also uses it as the threshold to decide whether
     * more pages exist.
     */
    private int rowCount = 20;

    /**
     * True while the pending list request replaces the list, and false when it appends a load-more
     * page.
     */
    private boolean isRefresh = true;

    /**
     * The last search text submitted. It is kept so that later refreshes and load-more pages stay
     * filtered.
     */
    private String searchText = "";

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public int bindLayout() {
        return R.layout.message_fragment_accident_record;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        // Registered here and unregistered in onDestroyView, so events reach only a live view.
        EventBusUtils.register(this);
        auto_toolbar = findViewById(R.id.auto_toolbar);
        auto_toolbar.setTitle("事故记录");
        safeDayTextView = findViewById(R.id.safeDayTextView);
        searchView = findViewById(R.id.searchView);
        searchView.setHintText("请输入事故编号");
        searchView.setSearchMode(1);
        recyclerView = findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        rightLinearLayout = findViewById(R.id.rightLinearLayout);
        // Inflated against the list's parent without being attached. showResult installs it as the
        // adapter's empty view when there is nothing to show.
        emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
        safeAdapter = new SafeAdapter();
        recyclerView.setAdapter(safeAdapter);

        //搜索框回调
        searchView.setSearchViewInterface(text -> {
            // A new search starts again from page 1. Load more stays off until the first page
            // arrives, so a scroll in the meantime cannot request page 2 with the old filter.
            searchText = text;
            current = 1;
            isRefresh = true;
            safeAdapter.setEnableLoadMore(false);
            // Search passes false as the presenter's flag, while the other list loads pass true.
            getData(false);
            MLog.e(TAG, "搜索控件得到文本:" + text);
        });
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            current = 1;
            isRefresh = true;
            safeAdapter.setEnableLoadMore(false);
            getData(true);
        });
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                current = 1;
                isRefresh = true;
                safeAdapter.setEnableLoadMore(false);
                getData(true);
            }
        });
        safeAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetAccidentRecordListBean getAccidentRecordListBean = safeAdapter.getData().get(position);
            if (NoDoubleClickUtils.isNotDoubleClick()) {
                // Opens the accident's detail page in the shared web activity. The double-click
                // guard stops one tap from opening two pages.
                ARouter.getInstance().build("/common/baseWebActivity").withString("toUrl", UrlPath.getInstance().getSafeAccidentDetailsUrl(getAccidentRecordListBean.getAccidentId())).navigation(requireActivity());
            }
        });
        // Load more keeps current as setData left it, so it asks for the next page and appends the
        // rows.
        safeAdapter.setOnLoadMoreListener(() -> {
            isRefresh = false;
            getData(true);
        }, recyclerView);
        rightLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The first tap fetches the rankings, and showResult builds the dialog from them.
                // Later taps reuse that dialog without fetching again. An empty ranking result
                // leaves the dialog null, so the next tap fetches again.
                if (safeRankingDialog == null) {
                    mPresenter.getAccidentProjectRank(ApiUrls.ACCIDENT_PROJECT_RANK);
                } else {
                    safeRankingDialog.show();
                }
            }
        });
        findViewById(R.id.topLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The top area behaves like the ranking button by replaying its click.
                rightLinearLayout.performClick();
            }
        });
        findViewById(R.id.addTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                Postcard c = ARouter.getInstance().build("/common/baseWebActivity");
                c.withString("toUrl", UrlPath.getInstance().getSafeAccidentAddUrl());
                c.navigation(requireActivity());
            }
        });

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {

    }

    @Override
    public void isStart() {
        // Requests the day count and the first list page together. Each result arrives separately
        // in showResult.
        mPresenter.getAccidentSafeDay(ApiUrls.ACCIDENT_SAFE_DAY);
        getData(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventType anyEventType) {
        if (anyEventType == null) {
            return;
        }
        // Only events with code -1230 refresh the list. Other codes are ignored.
        if (anyEventType.getEventCode() == -1230) {
            //刷新列表
            refreshAction();
        }
    }

    @Override
    public void showResult(Object obj) {

    }

    @Override
    public void showError(String errorMsg) {
        // Errors stop the spinner and mark a pending load-more as failed. Data and current are
        // unchanged, so a retry requests the same page.
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh && safeAdapter.isLoading()) {
            safeAdapter.loadMoreFail();
        }
    }

    @Override
    public void showResult(Object obj, String url) {
        // Responses are told apart by the URL they were requested with, so each branch handles
        // only its own request.
        if (StringUtils.equals(url, ApiUrls.ACCIDENT_SAFE_DAY) && obj instanceof GetAccidentSafeDayBean) {
            GetAccidentSafeDayBean getAccidentSafeDayBean = (GetAccidentSafeDayBean) obj;
            // "0" is the fallback passed to StrUtil.getDefaultValue in case the server gives no
            // day count.
            safeDayTextView.setText("无安全事故天数：" + StrUtil.getDefaultValue(getAccidentSafeDayBean.getAccidentSafeDay(), "0") + "天");
        } else if (StringUtils.equals(url, ApiUrls.ACCIDENT_RECORD_LIST)) {
            mSwipeRefreshLayout.setRefreshing(false);
            List list = (List) obj;
            // A null list at any time, or an empty list on refresh, clears the rows and shows the
            // empty view. The method returns before setData, so current is not advanced.
            if (list == null || (isRefresh && list.size() <= 0)) {
                safeAdapter.setNewData(null);
                safeAdapter.setEmptyView(emptyView);
                TextView tv_info = emptyView.findViewById(R.id.tv_info);
                TextView tv_content = emptyView.findViewById(R.id.tv_content);
                tv_info.setText((getResources().getString(R.string.base_emptview_msg)));
                tv_content.setText((getResources().getString(R.string.base_emptview_msgs)));
                ImageView emptyImageView = emptyView.findViewById(R.id.iv_empty);
                emptyImageView.setImageResource(R.mipmap.base_empty_failure_ico2);
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
            // Load more was turned off when the refresh began. It is turned back on only when a
            // non-empty first page arrives.
            if (isRefresh) {
                safeAdapter.setEnableLoadMore(true);
            }
            setData(list);
        } else if (StringUtils.equals(ApiUrls.ACCIDENT_PROJECT_RANK, url)) {
            List list = (List) obj;
            // The dialog is created only when rankings exist and the fragment still has a context.
            if (CollectionUtils.isNotEmpty(list)) {
                //弹窗
                if (getContext() != null) {
                    safeRankingDialog = new SafeRankingDialog(getContext());
                    safeRankingDialog.setContent(list);
                    safeRankingDialog.show();
                }
            } else {
                ToastUtils.show("没有找到排名数据");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventTypes anyEventTypes) {
        if (anyEventTypes == null) {
            return;
        }
        String eventCode = anyEventTypes.getEventCode();
        MLog.e(TAG, "刷新String：：：" + eventCode);
        // Codes that are not in refreshCodeStringList are logged and otherwise ignored.
        if (refreshCodeStringList.contains(eventCode)) {
            //刷新列表
            refreshAction();
        }
    }

    @Override
    protected SafeContract.Presenter initPresenter() {
        return new SafePresenter();
    }

    /**
     * 刷新列表
     */
    private void refreshAction() {
        // Both event handlers use this, and it applies the same reset as pull to refresh and the
        // empty-view tap.
        MLog.e(TAG, "===刷新列表刷新列表===");
        current = 1;
        isRefresh = true;
        safeAdapter.setEnableLoadMore(false);

        getData(true);
    }

    private void setData(List newData) {
        // Advances current first, so the next load more requests the following page. For example,
        // a refresh gets 20 rows, shows them and sets current to 2. Load more then asks for page
        // 2, gets 7 rows, appends them and sets current to 3.
        current++;
        int size = newData == null ? 0 : newData.size();
        if (isRefresh) {
            safeAdapter.setNewData(newData);
        } else {
            if (size > 0) {
                safeAdapter.addData(newData);
            }
        }
        // Fewer rows than rowCount means this was the last page, so loadMoreEnd stops further
        // load-more calls. A full page calls loadMoreComplete so that the next scroll can load
        // again. An empty load-more page adds nothing but still ends loading.
        if (size < rowCount) {
            //第一页如果不够一页就不显示没有更多数据布局
            safeAdapter.loadMoreEnd(isRefresh);
        } else {
            safeAdapter.loadMoreComplete();
        }
    }

    private void getData(boolean viewloadisvisible) {
        // Builds the request parameters: accidentNum only when search text is set, plus the page
        // number and the page size.
        Map map = new HashMap();
        if (!TextUtils.isEmpty(searchText)) {
            map.put("accidentNum", searchText);
        }
        map.put("current", current);
        map.put("rowCount", rowCount);
        mPresenter.getAccidentRecordList(map, ApiUrls.ACCIDENT_RECORD_LIST, viewloadisvisible);
    }
}
