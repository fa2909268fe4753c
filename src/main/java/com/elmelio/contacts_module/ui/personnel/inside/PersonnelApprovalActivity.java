/*
 * Shows a searchable, refreshable and paged list of ProcessApproveBean items on top of
 * BaseLoadDataActivity. keyWords, current and rowCount are not declared here, so they come from
 * that base class, and the base's loadData consumes each page. This class hands the base its
 * refresh layout, recycler view, search box and PersonnelApprovalAdapter. It also builds each
 * request in getData and passes results with the matching tag to loadData.
 */
package com.elmelio.contacts_module.ui.personnel.inside;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.ui.personnel.adapter.PersonnelApprovalAdapter;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.people.ProcessApproveBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人事审批：待我审批的人事流程列表，可搜索、下拉刷新、分页
 */
public class PersonnelApprovalActivity extends BaseLoadDataActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    /**
     * 审批列表的结果标识
     */
    private static final String PROCESS_APPROVE_LIST = "processApproveList";

    private AutoToolbar autoToolbar;
    private SearchView searchView;
    private MySwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_perfect;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * The create* methods return these fields, so they return null until findView has run.
     */
    @Override
    protected void findView() {
        autoToolbar = findViewById(R.id.auto_toolbar);
        searchView = findViewById(R.id.searchView);
        mSwipeRefreshLayout = findViewById(R.id.mySwipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        autoToolbar.setTitle("人事审批");
    }

    @Override
    protected void isStart() {
        // The first load passes true, so the loading indicator is shown.
        getData(true);
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return recyclerView;
    }

    @Override
    protected SearchView createSearch() {
        // Sets the hint as a side effect before handing the view to the base class.
        searchView.setHintText("搜索员工姓名");
        return searchView;
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        return new PersonnelApprovalAdapter();
    }

    @Override
    protected void getData(boolean isShowLoading) {
        // Example: keyword "Li" on page 2 with 10 rows sends {keywords: "Li", current: 2,
        // rowCount: 10}. An empty keyword leaves the keywords key out.
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("keywords", keyWords);
        }
        map.put("current", current);
        map.put("rowCount", rowCount);
        mPresenter.processApprove(map, PROCESS_APPROVE_LIST, isShowLoading);
    }

    @Override
    public void showResult(Object info, String requestTAG) {
        // Results with other tags are dropped. The cast expects a list of ProcessApproveBean for
        // this tag.
        if (TextUtils.equals(requestTAG, PROCESS_APPROVE_LIST)) {
            loadData((List<ProcessApproveBean>) info);
        }
    }

    @Override
    public void showError(String errorMsg) {
        // Errors only stop the pull-to-refresh spinner; the list is left unchanged.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }
}
