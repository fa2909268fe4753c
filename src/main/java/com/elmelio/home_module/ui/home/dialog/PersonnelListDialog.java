/*
 * Shows a centered, full-width dialog listing employee counts grouped by job type for the stored
 * project. onCreate sets the layout, sizes the window, applies immersive mode and wires the close
 * button and the RecyclerView adapter. Each start calls getData, which sends an encrypted request
 * behind a loading dialog. A non-empty result reveals the list container, and taps on a row's
 * statistic cells route to the absentee screen with a type code, the job type and the employee
 * IDs. An error or failure closes the dialog.
 */
package com.elmelio.home_module.ui.home.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.view.helper.ImmersiveHelper;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import widget.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.home.adapters.PersonnelListAdapter;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.home.EmpCountListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonnelListDialog extends AppCompatDialog {
    /**
     * Kept from the constructor because the item click handler navigates with this context.
     */
    private Context context;
    private PersonnelListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Container that is made visible only when the request returns a non-empty list; until then
     * its visibility comes from the layout.
     */
    private ConstraintLayout lin;

    public PersonnelListDialog(Context context) {
        super(context, R.style.common_dialogstyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_personnel_list_dialog);
        initWindow();
        ImmersiveHelper.getInstance().setImmersive(this.getWindow().getDecorView());
        // initView runs in onCreate, before onStart, so adapter and lin already exist when
        // getData's success callback uses them.
        initView();
    }

    private void initView() {
        //关闭
        findViewById(R.id.closeFilletRelativeLayout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PersonnelListAdapter();
        recyclerView.setAdapter(adapter);
        lin = findViewById(R.id.lin);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Dialog.show triggers onStart, so the list is fetched again every time the dialog is
        // shown.
        getData();
    }

    private void initWindow() {
        Window window = this.getWindow();
        // With no window the dialog keeps its default size and position.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);

        // Full screen width, with height following the list content; together with the center
        // gravity the dialog sits in the middle vertically.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void getData() {
        // The request carries two parameters: intfParam is a JSON object holding only the stored
        // projectId, for example {"projectId":"12"}, and intfMethod names the backend method. The
        // whole parameter map is encrypted by ECodeUtils before it is passed to the API call.
        HttpParams httpParams = new HttpParams(ApiUrls.EMP_COUNT_LIST);
        Map<String, String> map = new HashMap<>();
        map.put("projectId", Storage.getInstance().getProjectId());
        httpParams.put("intfParam", JSON.toJSONString(map));
        httpParams.put("intfMethod", "/salary/app/attendanceStatistics/getEmpCountListByJodType");
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getEmpCountList(ApiUrls.EMP_COUNT_LIST,  ECodeUtils.encryptionCode(httpParams.getMap())), new LoadingDialog(getContext()), new ResponseObserver<Response<List<EmpCountListBean>>>() {
            @Override
            public void onError(ApiException e) {
                // Callbacks can arrive after the dialog is gone, so each one checks getContext
                // before touching the UI; an error shows its message and then closes the dialog.
                if (getContext() != null) {
                    ToastUtils.showMessage(e.getDisplayMessage());
                    dismiss();
                }
            }

            @Override
            public void onFailure() {
                if (getContext() != null) {
                    dismiss();
                }
            }

            @Override
            public void onSuccess(Response<List<EmpCountListBean>> response) {
                if (getContext() != null) {
                    List<EmpCountListBean> empCountListBeans = response.module;
                    // A null or empty list leaves the container and the adapter untouched, so the
                    // dialog stays open without rows.
                    if (empCountListBeans != null && empCountListBeans.size() > 0) {
                        lin.setVisibility(View.VISIBLE);
                        adapter.setNewData(empCountListBeans);
                        adapter.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
                            @Override
                            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position) {
                                // The adapter parameter shadows the field; the bean is read from
                                // the list that setNewData supplied.
                                EmpCountListBean bean = (EmpCountListBean) adapter.getData().get(position);
                                // 根据点击的统计项确定类型
                                String type = view.getId() == R.id.lin_attendance ? "1" : view.getId() == R.id.lin_late ? "2"
                                        : view.getId() == R.id.lin_miss_card ? "3" : view.getId() == R.id.lin_field_work ? "4"
                                        : view.getId() == R.id.lin_leave ? "5" : view.getId() == R.id.lin_rest ? "6" : "";
                                // Tapping the late cell sends type "2"; any child view not in the
                                // chain sends an empty type.
                                Postcard postcard = ARouter.getInstance().build("/home/homeAbsenteeismActivity");
                                postcard.withString("type", type);
                                postcard.withString("jobType", bean.getJodType());
                                postcard.withStringArrayList("empIdList", bean.getEmpIdList());
                                postcard.navigation(context);
                            }
                        });
                    }
                }
            }
        });
    }
}
