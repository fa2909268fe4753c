/*
 * Shows attendance statistics for one organization in a centered, full-width dialog. onCreate
 * binds the views, sets up an empty list, and asks the server for the project's organization list.
 * When the list arrives, the organization whose id equals orgId (or else the first one) is
 * preselected and named in the label, and its statistics are fetched for the optional searchDate.
 * Tapping the label opens a single-choice picker, and picking an entry reloads the statistics.
 * Both requests share one lazily built loading dialog, so setOrgId and setSearchDate must run
 * before the dialog is created to shape the first load.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.utils.TextUtils;
import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.AttendanceStatisticsAdapter;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.GetRegisterStatisticListBean;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.response.Response;

import java.util.ArrayList;
import java.util.List;

//考勤登记-统计弹窗

public class AttendanceStatisticsDialog extends Dialog {

    @BindView(R2.id.tv_company)
    TextView tvCompany;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    private AttendanceStatisticsAdapter adapter;
    /**
     * Read only when the organization list arrives, to choose which entry is preselected; if it is
     * empty or matches no entry, the first entry is used.
     */
    private String orgId;//组织架构id
    private List<GetRegisterStatisticListBean> list = new ArrayList<>();//点到列表
    public MySelectDialog<ProjectOrgListBean> dialogCompany;
    private List<ProjectOrgListBean> listOrg;
    /**
     * Set to true only when the user taps the label while the picker is empty, so that the
     * reloaded picker opens on its own and an empty result raises a toast.
     */
    private boolean autoShowdialogCompany;

    private String searchDate;//查询日期
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_attendance_statistics);

        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());

        // Binding must precede initAdapter, because initAdapter uses rvList.
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false);

        initAdapter();
        getProjectOrgList();//获取组织架构列表

        initWindow();
    }


    public AttendanceStatisticsDialog(Context context) {
        super(context, R.style.common_dialogstyle);
    }

    /**
     * The adapter starts with the empty shared list, so the dialog shows no rows until the
     * statistics request returns.
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AttendanceStatisticsAdapter();
        rvList.setAdapter(adapter);

        adapter.setNewData(list);
    }

    /**
     * The picker has no search box and allows one choice; its item listener only sets the label
     * text and refetches, so the selected organization is read back later through getPositionInfo.
     */
    private void initCompany() {
        dialogCompany = new MySelectDialog<>(getContext());
        dialogCompany.setSearchShow(false);
        dialogCompany.setMultipleChoice(false);
        dialogCompany.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter myBaseQuickAdapter, List tList, int position) {
                ProjectOrgListBean dataBean = (ProjectOrgListBean) tList.get(position);
                tvCompany.setText(dataBean.getOrgName());

                //获取统计数据
                getRegisterStatisticList(true);
            }
        });

    }


    /**
     * 获取项目对应的组织架构
     */
    public void getProjectOrgList() {
        // Created on first use so that both this request and getRegisterStatisticList show the
        // same loading dialog.
        if (loadingDialog == null) {
            initLoading();
        }

        HttpParams params = new HttpParams(ApiUrls.PROJECT_ORG_LIST);
        params.put("queryType", "0");
        // The parameter map is passed through ECodeUtils.encryptionCode before it goes to the API
        // service, and the statistics request does the same.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getProjectOrgList(ApiUrls.PROJECT_ORG_LIST,
                ECodeUtils.encryptionCode(params.getMap())), loadingDialog, new ResponseObserver<Response<List<ProjectOrgListBean>>>() {
            @Override
            public void onSuccess(Response<List<ProjectOrgListBean>> response) {
                listOrg = response.module;
                // The list can arrive before the user ever taps the label, so the picker is built
                // here if it does not exist yet.
                if (dialogCompany == null) {
                    initCompany();
                }

                //组织机构为空
                if (ObjectUtils.isEmpty(listOrg)) {
                    if (autoShowdialogCompany) {
                        ToastUtils.show("组织机构获取失败");
                    }
                    dialogCompany.setData(null);
                    tvCompany.setText("");
                    if (adapter != null) {
                        adapter.setNewData(null);
                    }
                    return;
                }

                dialogCompany.setData(listOrg);

                //自动选中
                int index = 0;
                //查询对应组织id下标
                if (!StringUtils.isEmpty(orgId)) {
                    for (int i = 0; i < listOrg.size(); i++) {
                        if (listOrg.get(i).getId().equals(orgId)) {
                            index = i;
                            break;
                        }
                    }
                }
                dialogCompany.setSelectPosition(index);
                tvCompany.setText(listOrg.get(index).getOrgName());

                // The picker opens only for a reload the user triggered; the first load from
                // onCreate fills it silently.
                if (autoShowdialogCompany) {
                    dialogCompany.show();
                }

                //获取统计数据
                getRegisterStatisticList(true);

            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
            }
        });
    }




    /**
     * 获取统计数据
     */
    public void getRegisterStatisticList(boolean isToast) {
        // Returns silently while the organization list has not loaded yet or nothing is selected,
        // for example after an empty organization result.
        if (dialogCompany == null || dialogCompany.getPositionInfo() == null) {
            return;
        }
        HttpParams params = new HttpParams(ApiUrls.REGISTER_STATISTIC_LIST);
        params.put("groupId", dialogCompany.getPositionInfo().getId());
        // The date is sent only when non-empty; otherwise the request carries just groupId.
        if (!TextUtils.isEmpty(searchDate)) {
            params.put("searchDate", searchDate);
        }
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getRegisterStatisticList(ApiUrls.REGISTER_STATISTIC_LIST, ECodeUtils.encryptionCode(params.getMap())),
                loadingDialog, new ResponseObserver<Response<List<GetRegisterStatisticListBean>>>() {
                    @Override
                    public void onSuccess(Response<List<GetRegisterStatisticListBean>> response) {
                        List<GetRegisterStatisticListBean> listStatistic = response.module;
                        // isToast only decides whether a toast is shown; an empty or null result
                        // is still passed to the adapter, which clears the old rows.
                        if (ObjectUtils.isEmpty(listStatistic) && isToast) {
                            ToastUtils.show("未查询到点到列表数据");
                        }
                        adapter.setNewData(listStatistic);
                    }

                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                    }
                });
    }


    private void initLoading() {
        loadingDialog = new LoadingDialog(getContext(), getContext().getString(R.string.dialog_loading));
    }

    /**
     * 窗口属性
     */
    private void initWindow() {
        // Runs after setContentView, so the full-width, wrap-height layout applies to the inflated
        // content.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }



    /**
     * If the picker has data it opens at once; otherwise the list is refetched with
     * autoShowdialogCompany set, so the picker opens when data arrives.
     */
    @OnClick(R2.id.tv_company)
    void onCompany() {
        if (dialogCompany == null) {
            initCompany();
        }
        if (ObjectUtils.isEmpty(dialogCompany.getData())) {
            autoShowdialogCompany = true;
            //获取单位列表
            getProjectOrgList();
        } else {
            autoShowdialogCompany = false;
            dialogCompany.show();
        }
    }




    @OnClick(R2.id.tv_cancel)
    void onCancel() {
        dismiss();
    }



    /**
     * The value is read on each statistics request, so calling this after onCreate affects only
     * later loads.
     */
    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }


}
