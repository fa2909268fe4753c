/*
 * Shows the paged, searchable detail rows of one salary record, chosen by the salaryId extra.
 * Requests go through SalaryPresenter.getSalaryDetails tagged "getSalaryInfoList". showResult acts
 * only on replies with that tag that carry a SalaryDetailsBean. getData, showResult and setData
 * share current and isRefresh. Search, pull-to-refresh and a tap on the empty view reset to page 1
 * in replace mode, while load-more keeps the page counter and appends. The rows are display-only,
 * since no item click handler is set.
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
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.message_module.R;
import com.elmelio.message_module.ui.salary.adapters.SalaryDetailsAdapter;
import com.elmelio.message_module.ui.salary.presenter.SalaryContract;
import com.elmelio.message_module.ui.salary.presenter.SalaryPresenter;
import com.elmelio.network_library.model.salary.SalaryDetailsBean;
import com.elmelio.network_library.model.salary.SalaryDetailsListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalaryDetailsActivity extends BaseMvpActivity<SalaryPresenter> implements SalaryContract.View {

    /**
     * Next page to request. It is reset to 1 on refresh and advanced by setData after each reply
     * it accepts.
     */
    private int current = 1;
    /**
     * Page size sent as "limit". A reply with fewer rows than this ends load-more.
     */
    private int rowCount = 20;
    /**
     * True when the next reply replaces the list, false when it is appended.
     */
    private boolean isRefresh = true;
    private String searchText = "";
    /**
     * Filled by ARouter from the "salaryId" extra and sent with every request.
     */
    public String salaryId;

    private SearchView searchView;
    private RecyclerView recyclerView;
    private SalaryDetailsAdapter salaryDetailsAdapter;
    private View emptyView;
    private MySwipeRefreshLayout mSwipeRefreshLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.message_ac_salary_details;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Must run before isStart triggers getData, which reads salaryId.
        ARouter.getInstance().inject(this);
        initView();
        initEvent();
    }

    @Override
    protected void isStart() {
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
        // Only replies with the tag set in getData and a SalaryDetailsBean body are handled.
        if (StringUtils.equals(model, "getSalaryInfoList")) {
            if (object instanceof SalaryDetailsBean) {
                mSwipeRefreshLayout.setRefreshing(false);
                SalaryDetailsBean salaryBean = (SalaryDetailsBean) object;
                List<SalaryDetailsListBean> rows = salaryBean.getRows();
                // A load-more reply is used even when empty, while a refresh needs at least one
                // row. Example: a refresh with 0 rows shows the empty view, and a load-more with 0
                // rows ends loading in setData.
                if (rows != null && (!isRefresh || (rows.size() > 0))) {
                    if (isRefresh) {
                        // Turns load-more back on, which each reset path turned off before
                        // requesting.
                        salaryDetailsAdapter.setEnableLoadMore(true);
                    }
                    setData(rows);
                } else {
                    // Clears the rows so the adapter shows emptyView with the empty-state text and
                    // image.
                    salaryDetailsAdapter.setNewData(null);
                    salaryDetailsAdapter.setEmptyView(emptyView);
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
        // Stops the spinner, marks a failed load-more so it can be retried, and keeps the rows
        // already shown.
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            salaryDetailsAdapter.loadMoreFail();
        }
    }


    /**
     * 请求数据
     * isDialog 是否显示加载框
     */
    private void getData(boolean isDialog) {
        Map<String, Object> param = new HashMap<>();
        if (!TextUtils.isEmpty(searchText)) {
            param.put("keywords", searchText);
        }
        // Unlike keywords, salaryId is put without an emptiness check.
        param.put("salaryId", salaryId);
        param.put("limit", rowCount);
        param.put("page", current);
        HttpParams httpParams = new HttpParams(ApiUrls.BUSINESS_URL);
        httpParams.put("intfParam", JSON.toJSONString(param));
        // The tag must match the one checked in showResult.
        mPresenter.getSalaryDetails(httpParams, "getSalaryInfoList", isDialog);
    }


    private void initEvent() {
        // A search restarts at page 1 in replace mode without a loading dialog.
        searchView.setSearchViewInterface(searchtext -> {
            searchText = searchtext;
            current = 1;
            isRefresh = true;
            salaryDetailsAdapter.setEnableLoadMore(false);
            getData(false);
        });

        // 下拉刷新
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh keeps the current keywords and reloads page 1 with the dialog.
            current = 1;
            isRefresh = true;
            salaryDetailsAdapter.setEnableLoadMore(false);
            getData(true);
        });

        //没有数据的控件点击刷新数据
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Reloads page 1 when the empty view is tapped. NoDoubleClickListener ignores
                // rapid repeat taps.
                current = 1;
                isRefresh = true;
                salaryDetailsAdapter.setEnableLoadMore(false);
                getData(true);
            }
        });


        //上拉加载更多
        salaryDetailsAdapter.setOnLoadMoreListener(() -> {
            // current already points past the last loaded page, so this request fetches the next
            // page and appends it.
            isRefresh = false;
            getData(true);
        }, recyclerView);

    }


    private void initView() {
        searchView = findViewById(R.id.searchView);
        searchView.setHintText("请输入员工姓名");
        // Created before the RecyclerView lookup so it can be set on it right away.
        salaryDetailsAdapter = new SalaryDetailsAdapter();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setAdapter(salaryDetailsAdapter);
        mSwipeRefreshLayout = findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.base_color_main_color));
        // Inflated with the list's parent for layout params but not attached; setEmptyView
        // attaches it.
        emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) recyclerView.getParent(), false);
    }

    private void setData(List mData) {
        // Advances on every reply passed here, even an empty one.
        current++;
        int size = mData == null ? 0 : mData.size();

        if (isRefresh) {
            salaryDetailsAdapter.setNewData(mData);
        } else {
            if (size > 0) {
                salaryDetailsAdapter.addData(mData);
            }
        }

        // Example: with rowCount 20, 12 rows calls loadMoreEnd, passing true on a refresh to hide
        // the end footer. A full page of 20 calls loadMoreComplete so scrolling can fetch page
        // current.
        if (size < rowCount) {
            salaryDetailsAdapter.loadMoreEnd(isRefresh);
        } else {
            salaryDetailsAdapter.loadMoreComplete();
        }
    }

}
