/*
 * Lets the user pick an organization by drilling down a tree or by keyword search, then returns
 * the chosen GetReportOrgTreeBean under the "Result" extra with RESULT_OK. The injected orgId and
 * searchProjectId seed the tree request made from isStart, and responses arrive in showResult,
 * routed by API URL. Tapping a row's child view goes down one level: orgId changes, the tree
 * reloads and a breadcrumb is appended. Tapping an earlier breadcrumb cuts the trail back to it.
 * Search text swaps the tree for the search list, and searchKeyWords decides what a refresh
 * reloads.
 */
package com.elmelio.contacts_module.ui.personnel;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.SearchView;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.contacts.adapters.ContactsPeopleTopAdapter;
import com.elmelio.contacts_module.ui.contacts.adapters.OrgTreeSelectAdapter;
import com.elmelio.contacts_module.ui.contacts.adapters.OrgTreeSelectSearchAdapter;
import com.elmelio.contacts_module.ui.contacts.bean.ContactsPeopleTopBean;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.people.GetReportOrgTreeBean;
import com.elmelio.network_library.request.ApiUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrgTreeSelectActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {

    @BindView(R2.id.auto_toolbar)
    AutoToolbar toolbar;
    @BindView(R2.id.searchView)
    SearchView searchView;
    @BindView(R2.id.topRecyclerView)
    RecyclerView topRecyclerView;
    @BindView(R2.id.mySwipeRefreshLayout)
    MySwipeRefreshLayout mySwipeRefreshLayout;
    @BindView(R2.id.orgRecyclerView)
    RecyclerView orgRecyclerView;
    /**
     * Both are set by ARouter injection in initEventAndData; orgId is then overwritten on each
     * drill-down or breadcrumb tap, so it names the level last requested, while searchProjectId
     * stays fixed and scopes both tree and search requests.
     */
    public String orgId;
    public String searchProjectId;
    @BindView(R2.id.searchRecyclerView)
    RecyclerView searchRecyclerView;
    /**
     * 模糊查询数据
     */
    private OrgTreeSelectSearchAdapter orgTreeSelectSearchAdapter;
    /**
     * 机构数据
     */
    private OrgTreeSelectAdapter orgTreeSelectAdapter;
    /**
     * 通讯入口数据
     */
    private ContactsPeopleTopAdapter contactsPeopleTopAdapter;
    /**
     * 模糊搜索关键字
     */
    private String searchKeyWords;
    /**
     * 空布局
     */
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_org_tree_select;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // Injection runs first so orgId and searchProjectId are set before any request map is
        // built from them.
        ARouter.getInstance().inject(this);
        initSearch();
        initAdapter();
        initRefresh();
    }

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }


    @Override
    public void isStart() {
        getReportOrgTree();
    }

    @Override
    public void showResult(Object data) {

    }

    @Override
    public void showResult(Object data, String apiUrl) {
        // Any other URL is ignored, so responses for other requests leave the lists untouched.
        if (TextUtils.equals(apiUrl, ApiUrls.GET_REPORT_ORG_TREE)) {
            // Both the tree and the search responses stop the pull-to-refresh spinner.
            mySwipeRefreshLayout.setRefreshing(false);
            List<GetReportOrgTreeBean> list = (List<GetReportOrgTreeBean>) data;
            // The tree response replaces the whole list rather than appending, so only the level
            // just requested is shown.
            orgTreeSelectAdapter.setNewData(list);
        } else if (TextUtils.equals(apiUrl, ApiUrls.SEARCH_REPORT_ORG_LIST)) {
            mySwipeRefreshLayout.setRefreshing(false);
            List<GetReportOrgTreeBean> list = (List<GetReportOrgTreeBean>) data;
            // A null or empty result clears the list and attaches the shared empty view with the
            // failure text and icon; tapping that view calls refresh().
            if (CollectionUtils.isEmpty(list)) {
                orgTreeSelectSearchAdapter.setNewData(null);
                orgTreeSelectSearchAdapter.setEmptyView(emptyView);
                ((TextView) emptyView.findViewById(R.id.tv_info)).setText(getResources().getString(R.string.base_emptview_msg));
                ((TextView) emptyView.findViewById(R.id.tv_content)).setText(getResources().getString(R.string.base_emptview_msgs));
                ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
            orgTreeSelectSearchAdapter.setNewData(list);
        }

    }

    @Override
    public void showError(String msg) {

    }

    private void getReportOrgTree() {
        Map<String, String> maps = new HashMap<>();
        // Blank values are left out of the map rather than sent empty; with no orgId the request
        // carries only the project filter, or no parameters at all.
        if (!TextUtils.isEmpty(orgId)) {
            maps.put("orgId", orgId);
        }
        if (!TextUtils.isEmpty(searchProjectId)) {
            maps.put("searchProjectId", searchProjectId);
        }
        mPresenter.getReportOrgTree(maps, ApiUrls.GET_REPORT_ORG_TREE);
    }

    private void initSearch() {
        searchView.setHintText("搜索机构名称");
        // Empty text restores the breadcrumb and tree lists. Any other text hides them and starts
        // a search with isPull false, using the keywords just stored.
        searchView.setSearchViewInterface(msg -> {
            searchKeyWords = msg;
            if (TextUtils.isEmpty(msg)) {
                searchRecyclerView.setVisibility(View.GONE);
                topRecyclerView.setVisibility(View.VISIBLE);
                orgRecyclerView.setVisibility(View.VISIBLE);
            } else {
                searchRecyclerView.setVisibility(View.VISIBLE);
                topRecyclerView.setVisibility(View.GONE);
                orgRecyclerView.setVisibility(View.GONE);
                searchReportOrgList(false);
            }
        });
    }

    private void initAdapter() {

        orgTreeSelectSearchAdapter = new OrgTreeSelectSearchAdapter();
        searchRecyclerView.setAdapter(orgTreeSelectSearchAdapter);
        orgTreeSelectSearchAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetReportOrgTreeBean getReportOrgTreeBean = orgTreeSelectSearchAdapter.getItem(position);
            Intent intent = new Intent();
            // The whole bean is put in the Intent, so GetReportOrgTreeBean must be Parcelable or
            // Serializable for a putExtra overload to accept it.
            intent.putExtra("Result", getReportOrgTreeBean);
            OrgTreeSelectActivity.this.setResult(Activity.RESULT_OK, intent);
            OrgTreeSelectActivity.this.finish();
        });

        // The root breadcrumb carries an empty org id, so tapping it makes subList set orgId to ""
        // and getReportOrgTree then sends no orgId.
        ContactsPeopleTopBean contactsPeopleTopBean = new ContactsPeopleTopBean("通讯录", "");
        contactsPeopleTopAdapter = new ContactsPeopleTopAdapter();
        topRecyclerView.setAdapter(contactsPeopleTopAdapter);
        contactsPeopleTopAdapter.addData(contactsPeopleTopBean);
        contactsPeopleTopAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.textView) {
                // Clicks are ignored on the only crumb or on the last one, since that level is
                // already shown. With 3 crumbs, position 2 does nothing and position 0 or 1 cuts
                // the trail back.
                if (contactsPeopleTopAdapter.getItemCount() == 1 || contactsPeopleTopAdapter.getItemCount() - 1 == position) {

                } else {
                    subList(position);
                }
            }
        });

        orgTreeSelectAdapter = new OrgTreeSelectAdapter();
        orgRecyclerView.setAdapter(orgTreeSelectAdapter);
        // A tap on the row itself picks that organization and closes the screen, while a tap on
        // its child view (below) opens the level beneath it.
        orgTreeSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            GetReportOrgTreeBean getReportOrgTreeBean = orgTreeSelectAdapter.getItem(position);

            Intent intent = new Intent();
            intent.putExtra("Result", getReportOrgTreeBean);
            OrgTreeSelectActivity.this.setResult(Activity.RESULT_OK, intent);
            OrgTreeSelectActivity.this.finish();
        });
        orgTreeSelectAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            GetReportOrgTreeBean getReportOrgTreeBean = orgTreeSelectAdapter.getItem(position);
            // orgId is set before getReportOrgTree so the request uses the tapped node's code, and
            // the new breadcrumb stores that same code for later back-navigation.
            orgId = getReportOrgTreeBean.getCode();
            getReportOrgTree();
            ContactsPeopleTopBean childBean = new ContactsPeopleTopBean(getReportOrgTreeBean.getText(), getReportOrgTreeBean.getCode());
            contactsPeopleTopAdapter.getData().add(childBean);
            contactsPeopleTopAdapter.notifyDataSetChanged();

            scroll();
        });
    }

    private void subList(int position) {
        // Keeps crumbs 0 through position inclusive: with 4 crumbs and position 1, crumbs 0 and 1
        // remain and the tree reloads for crumb 1's org id.
        orgId = contactsPeopleTopAdapter.getItem(position).getOrgId();
        getReportOrgTree();
        List<ContactsPeopleTopBean> data = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            data.add(contactsPeopleTopAdapter.getItem(i));
        }
        contactsPeopleTopAdapter.setNewData(data);
        scroll();
    }

    private void scroll() {
        // Scrolls the breadcrumb list to its last item after a 500 ms delay, falling back to
        // position 0 when the list is empty.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                topRecyclerView.smoothScrollToPosition(contactsPeopleTopAdapter.getItemCount() > 0 ? contactsPeopleTopAdapter.getItemCount() - 1 : 0);
            }
        }, 500);
    }

    /**
     * 模糊搜索功能
     */
    private void searchReportOrgList(boolean isPull) {
        Map<String, String> maps = new HashMap<>();
        if (!TextUtils.isEmpty(searchKeyWords)) {
            // Keywords are sent only when non-empty, passed through StrUtil.getDefaultValue first.
            maps.put("keywords", StrUtil.getDefaultValue(searchKeyWords));
        }
        if (!TextUtils.isEmpty(searchProjectId)) {
            maps.put("searchProjectId", searchProjectId);
        }
        // isPull is true only when refresh() calls this; a search started by typing passes false.
        mPresenter.searchReportOrgList(maps, ApiUrls.SEARCH_REPORT_ORG_LIST, isPull);
    }

    private void initRefresh() {
        mySwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.base_color_main_color));
        // Inflated with searchRecyclerView's parent only for layout params and not attached; it is
        // shown only through setEmptyView after an empty search.
        emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) searchRecyclerView.getParent(), false);
        emptyView.setOnClickListener(new NoDoubleClickListener() {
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
        // After 100 ms on this thread's looper it reloads whichever view is active: the tree for
        // the current orgId when no keywords are set, otherwise the search as a pull.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Load-more on the search list is turned off before each reload.
                orgTreeSelectSearchAdapter.setEnableLoadMore(false);
                if (TextUtils.isEmpty(searchKeyWords)) {
                    getReportOrgTree();
                } else {
                    searchReportOrgList(true);
                }
            }
        }, 100);
    }
}
