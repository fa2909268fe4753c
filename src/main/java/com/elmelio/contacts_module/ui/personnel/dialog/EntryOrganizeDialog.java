/*
 * Loads the organisation tree when the dialog is created, builds it into TreeItem rows, and lets
 * the user pick one organisation. While the tree is built, the id from setDefaultId decides which
 * node starts as selectItem. The adapter's last-click callback then overwrites selectItem, and
 * confirm hands whatever it holds to the listener before closing. setDefaultId may be called
 * before or after the tree loads; called afterwards, it only re-marks the adapter's selection.
 */
package com.elmelio.contacts_module.ui.personnel.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.elmelio.contacts_module.ui.people.adapters.OrganizationWithoutPeopleAdapter;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.OrgEmpCountListBean;
import com.elmelio.network_library.model.TreeItem;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.ArrayList;
import java.util.List;

import widget.ToastUtils;

/**
 * 选择入职组织弹窗：组织机构树（不含人员），单选，打开时选中上次的组织
 */
public class EntryOrganizeDialog extends Dialog {
    @BindView(R2.id.rv_list)
    RecyclerView rvList;

    private Context mContext;
    /**
     * Passed to subscribeWithDialog along with the tree request.
     */
    private LoadingDialog dialog;
    /**
     * Null until the first successful response while showing; setDefaultId and initAdapter depend
     * on that.
     */
    private OrganizationWithoutPeopleAdapter adapter;
    private OnConfirmClickListener onConfirmClickListener;
    /**
     * 默认选中的组织id
     */
    private String defaultId;
    /**
     * The organisation reported on confirm. It stays null until the default id matches a node or
     * the user picks a row.
     */
    private TreeItem selectItem;
    /**
     * Deepest organisation level found while building the tree; the adapter receives this value
     * plus 2.
     */
    private int levelPeople = 0;

    public interface OnConfirmClickListener {
        void onClick(TreeItem selectOrgItem);
    }

    public EntryOrganizeDialog(Context context) {
        super(context, R.style.common_dialogstyle);
        mContext = context;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    public void setDefaultId(String defaultId) {
        this.defaultId = defaultId;
        // Before the tree has loaded, only defaultId is stored and initAdapter reads it later.
        // After loading, a stub TreeItem holding just the id is handed to the adapter to mark, and
        // the list is redrawn; selectItem is left as it was.
        if (adapter != null) {
            TreeItem item = new TreeItem();
            item.setOrgId(defaultId);
            adapter.setSelectItem(item);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personnel_dialog_entry_organize);
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // Full width, height fitted to the content and no decor padding, so the dialog reaches the
        // screen edges.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        dialog = new LoadingDialog(getContext(), getContext().getString(R.string.dialog_loading));
        // Started from onCreate; the dialog keeps no cached tree of its own.
        getOrgEmpCountList();
    }

    @OnClick(R2.id.tv_cancel)
    void onCancel() {
        dismiss();
    }

    @OnClick(R2.id.tv_confirm)
    void onConfirm() {
        // 未选择时为"无"（null）
        if (onConfirmClickListener != null) {
            onConfirmClickListener.onClick(selectItem);
        }
        dismiss();
    }

    private void getOrgEmpCountList() {
        HttpParams params = new HttpParams(ApiUrls.ORG_EMP_COUNT_LIST);
        params.put("selectAll", false);
        params.put("isPersonnel", true);
        params.put("showUnOrg", "1");
        // The parameter map goes through ECodeUtils.encryptionCode before it is posted.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().postOrgEmpCountList(ApiUrls.ORG_EMP_COUNT_LIST, ECodeUtils.encryptionCode(params.getMap())), dialog, new ResponseObserver<Response<List<OrgEmpCountListBean>>>() {
            @Override
            public void onSuccess(Response<List<OrgEmpCountListBean>> response) {
                // A response that arrives after the dialog is dismissed is dropped, so no adapter
                // is built for a closed dialog.
                if (isShowing()) {
                    initAdapter(response.module);
                }
            }

            @Override
            public void onError(ApiException e) {
                // On failure no adapter is created, so the list stays empty and setDefaultId keeps
                // only storing the id.
                ToastUtils.show(e.getDisplayMessage());
            }
        });
    }

    /**
     * 组织机构树，层级与调换组织页相同
     */
    private void initAdapter(List<OrgEmpCountListBean> beans) {
        // Reset so each build measures depth from scratch.
        levelPeople = 0;
        List<MultiItemEntity> result = new ArrayList<>();
        if (beans != null) {
            for (OrgEmpCountListBean orgBean : beans) {
                TreeItem beanOrg = new TreeItem();
                beanOrg.setLevel(0);
                beanOrg.setOrgId(orgBean.getId());
                // When several nodes carry the default id, the last one visited wins, and a root
                // is visited before its children. With no match, selectItem keeps its earlier
                // value.
                if (defaultId != null && defaultId.equals(orgBean.getId())) {
                    selectItem = beanOrg;
                }
                beanOrg.setOrgName(orgBean.getOrgName());
                beanOrg.setEmpSum(orgBean.getEmpSum());
                // hasNext is true only for a non-empty child list, whereas treeChild recurses into
                // any non-null list, even an empty one.
                beanOrg.setHasNext(!ObjectUtils.isEmpty(orgBean.getChildList()));
                // Any root makes the depth at least 1.
                levelPeople = Math.max(levelPeople, 1);
                treeChild(orgBean.getChildList(), beanOrg, 1);
                result.add(beanOrg);
            }
        }
        // For example, roots whose children have a null child list leave levelPeople at 1, so the
        // adapter gets 3. One level-2 node with a non-null child list raises it to 2, giving 4.
        adapter = new OrganizationWithoutPeopleAdapter(mContext, levelPeople + 2, defaultId);
        rvList.setAdapter(adapter);
        adapter.setNewData(result);
        // Each reported click replaces any default match made during the build.
        adapter.setOnLastClickListener(treeItem -> selectItem = treeItem);
    }

    /**
     * Adds each child of childList under orgBean at the given level, depth first, so a branch's
     * whole subtree is built before its next sibling.
     */
    private void treeChild(List<OrgEmpCountListBean> childList, TreeItem orgBean, int level) {
        if (childList != null) {
            for (OrgEmpCountListBean childBean : childList) {
                TreeItem beanOrg = new TreeItem();
                beanOrg.setLevel(level);
                beanOrg.setOrgId(childBean.getId());
                if (defaultId != null && defaultId.equals(childBean.getId())) {
                    selectItem = beanOrg;
                }
                beanOrg.setOrgName(childBean.getOrgName());
                beanOrg.setEmpSum(childBean.getEmpSum());
                beanOrg.setHasNext(!ObjectUtils.isEmpty(childBean.getChildList()));
                // Recursion is skipped only for a null list. levelPeople rises to this node's
                // level after its subtree is built, so a non-null but empty list still counts.
                if (childBean.getChildList() != null) {
                    treeChild(childBean.getChildList(), beanOrg, level + 1);
                    levelPeople = Math.max(levelPeople, level);
                }
                orgBean.addSubItem(beanOrg);
            }
        }
    }
}
