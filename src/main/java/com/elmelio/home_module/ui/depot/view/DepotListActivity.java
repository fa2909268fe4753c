/*
 * Shows a searchable two-column grid of video entries loaded page by page through the presenter;
 * tapping an entry opens DepotDetailActivity with that entry's bean. On start it requests a video
 * SDK token when video is not yet initialized, then loads the first page. Search edits,
 * pull-to-refresh and empty-view taps reset to page 1, while scrolling to the end asks for the
 * next page. The shared fields mPage and isRefresh decide whether showResult replaces or appends
 * data, and whether showError rolls the page back. Results and errors arrive through showResult
 * and showError, distinguished by request code and message prefix.
 */
package com.elmelio.home_module.ui.depot.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.manager.VideoManager;
import com.elmelio.home_module.ui.depot.adapters.DepotAdapter;
import com.elmelio.home_module.ui.depot.presenter.DepotPresenter;
import com.elmelio.home_module.ui.depot.presenter.IDepotContract;
import com.elmelio.network_library.model.DepotListBean;
import com.elmelio.network_library.model.DepotTokenBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

/**
 *描述: 视频列表
 */
public class DepotListActivity extends BaseMvpActivity<IDepotContract.Presenter> implements IDepotContract.View {

    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.img_close)
    ImageView imgClose;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.swipe_layout)
    SwipeRefreshLayout refreshLayout;
    private DepotAdapter adapter;
    /**
     * Shown in the list when the first page is empty or a request fails with no data on screen;
     * tapping it retries with a refresh.
     */
    private View emptView;

    /**
     * Increased before a load-more request is sent and reduced again in showError if that request
     * fails, so it always names the last page requested.
     */
    private int mPage = 1;//加载页数
    /**
     * Also the end-of-data test in setData: a response shorter than this means no further pages.
     */
    private int mSize = 20;//单页数量
    /**
     * true for page-1 loads (replace the list), false for load-more (append, and roll back mPage
     * on failure).
     */
    private boolean isRefresh = true;//是否是刷新动作

    @Override
    protected int getLayoutId() {
        return R.layout.activity_depot_list;

    }

    @Override
    protected void initEventAndData() {
        // initRefresh uses the adapter created in initAdapter, so these calls must stay in this
        // order.
        configSearch();
        initAdapter();
        initRefresh();
    }

    @Override
    protected IDepotContract.Presenter initPresenter() {
        return new DepotPresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }
    @Override
    protected void isStart() {
        // The token request and the list request are sent together; getList does not wait for the
        // token to arrive.
        if (!Storage.getInstance().getVideoInitState()) {
            getSdkToken();
        }
        getList();
    }

    /********************* 业务处理 *********************/
    private void configSearch() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change resets to page 1 and sends a request at once, so typing five
                // characters sends five requests.
                mPage = 1;
                isRefresh = true;
                // Uses getFacVideoLists instead of getFacVideoList; both build the same
                // parameters.
                getLists();

                if (s.length() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initAdapter() {
        rvList.setLayoutManager(new GridLayoutManager(this, 2));// 布局管理器。
        adapter = new DepotAdapter(this);
        rvList.setAdapter(adapter);

        // The lambda's adapter parameter shadows the field; position indexes its current data, and
        // the bean is passed as a Serializable under the key "bean".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DepotListBean bean = (DepotListBean) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            readyGo(DepotDetailActivity.class, bundle);
        });
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.base_color_main_color));

        // Inflated against the list's parent for layout params but not attached; the adapter
        // attaches it through setEmptyView.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // NoDoubleClickUtils blocks quick repeated taps so one tap does not start several
                // refreshes.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    refresh();
                }
            }
        });

        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvList);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        // Pull-to-refresh stays off until the first list response arrives, which enables it in
        // showResult.
        refreshLayout.setEnabled(false);//是否启用手动刷新，默认不禁用
    }

    private void loadMore() {
        // The page change happens inside the delayed runnable, so mPage and isRefresh change only
        // when the 100 ms post runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // For example page 1 becomes 2 with isRefresh false; if that request fails,
                // showError brings mPage back to 1.
                mPage++;
                isRefresh = false;
                getList();
            }
        }, 100);
    }

    private void refresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPage = 1;
                isRefresh = true;
                // Load-more stays off while a refresh is in flight and is re-enabled in showResult
                // once the refresh succeeds.
                adapter.setEnableLoadMore(false);//刷新时禁用上拉加载更多
                getList();
            }
        }, 100);
    }

    //设置数据
    private void setData(List list) {
        // A null list counts as size 0, so it takes the end-of-data branch below.
        int size = 0;
        if (list != null) {
            size = list.size();
        }

        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            // On load-more an empty page adds nothing; only the loadMoreEnd call below reacts to
            // it.
            if (size > 0) {
                adapter.addData(list);
            }
        }

        // With mSize 20, a page of 20 items keeps load-more open even if no more exist, so the
        // next request returns 0 items and ends it then; a page of 7 ends it at once.
        if (size < mSize) {
            adapter.loadMoreEnd(isRefresh);//第一页如果不够一页就不显示没有更多数据布局
        } else {
            adapter.loadMoreComplete();
        }

    }

    @OnClick(R2.id.img_close)
    void onClose() {
        // Clearing the text fires afterTextChanged, which reloads page 1 and hides this icon.
        etInput.setText("");
    }

    /********************* 数据请求 *********************/
    private void getSdkToken() {
        HttpParams params = new HttpParams(ApiUrls.HIK_ACCESS_TOKEN);
        mPresenter.getHikAccessToken(params);
    }

    private void getList() {
        HttpParams params = new HttpParams(ApiUrls.FAC_VIDEO_LIST);
        // The current search text, empty when nothing is typed, goes with every page request so
        // paging stays within the same search.
        params.put("keywords", etInput.getText().toString());
        params.put("current", mPage);
        params.put("rowCount", mSize);
        mPresenter.getFacVideoList(params);
    }

    private void getLists() {
        HttpParams params = new HttpParams(ApiUrls.FAC_VIDEO_LIST);
        params.put("keywords", etInput.getText().toString());
        params.put("current", mPage);
        params.put("rowCount", mSize);
        mPresenter.getFacVideoLists(params);
    }

    @Override
    public void showError(String msg) {
        // Only messages with this prefix are handled; any other error leaves the spinner and list
        // as they are.
        if (msg.startsWith("codeProcessCenterErrorList")) {
            refreshLayout.setRefreshing(false);
            if (!isRefresh) {
                // Undoes the increment made in loadMore so a retry asks for the same page.
                mPage--;
                adapter.loadMoreFail();
            }
            // The failure view replaces the list only when it holds nothing, so items already
            // shown stay visible.
            if (adapter.getData().size() <= 0) {
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
            }
        }
    }

    @Override
    public void showResult(Object response) {

    }

    @Override
    public void showResult(Object response, String requestCode) {
        if (DepotPresenter.codeHikAccessToken.equals(requestCode)) {
            DepotTokenBean bean = (DepotTokenBean) response;
            // A missing bean or empty token shows a toast and stores nothing, so the next isStart
            // asks for a token again if the stored video state is still unset.
            if (bean == null || StringUtils.isEmpty(bean.getAccessToken())) {
                ToastUtils.show("视频初始化token获取失败");
                return;
            } else {
                // The token is stored first, then the video manager is initialised with the
                // application context.
                Storage.getInstance().setVideoToken(bean.getAccessToken());

                VideoManager.getInstance().initVideo(getApplication());
            }
        } else if (DepotPresenter.codeFacVideoList.equals(requestCode)) {
            List list = (List) response;
            // The first list response, empty or not, turns pull-to-refresh on.
            refreshLayout.setEnabled(true);
            // A null list shows the empty view even during load-more, clearing any items already
            // loaded; an empty list on load-more instead reaches setData, which ends paging.
            if (null == list || (isRefresh && list.size() <= 0)) {
                refreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                // Any failure texts set earlier are overwritten here with the no-data message.
                emptView.setVisibility(View.VISIBLE);
            } else {
                // After a refresh, setData replaces the data, then load-more is turned back on and
                // the spinner stops; a load-more result only needs setData to append.
                if (isRefresh) {
                    setData(list);
                    adapter.setEnableLoadMore(true);//刷新完成后重新启用上拉加载更多
                    refreshLayout.setRefreshing(false);
                } else {
                    setData(list);
                }
            }
        }
    }
}
