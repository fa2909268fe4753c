/*
 * Shows a paged, searchable list of employees returned by the imperfect-employee-list request, and
 * opens the outside archives screen for the tapped row. The base load-data activity supplies
 * paging, keyword search, pull-to-refresh and list loading: getData builds the request from its
 * current, rowCount and keyWords fields, the presenter answers through showResult, and loadData
 * hands the rows to the adapter. The activity registers on EventBus in initEventAndData and
 * unregisters in onDestroy; event code -1157, which LeaveWorkActivity posts after a successful
 * leave submission, reloads the list.
 */
package com.elmelio.contacts_module.ui.personnel.outside;
import com.alibaba.android.arouter.launcher.ARouter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.personnel.adapter.FilePerfectAdapter;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.FilePerfectReminderBean;
import com.elmelio.network_library.request.ApiUrls;
import com.alibaba.android.arouter.facade.Postcard;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilePerfectActivity extends BaseLoadDataActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {
    private FilePerfectAdapter adapter;
    @BindView(R2.id.searchView)
    SearchView searchView;
    @BindView(R2.id.mySwipeRefreshLayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initEventAndData; the row click listener reads it, so it must exist before any
     * tap.
     */
    private PersonnelRouterHelper personnelRouterHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_file_perfect;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Needed for onRefresh to receive events; paired with the unregister in onDestroy.
        EventBusUtils.register(this);
        personnelRouterHelper = new PersonnelRouterHelper();
    }

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }

    @Override
    protected void isStart() {
        // The first load is a refresh, so the list starts from the base class's first page.
        getData(true);
    }

    @Override
    protected void getData(boolean isRefresh) {
        HttpParams params = new HttpParams(ApiUrls.IMPERFECT_EMP_LIST);
        // enableFlagList is sent as a one-element list, ["0"].
        List<String> listStatus = new ArrayList<>();
        listStatus.add("0");
        params.put("enableFlagList", listStatus);
        // current, rowCount and keyWords are not declared here; they come from the base class,
        // which changes them for paging and search before calling getData.
        params.put("current", current);
        params.put("rowCount", rowCount);
        // Fixed filters: never select all, always the personnel view.
        params.put("selectAll", false);
        params.put("isPersonnel", true);
        params.put("keywords", keyWords);
        mPresenter.getImperfectEmpList(params, isRefresh);
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        adapter = new FilePerfectAdapter(FilePerfectActivity.this);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // position indexes the adapter's current data, so the row reflects whatever the last
            // loadData put there.
            FilePerfectReminderBean itemBean = adapter.getData().get(position);

            Postcard r = ARouter.getInstance().build("/contacts/personnelArchivesOutSideActivity");
            r.withString("employeeId",itemBean.getId());
            // typeTag is 1 when the helper reports editing is allowed, otherwise 2.
            r.withInt("typeTag", personnelRouterHelper.isEdit() ? 1 : 2);
            r.navigation(this);
        });
        return adapter;
    }

    @Override
    protected SearchView createSearch() {
        searchView.setHintText("搜索员工姓名/手机号/工号");
        return searchView;
    }

    @Override
    protected MySwipeRefreshLayout createMySwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    @Override
    protected RecyclerView createRecyclerView() {
        return recyclerView;
    }

    /**
     * Runs on the main thread because refresh touches the list views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventType anyEventType) {
        switch (anyEventType.getEventCode()) {
            // Only -1157 triggers a reload; every other event code is ignored.
            case -1157:
                refresh(true);
                break;
        }
    }

    @Override
    public void showResult(Object result, String type) {
        // Results of other types are ignored; the refresh spinner is stopped before the raw list
        // is handed to loadData.
        if ("codeImperfectEmpList".equals(type)) {
            mSwipeRefreshLayout.setRefreshing(false);
            loadData((List) result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }
}
