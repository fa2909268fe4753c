/*
 * Shows a paged, searchable list of salary records with pull-to-refresh, load-more and an
 * empty-state view. Requests go through SalaryPresenter.getSalaryList tagged
 * "getSalaryInfoListUsingPOST". showResult acts only on replies with that tag that carry a
 * SalaryBean. getData, showResult and setData share the paging fields: current is the next page to
 * request, and isRefresh says whether a reply replaces or appends rows. Search, pull-to-refresh
 * and a tap on the empty view all reset to page 1 in replace mode. Tapping a row opens the salary
 * details screen with that row's id.
 */
package com.elmelio.message_module.ui.salary.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.salary.adapters.SalaryAdapter;
import com.elmelio.message_module.ui.salary.presenter.SalaryContract;
import com.elmelio.message_module.ui.salary.presenter.SalaryPresenter;
import com.elmelio.network_library.model.salary.SalaryBean;
import com.elmelio.network_library.model.salary.SalaryListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalaryActivity extends BaseMvpActivity<SalaryPresenter> implements SalaryContract.View {

    private String TAG = SalaryActivity.class.getSimpleName();
    /**
     * Next page number to request. It is reset to 1 on each refresh and advanced by setData after
     * each reply it accepts.
     */
    private int current = 1;
    /**
     * Page size sent as "limit". A reply with fewer rows than this ends load-more.
     */
    private int rowCount = 20;
    /**
     * True when the next reply should replace the list, false when it should be appended.
     */
    private boolean isRefresh = true;
    private String searchText = "";
    /**
     * Filled by ARouter from the "propertyId" extra and sent only when non-empty.
     */
    public String propertyId;

    private SearchView searchView;
    private RecyclerView recyclerView;
    private SalaryAdapter salaryAdapter;
    private View emptyView;
    private MySwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_salary;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Runs before any request so that propertyId is set when getData reads it.
        ARouter.getInstance().inject(this);
        // initView comes first because initEvent attaches listeners to the views created there.
        initView();
        initEvent();
    }

    @Override
    protected void isStart() {
        // The first load asks for page 1 in replace mode and shows the loading dialog.
        getData(true);
    }

    @Override
    protected SalaryPresenter initPresenter() {
        return new SalaryPresenter();
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showResult(Object object, String model) {
        if (StringUtils.equals(model, "getSalaryInfoListUsingPOST")) {
            if (object instanceof SalaryBean) {
                mSwipeRefreshLayout.setRefreshing(false);
                SalaryBean salaryBean = (SalaryBean) object;
                List<SalaryListBean> rows = salaryBean.getRows();
                // A load-more reply is used even when empty, while a refresh needs at least one
                // row. Example: a refresh with 0 rows shows the empty view, and a load-more with 0
                // rows goes to setData, which ends loading. A null rows list always shows the
                // empty view.
                if (rows != null && (!isRefresh || (rows.size() > 0))) {
                    if (isRefresh) {
                        // Load-more was turned off when the refresh started and is turned back on
                        // only after a non-empty first page arrives.
                        salaryAdapter.setEnableLoadMore(true);
                    }
                    setData(rows);
                } else {
                    // Clears the list so the adapter shows emptyView, filled with the empty-state
                    // strings and image.
                    salaryAdapter.setNewData(null);
                    salaryAdapter.setEmptyView(emptyView);
                    TextView tv_info = emptyView.findViewById(R.id.tv_info);
                    tv_info.setText(getResources().getString(R.string.base_emptview_msg));
                    TextView tv_content = emptyView.findViewById(R.id.tv_content);
                    tv_content.setText(getResources().getString(R.string.base_emptview_msgs));
                    ImageView iv_empty = emptyView.findViewById(R.id.iv_empty);
                    iv_empty.setImageResource(R.mipmap.base_empty_failure_ico2);
                    emptyView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void showError(String error) {
        // Stops the spinner and marks a failed load-more so it can be retried. Rows already shown stay.
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            salaryAdapter.loadMoreFail();
        }
    }


    /**
     * 请求数据
     * isDialog 是否显示加载框
     */
    private void getData(boolean isDialog) {
        // Builds the JSON sent as "intfParam". Example: search "A12" on page 2 sends keywords
        // "A12", limit 20 and page 2, plus propertyId when it is set.
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(searchText)) {
            param.put("keywords", searchText);
        }
        if (!TextUtils.isEmpty(propertyId)) {
            param.put("propertyId", propertyId);
        }
        param.put("limit", rowCount);
        param.put("page", current);
        HttpParams httpParams = new HttpParams(ApiUrls.BUSINESS_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        // The tag passed here must match the one showResult checks, or the reply is ignored.
        mPresenter.getSalaryList(httpParams, "getSalaryInfoListUsingPOST", isDialog);
    }


    private void initEvent() {
        // A new search starts again at page 1 in replace mode, with load-more off until the reply
        // arrives. Search shows no dialog.
        searchView.setSearchViewInterface(searchtext -> {
            searchText = searchtext;
            current = 1;
            isRefresh = true;
            salaryAdapter.setEnableLoadMore(false);
            getData(false);

            MLog.e(TAG, "搜索控件得到文本:" + searchtext);
        });

        // 下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh does the same reset as a search but keeps the current keywords and
            // shows the dialog.
            current = 1;
            isRefresh = true;
            salaryAdapter.setEnableLoadMore(false);
            getData(true);
        });

        //没有数据的控件点击刷新数据
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Tapping the empty view reloads page 1. NoDoubleClickListener filters out
                // repeated taps.
                current = 1;
                isRefresh = true;
                salaryAdapter.setEnableLoadMore(false);
                getData(true);
            }
        });

        salaryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // position indexes the adapter's current data, which holds every page loaded so far.
            SalaryListBean salaryListBean = salaryAdapter.getData().get(position);
            ARouter.getInstance().build("/message/salaryDetailsActivity")
                    .withString("salaryId", salaryListBean.getId())
                    .navigation(this);
        });

        //上拉加载更多
        salaryAdapter.setOnLoadMoreListener(() -> {
            // current is not reset here: it already points to the page after the last one loaded,
            // and that page is appended.
            isRefresh = false;
            getData(true);
        }, recyclerView);

    }


    private void initView() {
        searchView = findViewById(R.id.searchView);
        searchView.setHintText("请输入流程编号");
        recyclerView = findViewById(R.id.recyclerView);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Inflated with the RecyclerView's parent for layout params but not attached; setEmptyView
        // attaches it later.
        emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
        salaryAdapter = new SalaryAdapter();
        recyclerView.setAdapter(salaryAdapter);
    }

    private void setData(List mData) {
        // current advances on every reply passed here, even an empty load-more page.
        current++;
        int size = mData == null ? 0 : mData.size();

        if (isRefresh) {
            salaryAdapter.setNewData(mData);
        } else {
            if (size > 0) {
                salaryAdapter.addData(mData);
            }
        }

        // A short page means there is no more data. Example: with rowCount 20, a reply of 7 rows
        // calls loadMoreEnd, and on a refresh it passes true, which hides the end footer. A reply
        // of 20 rows calls loadMoreComplete so the next scroll requests the next page.
        if (size < rowCount) {
            salaryAdapter.loadMoreEnd(isRefresh);
        } else {
            salaryAdapter.loadMoreComplete();
        }
    }

}
