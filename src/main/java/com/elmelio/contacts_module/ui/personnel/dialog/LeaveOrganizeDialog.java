/*
 * Dialog for choosing several employees, kept in selectList as TreeItems that carry an employee
 * bean. Two views feed that list. In the organisation tree, checked employee rows are added or
 * removed through the adapter's last-click callback. In the keyword search, a tapped result is
 * appended and then the field is cleared. Whenever the list changes outside the tree, markChecked
 * re-derives the tree's check marks from selectList by employee id, and showPeoples rewrites the
 * joined names. Confirm hands selectList to the listener and closes; pull to refresh reloads the
 * tree.
 */
package com.elmelio.contacts_module.ui.personnel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import common.view.helper.ImmersiveHelper;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.contacts.adapters.OrganizationShowAdapter;
import com.elmelio.contacts_module.ui.contacts.adapters.PersonnelPeopleSearchAdapter;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.TreeItem;
import com.elmelio.network_library.model.people.EmployeeListBean;
import com.elmelio.network_library.model.people.OrgEmpListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.ArrayList;
import java.util.List;

import widget.ToastUtils;

/**
 * 选择离职人员弹窗：组织机构及在职人员树，可多选，也可按姓名/工号搜索后选择
 */
public class LeaveOrganizeDialog extends Dialog {
    @BindView(R2.id.tv_peoples)
    TextView tvPeoples;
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

    private Context mContext;
    private LoadingDialog dialog;
    private PersonnelPeopleSearchAdapter adapterPeo;
    private OrganizationShowAdapter adapterOrg;
    private OnConfirmClickListener onConfirmClickListener;
    /**
     * 已选择的人员
     */
    private List<TreeItem> selectList = new ArrayList<>();
    /**
     * Deepest level seen while building the tree; OrganizationShowAdapter receives this value plus
     * 2.
     */
    private int levelPeople = 0;

    public interface OnConfirmClickListener {
        void onClick(List<TreeItem> selectList);
    }

    public LeaveOrganizeDialog(Context context) {
        super(context, R.style.common_dialogstyle);
        mContext = context;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * 打开时选中的人员（按员工id匹配）
     */
    public void setDefaultSelect(List<TreeItem> list) {
        // The caller's list is copied into a new list, so adding or removing here leaves the
        // caller's list alone, though the TreeItems themselves are shared.
        selectList = new ArrayList<>();
        if (list != null) {
            selectList.addAll(list);
        }
        // Before the tree has loaded, the list is only stored; initAdapterOrg marks it once the
        // tree arrives.
        if (adapterOrg != null) {
            markChecked(adapterOrg.getData());
            adapterOrg.notifyDataSetChanged();
        }
        // Does nothing until onCreate has bound tvPeoples; onCreate then calls it again.
        showPeoples();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personnel_dialog_leave_organize);
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog = new LoadingDialog(getContext(), getContext().getString(R.string.dialog_loading));
        rvListOrg.setLayoutManager(new LinearLayoutManager(mContext));
        rvListPeo.setLayoutManager(new LinearLayoutManager(mContext));
        adapterPeo = new PersonnelPeopleSearchAdapter();
        rvListPeo.setAdapter(adapterPeo);
        // A search hit becomes a new TreeItem rather than the tree's own row; the two are matched
        // only by employee id.
        adapterPeo.setOnItemClickListener((adapter, view, position) -> {
            // 搜索结果中点选的人员加入已选
            EmployeeListBean bean = adapterPeo.getItem(position);
            // A person already chosen is not added twice, but the field is still cleared.
            if (indexOf(bean.getId()) < 0) {
                TreeItem item = new TreeItem();
                item.setEmpBean(bean);
                item.setChecked(true);
                selectList.add(item);
                showPeoples();
                // Checks this employee's rows in the tree; without a loaded tree there is nothing
                // to mark.
                if (adapterOrg != null) {
                    markChecked(adapterOrg.getData());
                    adapterOrg.notifyDataSetChanged();
                }
            }
            // Clearing the text fires afterTextChanged with an empty string, which hides the
            // search results and shows the tree again.
            etInput.setText("");
        });
        // A refresh rebuilds the tree from the server while selectList is kept; initAdapterOrg
        // re-applies it through markChecked.
        refreshLayout.setOnRefreshListener(this::getOrgEmpList);
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the tree. Any other text hides the tree and sends a search for
                // the whole string on every change.
                if (TextUtils.isEmpty(s.toString())) {
                    linInputClean.setVisibility(View.GONE);
                    rvListPeo.setVisibility(View.GONE);
                    rvListOrg.setVisibility(View.VISIBLE);
                } else {
                    linInputClean.setVisibility(View.VISIBLE);
                    rvListPeo.setVisibility(View.VISIBLE);
                    rvListOrg.setVisibility(View.GONE);
                    getEmployeeList(s.toString());
                }
            }
        });
        showPeoples();
        getOrgEmpList();
    }

    @OnClick(R2.id.lin_input_clean)
    void onInputClean() {
        etInput.setText("");
    }

    @OnClick(R2.id.tv_cancel)
    void onCancel() {
        dismiss();
    }

    @OnClick(R2.id.tv_confirm)
    void onConfirm() {
        // Hands over the dialog's own selectList, not a copy.
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onClick(selectList);
        }
        dismiss();
    }

    /**
     * Linear search by employee id, where TextUtils.equals treats two null ids as equal. Every
     * entry has to carry an employee bean.
     */
    private int indexOf(String employeeId) {
        for (int i = 0; i < selectList.size(); i++) {
            if (TextUtils.equals(selectList.get(i).getEmpBean().getId(), employeeId)) {
                return i;
            }
        }
        return -1;
    }

    private void showPeoples() {
        // Null before ButterKnife.bind in onCreate, for example when setDefaultSelect is called
        // before the dialog is shown.
        if (tvPeoples == null) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (TreeItem item : selectList) {
            // Each name is prefixed with 、 and the first character is cut off, so names A and B
            // become "A、B", and an empty list gives an empty text.
            names.append("、").append(item.getEmpBean().getRealName());
        }
        tvPeoples.setText(names.length() > 0 ? names.substring(1) : "");
    }

    /**
     * Walks the whole tree depth first and sets each employee row's check from whether its id is
     * in selectList. Organisation rows, and employee rows with an empty id, keep their state.
     */
    private void markChecked(List<? extends MultiItemEntity> items) {
        if (items == null) {
            return;
        }
        for (MultiItemEntity entity : items) {
            TreeItem item = (TreeItem) entity;
            if (item.getEmpBean() != null && !TextUtils.isEmpty(item.getEmpBean().getId())) {
                // Sets the check either way, so an entry removed from selectList loses its mark
                // too.
                item.setChecked(indexOf(item.getEmpBean().getId()) >= 0);
            }
            // Sub items may be null; the check at the top ends that branch.
            markChecked(item.getSubItems());
        }
    }

    private void getEmployeeList(String keywords) {
        List<String> enableFlagList = new ArrayList<>();
        enableFlagList.add("0");
        HttpParams params = new HttpParams(ApiUrls.URL_EMPLOYEE_LIST);
        params.put("enableFlagList", enableFlagList);
        params.put("keywords", keywords);
        // Only the first page of 20 matches is requested, and the search offers no further pages.
        params.put("current", 1);
        params.put("rowCount", 20);
        params.put("selectAll", Boolean.FALSE);
        params.put("isPersonnel", Boolean.TRUE);
        // Passes null where the tree request passes the loading dialog.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryEmployeeList(ApiUrls.EMPLOYEE_LIST, ECodeUtils.encryptionCode(params.getMap())), null, new ResponseObserver<Response<List<EmployeeListBean>>>() {
            @Override
            public void onSuccess(Response<List<EmployeeListBean>> response) {
                // Replies can arrive out of order. One whose keyword no longer matches the field
                // is dropped, so only the latest search fills the list; a reply after dismiss is
                // dropped as well.
                if (isShowing() && TextUtils.equals(keywords, etInput.getText().toString())) {
                    adapterPeo.setNewData(response.module);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
            }
        });
    }

    private void getOrgEmpList() {
        List<String> enableFlagList = new ArrayList<>();
        enableFlagList.add("0");
        HttpParams params = new HttpParams(ApiUrls.URL_ORG_EMP_LIST);
        params.put("enableFlagList", enableFlagList);
        params.put("selectAll", Boolean.FALSE);
        params.put("isPersonnel", Boolean.TRUE);
        // Like the search, the parameter map goes through ECodeUtils.encryptionCode before it is
        // sent.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().queryOrgEmps(ApiUrls.ORG_EMP_LIST, ECodeUtils.encryptionCode(params.getMap())), dialog, new ResponseObserver<Response<List<OrgEmpListBean>>>() {
            @Override
            public void onSuccess(Response<List<OrgEmpListBean>> response) {
                // The refresh spinner is stopped whether or not the dialog is still showing.
                refreshLayout.setRefreshing(false);
                if (isShowing()) {
                    initAdapterOrg(response.module);
                }
            }

            @Override
            public void onError(ApiException e) {
                refreshLayout.setRefreshing(false);
                ToastUtils.show(e.getDisplayMessage());
            }
        });
    }

    /**
     * 组织机构和人员树，层级与员工查询页相同；点人员行勾选/取消
     */
    private void initAdapterOrg(List<OrgEmpListBean> list) {
        // Reset so each rebuild, such as one after pull to refresh, measures depth afresh.
        levelPeople = 0;
        List<MultiItemEntity> data = new ArrayList<>();
        if (list != null) {
            for (OrgEmpListBean bean : list) {
                TreeItem next = orgItem(bean, 0);
                levelPeople = Math.max(levelPeople, 1);
                // A root's employees are added before its child organisations, so under each node
                // people come first.
                treeChildPeople(bean.getEmpList(), next, 1);
                treeChild(bean.getChildList(), next, 1);
                data.add(next);
            }
        }
        // The new tree's items are fresh TreeItems, so their checks are derived from selectList
        // before the adapter shows them.
        markChecked(data);
        // For example, roots that hold only employees give levelPeople 1 and a depth of 3. A
        // level-2 organisation with a non-null employee or child list raises it to 2, giving 4.
        adapterOrg = new OrganizationShowAdapter(levelPeople + 2);
        rvListOrg.setAdapter(adapterOrg);
        adapterOrg.setNewData(data);
        // treeItem.isChecked() is read as the row's new state. Only a mismatch with selectList
        // changes anything: the tree row itself is added, or the entry with the same id is
        // removed.
        adapterOrg.setOnLastClickListener(treeItem -> {
            int index = indexOf(treeItem.getEmpBean().getId());
            if (treeItem.isChecked() && index < 0) {
                selectList.add(treeItem);
            } else if (!treeItem.isChecked() && index >= 0) {
                // The removed entry may be a TreeItem made by the search rather than this tree
                // row, because matching is by id.
                selectList.remove(index);
            }
            showPeoples();
        });
    }

    /**
     * Builds an organisation row only; callers attach its employees and child organisations.
     */
    private TreeItem orgItem(OrgEmpListBean bean, int level) {
        TreeItem item = new TreeItem();
        item.setLevel(level);
        item.setOrgId(bean.getId());
        item.setOrgName(bean.getOrgName());
        item.setEmpCount(bean.getEmpCountAll());
        item.setEmpSumAll(bean.getEmpSumAll());
        // hasNext looks at child organisations only, not at employees.
        item.setHasNext(!ObjectUtils.isEmpty(bean.getChildList()));
        return item;
    }

    /**
     * Depth first: each child organisation gets its employees one level deeper, then its
     * sub-organisations, before it is added under next. levelPeople rises to the child's level
     * when either list is non-null.
     */
    private void treeChild(List<OrgEmpListBean> childList, TreeItem next, int level) {
        if (childList != null) {
            for (OrgEmpListBean child : childList) {
                TreeItem nextChild = orgItem(child, level);
                if (child.getEmpList() != null) {
                    treeChildPeople(child.getEmpList(), nextChild, level + 1);
                    levelPeople = Math.max(levelPeople, level);
                }
                if (child.getChildList() != null) {
                    treeChild(child.getChildList(), nextChild, level + 1);
                    levelPeople = Math.max(levelPeople, level);
                }
                next.addSubItem(nextChild);
            }
        }
    }

    /**
     * Employee rows carry a level and a bean but no org id or name; markChecked recognises them by
     * the bean.
     */
    private void treeChildPeople(List<EmployeeListBean> empList, TreeItem next, int level) {
        if (empList != null) {
            for (EmployeeListBean empl : empList) {
                TreeItem nextChild = new TreeItem();
                nextChild.setEmpBean(empl);
                nextChild.setLevel(level);
                next.addSubItem(nextChild);
            }
        }
    }
}
