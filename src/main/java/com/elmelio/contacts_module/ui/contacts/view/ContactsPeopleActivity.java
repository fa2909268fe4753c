/*
 * Browses contacts one organisation level at a time and searches employees by keyword. A
 * breadcrumb list in topRecyclerView starts with a root entry. Tapping an org row appends that org
 * to the breadcrumb and reloads; tapping an earlier crumb cuts the breadcrumb back to it and
 * reloads that level. Each request goes through the presenter with a string tag, and
 * showResult(Object, String) routes the reply by that tag. The reply either extends the
 * breadcrumb, splits into org rows and person rows, or fills the search list. Two fields hold the
 * shared state: orgId selects the level that getInsideOrgData loads, and a non-empty keyWords
 * switches the screen to search mode and makes refresh repeat the search.
 */
package com.elmelio.contacts_module.ui.contacts.view;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.Utils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.widgets.CommonSearchView;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.interfaces.CommonSearchViewInterface;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.ui.contacts.adapters.ContactsPeopleOrgAdapter;
import com.elmelio.contacts_module.ui.contacts.adapters.ContactsPeoplePersonAdapter;
import com.elmelio.contacts_module.ui.contacts.adapters.ContactsPeopleTopAdapter;
import com.elmelio.contacts_module.ui.contacts.bean.ContactsPeopleTopBean;
import com.elmelio.contacts_module.ui.contacts.presenter.ContactsPresenter;
import com.elmelio.contacts_module.ui.contacts.presenter.IContactsContract;
import com.elmelio.network_library.model.contacts.ContactsPeopleOgrBean;
import com.elmelio.network_library.model.contacts.GetParentOrgBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类 名 称：ContactsPeopleActivity
 * <p>
 * 类 描 述：通讯录 按组织层级浏览人员，可搜索员工
 */
public class ContactsPeopleActivity extends BaseMvpActivity<IContactsContract.Presenter> implements IContactsContract.View {

    private CommonSearchView commonSearchView;
    private MySwipeRefreshLayout mySwipeRefreshLayout;
    private RecyclerView orgRecyclerView;
    private RecyclerView topRecyclerView;
    private RecyclerView searchRecyclerView;


    private ContactsPeopleTopAdapter contactsPeopleTopAdapter;
    private ContactsPeopleOrgAdapter contactsPeopleOrgAdapter;
    private ContactsPeoplePersonAdapter contactsPeoplePersonAdapter;
    /**
     * This is a second person adapter used only for search results. It is built with type 2, while
     * the browse list's person adapter uses type 1.
     */
    private ContactsPeoplePersonAdapter searchContactsPeoplePersonAdapter;


    /**
     * Shows org rows above person rows in a single list on orgRecyclerView.
     */
    private ConcatAdapter concatAdapter;

    /**
     * Holds the latest search text. When it is empty the screen is in browse mode, and refresh
     * reloads the org level instead of searching.
     */
    private String  keyWords;

    /**
     * Placeholder for the search list, inflated once in initRefresh. It is reused for both the
     * no-result text and the load-failure text.
     */
    private View insideEmptyView;

    /**
     * Null or empty means the top level, because getInsideOrgData then sends no orgId.
     */
    String orgId;//父部门id


    @Override
    protected int getLayoutId() {
        return R.layout.contacts_ac_contacts_people;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.autoToolbar);
    }

    @Override
    protected void initEventAndData() {
        // Fills orgId from the intent before the views and their callbacks are set up.
        ARouter.getInstance().inject(this);
        initView();
    }


    private void initView() {
        commonSearchView = findViewById(R.id.commonSearchView);
        topRecyclerView = findViewById(R.id.topRecyclerView);
        mySwipeRefreshLayout = findViewById(R.id.mySwipeRefreshLayout);
        orgRecyclerView = findViewById(R.id.orgRecyclerView);
        searchRecyclerView = findViewById(R.id.searchRecyclerView);
        // initSearchAdapter runs after initSearch. This order works because getText checks the
        // search adapter for null before using it.
        initSearch();
        initCommonAdapter();
        initSearchAdapter();
        initRefresh();

    }

    @Override
    protected void isStart() {
        if (!TextUtils.isEmpty(orgId)) {
            Map<String, Object> body = new HashMap<>();
            body.put("orgId", orgId);
            body.put("hasFirstOrg", false);
            mPresenter.getParentOrg(body, "getParentOrg");
        }
        // The org list for the current level is requested whether or not an orgId was passed in.
        getInsideOrgData();
    }

    private void initCommonAdapter() {

        // The root crumb has an empty org id. Tapping it sets orgId to empty, so getInsideOrgData
        // sends no orgId and loads the top level.
        ContactsPeopleTopBean peopleTopBean = new ContactsPeopleTopBean("通讯录", "");

        if (contactsPeopleTopAdapter == null) {

            contactsPeopleTopAdapter = new ContactsPeopleTopAdapter();
            contactsPeopleTopAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                if (view.getId() == R.id.textView) {
                    // Taps are ignored when only the root crumb exists or when the last (current)
                    // crumb is tapped. For example, with 4 crumbs, positions 0 to 2 cut the
                    // breadcrumb back and position 3 does nothing.
                    if (contactsPeopleTopAdapter.getItemCount() != 1 && contactsPeopleTopAdapter.getItemCount() - 1 != position) {
                        subList(position);
                    }
                }
            });

        }
        topRecyclerView.setAdapter(contactsPeopleTopAdapter);
        List<ContactsPeopleTopBean> contactsPeopleTopBeans = new ArrayList<>();
        contactsPeopleTopBeans.add(peopleTopBean);
        // Resets the breadcrumb to the root alone. Parents returned by getParentOrg are appended
        // later in showResult.
        contactsPeopleTopAdapter.setNewData(contactsPeopleTopBeans);

        if (contactsPeoplePersonAdapter == null) {
            // Tapping a person opens their archive page, passing their employee id and typeTag -1.
            contactsPeoplePersonAdapter = new ContactsPeoplePersonAdapter(1, v -> {
                String employeeId = v.getEmpId();
                ARouter.getInstance().build("/contacts/personnelArchivesInsideActivity")
                        .withString("employeeId", employeeId)
                        .withInt("typeTag", -1)
                        .navigation(atys);
            });
            // Drilling into an org sets orgId before the reload so the request targets it. The org
            // is then pushed as the last crumb, and the breadcrumb scrolls to it.
            contactsPeopleOrgAdapter = new ContactsPeopleOrgAdapter(v -> {
                orgId = v.getOrgId();
                getInsideOrgData();
                ContactsPeopleTopBean peopleTopBean1 = new ContactsPeopleTopBean(v.getOrgName(), v.getOrgId());
                contactsPeopleTopAdapter.getData().add(peopleTopBean1);
                contactsPeopleTopAdapter.notifyDataSetChanged();
                scroll();
            });
            concatAdapter = new ConcatAdapter(contactsPeopleOrgAdapter, contactsPeoplePersonAdapter);
        }
        orgRecyclerView.setAdapter(concatAdapter);

    }

    private void scroll() {
        // The 500 ms delay gives the breadcrumb list time to lay out new items before scrolling to
        // the last one. The ternary keeps the target at 0 when the list is empty.
        new Handler().postDelayed(() -> {
            topRecyclerView.smoothScrollToPosition(contactsPeopleTopAdapter.getItemCount() > 0 ? contactsPeopleTopAdapter.getItemCount() - 1 : 0);
        }, 500);
    }

    /**
     * Makes the crumb at position current, reloads that level, and keeps only crumbs 0 through
     * position. For example, with crumbs [root, A, B, C], tapping 1 leaves [root, A] and loads A.
     */
    private void subList(int position) {
        orgId = contactsPeopleTopAdapter.getItem(position).getOrgId();
        getInsideOrgData();
        List<ContactsPeopleTopBean> contactsPeopleTopBeans = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            contactsPeopleTopBeans.add(contactsPeopleTopAdapter.getItem(i));
        }
        contactsPeopleTopAdapter.setNewData(contactsPeopleTopBeans);
        scroll();
    }

    private void initSearchAdapter() {
        if (searchContactsPeoplePersonAdapter == null) {
            searchContactsPeoplePersonAdapter = new ContactsPeoplePersonAdapter(2, v -> {
                String employeeId = v.getEmpId();
                ARouter.getInstance().build("/contacts/personnelArchivesInsideActivity")
                        .withString("employeeId", employeeId)
                        .withInt("typeTag", -1)
                        .navigation(atys);
            });
        }
        searchRecyclerView.setAdapter(searchContactsPeoplePersonAdapter);
    }

    private void initSearch() {
        commonSearchView.setSearchViewInterface(new CommonSearchViewInterface() {
            @Override
            public void getText(String params) {
                keyWords = params;
                // Empty text switches back to browse mode without a reload, so the last org data
                // stays on screen.
                if (TextUtils.isEmpty(keyWords)) {
                    searchRecyclerView.setVisibility(View.GONE);
                    orgRecyclerView.setVisibility(View.VISIBLE);
                    topRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    if (searchContactsPeoplePersonAdapter != null) {
                        // Clears the old results before the new query is sent.
                        searchContactsPeoplePersonAdapter.setNewData(null);
                    }
                    topRecyclerView.setVisibility(View.GONE);
                    orgRecyclerView.setVisibility(View.GONE);
                    searchRecyclerView.setVisibility(View.VISIBLE);
                    // Passing false marks this as a new search, not a pull-to-refresh.
                    getEmployeeList(false);
                }
            }
        });
    }

    /**
     * Requests the sub-orgs and people under orgId, or under the top level when orgId is empty.
     * The reply comes back tagged getDailyOrgList.
     */
    private void getInsideOrgData() {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(orgId)) {
            body.put("orgId", orgId);
        }
        body.put("jobCheck", true);
        mPresenter.getDailyOrgList(body, "getDailyOrgList");
    }

    private void getEmployeeList(boolean isRefresh) {
        Map<String, Object> body = new HashMap<>();
        if (!TextUtils.isEmpty(keyWords)) {
            body.put("keywords", keyWords);
        }
        mPresenter.findEmpList(body, "findEmpList", isRefresh);
    }

    private void initRefresh() {
        mySwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(Utils.getApp(), R.color.base_color_main_color));
        // attachToRoot is false, so the search list's parent only supplies layout params and the
        // view stays detached until the adapter hosts it.
        insideEmptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) searchRecyclerView.getParent(), false);
        // Tapping the placeholder retries whichever mode is current.
        insideEmptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                refresh();
            }
        });

        mySwipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
    }

    private void refresh() {
        // After 100 ms, keyWords decides the mode at that moment: empty reloads the org level,
        // otherwise the search runs again with isRefresh true.
        new Handler().postDelayed(() -> {
            if (TextUtils.isEmpty(keyWords)) {
                getInsideOrgData();
            } else {
                getEmployeeList(true);
            }
        }, 100);
    }

    /**
     * Splits one server list by type. Type "1" goes to the org adapter; any other type, null
     * included, goes to the person adapter. Each part keeps the server's order.
     */
    private void genList(List<ContactsPeopleOgrBean> data) {
        List<ContactsPeopleOgrBean> bean_0 = new ArrayList<>();
        List<ContactsPeopleOgrBean> bean_1 = new ArrayList<>();
        for (ContactsPeopleOgrBean bean : data) {
            if (TextUtils.equals(bean.getType(), "1")) {
                bean_0.add(bean);
            } else {
                bean_1.add(bean);
            }
        }

        if (contactsPeopleOrgAdapter != null) {
            contactsPeopleOrgAdapter.setNewData(bean_0);
        }
        if (contactsPeoplePersonAdapter != null) {
            contactsPeoplePersonAdapter.setNewData(bean_1);
        }

    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showResult(Object object, String tag) {
        // Each branch handles the reply to one request, matched by the tag that request was sent
        // with.
        if (TextUtils.equals(tag, "getParentOrg")) {
            List<GetParentOrgBean> data = (List<GetParentOrgBean>) object;
            if (CollectionUtils.isNotEmpty(data)) {
                List<ContactsPeopleTopBean> parents = new ArrayList<>();
                for (GetParentOrgBean d : data) {
                    ContactsPeopleTopBean bean = new ContactsPeopleTopBean(d.getName(), d.getId());
                    parents.add(bean);
                }
                // Parents are appended after the crumbs already present, in the server's order.
                // For example, root plus [P1, P2] becomes [root, P1, P2].
                contactsPeopleTopAdapter.getData().addAll(parents);
                contactsPeopleTopAdapter.notifyDataSetChanged();
                scroll();
            }
        } else if (TextUtils.equals(tag, "getDailyOrgList")) {
            // Stops the spinner for both the first load and a pull-to-refresh.
            mySwipeRefreshLayout.setRefreshing(false);
            List<ContactsPeopleOgrBean> data = (List<ContactsPeopleOgrBean>) object;
            // An empty or null reply clears both the org section and the person section.
            if (CollectionUtils.isEmpty(data)) {
                if (contactsPeopleOrgAdapter != null) {
                    contactsPeopleOrgAdapter.setNewData(null);
                }
                if (contactsPeoplePersonAdapter != null) {
                    contactsPeoplePersonAdapter.setNewData(null);
                }
            } else {
                genList(data);
            }
        } else if (TextUtils.equals(tag, "findEmpList")) {
            mySwipeRefreshLayout.setRefreshing(false);
            List<ContactsPeopleOgrBean> data = (List<ContactsPeopleOgrBean>) object;
            if (CollectionUtils.isEmpty(data)) {
                // An empty search reply shows the placeholder with the no-result texts and icon.
                searchContactsPeoplePersonAdapter.setNewData(null);
                searchContactsPeoplePersonAdapter.setEmptyView(insideEmptyView);
                ((TextView) insideEmptyView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) insideEmptyView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) insideEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                insideEmptyView.setVisibility(View.VISIBLE);
            } else {
                searchContactsPeoplePersonAdapter.setNewData(data);
            }
        }
    }

    @Override
    protected IContactsContract.Presenter initPresenter() {
        return new ContactsPresenter();
    }

    @Override
    public void showError(String code) {
        mySwipeRefreshLayout.setRefreshing(false);
        // Only LOAD_FAILED shows the failure texts, and only while the search list has no rows.
        // Any other code just stops the spinner. The placeholder goes to the search adapter
        // whichever request failed.
        if (TextUtils.equals(code, ApiUrls.LOAD_FAILED)) {
            if (CollectionUtils.isEmpty(searchContactsPeoplePersonAdapter.getData())) {
                searchContactsPeoplePersonAdapter.setEmptyView(insideEmptyView);
                ((TextView) insideEmptyView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_failure));
                ((TextView) insideEmptyView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) insideEmptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
            }
        }
    }
}
