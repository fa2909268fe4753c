/*
 * Shows an organization tree of departments and their employees, and swaps it for a paged employee
 * search list once the user types. initEventAndData builds the people adapter, swipe refresh, load
 * more and a text watcher, and isStart asks for the tree. The presenter returns every result
 * through showResult, keyed by a method string. mPage, isRefresh and mSize are shared by the
 * request builders, showResult, setData and showError: a refresh resets to page 1 and replaces
 * rows, load more moves to the next page and appends, and a failed page is rolled back. Tapping an
 * employee in either list opens a detail route or posts the choice on the event bus and closes,
 * depending on tag.
 */
package com.elmelio.contacts_module.ui.personnel.outside;

import android.os.Bundle;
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

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.contacts.adapters.OrganizationShowAdapter;
import com.elmelio.contacts_module.ui.contacts.adapters.PersonnelPeopleSearchAdapter;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.TreeItem;
import com.elmelio.network_library.model.people.EmployeeListBean;
import com.elmelio.network_library.model.people.OrgEmpListBean;
import com.elmelio.network_library.request.ApiUrls;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 员工全局查询（查询组织机构和人员）
 *
 */
public class PeopleOrganizationActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {


    /**
     * Its isEdit result picks typeTag 1 or 2 when either list opens the employee detail route.
     */
    private PersonnelRouterHelper personnelRouterHelper;

    /**
     * One empty view is shared by the "no data" and "failure" states; showResult and showError
     * rewrite its texts and icon each time they attach it.
     */
    private View emptView;

    @BindView(R2.id.auto_toolbar)
    AutoToolbar toolbar;
    @BindView(R2.id.et_input)
    EditText etInput;
    @BindView(R2.id.lin_input_clean)
    LinearLayout linInputClean;
    @BindView(R2.id.swipe_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R2.id.rv_list_peo)
    RecyclerView rvListPeo;
    @BindView(R2.id.rv_list_org)
    RecyclerView rvListOrg;

    private PersonnelPeopleSearchAdapter adapterPeo;
    private OrganizationShowAdapter adapterOrg;

    /**
     * Read by both click handlers: 1 opens employee details, 2 posts the tapped item and finishes,
     * and any other value ignores the tap.
     */
    int tag;
    String title;

    //分页相关
    private int mPage = 1;
    /**
     * Page size sent as rowCount, and also the cut-off in setData: a page with fewer than 20 rows
     * ends load more.
     */
    private int mSize = 20;
    /**
     * True when the next result replaces the search list, false when it is appended; showResult,
     * setData and showError all branch on it.
     */
    private boolean isRefresh = true;
    /**
     * Deepest level recorded while the tree is rebuilt; initAdapterOrg receives it plus 2.
     */
    private int levelPeople = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_people_organization;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * The order matters: adapterPeo must exist before initRefresh attaches the load-more listener
     * to it.
     */
    @Override
    protected void initEventAndData() {
        // Registered before any request so -1157 events reach onRefresh; onDestroy unregisters it.
        EventBusUtils.register(this);
        // Injection runs before title is read for the toolbar below.
        ARouter.getInstance().inject(this);

        personnelRouterHelper = new PersonnelRouterHelper();

        TextView titleView = toolbar.findViewById(R.id.title_content);
        titleView.setText(StrUtil.getDefaultValue(title));

        //初始化人员列表
        initAdapterPeo();
        //初始化下拉刷新
        initRefresh();
        //输入框实时监听
        initSearch();
    }

    /**
     * 输入框实时监听
     */
    private void initSearch() {
        // Only afterTextChanged acts, so every edit, one keystroke at a time, is handled once the
        // text has settled.
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text hides the clear button and search list and shows the tree without a
                // request; any other text, even spaces, starts a page-1 search, so typing "ab"
                // sends two requests.
                if (s.toString().equals("")) {
                    linInputClean.setVisibility(View.GONE);
                    rvListPeo.setVisibility(View.GONE);
                    rvListOrg.setVisibility(View.VISIBLE);
                } else {
                    linInputClean.setVisibility(View.VISIBLE);
                    rvListPeo.setVisibility(View.VISIBLE);
                    rvListOrg.setVisibility(View.GONE);
                    mPage = 1;
                    isRefresh = true;
                    // Uses the getEmployeeLists variant, whose parameters match getEmployeeList
                    // and which differs only in the presenter method called.
                    getEmployeeLists();
                }
            }
        });
    }

    /**
     * 初始化下拉刷新加载更多
     */
    private void initRefresh() {
        // 设置下拉刷新按钮的颜色
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.base_color_main_color));

        // Inflated against the list's parent for layout params but not attached; setEmptyView
        // attaches it later.
        emptView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) rvListPeo.getParent(), false);
        //设置 empty view 的点击事件
        emptView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps on the empty view are dropped so one retry starts one refresh.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    refresh();
                }
            }
        });
        // The RecyclerView is passed so the adapter can detect when the user scrolls to the end.
        adapterPeo.setOnLoadMoreListener(new MyBaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, rvListPeo);
        //设置下拉刷新监听
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // The page number only advances when the delayed runnable runs, 100 ms later; from page 1
        // the request asks for page 2.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPage = mPage + 1;
                isRefresh = false;
                getEmployeeList();
            }
        }, 100L);
    }

    /**
     * 刷新
     */
    private void refresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPage = 1;
                isRefresh = true;
                // Load more stays off during a refresh; showResult turns it back on after a
                // non-empty first page.
                adapterPeo.setEnableLoadMore(false);
                // A refresh reloads both the tree and the search list, the latter with whatever is
                // in the input, even empty text.
                getOrgEmpList();
                getEmployeeList();
            }
        }, 100L);
    }


    @Override
    public void isStart() {
        // The first load fetches only the tree; the search list waits for input.
        getOrgEmpList();
    }


    @OnClick(R2.id.lin_input_clean)
    void onInputClean() {
        // Setting empty text fires the watcher's empty branch, which switches back to the tree.
        etInput.setText("");
    }

    @OnClick(R2.id.lin_search)
    void onSearch() {
        Bundle b = new Bundle();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventType messageId) {
        // Only events with code -1157 act; they reload page 1 of both lists.
        if (messageId.getEventCode() == -1157) {
            isRefresh = true;
            mPage = 1;
            getEmployeeList();
            getOrgEmpList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }



    @Override
    public void showResult(Object bean) {

    }

    @Override
    public void showResult(Object bean, String method) {
        //查询人员
        if ("codeEmployeeList".equals(method)) {
            List<EmployeeListBean> list = (List<EmployeeListBean>) bean;
            // A null list, on any page, or an empty first page clears the rows and shows the empty
            // view; an empty later page falls through to setData, which ends load more.
            if (null == list || (isRefresh && list.size() <= 0)) {//暂无数据
                refreshLayout.setRefreshing(false);
                //设置数据
                adapterPeo.setNewData(null);
                //显示空控件
                adapterPeo.setEmptyView(emptView);
                ((TextView) (emptView.findViewById(R.id.tv_info))).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) (emptView.findViewById(R.id.tv_content))).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) (emptView.findViewById(R.id.iv_empty))).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptView.setVisibility(View.VISIBLE);
                return;
            }
            // Only the refresh path re-enables load more and stops the spinner.
            if (isRefresh) {
                setData(list);
                adapterPeo.setEnableLoadMore(true);
                refreshLayout.setRefreshing(false);
            } else {
                setData(list);
            }
        }

        //查询组织机构和人员
        if ("codeOrgEmpList".equals(method)) {
            List<OrgEmpListBean> list = (List<OrgEmpListBean>) bean;
            // adapterOrg is still null until the first tree result has been shown.
            if (null == list) {
                if (adapterOrg != null) {
                    adapterOrg.setNewData(null);
                }
                return;
            }
            // Reset before each rebuild so the depth reflects only this result.
            levelPeople = 0;
            List<MultiItemEntity> data = new ArrayList();
            for (OrgEmpListBean orgBean : list) {

                //组织机构树节点
                TreeItem next = new TreeItem();
                next.setLevel(0);
                next.setOrgId(orgBean.getId());
                next.setOrgName(orgBean.getOrgName());
                next.setEmpCount(orgBean.getEmpCountAll());
                next.setEmpSumAll(orgBean.getEmpSumAll());
                next.setHasNext(!ObjectUtils.isEmpty(orgBean.getChildList()));
                // Top-level orgs put their employees at level 1, so the depth is at least 1
                // whenever any org exists.
                levelPeople = Math.max(levelPeople, 1);
                //人员及下级组织机构
                treeChildPeople(orgBean.getEmpList(), next, 1);
                treeChild(orgBean.getChildList(), next, 1);

                data.add(next);
            }

            // A new adapter is built for each result; with only top-level orgs and their
            // employees, levelPeople is 1 and the adapter gets 3.
            initAdapterOrg(data, levelPeople + 2);

        }
    }

    /**
     * 添加树状子组织机构
     */
    private void treeChild(List<OrgEmpListBean> childList, TreeItem next, int level) {
        // Recurses once per nesting level: each child org sits at level, its employees and
        // sub-orgs at level + 1.
        if (childList != null) {
            for (OrgEmpListBean child : childList) {
                TreeItem nextChild = new TreeItem();
                nextChild.setLevel(level);

                nextChild.setOrgId(child.getId());
                nextChild.setOrgName(child.getOrgName());
                nextChild.setEmpCount(child.getEmpCountAll());
                nextChild.setEmpSumAll(child.getEmpSumAll());
                // hasNext reflects only sub-orgs, not employees.
                nextChild.setHasNext(!ObjectUtils.isEmpty(child.getChildList()));

                //树状人员
                if (child.getEmpList() != null) {
                    treeChildPeople(child.getEmpList(), nextChild, level + 1);
                    // The depth takes the child's own level, not level + 1: a level-1 child with
                    // employees at level 2 leaves levelPeople at 1.
                    levelPeople = Math.max(levelPeople, level);
                }
                //添加子类
                if (child.getChildList() != null) {
                    treeChild(child.getChildList(), nextChild, level + 1);
                    levelPeople = Math.max(levelPeople, level);
                }
                next.addSubItem(nextChild);
            }
        }
    }

    /**
     * 添加树人员数据
     */
    private void treeChildPeople(List<EmployeeListBean> empList, TreeItem next, int level) {
        // Employee nodes carry only the EmployeeListBean and a level, no org fields; a null list
        // adds nothing.
        if (empList != null) {
            for (EmployeeListBean empl : empList) {
                TreeItem nextChild = new TreeItem();
                nextChild.setEmpBean(empl);
                nextChild.setLevel(level);
                next.addSubItem(nextChild);
            }
        }
    }

    /**
     * 设置数据
     */
    private void setData(List data) {
        //设置数据
        int realCount = null == data ? 0 : data.size();
        // A refresh replaces the rows even with a null or empty list; load more appends only
        // non-empty pages.
        if (isRefresh) {
            adapterPeo.setNewData(data);
        } else {
            if (realCount > 0) {
                adapterPeo.addData(data);
            }
        }
        //刷新数据结束
        if (realCount < mSize) {
            adapterPeo.loadMoreEnd(isRefresh);
        } else {
            adapterPeo.loadMoreComplete();
        }
    }

    @Override
    public void showError(String method) {
        //查询通用人员
        if (method.startsWith("codeEmployeeList")) {
            refreshLayout.setRefreshing(false);
            if (!isRefresh) {
                // Rolls back the page so the next load more asks for the same page again: a failed
                // page 3 leaves mPage at 2, and the retry requests 3.
                mPage = mPage - 1;
                adapterPeo.loadMoreFail();
            }
            // Existing rows stay on screen; the failure empty view is set only when the list has
            // none.
            if (adapterPeo.getData().size() <= 0) {
                //显示空控件
                adapterPeo.setEmptyView(emptView);
                ((TextView) (emptView.findViewById(R.id.tv_info))).setText(getResources().getString(R.string.base_emptview_failure));
                ((TextView) (emptView.findViewById(R.id.tv_content))).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) (emptView.findViewById(R.id.iv_empty))).setImageResource(R.mipmap.base_empty_failure_ico2);
            }
        }
    }

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }


    private void getEmployeeList() {
        // The same two enable flags are sent by all three requests.
        List enableFlagList = new ArrayList();
        enableFlagList.add("0");
        enableFlagList.add("3");

        HttpParams params = new HttpParams(ApiUrls.URL_EMPLOYEE_LIST);
        params.put("enableFlagList", enableFlagList);
        // keywords is the raw input text; current and rowCount select the page, e.g. page 2 of 20
        // rows.
        params.put("keywords", etInput.getText().toString());
        params.put("current", mPage);
        params.put("rowCount", mSize);
        params.put("selectAll", Boolean.FALSE);
        params.put("isPersonnel", Boolean.TRUE);

        mPresenter.getEmployeeList(params);

    }

    private void getEmployeeLists() {
        List enableFlagList = new ArrayList();
        enableFlagList.add("0");
        enableFlagList.add("3");

        HttpParams params = new HttpParams(ApiUrls.URL_EMPLOYEE_LIST);
        params.put("enableFlagList", enableFlagList);
        params.put("keywords", etInput.getText().toString());
        params.put("current", mPage);
        params.put("rowCount", mSize);
        params.put("selectAll", Boolean.FALSE);
        params.put("isPersonnel", Boolean.TRUE);

        mPresenter.getEmployeeLists(params);

    }

    /**
     * 查询组织机构和人员
     */
    private void getOrgEmpList() {
        // The tree request is not paged and carries no keywords.
        List enableFlagList = new ArrayList<>();
        enableFlagList.add("0");
        enableFlagList.add("3");

        HttpParams params = new HttpParams(ApiUrls.URL_ORG_EMP_LIST);
        params.put("enableFlagList", enableFlagList);
        params.put("selectAll", Boolean.FALSE);
        params.put("isPersonnel", Boolean.TRUE);

        mPresenter.getOrgEmpList(params);
    }

    /**
     * 初始化人员适配器
     */
    private void initAdapterPeo() {
        rvListPeo.setLayoutManager(new LinearLayoutManager(this));

        adapterPeo = new PersonnelPeopleSearchAdapter();
        rvListPeo.setAdapter(adapterPeo);

        adapterPeo.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's own data, which holds EmployeeListBean rows.
                EmployeeListBean item = (EmployeeListBean) adapter.getData().get(position);
                switch (tag) {
                    case 1:
                        //员工详情
                        Postcard postcard = ARouter.getInstance().build("/contacts/personnelArchivesOutSideActivity");
                        postcard.withString("employeeId", item.getId());
                        // typeTag is 1 when the helper reports editing is allowed, else 2.
                        postcard.withInt("typeTag", personnelRouterHelper.isEdit() ? 1 : 2);
                        postcard.navigation(PeopleOrganizationActivity.this);
                        break;
                    case 2:
                        //选择员工
                        EventBusUtils.post(-1156, item);
                        finish();
                        break;

                }
            }
        });
    }

    /**
     * 组织机构适配器
     */
    private void initAdapterOrg(List<MultiItemEntity> data, int level) {
        // Called for every tree result, so the adapter and its click listener are rebuilt each
        // time.
        rvListOrg.setFocusable(false);
        rvListOrg.setLayoutManager(new LinearLayoutManager(this));

        adapterOrg = new OrganizationShowAdapter(level);
        rvListOrg.setAdapter(adapterOrg);
        adapterOrg.setNewData(data);
        adapterOrg.setOnLastClickListener(new OrganizationShowAdapter.OnLastClickListener() {
            @Override
            public void onClick(TreeItem treeItem) {
                switch (tag) {
                    case 1:
                        //员工详情
                        String employeeId = "";
                        if (treeItem.getEmpBean() != null) {
                            employeeId = treeItem.getEmpBean().getId();
                        }
                        Postcard postcard = ARouter.getInstance().build("/contacts/personnelArchivesOutSideActivity");
                        postcard.withString("employeeId", employeeId);
                        postcard.withInt("typeTag", personnelRouterHelper.isEdit() ? 1 : 2);
                        postcard.navigation(PeopleOrganizationActivity.this);
                        break;
                    case 2:
                        //选择员工
                        EventBusUtils.post(-1156, treeItem);
                        finish();
                        break;

                }

            }
        });
    }

}
