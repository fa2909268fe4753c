/*
 * Shows the user's collected items in a paged, searchable list with pull-to-refresh. isStart wires
 * up the search box, builds the adapter and loads the first page. Every load sends keywords,
 * current and rowCount through the presenter, and the answer comes back in showResult. mPage and
 * isRefresh are shared state: refresh paths reset mPage to 1 and set isRefresh, load-more clears
 * isRefresh, and setData advances mPage after each page. Text edits use the cancelling presenter
 * call, while search, refresh and load-more use the dialog one. Tapping an item opens
 * WebViewActivity with a URL chosen by content and media type.
 */
package com.elmelio.home_module.ui.collect.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.webview.view.WebViewActivity;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.collect.adapters.CollectAdapter;
import com.elmelio.home_module.ui.collect.presenter.CollectPresenter;
import com.elmelio.home_module.ui.collect.presenter.ICollectContract;
import com.elmelio.network_library.model.CollectionBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

/**
 * @Description:我的收藏
 */
public class CollectActivity extends BaseMvpActivity<ICollectContract.Presenter> implements
        ICollectContract.View , TextWatcher {

    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;

    private CollectAdapter adapter;
    @BindView(R2.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Next page to request, starting at 1; setData increments it after each delivered page.
     */
    private int mPage = 1;
    /**
     * Rows per page; a page shorter than this marks the end of the data.
     */
    private int mSize = 20;
    /**
     * True when the pending result should replace the list, false when it should be appended to
     * it.
     */
    private boolean isRefresh = true;
    /**
     * Empty-state view used by showResult when a refresh finds nothing; tapping it retries from
     * page 1.
     */
    private View emptView;
    @BindView(R2.id.img_close)
    ImageView imgClose;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected ICollectContract.Presenter initPresenter() {
        return new CollectPresenter();
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void isStart() {
        // The activity itself is the TextWatcher, so every edit starts a new search through
        // afterTextChanged.
        etInput.addTextChangedListener(this);
        // The clear button shows only while the field has focus and holds text.
        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (!TextUtils.isEmpty(etInput.getText())) {
                        imgClose.setVisibility(View.VISIBLE);
                    }
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }
        });
        initAdapter();
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            adapter.setNewData(null);
        }
    }

    @OnClick(R2.id.lin_search)
    void onSearch() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // A search starts again from page 1 and turns load-more off until showResult receives
            // a first page.
            mPage = 1;
            isRefresh = true;
            adapter.setEnableLoadMore(false);
            getData();
        }
    }

    /**
     * Requests page mPage for the current keywords through the presenter call that shows a dialog.
     */
    private void getData() {
        HttpParams params = new HttpParams(ApiUrls.COLLECTION_LIST_URL);
        params.put("keywords", etInput.getText().toString());
        params.put("current", mPage);
        params.put("rowCount", mSize);
        mPresenter.getCollectionList(params);
    }

    /**
     * Same parameters as getData, but through getCollectionLists, which cancels earlier requests;
     * only text changes use it.
     */
    private void getDatas() {
        HttpParams params = new HttpParams(ApiUrls.COLLECTION_LIST_URL);
        params.put("keywords", etInput.getText().toString());
        params.put("current", mPage);
        params.put("rowCount", mSize);
        mPresenter.getCollectionLists(params);
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CollectAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int i) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The cast holds because this adapter is typed to CollectionBean items.
                    CollectionBean item = (CollectionBean) adapter.getData().get(i);
                    Bundle bundle = new Bundle();
                    // Type 1 opens its direct URL as it is. Type 2 wraps the URL in the host's
                    // video viewer for media type 1, or in its PDF viewer for media type 2. Any
                    // other combination still opens WebViewActivity, with an empty bundle.
                    if ("1".equals(item.getContentType())) {
                        bundle.putString("id", item.getContentId());
                        bundle.putString("title", "资讯");
                        bundle.putString("toUrl", item.getDirectUrl());
                    } else if ("2".equals(item.getContentType())) {
                        if ("1".equals(item.getMediaType())) {
                            bundle.putString("id", item.getContentId());
                            bundle.putString("title", "视频");
                            // For example, a direct URL of a.mp4 gives HOST +
                            // "/fssystem/html/videoViewer.html?videoUrl=a.mp4".
                            bundle.putString("toUrl", Consts.HOST + "/fssystem/html/videoViewer.html?videoUrl=" + item.getDirectUrl());
                        } else if ("2".equals(item.getMediaType())) {
                            bundle.putString("id", item.getContentId());
                            bundle.putString("title", "文档");
                            bundle.putString("toUrl", Consts.HOST + "/fssystem/html/pdfjs/web/viewer.html?file=" + item.getDirectUrl());
                        }
                    }
                    readyGo(WebViewActivity.class, bundle);
                }
            }
        });
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Inflated with the list's parent for layout parameters but not attached here; showResult
        // hands it to the adapter as the empty view.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mPage = 1;
                    isRefresh = true;
                    refresh();
                }
            }
        });
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // mPage is left as it is, since setData already advanced it, so the next page gets
                // appended.
                isRefresh = false;
                loadMore();
            }
        }, rvList);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                mPage = 1;
                // Load-more is switched off while page 1 reloads, so it cannot start during the
                // refresh; showResult switches it back on.
                adapter.setEnableLoadMore(false);
                refresh();
            }
        });
    }


    @Override
    public void showResult(Object obj, String tag) {
        // Only results carrying CollectPresenter's tag are handled.
        if ("codeAttentionList".equals(tag)) {
            List<CollectionBean> list = (List<CollectionBean>) obj;
            // A null list always leads to the empty state. An empty list does so only on refresh;
            // an empty load-more page goes to setData instead, which ends paging. For example, a
            // refresh with 0 items shows the empty view, while a load-more with 0 items calls
            // loadMoreEnd(false).
            if (list != null && (!isRefresh || list.size() > 0)) {
                if (isRefresh) {
                    setData(list);
                    // Load-more comes back on only after a refresh returns rows, undoing the
                    // switch-off done by search, refresh and text changes.
                    adapter.setEnableLoadMore(true);
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    setData(list);
                }
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void showResult(Object data) {

    }

    /**
     * 延迟请求下一页数据
     */
    private void loadMore() {
        // Each call posts on a new Handler for the current thread, delaying getData by 100 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    /**
     * 延迟重新请求数据
     */
    private void refresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getData();
            }
        }, 100);
    }

    private void setData(List list) {
        // mPage advances before the page is shown, so after page 1 loads, the next request asks
        // for page 2.
        mPage += 1;
        int size = (list == null) ? 0 : list.size();
        if (isRefresh) {
            adapter.setNewData(list);
        } else {
            if (size > 0) {
                adapter.addData(list);
            }
        }
        // With 20 rows per page, 7 returned rows end load-more. Exactly 20 rows keep paging open,
        // so one more request may come back with 0 rows.
        if (size < mSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit restarts from page 1, including clearing the field with the close button.
        mPage = 1;
        isRefresh = true;
        adapter.setEnableLoadMore(false);
        getDatas();
        if (s.length() > 0) {
            imgClose.setVisibility(View.VISIBLE);
        } else {
            imgClose.setVisibility(View.GONE);
        }
    }

    @OnClick(R2.id.img_close)
    public void onViewClicked() {
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // Setting empty text fires afterTextChanged, which reloads the list with empty
            // keywords and hides this button.
            etInput.setText("");
        }
    }
}
