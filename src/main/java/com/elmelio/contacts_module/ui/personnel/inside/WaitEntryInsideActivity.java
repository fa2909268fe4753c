/*
 * Shows a searchable list with pull-to-refresh of employees requested with enableFlag 2, and opens
 * an employee's personnel record when a row is tapped. The views and adapter are handed to
 * BaseLoadDataActivity through the create overrides, and isStart triggers the first getData. Each
 * request goes through PersonnelPresenter, and its reply comes back in showResult, which passes
 * the list to loadData. An EventBus subscription reloads the list on event code -1157. The bus
 * registration made in initEventAndData is undone in onDestroy.
 */
package com.elmelio.contacts_module.ui.personnel.inside;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.ui.base.BaseLoadDataActivity;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.personnel.adapter.WaitEntryAdapter;
import com.elmelio.contacts_module.ui.personnel.inside.utils.InsideRouterUtils;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.people.EmployeeListBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WaitEntryInsideActivity extends BaseLoadDataActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.searchView)
    SearchView searchView;
    @BindView(R2.id.mySwipeRefreshLayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    // 人员档案路由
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
        // Paired with the unregister in onDestroy. Without it the bus would keep a reference to
        // the destroyed activity.
        EventBusUtils.register(this);
        autoToolbar.setTitle("待入职");
        // Used only by the row click listener, which passes its isEdit value to the record screen.
        personnelRouterHelper = new PersonnelRouterHelper();
    }

    @Override
    protected void isStart() {
        // The first load is sent with isRefresh true, the same flag getData forwards to the
        // presenter.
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
        // The hint is set before the view is returned, since the base class receives the view from
        // this method.
        searchView.setHintText("搜索员工姓名/手机号/工号");
        return searchView;
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        // The second argument is 0 here. The leave list builds the same adapter class with 1.
        WaitEntryAdapter adapter = new WaitEntryAdapter(this, 0);
        //列表点击监听
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // position indexes the adapter's data. The tapped bean's id and the helper's isEdit
            // value go to routerPersonnelInside.
            EmployeeListBean employeeListBean = adapter.getItem(position);
            InsideRouterUtils.routerPersonnelInside(atys, employeeListBean.getId(), personnelRouterHelper.isEdit());
        });
        return adapter;
    }

    @Override
    protected void getData(boolean isRefresh) {
        // A new map is built on each call. Keywords are added only when the search text is
        // non-empty, so an empty search sends no keywords entry.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("keywords", keyWords);
        }
        map.put("enableFlag", "2"); // 2待入职
        // The URL is also passed as the request tag, which showResult checks before it handles the
        // reply.
        mPresenter.getProjectSpecialEmpList(map, ApiUrls.PROJECT_SPECIAL_EMP_LIST, isRefresh);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventType event) {
        // Only code -1157 reloads the list, and every other event on the bus is ignored. MAIN
        // delivery keeps refresh on the UI thread.
        if (event.getEventCode() == -1157) {
            refresh(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Override
    public void showResult(Object info, String requestTAG) {
        // Replies with other tags are ignored. For this tag, info must be a List of
        // EmployeeListBean, because it is cast without a check.
        if (TextUtils.equals(requestTAG, ApiUrls.PROJECT_SPECIAL_EMP_LIST)) {
            // The spinner is stopped before the list is loaded, so it clears even when the reply
            // is empty.
            mSwipeRefreshLayout.setRefreshing(false);
            loadData((List<EmployeeListBean>) info);
        }
    }

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        // The presenter receives this activity as its view, which is how showResult gets called.
        return new PersonnelPresenter(this);
    }
}
