/*
 * Lists accidents page by page through the presenter: each request is built from the current
 * search text, page number and page size, and the reply comes back in showResult, which uses
 * isRefresh to replace or append rows and to decide whether more pages remain. Typing restarts at
 * page one, swiping or tapping the empty view refreshes, and reaching the end of the list asks for
 * the next page. Errors fall back to the empty view only when no rows are shown.
 */
package com.elmelio.home_module.ui.accident.view;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.accident.adapters.AccidentAdapter;
import com.elmelio.home_module.ui.accident.presenter.AccidentPresenter;
import com.elmelio.home_module.ui.accident.presenter.IAccidentContract;
import com.elmelio.network_library.request.ApiUrls;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 事故列表: searched by keyword, paged, refreshed by swiping.
 */
public class AccidentListActivity extends BaseMvpActivity<IAccidentContract.Presenter> implements IAccidentContract.View {

    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.swipeLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.img_close)
    ImageView imgClose;
    private AccidentAdapter adapter;
    /**
     * Empty-state view shared by the no-data and failure cases; showEmpty fills its texts each
     * time it is shown.
     */
    private View emptView;

    private int mPage = 1;//加载页数
    private int mSize = 20;//单页数量
    private boolean isRefresh = true;//是否是刷新动作

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accident_list;
    }

    @Override
    protected IAccidentContract.Presenter initPresenter() {
        return new AccidentPresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Every text change restarts the search at page one, so each keystroke sends a request;
        // this path goes through getLists, not getList.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPage = 1;
                isRefresh = true;
                getLists();
                // The clear icon is visible only while the box holds text.
                imgClose.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AccidentAdapter();
        rvList.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.base_color_main_color));
        // Inflated against the list's parent with attach set to false, so it gets matching layout
        // params without being added there.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        emptView.setOnClickListener(view -> {
            // Taps that come too close together are skipped, so one tap sends one refresh.
            if (!NoDoubleClickUtils.isDoubleClick()) {
                refresh();
            }
        });
        adapter.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced inside the delayed task, right before the request, so
                // listParams sees the new number.
                new Handler().postDelayed(() -> {
                    mPage++;
                    isRefresh = false;
                    getList();
                }, 100);
            }
        }, rvList);
        // Pull to refresh takes the same path as tapping the empty view.
        mSwipeRefreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    protected void isStart() {
        // First load: the fields start at page 1 with isRefresh true, so the result replaces the
        // empty list.
        getList();
    }

    private void refresh() {
        // Page and mode are set only when the 100 ms delay ends, just before the request is built.
        new Handler().postDelayed(() -> {
            mPage = 1;
            isRefresh = true;
            adapter.setEnableLoadMore(false);//刷新时禁用上拉加载更多
            getList();
        }, 100);
    }

    @OnClick(R2.id.img_close)
    void onViewClicked() {
        // Clearing the text fires afterTextChanged, which reloads with an empty keyword and hides
        // this icon.
        etInput.setText("");
    }

    private HttpParams listParams() {
        HttpParams params = new HttpParams(ApiUrls.ACCIDENT_LIST);
        // Read at build time, e.g. page 3 with size 20 sends current=3 and rowCount=20 along with
        // the current keyword.
        params.put("keywords", etInput.getText().toString());
        params.put("current", mPage);
        params.put("rowCount", mSize);
        return params;
    }

    private void getList() {
        mPresenter.getAccidentList(listParams());
    }

    private void getLists() {
        mPresenter.getAccidentLists(listParams());
    }

    /**
     * info is a string resource id for the headline; the message line and the image are the same
     * in every case.
     */
    private void showEmpty(int info) {
        adapter.setEmptyView(emptView);
        ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(info));
        ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
        ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
    }

    @Override
    public void showError(String msg) {
        mSwipeRefreshLayout.setRefreshing(false);
        // Rows already on screen stay put; only an empty list switches to the failure view.
        if (adapter.getData().size() <= 0) {
            showEmpty(R.string.base_emptview_failure);
        }
    }

    /**
     * The single-argument result callback is not used by this screen.
     */
    @Override
    public void showResult(Object response) {
    }

    @Override
    public void showResult(Object response, String requestCode) {
        // Only replies tagged with AccidentPresenter.codeAccidentList are handled; any other
        // request code does nothing here.
        if (AccidentPresenter.codeAccidentList.equals(requestCode)) {
            List list = (List) response;
            mSwipeRefreshLayout.setRefreshing(false);
            // A null list, or an empty first page, clears the rows and shows the no-data view; an
            // empty later page goes on to the checks below.
            if (null == list || (isRefresh && list.size() <= 0)) {
                adapter.setNewData(null);
                showEmpty(R.string.base_emptview_msg);
                return;
            }
            int size = list.size();
            if (isRefresh) {
                adapter.setNewData(list);
                adapter.setEnableLoadMore(true);//刷新完成后重新启用上拉加载更多
            } else if (size > 0) {
                adapter.addData(list);
            }
            // A page shorter than mSize marks the end: with mSize 20, a page of 20 rows calls
            // loadMoreComplete so another page can load, while 7 rows, or 0 on a later page, call
            // loadMoreEnd with the current isRefresh.
            if (size < mSize) {
                adapter.loadMoreEnd(isRefresh);
            } else {
                adapter.loadMoreComplete();
            }
        }
    }
}
