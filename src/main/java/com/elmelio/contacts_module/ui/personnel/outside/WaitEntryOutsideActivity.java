/*
 * Shows a searchable, paged list of employees requested with enableFlag "2", and opens an archive
 * screen when a row is tapped. initEventAndData sets up the list, pull-to-refresh, load-more and
 * the search box, and isStart asks for page 1. The presenter answers through showResult or
 * showError with the tag "codeEmployeeList". The fields mPage and isRefresh are shared by every
 * request path and are read again when an answer arrives, so each request sets them first:
 * isRefresh true replaces the rows, false appends them. An event bus event with code -1157 also
 * reloads page 1.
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

public class WaitEntryOutsideActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    @BindView(R.id.et_input)
    EditText etInput;
    @BindView(R.id.lin_input_clean)
    LinearLayout linInputClean;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Built with a second argument of 0. Besides holding the rows, it tracks the load-more footer
     * state: complete, end or fail.
     */
    private WaitEntryAdapter adapter;
    /**
     * One empty view, inflated once and reused. showResult and showError rewrite its texts and
     * icon each time they show it, and tapping it reloads page 1.
     */
    private View emptView;
    private PersonnelRouterHelper personnelRouterHelper;

    /**
     * Page number, starting at 1, sent as "current". It goes up before a load-more request and
     * back down if that request fails.
     */
    private int mPage = 1;
    /**
     * Rows per page, sent as "rowCount". An answer with fewer rows than this is taken as the last
     * page.
     */
    private int mSize = 20;
    /**
     * True while the pending request is for page 1, so its rows replace the list. False for a
     * following page, so its rows are appended. showResult, showError and setData read it when the
     * answer arrives.
     */
    private boolean isRefresh = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wait_entry;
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
        // Stays registered until onDestroy; onRefresh below receives the events.
        EventBusUtils.register(this);
        // Read on every row tap to pick the typeTag passed to the archive screen.
        personnelRouterHelper = new PersonnelRouterHelper();
        // initAdapter must run before initRefresh, which attaches the load-more listener to the
        // adapter created here.
        initAdapter();
        initRefresh();
        initSearch();
    }

    @Override
    protected void isStart() {
        // First load. mPage is 1 and isRefresh is true from their initial values.
        getList();
    }

    private void getList() {
        // Requests page mPage with mSize rows, filtered by the search box text. An empty box sends
        // an empty keywords value.
        HttpParams mHttpParams = new HttpParams(ApiUrls.EMPLOYEE_LIST_URL);
        mHttpParams.put("enableFlag", "2");
        mHttpParams.put("keywords", etInput.getText().toString());
        mHttpParams.put("current", mPage);
        mHttpParams.put("rowCount", mSize);
        mHttpParams.put("selectAll", false);
        mHttpParams.put("isPersonnel", true);
        // showResult and showError read mPage and isRefresh as they are when the answer arrives,
        // not as they were sent.
        mPresenter.getEmployeeList(mHttpParams);
    }

    /**
     * Sends the same parameters as getList, but through the presenter's getEmployeeLists. Only the
     * search box uses it.
     */
    private void getLists() {
        HttpParams mHttpParams = new HttpParams(ApiUrls.EMPLOYEE_LIST_URL);
        mHttpParams.put("enableFlag", "2");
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
        adapter = new WaitEntryAdapter(this, 0);
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // typeTag is 1 when personnelRouterHelper.isEdit() is true, otherwise 2. The row's
                // id goes to the archive screen as employeeId.
                EmployeeListBean mEmployeeListBean = (EmployeeListBean) adapter.getData().get(position);
                Postcard postcard = ARouter.getInstance().build("/contacts/personnelArchivesOutSideActivity");
                postcard
                        .withString("employeeId", mEmployeeListBean.getId())
                        .withInt("typeTag", personnelRouterHelper.isEdit() ? 1 : 2)
                        .navigation(WaitEntryOutsideActivity.this);
            }
        });
    }

    private void initRefresh() {
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.base_color_main_color));
        //手动创建 EmptyView
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvList.getParent(), false);
        // Tapping the empty view reloads page 1. NoDoubleClickUtils drops rapid repeat taps.
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    refresh();
                }
            }
        });
        // The adapter calls this when rvList is scrolled to the end of its rows.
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
        // Pull-to-refresh stays off until the first answer arrives; showResult turns it on.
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
                // The clear button is visible only while the box has text.
                if (editable.toString().equals("")) {
                    linInputClean.setVisibility(View.GONE);
                } else {
                    linInputClean.setVisibility(View.VISIBLE);
                }
                // Every edit, including clearing the box, starts over at page 1 and replaces the
                // rows.
                mPage = 1;
                isRefresh = true;
                getLists();
            }
        });
    }

    @OnClick(R.id.lin_input_clean)
    void onInputClean() {
        // Setting empty text runs afterTextChanged, which hides this button and reloads page 1.
        etInput.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventType type) {
        // Only event code -1157 is handled. It reloads page 1 with the current search text, and
        // other codes are ignored.
        switch (type.getEventCode()) {
            case -1157:
                isRefresh = true;
                mPage = 1;
                getList();
                break;
        }
    }

    /**
     * Reloads page 1 after 100 ms. Load-more is turned off meanwhile so a scroll cannot ask for a
     * following page during the reload; a successful first page turns it back on in showResult.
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
     * Asks for the next page after 100 ms. Example: with 20 rows shown at mPage 1, mPage becomes 2
     * and the answer's rows are appended; if the request fails, showError puts mPage back to 1.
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
        // Only tags starting with "codeEmployeeList" are handled. The failure text appears only
        // when no rows are shown. Otherwise the rows stay, the spinner stops, and a failed later
        // page is marked failed and its page number stepped back.
        if (errorTag.startsWith("codeEmployeeList")) {
            refreshLayout.setRefreshing(false);
            if (!isRefresh) {
                // Stepping back lets the next load-more ask for the same page again.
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
        // Answers with any other tag are ignored.
        if ("codeEmployeeList".equals(url)) {
            List<EmployeeListBean> mData = (List<EmployeeListBean>) obj;
            // Pull-to-refresh is enabled by the first answer, whether or not it has rows.
            refreshLayout.setEnabled(true);
            // A null list, or an empty first page, clears the rows and shows the empty view with
            // the no-data text. An empty later page falls through to setData, which only ends
            // load-more.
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
                    // Load-more was turned off in refresh(); a successful first page turns it back
                    // on.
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
     * Replaces the rows on page 1 and appends them on later pages, then sets the footer. Example
     * with mSize 20: an answer of 20 rows calls loadMoreComplete so another page can be asked for,
     * while 7 rows calls loadMoreEnd(isRefresh).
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
