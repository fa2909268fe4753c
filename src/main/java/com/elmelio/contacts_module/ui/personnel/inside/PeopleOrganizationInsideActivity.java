/*
 * Lets the user walk the organization tree one level at a time, or search employees by keyword,
 * then handles a picked employee according to tag. orgId is the department being viewed.
 * getOrgData loads that department's children, and showResult splits them into sub-organizations
 * and people, shown together in one list. The top row is a breadcrumb path that starts at a root
 * with an empty org id; drilling in appends a crumb and tapping a crumb cuts the path back. Typing
 * a keyword hides the tree and breadcrumb and shows the findEmpList results instead.
 * Pull-to-refresh reloads whichever of the two views is active.
 */
package com.elmelio.contacts_module.ui.personnel.inside;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.PersonnelRouterHelper;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.CommonSearchView;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.interfaces.CommonSearchViewInterface;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.ui.contacts.adapters.ContactsPeopleOrgAdapter;
import com.elmelio.contacts_module.ui.contacts.adapters.ContactsPeoplePersonAdapter;
import com.elmelio.contacts_module.ui.contacts.adapters.ContactsPeopleTopAdapter;
import com.elmelio.contacts_module.ui.contacts.bean.ContactsPeopleTopBean;
import com.elmelio.contacts_module.ui.contacts.presenter.ContactsPresenter;
import com.elmelio.contacts_module.ui.contacts.presenter.IContactsContract;
import com.elmelio.contacts_module.ui.personnel.inside.utils.InsideRouterUtils;
import com.elmelio.network_library.model.contacts.ContactsPeopleOgrBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 员工查询（内勤）：按组织层级浏览或搜索员工。tag 1 查看员工档案；tag 2 选择员工（-1156 事件）后关闭；
 * tag 3 选择员工，以 empId 返回给调用页后关闭。
 */
public class PeopleOrganizationInsideActivity extends BaseMvpActivity<IContactsContract.Presenter> implements IContactsContract.View {

    /**
     * Any value other than 1, 2 or 3 makes onPerson ignore taps.
     */
    @Autowired(name = "tag")
    public int tag;
    @Autowired(name = "title")
    public String title;

    private CommonSearchView commonSearchView;
    private MySwipeRefreshLayout mySwipeRefreshLayout;
    private RecyclerView topRecyclerView;
    private RecyclerView orgRecyclerView;
    private RecyclerView searchRecyclerView;

    private ContactsPeopleTopAdapter contactsPeopleTopAdapter;
    private ContactsPeopleOrgAdapter contactsPeopleOrgAdapter;
    private ContactsPeoplePersonAdapter contactsPeoplePersonAdapter;
    private ContactsPeoplePersonAdapter searchContactsPeoplePersonAdapter;

    /**
     * The current search text. When it is empty or null the tree view is active, and refresh and
     * getEmployeeList both branch on that.
     */
    private String keyWords;
    /**
     * 当前部门id，空为顶层
     */
    private String orgId;

    @Override
    protected int getLayoutId() {
        return R.layout.personnel_ac_people_organization_inside;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IContactsContract.Presenter initPresenter() {
        return new ContactsPresenter();
    }

    @Override
    protected void initEventAndData() {
        // Must run before the title line, which reads the injected title.
        ARouter.getInstance().inject(this);
        ((AutoToolbar) findViewById(R.id.auto_toolbar)).setTitle(StrUtil.getDefaultValue(title));
        commonSearchView = findViewById(R.id.commonSearchView);
        topRecyclerView = findViewById(R.id.topRecyclerView);
        mySwipeRefreshLayout = findViewById(R.id.mySwipeRefreshLayout);
        orgRecyclerView = findViewById(R.id.orgRecyclerView);
        searchRecyclerView = findViewById(R.id.searchRecyclerView);
        mySwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.base_color_main_color));
        mySwipeRefreshLayout.setOnRefreshListener(this::refresh);
        initAdapter();
        commonSearchView.setSearchViewInterface(new CommonSearchViewInterface() {
            @Override
            public void getText(String text) {
                keyWords = text;
                // Clearing the text only swaps visibility back to the tree. The tree data loaded
                // earlier is kept and not reloaded.
                if (TextUtils.isEmpty(keyWords)) {
                    searchRecyclerView.setVisibility(View.GONE);
                    orgRecyclerView.setVisibility(View.VISIBLE);
                    topRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    // Old hits are cleared before the new query so they are not shown while
                    // findEmpList runs. Typed searches pass false, so no loading dialog appears.
                    searchContactsPeoplePersonAdapter.setNewData(null);
                    topRecyclerView.setVisibility(View.GONE);
                    orgRecyclerView.setVisibility(View.GONE);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                    getEmployeeList(false);
                }
            }
        });
    }

    @Override
    protected void isStart() {
        getOrgData();
    }

    private void initAdapter() {
        // 根节点，空的组织id
        contactsPeopleTopAdapter = new ContactsPeopleTopAdapter();
        contactsPeopleTopAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores the tap when only the root exists or when the tapped crumb is the last one,
            // which is the current level. For example, with crumbs [root, A, B], tapping index 1
            // goes back to A and tapping index 2 does nothing.
            if (view.getId() == R.id.textView && contactsPeopleTopAdapter.getItemCount() != 1 && contactsPeopleTopAdapter.getItemCount() - 1 != position) {
                subList(position);
            }
        });
        List<ContactsPeopleTopBean> tops = new ArrayList<>();
        // The root crumb has an empty org id, so returning to it makes getOrgData send no orgId.
        tops.add(new ContactsPeopleTopBean("通讯录", ""));
        contactsPeopleTopAdapter.setNewData(tops);
        topRecyclerView.setAdapter(contactsPeopleTopAdapter);

        contactsPeoplePersonAdapter = new ContactsPeoplePersonAdapter(1, this::onPerson);
        contactsPeopleOrgAdapter = new ContactsPeopleOrgAdapter(item -> {
            // orgId must be set before getOrgData reads it. The crumb is appended right away,
            // without waiting for the response.
            orgId = item.getOrgId();
            getOrgData();
            contactsPeopleTopAdapter.getData().add(new ContactsPeopleTopBean(item.getOrgName(), item.getOrgId()));
            contactsPeopleTopAdapter.notifyDataSetChanged();
            scroll();
        });
        // ConcatAdapter lists the sub-organizations first, then the people, in one scrolling list.
        orgRecyclerView.setAdapter(new ConcatAdapter(contactsPeopleOrgAdapter, contactsPeoplePersonAdapter));
        // Search hits and tree people share onPerson, so a pick behaves the same from either list.
        searchContactsPeoplePersonAdapter = new ContactsPeoplePersonAdapter(2, this::onPerson);
        searchRecyclerView.setAdapter(searchContactsPeoplePersonAdapter);
    }

    /**
     * 点选员工，按 tag 处理
     */
    private void onPerson(ContactsPeopleOgrBean bean) {
        // Handles the pick by tag: 1 opens the employee's file page, 2 posts an event and closes,
        // 3 returns a result and closes.
        switch (tag) {
            case 1:
                //员工档案
                InsideRouterUtils.routerPersonnelInside(this, bean.getEmpId(), new PersonnelRouterHelper().isEdit());
                break;
            case 2:
                //选择员工
                EventBusUtils.post(-1156, bean);
                finish();
                break;
            case 3:
                //选择员工，返回员工id
                Intent intent = new Intent();
                intent.putExtra("empId", bean.getEmpId());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void scroll() {
        // Scrolls the breadcrumb row to its last crumb after 500 ms. The guard uses position 0
        // when the list is empty.
        new Handler().postDelayed(() -> topRecyclerView.smoothScrollToPosition(contactsPeopleTopAdapter.getItemCount() > 0 ? contactsPeopleTopAdapter.getItemCount() - 1 : 0), 500);
    }

    private void subList(int position) {
        // Keeps crumbs 0 through position inclusive and reloads that crumb's children. For
        // example, position 1 of [root, A, B] leaves [root, A] and loads A.
        orgId = contactsPeopleTopAdapter.getItem(position).getOrgId();
        getOrgData();
        List<ContactsPeopleTopBean> list = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            list.add(contactsPeopleTopAdapter.getItem(i));
        }
        contactsPeopleTopAdapter.setNewData(list);
        scroll();
    }

    private void refresh() {
        // Reloads the tree when there is no keyword; otherwise it repeats the search, with the
        // loading dialog shown.
        if (TextUtils.isEmpty(keyWords)) {
            getOrgData();
        } else {
            getEmployeeList(true);
        }
    }

    private void getOrgData() {
        Map<String, Object> body = new HashMap<>();
        // At the top level the orgId key is left out entirely.
        if (!TextUtils.isEmpty(orgId)) {
            body.put("orgId", orgId);
        }
        body.put("jobCheck", true);
        mPresenter.getDailyOrgList(body, "getDailyOrgList");
    }

    private void getEmployeeList(boolean showDialog) {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(keyWords)) {
            body.put("keywords", keyWords);
        }
        // showDialog is true only when the call comes from pull-to-refresh.
        mPresenter.findEmpList(body, "findEmpList", showDialog);
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showResult(Object object, String tag) {
        // Stops the refresh spinner for any tagged result, whichever request it answers.
        mySwipeRefreshLayout.setRefreshing(false);
        // Both tags are expected to return a list of ContactsPeopleOgrBean. An empty list clears
        // both tree adapters.
        List<ContactsPeopleOgrBean> data = (List<ContactsPeopleOgrBean>) object;
        if (TextUtils.equals(tag, "getDailyOrgList")) {
            // type 1 为组织，其他为人员
            List<ContactsPeopleOgrBean> orgs = new ArrayList<>();
            List<ContactsPeopleOgrBean> people = new ArrayList<>();
            if (CollectionUtils.isNotEmpty(data)) {
                for (ContactsPeopleOgrBean bean : data) {
                    // A null type counts as a person, since TextUtils.equals(null, "1") is false.
                    if (TextUtils.equals(bean.getType(), "1")) {
                        orgs.add(bean);
                    } else {
                        people.add(bean);
                    }
                }
            }
            contactsPeopleOrgAdapter.setNewData(orgs);
            contactsPeoplePersonAdapter.setNewData(people);
        } else if (TextUtils.equals(tag, "findEmpList")) {
            // Search results replace the list as a whole; this list is not paged.
            searchContactsPeoplePersonAdapter.setNewData(data);
        }
    }

    @Override
    public void showError(String code) {
        // An error only stops the spinner, so the lists keep their previous data.
        mySwipeRefreshLayout.setRefreshing(false);
    }
}
