/*
 * Lists employees whose files still need completing, with paging, keyword search and
 * pull-to-refresh driven by BaseLoadDataActivity. getData builds the query, PersonnelPresenter
 * fetches ApiUrls.UNFINISHED_EMP_LIST, and showResult passes the returned list to loadData.
 * Tapping a row opens that employee for editing through InsideRouterUtils. The activity registers
 * on the event bus in initEventAndData and unregisters in onDestroy. In between, it reloads when
 * LeaveWorkInsideActivity posts event code -1157 after a successful leave submission.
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
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.personnel.adapter.FilePerfectAdapter;
import com.elmelio.contacts_module.ui.personnel.inside.utils.InsideRouterUtils;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.FilePerfectReminderBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Note: 档案完善提醒
 */
public class FilePerfectInsideActivity extends BaseLoadDataActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    /**
     * These three views are assigned by FilePerfectInsideActivity_ViewBinding before they are
     * handed to the base class.
     */
    @BindView(R2.id.searchView)
    SearchView searchView;

    @BindView(R2.id.mySwipeRefreshLayout)
    MySwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;

    private FilePerfectAdapter adapter;
    /**
     * Created in initEventAndData. Its isEdit() value is passed with every row tap.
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
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // Registration is needed for onRefresh to receive events. It must be matched by the
        // unregister in onDestroy.
        EventBusUtils.register(this);
        personnelRouterHelper = new PersonnelRouterHelper();
    }

    @Override
    protected void isStart() {
        // The first load runs as a non-search request.
        getData(true);
    }

    @Override
    protected MyBaseQuickAdapter createAdapter() {
        adapter = new FilePerfectAdapter(this);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (NoDoubleClickUtils.isNotDoubleClick()) {
                // The lambda's own adapter parameter shadows the field, so the field is reached
                // through this.adapter. The row's id selects the employee to open.
                FilePerfectReminderBean reminderBean = this.adapter.getItem(position);
                //跳转进入档案完善编辑
                InsideRouterUtils.routerPersonnelInside(atys, reminderBean.getId(), personnelRouterHelper.isEdit());
            }
        });
        return adapter;
    }

    @Override
    protected SearchView createSearch() {
        // The hint says what the keyword in getData may match.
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

    @Override
    protected void getData(boolean isNoSearch) {
        // current and rowCount come from the base class's paging state. The enable-flag list holds
        // the single value "0".
        Map<String, Object> unFinishEmpParams = new HashMap<>();
        List<String> enableFlagList = new ArrayList<>();
        //1.只传递0的值
        enableFlagList.add("0");
        unFinishEmpParams.put("enableFlagList", enableFlagList);
        unFinishEmpParams.put("current", current);
        unFinishEmpParams.put("rowCount", rowCount);
        unFinishEmpParams.put("selectAll", false);
        unFinishEmpParams.put("isPersonnel", true);
        // Keywords are sent only when non-empty, so a cleared search box fetches the unfiltered
        // list.
        if (!TextUtils.isEmpty(keyWords)) {
            unFinishEmpParams.put("keywords", keyWords);
        }
        // The isNoSearch flag is forwarded unchanged for the presenter.
        mPresenter.getUnFinishEmpList(unFinishEmpParams, ApiUrls.UNFINISHED_EMP_LIST, isNoSearch);
    }


    @Override
    public void showResult(Object data, String tag) {
        if (TextUtils.equals(tag, ApiUrls.UNFINISHED_EMP_LIST)) {
            // The refresh spinner is stopped before the rows are loaded, whether the list is empty
            // or not.
            mSwipeRefreshLayout.setRefreshing(false);
            List<FilePerfectReminderBean> list = (List<FilePerfectReminderBean>) data;
            loadData(list);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventType event) {
        //员工离职后刷新当前界面
        if (event.getEventCode() == -1157) {
            // This reloads from the base class's refresh logic with false. Events with any other
            // code are ignored.
            refresh(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops bus events from reaching this activity after it is destroyed.
        EventBusUtils.unregister(this);
    }

}
