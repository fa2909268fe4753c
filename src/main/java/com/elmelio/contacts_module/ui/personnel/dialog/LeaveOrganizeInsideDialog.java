/*
 * Lets the user pick employees either by browsing an organization tree or by keyword search, then
 * hands the picked list to a confirm listener. onCreate finds the views, wires events, builds the
 * adapters and loads the top level through getOrgEmpList. Tapping an organization pushes a
 * breadcrumb and reloads with its orgId; tapping an earlier breadcrumb cuts the trail back to it
 * and reloads. The chosen people live in selectList, keyed by employee id and shared by the browse
 * and search adapters; every loaded list re-marks people already chosen, and the names line is
 * rebuilt after each toggle. Non-empty search text swaps the tree for the search list, and empty
 * text swaps it back.
 */
package com.elmelio.contacts_module.ui.personnel.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CommonSearchView;
import com.elmelio.common_library.widgets.MySwipeRefreshLayout;
import com.elmelio.common_library.widgets.interfaces.CommonSearchViewInterface;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.ui.contacts.adapters.ContactsPeopleOrgAdapter;
import com.elmelio.contacts_module.ui.contacts.adapters.ContactsPeopleTopAdapter;
import com.elmelio.contacts_module.ui.contacts.bean.ContactsPeopleTopBean;
import com.elmelio.contacts_module.ui.personnel.adapter.ContactsPeoplePersonLeaveAdapter;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.contacts.ContactsPeopleOgrBean;
import com.elmelio.network_library.response.Response;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择离职组织弹窗
 */
public class LeaveOrganizeInsideDialog extends Dialog {
    /**
     * Kept so activityIsFinish can check whether the hosting Activity is finishing.
     */
    private Context mContext;
    private LoadingDialog dialog;
    private CommonSearchView commonSearchView;
    /**
     * 人员
     */
    private TextView peoplesTextView;
    private OnConfirmClickListener onConfirmClickListener;
    /**
     * Chosen employees, at most one entry per empId; the same list object is passed to the confirm
     * listener.
     */
    private List<ContactsPeopleOgrBean> selectList;
    private String TAG = LeaveOrganizeInsideDialog.class.getSimpleName();
    private List<Disposable> disposables;
    private View emptyView;
    /**
     * Shows organizations first and then people in one scrolling list.
     */
    private ConcatAdapter concatAdapter;
    private ContactsPeopleOrgAdapter contactsPeopleOrgAdapter;
    private ContactsPeoplePersonLeaveAdapter contactsPeoplePersonAdapter;
    private ContactsPeoplePersonLeaveAdapter searchContactsPeoplePersonAdapter;
    private RecyclerView topMenuRecyclerView;
    private RecyclerView orgRecyclerView;
    private RecyclerView searchRecyclerView;
    private ContactsPeopleTopAdapter contactsPeopleTopAdapter;
    private MySwipeRefreshLayout mySwipeRefreshLayout;
    /**
     * 当前部门id
     */
    private String orgId;
    /**
     * Latest search text; refresh uses it to choose the request, and search responses are checked
     * against it.
     */
    private String keyWords;

    public LeaveOrganizeInsideDialog(Context context) {
        // Uses the module's common dialog style; the context is kept for the finishing check.
        super(context, R.style.common_dialogstyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_leave_organize_inside);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // Full width, content height and zero decor padding, so the dialog spans the screen edges.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        initView();
        initEvent();
        dialog = new LoadingDialog(getContext(), getContext().getString(R.string.dialog_loading));
        // The null checks keep any list that already exists instead of replacing it.
        if (selectList == null) {
            //用于存储选择的人员
            selectList = new ArrayList<>();
        }
        if (disposables == null) {
            disposables = new ArrayList<>();
        }
        // Adapters must exist before the first load, because the search response handler uses its
        // adapter without a null check.
        initAdapter();
        getOrgEmpList();
    }

    /**
     * 判断界面是否结束
     */
    private boolean activityIsFinish() {
        // Any context that is not an Activity counts as finished, so every network callback then
        // skips its UI work, including the toast.
        if (mContext instanceof Activity) {
            return ((Activity) mContext).isFinishing();
        } else {
            return true;
        }
    }

    private void initView() {
        commonSearchView = findViewById(R.id.commonSearchView);
        topMenuRecyclerView = findViewById(R.id.topMenuRecyclerView);
        mySwipeRefreshLayout = findViewById(R.id.mySwipeRefreshLayout);
        orgRecyclerView = findViewById(R.id.orgRecyclerView);
        searchRecyclerView = findViewById(R.id.searchRecyclerView);
        peoplesTextView = findViewById(R.id.peoplesTextView);
        mySwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.base_color_main_color));
        // Inflated against the search list's parent for layout params but not attached; the search
        // adapter attaches it when a search comes back empty.
        emptyView = getLayoutInflater().inflate(R.layout.common_view_empty_for_aty, (ViewGroup) searchRecyclerView.getParent(), false);
        peoplesTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void initEvent() {
        commonSearchView.setSearchViewInterface(new CommonSearchViewInterface() {
            @Override
            public void getText(String text) {
                keyWords = text;

                // Clearing the text only switches views back; the tree keeps its current level and
                // is not reloaded.
                if (TextUtils.isEmpty(text)) {
                    searchRecyclerView.setVisibility(View.GONE);
                    orgRecyclerView.setVisibility(View.VISIBLE);
                    topMenuRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    if (searchContactsPeoplePersonAdapter != null) {
                        // Old results are cleared first, so a new keyword never shows the previous
                        // keyword's matches while its request runs.
                        searchContactsPeoplePersonAdapter.setNewData(null);
                    }
                    topMenuRecyclerView.setVisibility(View.GONE);
                    orgRecyclerView.setVisibility(View.GONE);
                    searchRecyclerView.setVisibility(View.VISIBLE);

                    // Runs for each text change without a loading dialog; a response for outdated
                    // text is dropped by the keyword check in onSuccess.
                    getEmployeeList(false);
                }
            }

            @Override
            public void getShowMode(boolean showMode) {

            }
        });
        emptyView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                refresh();
            }
        });
        mySwipeRefreshLayout.setOnRefreshListener(() -> refresh());
        findViewById(R.id.cancelTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.confirmTextView).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The listener receives the live selection list, and the dialog closes whether or
                // not a listener is set.
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onClick(selectList);
                }
                dismiss();
            }
        });
    }

    private void initAdapter() {
        ContactsPeopleTopBean bean = new ContactsPeopleTopBean("通讯录", "");
        contactsPeopleTopAdapter = new ContactsPeopleTopAdapter();
        contactsPeopleTopAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Ignores taps when only the root crumb exists or on the last crumb (the current
            // level). For crumbs [root, A, B], tapping A (position 1) trims to [root, A]; tapping
            // B does nothing.
            if (view.getId() == R.id.textView && contactsPeopleTopAdapter.getItemCount() != 1 && contactsPeopleTopAdapter.getItemCount() - 1 != position) {
                subList(position);
            }
        });
        contactsPeopleTopAdapter.addData(bean);
        //设置顶部组织架构适配器
        topMenuRecyclerView.setAdapter(contactsPeopleTopAdapter);
        //用户
        contactsPeoplePersonAdapter = new ContactsPeoplePersonLeaveAdapter(1, item -> addOrRemove(item));
        // Opening an organization starts its request, then appends its crumb and scrolls the crumb
        // bar to the end.
        contactsPeopleOrgAdapter = new ContactsPeopleOrgAdapter(item -> {
            //当前部门id
            orgId = item.getOrgId();
            getOrgEmpList();

            ContactsPeopleTopBean peopleTopBean = new ContactsPeopleTopBean(item.getOrgName(), item.getOrgId());
            contactsPeopleTopAdapter.getData().add(peopleTopBean);
            contactsPeopleTopAdapter.notifyDataSetChanged();
            scroll();
        });
        concatAdapter = new ConcatAdapter(contactsPeopleOrgAdapter, contactsPeoplePersonAdapter);
        orgRecyclerView.setAdapter(concatAdapter);
        //搜索结果的用户
        searchContactsPeoplePersonAdapter = new ContactsPeoplePersonLeaveAdapter(2, item -> addOrRemove(item));
        searchRecyclerView.setAdapter(searchContactsPeoplePersonAdapter);
    }

    /**
     * A selected item is added only if its empId is not yet present, and an unselected one is
     * removed only if present; a null item changes nothing but still redraws the text. Each name
     * is prefixed with a comma and the first comma is cut, so A and B give "A,B", and an empty
     * selection gives "".
     */
    private void addOrRemove(ContactsPeopleOgrBean item) {
        if (item != null) {
            boolean checknow = item.isSelect();
            int index = getListPosition(item);
            if (checknow) {
                if (index == -1) {
                    selectList.add(item);//表示要添加
                }
            } else {
                if (index != -1) {
                    selectList.remove(index);//表示要移除
                }
            }
        }
        String contactsString = "";
        StringBuilder c = new StringBuilder("");
        if (CollectionUtils.isNotEmpty(selectList)) {
            for (ContactsPeopleOgrBean bean : selectList) {
                c.append(",");
                c.append(StrUtil.getDefaultValue(bean.getRealName()));
            }
            //去掉开头的逗号
            contactsString = c.substring(1);
        }
        peoplesTextView.setText(contactsString);
    }

    /**
     * 获取选择人位置
     */
    private int getListPosition(ContactsPeopleOgrBean bean) {
        // Returns the first entry whose empId matches, or -1 for no match or an empty list; two
        // null empIds count as a match.
        if (CollectionUtils.isNotEmpty(selectList)) {
            for (int i = 0; i < selectList.size(); i++) {
                ContactsPeopleOgrBean contactsPeopleBean = selectList.get(i);
                if (TextUtils.equals(bean.getEmpId(), contactsPeopleBean.getEmpId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    private void refresh() {
        // Runs 100 ms later on the calling thread's looper. Empty text reloads the current
        // organization level; otherwise it repeats the search with the loading dialog shown.
        new Handler().postDelayed(() -> {
            if (TextUtils.isEmpty(keyWords)) {
                getOrgEmpList();
            } else {
                getEmployeeList(true);
            }
        }, 100);
    }

    /**
     * 获取人员数据
     */
    private void getEmployeeList(boolean isShowDialog) {
        Map map = new HashMap();
        // Captures the keyword sent, so onSuccess can tell whether the text changed while the
        // request was in flight.
        final String requestKeyWords = keyWords;
        if (!TextUtils.isEmpty(keyWords)) {
            map.put("keywords", keyWords);
        }
        // The request map is sent as a JSON string under intfParam with the endpoint path under
        // intfMethod, and the whole parameter map is passed through ECodeUtils.encryptionCode
        // before going to the gateway.
        HttpParams httpParams = new HttpParams(ApiUrls.GATEWAY_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/salary/app/org/addressBookSearch");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().addressBookSearch(ApiUrls.GATEWAY_URL, ECodeUtils.encryptionCode(httpParams.getMap())), isShowDialog ? dialog : null, new ResponseObserver<Response<List<ContactsPeopleOgrBean>>>() {

            @Override
            public void onError(ApiException e) {
                if (!activityIsFinish()) {
                    mySwipeRefreshLayout.setRefreshing(false);
                    ToastUtils.show(e.getDisplayMessage());
                }
            }

            @Override
            public void onSuccess(Response<List<ContactsPeopleOgrBean>> response) {
                if (!activityIsFinish()) {
                    mySwipeRefreshLayout.setRefreshing(false);
                    // The refresh spinner is stopped first, so even a dropped stale response ends
                    // the pull-to-refresh animation.
                    if (!TextUtils.equals(requestKeyWords, keyWords)) {
                        return;
                    }
                    List<ContactsPeopleOgrBean> contactsPeopleOgg = response.module;
                    // A null or empty result clears the list and shows the empty view with its
                    // messages and image.
                    if (CollectionUtils.isEmpty(contactsPeopleOgg)) {
                        searchContactsPeoplePersonAdapter.setNewData(null);
                        searchContactsPeoplePersonAdapter.setEmptyView(emptyView);
                        ((TextView) emptyView.findViewById(R.id.tv_info)).setText(StringUtils.getString(R.string.base_emptview_msg));
                        ((TextView) emptyView.findViewById(R.id.tv_content)).setText(StringUtils.getString(R.string.base_emptview_msgs));
                        ((ImageView) emptyView.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.base_empty_failure_ico2);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        // Only people already in selectList get marked; others keep whatever
                        // select flag the server sent.
                        for (int i = 0; i < contactsPeopleOgg.size(); i++) {
                            ContactsPeopleOgrBean item = contactsPeopleOgg.get(i);
                            int selectedIndex = getListPosition(item);
                            if (selectedIndex != -1) {
                                item.setSelect(true);
                            }
                        }
                        searchContactsPeoplePersonAdapter.setNewData(contactsPeopleOgg);
                    }
                }
            }
        });
    }

    /**
     * 获取组织和默认人员，type为1是组织，其他是人员
     */
    private void getOrgEmpList() {
        Map map = new HashMap();
        // With no orgId the request omits it, which loads the top level; jobCheck is always sent
        // as true.
        if (!TextUtils.isEmpty(orgId)) {
            map.put("orgId", orgId);
        }
        map.put("jobCheck", true);
        HttpParams httpParams = new HttpParams(ApiUrls.GATEWAY_URL);
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/salary/app/org/getAddressBook");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getAddressBook(ApiUrls.GATEWAY_URL, ECodeUtils.encryptionCode(httpParams.getMap())), dialog, new ResponseObserver<Response<List<ContactsPeopleOgrBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (!activityIsFinish()) {
                    ToastUtils.show(e.getDisplayMessage());
                    mySwipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response<List<ContactsPeopleOgrBean>> response) {
                if (!activityIsFinish()) {
                    mySwipeRefreshLayout.setRefreshing(false);
                    List<ContactsPeopleOgrBean> list = response.module;
                    // An empty level clears both the organization and people parts of the list.
                    if (CollectionUtils.isEmpty(list)) {
                        //如果为空，清除所有的数据
                        if (contactsPeopleOrgAdapter != null) {
                            contactsPeopleOrgAdapter.setNewData(null);
                        }
                        if (contactsPeoplePersonAdapter != null) {
                            contactsPeoplePersonAdapter.setNewData(null);
                        }
                    } else {
                        //isSelect从已选人列表找
                        genList(list);
                    }
                }
            }
        });
    }

    /**
     * 生成数据
     */
    private void genList(List<ContactsPeopleOgrBean> list) {
        List<ContactsPeopleOgrBean> orgList = new ArrayList<>();
        List<ContactsPeopleOgrBean> peopleList = new ArrayList<>();
        for (ContactsPeopleOgrBean item : list) {
            // Type "1" entries are organizations and are never checked against the selection;
            // every other type is treated as a person.
            if (TextUtils.equals(item.getType(), "1")) {
                orgList.add(item);
                continue;
            }
            int position = getListPosition(item);
            if (position != -1) {
                item.setSelect(true);
            }
            peopleList.add(item);
        }
        if (contactsPeopleOrgAdapter != null) {
            contactsPeopleOrgAdapter.setNewData(orgList);
        }
        if (contactsPeoplePersonAdapter != null) {
            contactsPeoplePersonAdapter.setNewData(peopleList);
        }
    }

    private void scroll() {
        // Targets the last crumb, or position 0 when the bar is empty, and runs 500 ms after the
        // crumb list change.
        new Handler().postDelayed(() -> {
            //滚动到最后一个
            topMenuRecyclerView.smoothScrollToPosition(contactsPeopleTopAdapter.getItemCount() > 0 ? contactsPeopleTopAdapter.getItemCount() - 1 : 0);
        }, 500);
    }

    /**
     * Keeps crumbs 0 through position and drops the deeper ones. Position 0 is the root crumb with
     * orgId "", which getOrgEmpList treats as empty and so loads the top level.
     */
    private void subList(int position) {
        //当前部门id
        orgId = contactsPeopleTopAdapter.getItem(position).getOrgId();
        //请求数据
        getOrgEmpList();
        List<ContactsPeopleTopBean> list = new ArrayList<>();
        for (int i = 0; i <= position; i++) {
            ContactsPeopleTopBean queryTextBean = contactsPeopleTopAdapter.getItem(i);
            list.add(queryTextBean);
        }
        contactsPeopleTopAdapter.setNewData(list);
        scroll();
    }

    /**
     * 设置确定监听
     *
     * @param onConfirmClickListener 监听
     */
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public interface OnConfirmClickListener {
        void onClick(List<ContactsPeopleOgrBean> data);
    }
}
