/*
 * Shows four status labels above a list of employees from an attendance roll call. Rows come
 * either from getRegisterLogList, which requests the details for an org and date, or from
 * setListData when the caller already has them. Views are bound by ButterKnife.bind in onCreate,
 * and the adapter exists only after initAdapter runs there. Both list-filling methods therefore
 * need the dialog to have been created first. The status texts are cached in fields, so their
 * setters work both before and after creation.
 */
package com.elmelio.home_module.ui.attendances.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.blankj.utilcode.util.CollectionUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.attendances.adapter.ClockPeopleDetailsAdapter;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.attendances.NormalRegisterDetailViewBean;
import com.elmelio.network_library.response.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClockPeopleDetailsDialog extends Dialog {
    @BindView(7355)
    TextView tvState0;
    @BindView(7356)
    TextView tvState1;
    @BindView(7357)
    TextView tvState2;
    @BindView(7358)
    TextView tvState3;
    @BindView(6217)
    RecyclerView rvList;

    private ClockPeopleDetailsAdapter adapter;

    /**
     * These hold the label texts until the views exist; onCreate copies them in, and they default
     * to "" so setText never receives null.
     */
    private String state0 = "";
    private String state1 = "";
    private String state2 = "";
    private String state3 = "";

    public ClockPeopleDetailsDialog(Context context) {
        super(context, R.style.common_dialogstyle);
    }


    /**
     * Must run after ButterKnife.bind, because rvList is null until then.
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClockPeopleDetailsAdapter(getContext());
        rvList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View view, int position) {
                // Each adapter item is an employee of the roll call.
                NormalRegisterDetailViewBean.EmployeeListBean logListBean = (NormalRegisterDetailViewBean.EmployeeListBean) adapter.getData().get(position);
                // Only a tap on the photo icon does anything; other child clicks in the row are
                // ignored.
                if (view.getId() == R.id.icon_photo) {
                    List<LocalMedia> list = new ArrayList<>();
                    LocalMedia localMedia = new LocalMedia();
                    // StrUtil.getDefaultValue guards the photo URL, and R.mipmap.icon_people1 is
                    // set as the viewer's error photo.
                    localMedia.setPathUrl(StrUtil.getDefaultValue(logListBean.getPhotoUrl()));
                    list.add(localMedia);
                    CommonImageDialog dialog = new CommonImageDialog(getContext(), list);
                    dialog.setErrorDefaultPhoto(R.mipmap.icon_people1);
                    dialog.show();
                }
            }
        });
    }

    private void initWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.CENTER);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 获取考勤记录详情-签到，签退
     */
    public void getRegisterLogList(String mOrgId, String registerDate) {
        // registerDate and orgId are serialized to a JSON string and sent under "intfParam",
        // together with the backend method path under "intfMethod".
        Map<String, Object> infParm = new HashMap<>();
        infParm.put("registerDate", registerDate);
        infParm.put("orgId", mOrgId);
        HttpParams httpParams = new HttpParams(ApiUrls.NORMAL_REGISTER_DETAIL_URL);
        httpParams.put("intfParam", JSON.toJSONString(infParm));
        httpParams.put("intfMethod", "/salary/app/registerPoint/getNormalRegisterDetailView");
        // The whole parameter map goes through ECodeUtils.encryptionCode before the request is
        // sent. The success callback writes to adapter, so this should be called only after the
        // dialog has been created.
        ApiClient.subscribe2(ApiClient.getInstance().getApiService().getNormalRegisterDetailView(ApiUrls.NORMAL_REGISTER_DETAIL_URL, ECodeUtils.encryptionCode(httpParams.getMap())), new BaseResponseObserver<Response<NormalRegisterDetailViewBean>>() {
            @Override
            public void onError(ApiException e) {
                // Errors are shown as a toast of the exception's display message, and onFailure
                // does nothing.
                ToastUtils.show(e.getDisplayMessage());
            }

            @Override
            public void onSuccess(Response<NormalRegisterDetailViewBean> response) {
                NormalRegisterDetailViewBean module = response.module;
                // A null or empty employee list leaves the rows already shown in place instead of
                // clearing them.
                if (!CollectionUtils.isEmpty(module.getEmployeeList())) {
                    adapter.setNewData(module.getEmployeeList());
                }

            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * 设置list 数据
     */
    public void setListData(List<NormalRegisterDetailViewBean.EmployeeListBean> list) {
        // Before onCreate the adapter is null and the list is dropped; unlike the status texts, it
        // is not cached for later.
        if (adapter != null) {
            adapter.setNewData(list);
        }
    }

    /**
     * Closes the dialog when the cancel view is tapped; the binding class connects that view to
     * this method.
     */
    @OnClick(6852)
    void onCancel() {
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_clock_people_detail);
        initWindow();
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        // Binding has to follow setContentView so the annotated views can be found, and it must
        // precede initAdapter and the setText calls below, which use those fields.
        ButterKnife.bind(this);
        initAdapter();
        tvState0.setText(state0);
        tvState1.setText(state1);
        tvState2.setText(state2);
        tvState3.setText(state3);
    }


    public void setState0(String state0) {
        this.state0 = state0;
        // If the views are bound, the label is updated now; otherwise onCreate applies the stored
        // value.
        if (tvState0 != null) tvState0.setText(state0);
    }

    public void setState1(String state1) {
        this.state1 = state1;
        if (tvState1 != null) tvState1.setText(state1);
    }

    public void setState2(String state2) {
        this.state2 = state2;
        if (tvState2 != null) tvState2.setText(state2);
    }

    public void setState3(String state3) {
        this.state3 = state3;
        if (tvState3 != null) tvState3.setText(state3);
    }
}
