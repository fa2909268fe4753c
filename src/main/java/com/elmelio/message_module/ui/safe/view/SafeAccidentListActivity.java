/*
 * Lists accident records page by page, with a header showing the number of days without a safety
 * accident and a project ranking dialog. Starting the screen requests the safe-day count and page
 * one. Refresh, search and a tap on the empty view all reset to page one, while load-more asks for
 * the next page. Replies return through showResult and are told apart by URL tag. The fields
 * current, isRefresh and searchText are shared state that getData reads and the reply handling
 * updates. Tapping a row opens the details screen by route with that row's accidentId.
 */
package com.elmelio.message_module.ui.safe.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.safe.adapters.SafeAdapter;
import com.elmelio.message_module.ui.safe.dialog.SafeRankingDialog;
import com.elmelio.message_module.ui.safe.presenter.SafeContract;
import com.elmelio.message_module.ui.safe.presenter.SafePresenter;
import com.elmelio.network_library.model.safe.GetAccidentRecordListBean;
import com.elmelio.network_library.model.safe.GetAccidentSafeDayBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafeAccidentListActivity extends BaseMvpActivity<SafeContract.Presenter> implements SafeContract.View {

    private String TAG = SafeAccidentListActivity.class.getSimpleName();
    private TextView safeDayTextView;
    private SearchView searchView;
    private RecyclerView recyclerView;
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    private LinearLayout rightLinearLayout;

    private View emptyView;
    private SafeAdapter safeAdapter;
    private SafeRankingDialog safeRankingDialog;

    /**
     * Next page to request, starting at 1. It is reset to 1 before each refresh and advanced by
     * setData after each applied page.
     */
    private int current = 1;
    /**
     * Page size sent to the server, and also the threshold setData uses to decide that the last
     * page has arrived.
     */
    private int rowCount = 20;
    /**
     * True when the pending list reply should replace the list. False after a load-more, when rows
     * are appended.
     */
    private boolean isRefresh = true;
    /**
     * Text from the search view. An empty value means no accidentNum filter is sent.
     */
    private String searchText = "";

    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_safe;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
    }

    @Override
    protected void isStart() {
        mPresenter.getAccidentSafeDay(ApiUrls.GET_ACCIDENT_SAFE_DAY);
        getData(true);
    }

    private void getData(boolean isShowDialog) {
        Map map = new HashMap<>();
        // accidentNum is added only for non-empty search text, so clearing the search lists all
        // records again.
        if (!TextUtils.isEmpty(searchText)) {
            map.put("accidentNum", searchText);
        }
        map.put("current", current);
        map.put("rowCount", rowCount);
        // The isShowDialog flag is false for a search and true for every other path.
        mPresenter.getAccidentRecordList(map, ApiUrls.GET_ACCIDENT_RECORD_LIST, isShowDialog);
    }

    private void initEvent() {
        // Each reset path sets current to 1, marks a refresh and disables load-more before it
        // requests. This stops a load-more from firing while page one is pending. Load-more is
        // switched back on when a refresh reply with rows arrives.
        searchView.setSearchViewInterface((v) -> {
            searchText = v;
            current = 1;
            isRefresh = true;
            safeAdapter.setEnableLoadMore(false);
            getData(false);
            MLog.e(TAG, "搜索控件得到文本:" + v);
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
        // The position indexes the adapter's current data, which setData replaces or extends.
        safeAdapter.setOnItemClickListener(((adapter, view, position) -> {
            GetAccidentRecordListBean bean = safeAdapter.getData().get(position);
            Postcard postcard = ARouter.getInstance().build("/message/safeAccidentDetailsActivity");
            postcard.withString("accidentId", bean.getAccidentId()).navigation(this);
        }));
        // Load-more leaves current unchanged, because setData already advanced it past the last
        // applied page.
        safeAdapter.setOnLoadMoreListener(() -> {
            isRefresh = false;
            getData(true);
        }, recyclerView);
        rightLinearLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The ranking dialog is built once, from the first non-empty rank reply, and
                // reused after that. Until then, each tap requests the ranking again.
                if (safeRankingDialog == null) {
                    mPresenter.getAccidentProjectRank(ApiUrls.GET_ACCIDENT_PROJECT_RANK);
                } else {
                    safeRankingDialog.show();
                }
            }
        });
        // Both top layouts forward their taps to rightLinearLayout, so they share its ranking
        // behaviour.
        findViewById(R.id.topLinearLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                rightLinearLayout.performClick();
            }
        });
        findViewById(R.id.topLinearLayout2).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                rightLinearLayout.performClick();
            }
        });
    }

    private void initView() {
        safeDayTextView = findViewById(R.id.safeDayTextView);
        searchView = findViewById(R.id.searchView);
        searchView.setHintText("请输入事故编号");
        recyclerView = findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        rightLinearLayout = findViewById(R.id.rightLinearLayout);
        // Inflated without attaching. It is handed to the adapter only when a list reply is null,
        // or when a refresh returns no rows.
        emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
        safeAdapter = new SafeAdapter();
        recyclerView.setAdapter(safeAdapter);
    }

    @Override
    public void showResult(Object data) {
    }

    @Override
    public void showError(String msg) {
        // An error stops the refresh spinner and marks a pending load-more as failed. The list
        // and the page number stay as they were.
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh && safeAdapter.isLoading()) {
            safeAdapter.loadMoreFail();
        }
    }

    @Override
    public void showResult(Object data, String tag) {
        if (StringUtils.equals(tag, ApiUrls.GET_ACCIDENT_SAFE_DAY) && data instanceof GetAccidentSafeDayBean) {
            GetAccidentSafeDayBean dayBean = (GetAccidentSafeDayBean) data;
            // StrUtil.getDefaultValue is given "0" as the fallback for the day count.
            safeDayTextView.setText("无安全事故天数：" + StrUtil.getDefaultValue(dayBean.getAccidentSafeDay(), "0")
                    + "天");
        } else if (StringUtils.equals(tag, ApiUrls.GET_ACCIDENT_RECORD_LIST)) {
            mSwipeRefreshLayout.setRefreshing(false);
            // The payload is cast without a check. A null reply takes the empty branch below.
            List<GetAccidentRecordListBean> listBeans = (List<GetAccidentRecordListBean>) data;
            // The empty view shows for a null reply or for a refresh with no rows. An empty
            // load-more page goes to setData instead, which ends loading.
            if (listBeans == null || (isRefresh && listBeans.size() <= 0)) {
                safeAdapter.setNewData(null);
                safeAdapter.setEmptyView(emptyView);
                ((TextView) emptyView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptyView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptyView.setVisibility(View.VISIBLE);
            } else {
                // Load-more is re-enabled only after a refresh that returned rows, undoing the
                // disable done by the reset paths.
                if (isRefresh) {
                    safeAdapter.setEnableLoadMore(true);
                }
                setData(listBeans);
            }
        } else if (StringUtils.equals(ApiUrls.GET_ACCIDENT_PROJECT_RANK, tag)) {
            // Rank rows reach the dialog as a raw list, and an empty list only shows a toast.
            List rankBeans = (List) data;
            if (CollectionUtils.isNotEmpty(rankBeans)) {
                safeRankingDialog = new SafeRankingDialog(this);
                safeRankingDialog.setContent(rankBeans);
                safeRankingDialog.show();
            } else {
                ToastUtils.show("没有找到排名数据");
            }
        }
    }

    private void setData(List<GetAccidentRecordListBean> listBeans) {
        // current advances before the size check, so the next load-more asks for the following
        // page even when this page was short.
        current++;
        int size = listBeans == null ? 0 : listBeans.size();
        if (isRefresh) {
            safeAdapter.setNewData(listBeans);
        } else {
            if (size > 0) {
                safeAdapter.addData(listBeans);
            }
        }
        // With rowCount 20, a 20-row page calls loadMoreComplete and leaves load-more open. A
        // 7-row page, or an empty load-more page, calls loadMoreEnd with isRefresh.
        if (size < rowCount) {
            //第一页如果不够一页就不显示没有更多数据布局
            safeAdapter.loadMoreEnd(isRefresh);
        } else {
            safeAdapter.loadMoreComplete();
        }
    }

    @Override
    protected SafePresenter initPresenter() {
        return new SafePresenter();
    }
}
