/*
 * Shows a searchable, paged list of employees requested with enableFlag "3", and opens an archive
 * screen for a tapped row. initEventAndData sets up the list, pull-to-refresh, load-more and the
 * search box, and isStart loads page 1. Answers come back from the presenter through showResult or
 * showError tagged "codeEmployeeList". mPage and isRefresh are shared by every request path and
 * read again when the answer arrives: isRefresh true replaces the rows, false appends them. An
 * event bus event with code -1157 also reloads page 1.
 */
package com.elmelio.contacts_module.ui.personnel.outside;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.ui.personnel.adapter.WaitEntryAdapter;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.people.EmployeeListBean;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;

public class WaitLeaveOutsideActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.lin_input_clean)
    LinearLayout linInputClean;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Built with a second argument of 1. It also tracks the load-more footer state: complete, end
     * or fail.
     */
    private WaitEntryAdapter adapter;
    /**
     * One empty view, inflated once. Each time the no-data or failure case shows it, its texts and
     * icon are set again, and tapping it reloads page 1.
     */
    private View emptView;
    private PersonnelRouterHelper personnelRouterHelper;

    /**
     * Page number, starting at 1, sent as "current". Raised before a load-more request and lowered
     * again if that request fails.
     */
    private int mPage = 1;
    /**
     * Rows per page, sent as "rowCount". A shorter answer marks the last page.
     */
    private int mSize = 20;
    /**
     * True while the pending request is for page 1 (its rows replace the list), false for a later
     * page (its rows are appended). Read when the answer arrives.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_leave;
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
        // Registration lasts until onDestroy; onRefresh below handles the events.
        EventBusUtils.register(this);
        // Consulted on each row tap to choose typeTag 1 or 2.
        personnelRouterHelper = new PersonnelRouterHelper();
        // initAdapter must come first, since initRefresh attaches its load-more listener to this
        // adapter.
        initAdapter();
        initRefresh();
        initSearch();
    }

    @Override
    protected void isStart() {
        // First load, using the initial mPage of 1 and isRefresh of true.
        getList();
    }

    private void getList() {
        // Requests page mPage with mSize rows, filtered by the search box text, which may be
        // empty.
        HttpParams mHttpParams = new HttpParams(ApiUrls.EMPLOYEE_LIST_URL);
        mHttpParams.put("enableFlag", "3");
        mHttpParams.put("keywords", etInput.getText().toString());
        mHttpParams.put("current", mPage);
        mHttpParams.put("rowCount", mSize);
        mHttpParams.put("selectAll", false);
        mHttpParams.put("isPersonnel", true);
        // The answer is handled with mPage and isRefresh as they stand when it arrives.
        mPresenter.getEmployeeList(mHttpParams);
    }

    /**
     * Sends the same parameters as getList through the presenter's getEmployeeLists. It is called
     * from the search box only.
     */
    private void getLists() {
        HttpParams mHttpParams = new HttpParams(ApiUrls.EMPLOYEE_LIST_URL);
        mHttpParams.put("enableFlag", "3");
        mHttpParams.put("keywords", etInput.getText().toString());
        mHttpParams.put("current", mPage);
        mHttpParams.put("rowCount", mSize);
        mHttpParams.put("selectAll", false);
        mHttpParams.put("isPersonnel", true);
        mPresenter.getEmployeeLists(mHttpParams);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData.
        EventBusUtils.unregister(this);
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WaitEntryAdapter(this, 1);
        rvList.setAdapter(adapter);

        // Here adapter is the lambda's parameter, the adapter that was clicked, and this is the
        // activity. typeTag is 1 when isEdit() is true, otherwise 2.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            EmployeeListBean mEmployeeListBean = (EmployeeListBean) adapter.getData().get(position);
            Postcard postcard = ARouter.getInstance().build("/contacts/personnelArchivesOutSideActivity");
            postcard
                    .withString("employeeId", mEmployeeListBean.getId())
                    .withInt("typeTag", personnelRouterHelper.isEdit() ? 1 : 2)
                    .navigation(this);
        });
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.base_color_main_color));
        //手动创建 EmptyView
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        // Tapping the empty view reloads page 1, and NoDoubleClickUtils ignores rapid repeat taps.
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    refresh();
                }
            }
        });
        // Called by the adapter when rvList reaches the end of its rows.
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
        // Off until the first answer arrives; showResult enables it.
        refreshLayout.setEnabled(false);
    }


    private void initSearch() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button is visible only while there is text.
                if (editable.toString().equals("")) {
                    linInputClean.setVisibility(View.GONE);
                } else {
                    linInputClean.setVisibility(View.VISIBLE);
                }
                // Each edit, clearing included, restarts at page 1 and replaces the rows.
                mPage = 1;
                isRefresh = true;
                getLists();
            }
        });
    }

    @OnClick(R.id.lin_input_clean)
    void onInputClean() {
        // Empty text runs afterTextChanged, which hides the button and reloads page 1.
        etInput.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventType type) {
        // Only code -1157 is handled. It reloads page 1 with the current search text, and any
        // other code does nothing.
        switch (type.getEventCode()) {
            case -1157:
                isRefresh = true;
                mPage = 1;
                getList();
                break;
        }
    }

    /**
     * Reloads page 1 after 100 ms with load-more off, so no later page is requested during the
     * reload. A successful first page turns it back on.
     */
    private void refresh() {
        //核心代码：请求接口数据
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPage = 1;
                isRefresh = true;
                adapter.setEnableLoadMore(false);
                getList();
            }
        }, 100);
    }

    /**
     * Requests the next page after 100 ms. Example: at mPage 2 it asks for page 3 and appends the
     * rows; on failure showError sets mPage back to 2.
     */
    private void loadMore() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPage = mPage + 1;
                isRefresh = false;
                getList();
            }
        }, 100);
    }

    @Override
    public void showError(String errorTag) {
        // Only tags starting with "codeEmployeeList" count. Failure text replaces the list only
        // when it is empty. Otherwise the spinner stops, and a failed later page is marked failed
        // and its page number stepped back.
        if (errorTag.startsWith("codeEmployeeList")) {
            refreshLayout.setRefreshing(false);
            if (!isRefresh) {
                // Stepping back lets the next load-more retry the same page.
                mPage = mPage - 1;
                adapter.loadMoreFail();
            }
            if (adapter.getData().size() <= 0) {
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
            }
        }
    }

    @Override
    public void showResult(Object obj, String url) {
        // Answers with other tags are ignored.
        if ("codeEmployeeList".equals(url)) {
            List<EmployeeListBean> mData = (List<EmployeeListBean>) obj;
            // The first answer enables pull-to-refresh, whether or not it has rows.
            refreshLayout.setEnabled(true);
            // A null list, or an empty first page, clears the rows and shows the no-data text. An
            // empty later page goes to setData, which only ends load-more.
            if (mData == null || (isRefresh && mData.size() <= 0)) {
                refreshLayout.setRefreshing(false);
                adapter.setNewData(null);
                adapter.setEmptyView(emptView);
                ((TextView) emptView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
            } else {
                if (isRefresh) {
                    setData(mData);
                    // Turns load-more back on after refresh() disabled it.
                    adapter.setEnableLoadMore(true);
                    refreshLayout.setRefreshing(false);
                } else {
                    setData(mData);
                }
            }
        }
    }

    @Override
    public void showResult(Object obj) {

    }

    /**
     * Replaces the rows on page 1 and appends them afterwards, then sets the footer. Example with
     * mSize 20: 20 rows calls loadMoreComplete, while 12 rows calls loadMoreEnd(isRefresh).
     */
    private void setData(List<EmployeeListBean> mData) {
        int size = mData == null ? 0 : mData.size();
        if (isRefresh) {
            adapter.setNewData(mData);
        } else {
            if (size > 0) {
                adapter.addData(mData);
            }
        }
        //数量不够
        if (size < mSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            adapter.loadMoreEnd(isRefresh);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
