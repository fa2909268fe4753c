/*
 * Lets the user pick one person from a list of AuditUserBean entries and enter a remark, then
 * reports both through OnCallback. The list is supplied through setData and is shared by the
 * search filter, the selection handler and the adapter; setData may come before or after onCreate.
 * With the search constructor, a search view filters the shown list by name while the full list
 * still holds the checked flags. Confirming needs a checked person and substitutes default text
 * for an empty remark.
 */
package com.elmelio.home_module.ui.maintenance.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.CommonSearchView;
import com.elmelio.common_library.widgets.interfaces.CommonSearchViewInterface;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.maintenance.adapters.OrderTransferAdapter;
import com.elmelio.network_library.model.AuditUserBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 工单转办
 */
public class TransferDialog extends Dialog {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.et_remark)
    EditText etRemark;

    public interface OnCallback {
        void callback(AuditUserBean user, String remark);
    }

    private OnCallback onCallback;

    private OrderTransferAdapter adapter;

    /**
     * This is the full list; the adapter shows either this list or a filtered list of the same
     * bean objects.
     */
    private List<AuditUserBean> list;

    private CommonSearchView commonSearchView;

    /**
     * Set only by the two-argument constructor, and read in onCreate and on item clicks.
     */
    private boolean isShowSearch = false;//是否使用该控件

    public void setOnCallback(OnCallback onCallback) {
        this.onCallback = onCallback;
    }

    /**
     * Before onCreate the adapter is null, so the list is only stored here and initAdapter applies
     * it later.
     */
    public void setData(List<AuditUserBean> list) {
        this.list = list;
        if (adapter != null)
            adapter.setNewData(list);
    }

    public List<AuditUserBean> getData() {
        return list;
    }

    public TransferDialog(Context context) {
        super(context, R.style.common_dialogstyle);
    }

    /**
     * 带搜索框
     */
    public TransferDialog(Context context, boolean showSearch) {
        super(context, R.style.common_dialogstyle);
        this.isShowSearch = showSearch;
    }

    private void initAdapter() {
        adapter = new OrderTransferAdapter();
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // The adapter may show a filtered subset, so every item in the full list is
                // cleared first. Otherwise a person checked before the filter changed would stay
                // checked while hidden.
                if (isShowSearch) {
                    for (AuditUserBean bean : list) {
                        bean.setChecked(false);
                    }
                }
                // Only the tapped row of the shown data ends up checked; for example, tapping
                // position 2 of 5 leaves only index 2 checked.
                for (int i = 0; i < adapter.getData().size(); i++) {
                    ((AuditUserBean) adapter.getData().get(i)).setChecked(position == i);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setNewData(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_order_transfer);
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        initAdapter();

        // The search view is looked up directly rather than bound. It is made visible only in
        // search mode; otherwise it keeps its layout visibility.
        commonSearchView = findViewById(R.id.commonSearchView);
        if (isShowSearch) commonSearchView.setVisibility(View.VISIBLE);
        commonSearchView.setSearchViewInterface(new CommonSearchViewInterface() {
            @Override
            public void getText(String text) {
                // Empty or whitespace-only text restores the full list.
                if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
                    adapter.setNewData(list);
                    return;
                }
                List<AuditUserBean> result = new ArrayList<>();
                for (AuditUserBean bean : list) {
                    // Matching is a case-sensitive substring test on the untrimmed text, so " Li"
                    // does not match "Li Ming".
                    if (StrUtil.getDefaultValue(bean.getRealName()).contains(text))
                        result.add(bean);
                }
                adapter.setNewData(result);
            }

        });
    }

    @OnClick({R.id.tv_cancel})
    void onCancel() {
        dismiss();
    }

    @OnClick({R.id.tv_confirm})
    void onConfirm() {

        AuditUserBean user = null;

        // Only the shown data is scanned and the last checked item wins, so a person hidden by the
        // current filter cannot be picked.
        for (AuditUserBean bean : adapter.getData()) {
            if (bean.isChecked()) {
                user = bean;
            }
        }

        // Without a selection the dialog stays open after the toast.
        if (user == null) {
            ToastUtils.show("请选择转办审批人");
            return;
        }

        String remark = etRemark.getText().toString();

        if (this.onCallback != null) {
            // An empty remark is replaced by default text, but a remark of only spaces is passed
            // on unchanged.
            this.onCallback.callback(user, remark.equals("") ? "同意" : remark);
        }

        // The callback runs before dismiss, unlike RejectReasonDialog, which closes first.
        dismiss();
    }

}
