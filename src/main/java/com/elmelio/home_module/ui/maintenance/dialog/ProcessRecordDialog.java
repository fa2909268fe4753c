/*
 * Shows a dialog listing the history records for one id, with an optional summary line of total
 * duration above the list. The constructor only stores the id, status and duration values.
 * onCreate lays out the window, decides whether the summary shows, builds the list adapter and
 * then requests the records. The request's success callback fills that adapter, so the adapter has
 * to exist before the request is made.
 */
package com.elmelio.home_module.ui.maintenance.dialog;
import com.alibaba.fastjson.JSON;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.maintenance.adapters.MaintProcessRecordAdapter;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.HistTaskListBean;
import com.elmelio.network_library.model.MaintProcessRecordBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.List;

/**
 * 审批流程
 */
public class ProcessRecordDialog extends Dialog {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.lin_desc)
    LinearLayout linDesc;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    private MaintProcessRecordAdapter adapter;

    /**
     * The constructor overwrites this empty default with whatever the caller passes, null
     * included, and that value becomes the id sent in the request.
     */
    private String id = "";
    private String status;
    private String totalDuration;
    private String durationRate;

    /**
     * These values are read only in onCreate and there are no setters, so they must be final
     * before the dialog is first shown.
     */
    public ProcessRecordDialog(Context context, String id, String status, String totalDuration, String durationRate) {
        super(context, R.style.common_dialogstyle);
        this.id = id;
        this.status = status;
        this.totalDuration = totalDuration;
        this.durationRate = durationRate;
    }

    private void getData() {
        // Only the id is set on the bean.
        MaintProcessRecordBean bean = new MaintProcessRecordBean();
        bean.setId(id);
        // The real method path goes in maintainMethod and the bean, serialized to JSON by
        // fastjson, goes in maintainParam. The whole map is then passed through
        // ECodeUtils.encryptionCode before the call to MAINTAIN_URL.
        HttpParams params = new HttpParams(ApiUrls.MAINTAIN_URL);
        params.put("maintainMethod", "/maintain/app/maintainLog/histTaskList");
        params.put("maintainParam", JSON.toJSONString(bean));
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getHistTaskList(ApiUrls.MAINTAIN_URL, ECodeUtils.encryptionCode(params.getMap())), new LoadingDialog(getContext()), new ResponseObserver<Response<List<HistTaskListBean>>>() {

            @Override
            public void onError(ApiException e) {
                // On failure only a toast with the exception's display message appears, and the
                // list keeps whatever data it already had.
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<List<HistTaskListBean>> response) {
                // The module field carries the record list, and it replaces the adapter's data in
                // full rather than being appended.
                List<HistTaskListBean> list = response.module;
                adapter.setNewData(list);
            }

        });

    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MaintProcessRecordAdapter();
        rvList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_process_record);
        // Binding must follow setContentView because the binding looks the views up in the
        // window's decor view.
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());

        // The dialog takes full width and the height of its content, and the decor padding is
        // removed so the layout reaches the screen edges.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        // The line is reset first so the summary stays hidden unless the checks below pass: status
        // must be exactly "10" and totalDuration must be non-empty.
        linDesc.setVisibility(View.GONE);
        tvDesc.setText("");
        if (status != null && status.equals("10")) {
            if (!StringUtils.isEmpty(totalDuration) && !StringUtils.isEmpty(durationRate)) {
                linDesc.setVisibility(View.VISIBLE);
                // Example: totalDuration "3h" and durationRate "80" give the total-duration label,
                // then 3h, then a comparison clause containing 80%.
                tvDesc.setText("总耗时：" + totalDuration + "，比" + durationRate + "%的同类申请快");
            } else if (!StringUtils.isEmpty(totalDuration)) {
                linDesc.setVisibility(View.VISIBLE);
                tvDesc.setText("总耗时：" + totalDuration);
            }
        }

        initAdapter();
        getData();
    }

    @OnClick({R.id.tv_cancel})
    void onCancel() {
        dismiss();
    }


}
