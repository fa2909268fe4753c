/*
 * Shows a searchable contacts screen in one of two modes, chosen by
 * PersonnelRouterHelper.isDirectlyProject(). In that mode a breadcrumb row sits above a flat list
 * of organizations followed by people for the current orgId. Tapping an organization drills into
 * it, and tapping an earlier breadcrumb goes back to that level. In the other mode the whole
 * organization tree is fetched at once and flattened into TreeItem nodes for an expandable list.
 * Typing a keyword hides both views and shows a search list for the current mode; presenter
 * answers arrive through showResult or showError, told apart by tag.
 */
package com.elmelio.contacts_module.ui.contacts.view;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.base.BaseFragment;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.common_library.widgets.CommonSearchView;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.interfaces.CommonSearchViewInterface;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.contacts.adapters.ContactsPeopleOrgAdapter;
import com.elmelio.contacts_module.ui.contacts.adapters.ContactsPeoplePersonAdapter;
import com.elmelio.contacts_module.ui.contacts.adapters.ContactsPeopleTopAdapter;
import com.elmelio.contacts_module.ui.contacts.adapters.OrganizationShowAdapter;
import com.elmelio.contacts_module.ui.contacts.adapters.PersonnelPeopleSearchAdapter;
import com.elmelio.contacts_module.ui.contacts.bean.ContactsPeopleTopBean;
import com.elmelio.contacts_module.ui.contacts.presenter.ContactsPresenter;
import com.elmelio.contacts_module.ui.contacts.presenter.IContactsContract;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.TreeItem;
import com.elmelio.network_library.model.contacts.ContactsPeopleOgrBean;
import com.elmelio.network_library.model.people.EmployeeListBean;
import com.elmelio.network_library.model.people.OrgEmpListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsPeopleFragment extends BaseFragment<IContactsContract.Presenter> implements IContactsContract.View {
    @BindView(R2.id.commonSearchView)
    CommonSearchView commonSearchView;
    @BindView(R2.id.mySwipeRefreshLayout)
    MySwipeRefreshLayout mySwipeRefreshLayout;
    @BindView(R2.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R2.id.orgRecyclerView)
    RecyclerView orgRecyclerView;
    @BindView(R2.id.searchRecyclerView)
    RecyclerView searchRecyclerView;

    /**
     * Empty-state view for search results outside direct mode (personnelPeopleSearchAdapter). It
     * is inflated in initRefresh, so it is null until doBusiness has run.
     */
    private View outSideEmptyView;
    /**
     * Empty-state view for search results in direct mode (searchContactsPeoplePersonAdapter).
     */
    private View insideEmptyView;
    /**
     * Search list used outside direct mode. Its items are EmployeeListBean and open the outside
     * archive page by getId().
     */
    private MyBaseQuickAdapter personnelPeopleSearchAdapter;
    /**
     * People at the current drill-down level in direct mode. It is the second half of
     * concatAdapter.
     */
    private ContactsPeoplePersonAdapter contactsPeoplePersonAdapter;
    /**
     * Tree adapter for the non-direct mode. initAdapter recreates it on every non-empty tree load,
     * so it stays null until the first one.
     */
    private OrganizationShowAdapter organizationShowAdapter;
    /**
     * Search list used in direct mode, filled from findEmpList results.
     */
    private ContactsPeoplePersonAdapter searchContactsPeoplePersonAdapter;
    /**
     * Breadcrumb row. Item 0 is the root entry with an empty orgId, and each later item is an
     * organization the user drilled into.
     */
    private ContactsPeopleTopAdapter contactsPeopleTopAdapter;
    /**
     * Organizations at the current drill-down level. It is the first half of concatAdapter, so
     * organizations are listed before people.
     */
    private ContactsPeopleOrgAdapter contactsPeopleOrgAdapter;
    private PersonnelRouterHelper personnelRouterHelper;
    /**
     * Built once from the two direct-mode adapters and attached to orgRecyclerView only in direct
     * mode.
     */
    private ConcatAdapter concatAdapter;
    /**
     * Latest search text. Empty or null means browse mode, and this also decides what refresh()
     * reloads.
     */
    private String keyWords;
    /**
     * Organization currently drilled into in direct mode. Empty or null means the root, and then
     * no orgId parameter is sent.
     */
    private String orgId;

    public static ContactsPeopleFragment newInstance() {
        Bundle args = new Bundle();
        ContactsPeopleFragment fragment = new ContactsPeopleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Paging for the non-direct employee search. Nothing here advances mPage, so each search asks
     * for page 1 with up to 500 rows.
     */
    private int mPage = 1;
    private int mSize = 500;

    @Override
    public int bindLayout() {
        return R.layout.contacts_fragment_contact_people;
    }

    @Override
    protected IContactsContract.Presenter initPresenter() {
        return new ContactsPresenter();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void doBusiness() {
        // Registered here and unregistered in onDestroy, so refreshList receives events only
        // between the two calls.
        EventBusUtils.register(this);
        // Every init call below reads the mode from this helper, so it must exist first. Only the
        // -888 event replaces it.
        personnelRouterHelper = new PersonnelRouterHelper();
        initRecyclerView();
        initCommonAdapter();
        initSearchAdapter();
        initRefresh();
        initSearch();
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void showResult(Object result) {

    }

    /**
     * 分发数据
     */
    private void genList(List<ContactsPeopleOgrBean> list) {
        // Splits one level's entries by type. Type "1" goes to the organization adapter; any other
        // value, null included, goes to the people adapter. Server order is kept within each
        // group.
        List<ContactsPeopleOgrBean> orgList = new ArrayList<>();
        List<ContactsPeopleOgrBean> empList = new ArrayList<>();
        for (ContactsPeopleOgrBean ogrBean : list) {
            if (TextUtils.equals(ogrBean.getType(), "1")) {
                orgList.add(ogrBean);
            } else {
                empList.add(ogrBean);
            }
        }
        if (contactsPeopleOrgAdapter != null) {
            contactsPeopleOrgAdapter.setNewData(orgList);
        }
        if (contactsPeoplePersonAdapter != null) {
            contactsPeoplePersonAdapter.setNewData(empList);
        }
    }

    /**
     * 内部通讯录的中的公司公司列表数据
     */
    private void getInsideOrgData() {
        Map<String, Object> params = new HashMap<>();
        // Without an orgId the request returns the root level. jobCheck is sent every time.
        if (!TextUtils.isEmpty(orgId)) {
            params.put("orgId", orgId);
        }
        params.put("jobCheck", true);
        // This tag routes the answer to the getDailyOrgList branch of showResult.
        mPresenter.getDailyOrgList(params, "getDailyOrgList");
    }

    /**
     * 组织人员列表数据
     */
    private void getOrgEmpList() {
        // Direct mode reloads only the current drill-down level. The other mode asks for the whole
        // organization tree, with its employees, in one request.
        if (personnelRouterHelper.isDirectlyProject()) {
            getInsideOrgData();
        } else {
            List<String> enableFlagList = new ArrayList<>();
            // Requests enable flags 0, 2 and 3, the same set that getEmployeeList uses.
            enableFlagList.add("0");
            enableFlagList.add("2");
            enableFlagList.add("3");
            HttpParams params = new HttpParams(ApiUrls.ORG_EMP_LIST);
            params.put("enableFlagList", enableFlagList);
            params.put("selectAll", true);
            params.put("isPersonnel", false);
            mPresenter.getOrgEmpList(params);
        }
    }

    /**
     * A fresh adapter and fresh TreeItems are used on each load. i is the level count computed in
     * showResult.
     */
    private void initAdapter(List<MultiItemEntity> mData, int i) {
        orgRecyclerView.setFocusable(false);
        organizationShowAdapter = new OrganizationShowAdapter(i);
        orgRecyclerView.setAdapter(organizationShowAdapter);
        organizationShowAdapter.setNewData(mData);
        // The adapter's last-click callback passes an employee bean, and its getId() opens the
        // outside archive page.
        organizationShowAdapter.setOnLastClickListener(empBean -> {
            ARouter.getInstance().build("/contacts/personnelArchivesOutSideActivity").withString("employeeId", empBean.getId()).withInt("typeTag", -1).navigation(requireActivity());
        });
    }

    private void initCommonAdapter() {

        // Each call resets the breadcrumb to the single root entry. Its empty orgId makes
        // getInsideOrgData fetch the top level.
        ContactsPeopleTopBean mContactsPeopleTopBean = new ContactsPeopleTopBean("通讯录", "");
        if (contactsPeopleTopAdapter == null) {
            contactsPeopleTopAdapter = new ContactsPeopleTopAdapter();
            contactsPeopleTopAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                // Taps are ignored when only the root is shown or the last crumb is tapped, since
                // that level is already on screen. Any earlier crumb cuts the trail back to it
                // through subList.
                if (view.getId() == R.id.textView) {
                    if (contactsPeopleTopAdapter.getItemCount() == 1) {
                        return;
                    }
                    if (contactsPeopleTopAdapter.getItemCount() - 1 == position) {
                        return;
                    }
                    subList(position);
                }
            });
        }
        topRecyclerView.setAdapter(contactsPeopleTopAdapter);
        List<ContactsPeopleTopBean> tempTopList = new ArrayList<>();
        tempTopList.add(mContactsPeopleTopBean);
        contactsPeopleTopAdapter.setNewData(tempTopList);
        // The people adapter, the org adapter and concatAdapter are created together, so this one
        // null check guards all three.
        if (contactsPeoplePersonAdapter == null) {
            contactsPeoplePersonAdapter = new ContactsPeoplePersonAdapter(1, empBean -> ARouter.getInstance().build("/contacts/personnelArchivesInsideActivity").withString("employeeId", empBean.getEmpId()).withInt("typeTag", -1).navigation(requireActivity()));
            // The request and the breadcrumb append happen together, so the last crumb names the
            // level being loaded.
            contactsPeopleOrgAdapter = new ContactsPeopleOrgAdapter(org -> {
                orgId = org.getOrgId();
                getInsideOrgData();
                ContactsPeopleTopBean tempContactsPeopleTopBean = new ContactsPeopleTopBean(org.getOrgName(), org.getOrgId());
                contactsPeopleTopAdapter.getData().add(tempContactsPeopleTopBean);
                contactsPeopleTopAdapter.notifyDataSetChanged();
                scroll();
            });

            concatAdapter = new ConcatAdapter(contactsPeopleOrgAdapter, contactsPeoplePersonAdapter);
        }
        // Outside direct mode, orgRecyclerView gets its adapter later, from initAdapter, when tree
        // data arrives.
        if (personnelRouterHelper.isDirectlyProject()) {
            orgRecyclerView.setAdapter(concatAdapter);
        }

    }

    private void initRecyclerView() {
        // Breadcrumbs exist only in direct mode. The search list starts hidden until text is
        // typed.
        if (personnelRouterHelper.isDirectlyProject()) {
            topRecyclerView.setVisibility(View.VISIBLE);
        } else {
            topRecyclerView.setVisibility(View.GONE);
        }
        orgRecyclerView.setVisibility(View.VISIBLE);
        searchRecyclerView.setVisibility(View.GONE);
    }

    private void initRefresh() {
        mySwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(Utils.getApp(), R.color.base_color_main_color));
        // Both empty views are inflated against the search list's parent only to get layout
        // parameters; they are not attached. Tapping either one reloads through refresh().
        outSideEmptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) searchRecyclerView.getParent(), false);
        outSideEmptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                refresh();
            }
        });
        insideEmptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) searchRecyclerView.getParent(), false);
        insideEmptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                refresh();
            }
        });
        mySwipeRefreshLayout.setOnRefreshListener(() -> refresh());
    }

    /**
     * 初始化搜索功能
     */
    private void initSearch() {
        commonSearchView.setSearchViewInterface(new CommonSearchViewInterface() {
            @Override
            public void getText(String s) {
                // Stored before branching, so refresh() can later tell whether to reload the
                // browse list or rerun this search.
                keyWords = s;
                if (TextUtils.isEmpty(s)) {
                    searchRecyclerView.setVisibility(View.GONE);
                    orgRecyclerView.setVisibility(View.VISIBLE);
                    if (personnelRouterHelper.isDirectlyProject()) {
                        topRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        topRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // Old results are cleared first, so the previous keyword's rows are not shown
                    // while the new request runs.
                    if (searchContactsPeoplePersonAdapter != null) {
                        searchContactsPeoplePersonAdapter.setNewData(null);
                    }
                    if (personnelPeopleSearchAdapter != null) {
                        personnelPeopleSearchAdapter.setNewData(null);
                    }
                    topRecyclerView.setVisibility(View.GONE);
                    orgRecyclerView.setVisibility(View.GONE);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                    // Passes false, while refresh() passes true when it reruns a search.
                    getEmployeeList(false);
                }
            }
        });
    }

    /**
     * 获取页面的数据
     */
    private void getEmployeeList(boolean isRefresh) {
        // Direct mode sends only the keyword and is answered under the "findEmpList" tag. The
        // other mode sends a paged, flag-filtered request to EMPLOYEE_LIST.
        if (personnelRouterHelper.isDirectlyProject()) {
            Map<String, Object> params = new HashMap<>();
            if (!TextUtils.isEmpty(keyWords)) {
                params.put("keywords", keyWords);
            }
            mPresenter.findEmpList(params, "findEmpList", isRefresh);
        } else {
            List<String> enableFlagList = new ArrayList<>();
            enableFlagList.add("0");
            enableFlagList.add("2");
            enableFlagList.add("3");
            HttpParams params = new HttpParams(ApiUrls.EMPLOYEE_LIST);
            params.put("enableFlagList", enableFlagList);
            if (!TextUtils.isEmpty(keyWords)) {
                params.put("keywords", keyWords);
            }
            params.put("current", mPage);
            params.put("rowCount", mSize);
            params.put("selectAll", true);
            params.put("isPersonnel", false);
            mPresenter.getEmployeeList(params, isRefresh);

        }
    }

    private void initSearchAdapter() {
        // Both search adapters are created once and kept. Only the one for the current mode is
        // attached, so calling this again after the -888 event switches lists.
        if (searchContactsPeoplePersonAdapter == null) {
            searchContactsPeoplePersonAdapter = new ContactsPeoplePersonAdapter(2, empBean -> ARouter.getInstance().build("/contacts/personnelArchivesInsideActivity").withString("employeeId", empBean.getEmpId()).withInt("typeTag", -1).navigation(requireActivity()));
        }
        if (personnelPeopleSearchAdapter == null) {
            personnelPeopleSearchAdapter = new PersonnelPeopleSearchAdapter();
            personnelPeopleSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
                // Items come from codeEmployeeList results, which is why they are cast to
                // EmployeeListBean.
                EmployeeListBean empBean = (EmployeeListBean) adapter.getData().get(position);
                ARouter.getInstance().build("/contacts/personnelArchivesOutSideActivity").withString("employeeId", empBean.getId()).withInt("typeTag", -1).navigation(requireActivity());
            });
        }
        if (personnelRouterHelper.isDirectlyProject()) {
            searchRecyclerView.setAdapter(searchContactsPeoplePersonAdapter);
        } else {
            searchRecyclerView.setAdapter(personnelPeopleSearchAdapter);
        }
    }

    @Override
    public void isStart() {
        getOrgEmpList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(AnyEventType anyEventType) {
        if (anyEventType == null) {
            return;
        }
        // -888 also resets the drill-down to the root, empties the inside lists and replaces the
        // router helper. Views and adapters are then rebuilt for whatever mode the new helper
        // reports. -1157 only resets the drill-down, rebuilds and reloads.
        if (anyEventType.getEventCode() == -888) {
            // With orgId cleared, the next inside request is for the root level. This matches the
            // breadcrumb reset done by initCommonAdapter.
            orgId = "";
            personnelRouterHelper = new PersonnelRouterHelper();
            if (contactsPeoplePersonAdapter != null) {
                contactsPeoplePersonAdapter.setNewData(null);
            }
            if (contactsPeopleOrgAdapter != null) {
                contactsPeopleOrgAdapter.setNewData(null);
            }
            initRecyclerView();
            initCommonAdapter();
            initSearchAdapter();
            refresh();
        } else if (anyEventType.getEventCode() == -1157) {
            orgId = "";
            initRecyclerView();
            initCommonAdapter();
            initSearchAdapter();
            refresh();
        }
    }

    private void refresh() {
        // The reload runs 100 ms later on a Handler bound to the calling thread's looper. keyWords
        // is read when the task runs, not when it is posted, so a keyword typed in between decides
        // what reloads.
        new Handler().postDelayed(() -> {
            if (TextUtils.isEmpty(keyWords)) {
                getOrgEmpList();
            } else {
                getEmployeeList(true);
            }
        }, 100);
    }

    private void scroll() {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            // Scrolls 500 ms later to the last crumb, which is the level now shown. An empty list
            // falls back to position 0.
            topRecyclerView.smoothScrollToPosition(contactsPeopleTopAdapter.getItemCount() > 0 ? contactsPeopleTopAdapter.getItemCount() - 1 : 0);
        }, 500);
    }

    private void subList(int position) {
        // Example: with crumbs [root, A, B, C], a tap on A (position 1) loads A's level and keeps
        // [root, A]. A tap on root (position 0) sends no orgId and keeps only the root.
        orgId = contactsPeopleTopAdapter.getItem(position).getOrgId();
        getInsideOrgData();
        List<ContactsPeopleTopBean> beanList = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            beanList.add(contactsPeopleTopAdapter.getItem(i));
        }
        contactsPeopleTopAdapter.setNewData(beanList);
        scroll();
    }


    @Override
    public void showResult(Object result, String tag) {
        // Direct-mode search answer. An empty or null list shows insideEmptyView with the no-data
        // texts; any other list replaces the search rows.
        if (TextUtils.equals(tag, "findEmpList")) {
            mySwipeRefreshLayout.setRefreshing(false);
            List list = (List) result;
            if (CollectionUtils.isEmpty(list)) {
                searchContactsPeoplePersonAdapter.setNewData(null);
                searchContactsPeoplePersonAdapter.setEmptyView(insideEmptyView);
                ((TextView) insideEmptyView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) insideEmptyView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) insideEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                insideEmptyView.setVisibility(View.VISIBLE);
            } else {
                searchContactsPeoplePersonAdapter.setNewData(list);
            }
        } else if (("codeEmployeeList").equals(tag)) {
            mySwipeRefreshLayout.setRefreshing(false);
            List<EmployeeListBean> list = (List<EmployeeListBean>) result;
            if (CollectionUtils.isEmpty(list)) {
                personnelPeopleSearchAdapter.setNewData(null);
                personnelPeopleSearchAdapter.setEmptyView(outSideEmptyView);
                ((TextView) outSideEmptyView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) outSideEmptyView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) outSideEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                outSideEmptyView.setVisibility(View.VISIBLE);
            } else {
                personnelPeopleSearchAdapter.setNewData(list);
            }

        } else if (("codeOrgEmpList").equals(tag)) {
            mySwipeRefreshLayout.setRefreshing(false);
            List<OrgEmpListBean> list = (List<OrgEmpListBean>) result;
            // An empty answer clears any tree shown, but keeps the current adapter and
            // levelPeople.
            if (CollectionUtils.isEmpty(list)) {
                if (organizationShowAdapter != null) {
                    organizationShowAdapter.setNewData(null);
                }
                return;
            }
            // levelPeople ends as the deepest organization level with a non-null employee or child
            // list, and is at least 1. Example: root, then child, then a grandchild with employees
            // gives levels 0, 1 and 2, so levelPeople is 2 and initAdapter receives 4.
            levelPeople = 0;
            List<MultiItemEntity> mData = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                OrgEmpListBean bean = list.get(i);
                TreeItem parent = new TreeItem();
                parent.setLevel(0);
                parent.setId(bean.getId());
                parent.setOrgId(bean.getId());
                parent.setOrgName(bean.getOrgName());
                parent.setHasNext(!ObjectUtils.isEmpty(bean.getChildList()));
                levelPeople = Math.max(levelPeople, 0 + 1);
                treeChildPeople(bean.getEmpList(), parent, 0 + 1);
                treeChild(bean.getChildList(), parent, 0 + 1);
                mData.add(parent);
            }
            initAdapter(mData, levelPeople + 2);
        } else if (TextUtils.equals(tag, "getDailyOrgList")) {
            mySwipeRefreshLayout.setRefreshing(false);
            List<ContactsPeopleOgrBean> list = (List<ContactsPeopleOgrBean>) result;
            if (CollectionUtils.isEmpty(list)) {
                if (contactsPeopleOrgAdapter != null) {
                    contactsPeopleOrgAdapter.setNewData(null);
                }
                if (contactsPeoplePersonAdapter != null) {
                    contactsPeoplePersonAdapter.setNewData(null);
                }
                return;
            }
            genList(list);
        }
    }

    /**
     * Deepest tree level seen by the last non-empty codeOrgEmpList load. It is reset at the start
     * of each such load.
     */
    private int levelPeople = 0;

    /**
     * Recursively turns child organizations into TreeItems at the given level. For each one it
     * adds employees at level + 1 first, then deeper organizations. A null childList adds nothing.
     */
    private void treeChild(List<OrgEmpListBean> childList, TreeItem parent, int level) {
        if (childList != null) {
            for (OrgEmpListBean child : childList) {
                TreeItem<OrgEmpListBean> empBeanTreeItem = new TreeItem<>();
                empBeanTreeItem.setLevel(level);
                empBeanTreeItem.setOrgId(child.getId());
                empBeanTreeItem.setId(child.getId());
                empBeanTreeItem.setOrgName(child.getOrgName());
                // hasNext is false for an empty or null child list, even when the organization has
                // employees.
                empBeanTreeItem.setHasNext(!ObjectUtils.isEmpty(child.getChildList()));
                if (child.getEmpList() != null) {
                    treeChildPeople(child.getEmpList(), empBeanTreeItem, level + 1);
                    levelPeople = Math.max(levelPeople, level);
                }


                if (child.getChildList() != null) {
                    treeChild(child.getChildList(), empBeanTreeItem, level + 1);
                    levelPeople = Math.max(levelPeople, level);
                }
                parent.addSubItem(empBeanTreeItem);
            }
        }
    }


    /**
     * Adds each employee as a TreeItem that carries its bean, all at the same level. A null list
     * adds nothing.
     */
    private void treeChildPeople(List<EmployeeListBean> empList, TreeItem parent, int level) {
        if (empList != null) {
            for (EmployeeListBean child : empList) {
                TreeItem<EmployeeListBean> beanTreeItem = new TreeItem<>();
                beanTreeItem.setLevel(level);
                beanTreeItem.setId(child.getId());
                beanTreeItem.setEmpBean(child);
                parent.addSubItem(beanTreeItem);
            }
        }
    }

    /**
     * Any failure stops the refresh spinner. Only the two search tags change the screen, and only
     * when that search list is empty, so earlier results stay visible after a failed rerun.
     */
    @Override
    public void showError(String tag) {
        mySwipeRefreshLayout.setRefreshing(false);
        if (TextUtils.equals(tag, "codeEmployeeList")) {
            if (CollectionUtils.isEmpty(personnelPeopleSearchAdapter.getData())) {
                personnelPeopleSearchAdapter.setEmptyView(outSideEmptyView);
                ((TextView) outSideEmptyView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
                ((TextView) outSideEmptyView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) outSideEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
            }
        } else if (TextUtils.equals(tag, ApiUrls.FIND_EMP_LIST)) {
            if (CollectionUtils.isEmpty(searchContactsPeoplePersonAdapter.getData())) {
                searchContactsPeoplePersonAdapter.setEmptyView(insideEmptyView);
                ((TextView) insideEmptyView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
                ((TextView) insideEmptyView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) insideEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
            }
        }

    }
}
