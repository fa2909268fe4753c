/*
 * Lists maintenance cost entries for one period and opens the order detail screen when an entry is
 * tapped. The period is chosen by the constructor arguments: with dateType "0", type picks the
 * period; any other dateType is sent to the server as is. onCreate sets the title, list and click
 * handling, and onStart sends the request on each show. A successful response shows the content
 * area and replaces the list data. An error shows a toast and dismisses the dialog.
 */
package com.elmelio.home_module.ui.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.adapters.MaintenanceDetailAdapter;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.home.MaintainListsBean;
import com.elmelio.network_library.response.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 维保费用明细
 */
public class MaintenanceDetailDialog extends AppCompatDialog {
    private RecyclerView recyclerView;
    /**
     * "0" means the period comes from type. Any other value is sent as the dateType parameter.
     */
    private String dateType = "0";
    private MaintenanceDetailAdapter adapter;
    private ConstraintLayout lin;
    /**
     * Kept for ARouter navigation, so the detail screen opens from the caller's context.
     */
    private Context context;
    private String type = "0"; //0,1,2,3:今日，昨日，当月，上月

    public MaintenanceDetailDialog(Context context, String dateType) {
        super(context, R.style.common_dialogstyle);
        this.dateType = dateType;
        this.context = context;
    }

    public MaintenanceDetailDialog(Context context, String dateType, String type) {
        super(context, R.style.common_dialogstyle);
        this.dateType = dateType;
        this.type = type;
        this.context = context;
    }

    /**
     * With dateType "0", types "2" and "3" are swapped when sent as queryDateType, and any other
     * type is sent unchanged. For example, type "2" sends queryDateType "3", and type "1" sends
     * "1". Other dateType values send only dateType, with no queryDateType.
     */
    private void getData() {
        HttpParams httpParams = new HttpParams(ApiUrls.MAINTAIN_LISTS);
        if (TextUtils.equals(dateType, "0")) {
            if (StringUtils.equals("2", type)) {
                httpParams.getMap().put("queryDateType", "3");

            } else if (StringUtils.equals("3", type)) {
                httpParams.getMap().put("queryDateType", "2");
            } else {
                httpParams.getMap().put("queryDateType", type);
            }
        } else {
            httpParams.getMap().put("dateType", dateType);
        }
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getMaintainLists(ApiUrls.MAINTAIN_LISTS, ECodeUtils.encryptionCode(httpParams.getMap())), new LoadingDialog(getContext()), new ResponseObserver<Response<List<MaintainListsBean>>>() {
            @Override
            public void onError(ApiException e) {
                if (getContext() == null)
                    return;
                ToastUtils.show(e.getDisplayMessage());
                // A failed load closes the dialog, so it never stays open without data.
                dismiss();
            }

            @Override
            public void onSuccess(Response<List<MaintainListsBean>> result) {
                if (getContext() == null)
                    return;
                // The content area becomes visible only after a successful response. A null or
                // empty list clears the adapter's earlier data.
                lin.setVisibility(View.VISIBLE);
                List<MaintainListsBean> module = result.module;
                if (module != null && module.size() > 0) {
                    adapter.setNewData(module);
                } else {
                    adapter.setNewData(new ArrayList<MaintainListsBean>());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_maintenance_detail_dialog);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // Looked up here because the success callback makes it visible, and onStart can send the
        // request right after onCreate.
        lin = findViewById(R.id.lin);
        initView();
    }

    @Override
    protected void onStart() {
        // Runs on every show, so the list is reloaded each time the dialog opens.
        super.onStart();
        getData();
    }

    private void initView() {
        TextView titleTextView = findViewById(R.id.titleTextView);
        // The title follows the same type values as the request. When dateType is not "0", only
        // "2" has a title, so other values keep the layout's own text.
        if (TextUtils.equals(dateType, "0")) {
            if (StringUtils.equals("0", type)) {
                titleTextView.setText("今日维保费用明细");

            } else if (StringUtils.equals("1", type)) {
                titleTextView.setText("昨日维保费用明细");

            } else if (StringUtils.equals("2", type)) {
                titleTextView.setText("当月维保费用明细");

            } else if (StringUtils.equals("3", type)) {
                titleTextView.setText("上月维保费用明细");

            }
        } else {
            if (TextUtils.equals(dateType, "2")) {
                titleTextView.setText("当月大额维修明细");
            }
        }


        findViewById(R.id.closeFilletRelativeLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new MaintenanceDetailAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Reads the entry from the adapter's current data, which is the list from the
                // latest successful response.
                MaintainListsBean item = (MaintainListsBean) adapter.getData().get(position);
                Postcard postcard = ARouter.getInstance().build("/home/maintenanceOrderDetailActivity");
                postcard.withString("processId", item.getProcessId());
                postcard.withString("circulated", "1");
                // Uses the constructor context rather than the dialog's, and the dialog stays open
                // behind the new screen.
                postcard.navigation(context);
            }
        });

    }

    /**
     * 初始化窗口
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        if (dialogWindow == null) {
            return;
        }
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //宽高可设置具体大小
    }
}
