/*
 * Shows a centered, full-width dialog with four state texts and a list of per-person sign-in
 * records, and a tap on a record's photo opens it in an image dialog. State text can be supplied
 * before the dialog is shown: the setters store it in fields, and onCreate copies those fields
 * into the views once ButterKnife has bound them. List data from setListData or getRegisterLogList
 * reaches the list only after onCreate has created the adapter. getRegisterLogList fetches records
 * from the server for a groupId, pointId and searchDate, and on success replaces the list
 * contents.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.adapters.ClockPeopleDetailAdapter;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.RegisterLogListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClockPeopleDetailDialog extends Dialog {

    /**
     * Filled by ButterKnife.bind in onCreate and null until then; the setters check for that null.
     */
    @BindView(R2.id.tv_state0)
    TextView tvState0;
    @BindView(R2.id.tv_state1)
    TextView tvState1;
    @BindView(R2.id.tv_state2)
    TextView tvState2;
    @BindView(R2.id.tv_state3)
    TextView tvState3;

    @BindView(R2.id.rv_list)
    RecyclerView rvList;

    /**
     * Holds the latest value from setState0 to setState3, so onCreate can apply values set before
     * the views existed.
     */
    private String state0 = "", state1 = "", state2 = "", state3 = "";

    /**
     * Created in initAdapter during onCreate; it is null before that.
     */
    private ClockPeopleDetailAdapter adapter;

    public ClockPeopleDetailDialog(Context context) {
        super(context, R.style.common_dialogstyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up the views in the window's
        // decor view.
        setContentView(R.layout.dialog_clock_people_detail);

        //初始化window属性
        initWindow();

        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());

        // Binding has to come before initAdapter and the setText calls below, because both
        // dereference the bound views.
        ButterKnife.bind(this);

        //初始化列表适配器
        initAdapter();

        // Applies state text stored by setters that were called before the dialog was created.
        tvState0.setText(state0);
        tvState1.setText(state1);
        tvState2.setText(state2);
        tvState3.setText(state3);
    }

    /**
     * 初始化window属性
     */
    private void initWindow() {
        // If getWindow returns null, the default window layout is kept.
        Window window = getWindow();
        if (window == null) {
            return;
        }
        // Centers the window and makes it span the screen width, with its height following the
        // content.
        window.setGravity(Gravity.CENTER);
        //设置宽度
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 初始化列表适配器
     */
    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClockPeopleDetailAdapter(getContext());
        rvList.setAdapter(adapter);

        // Only taps on a child with id icon_photo are handled; other child clicks do nothing. Here
        // adapter is the callback parameter, which shadows the field.
        adapter.setOnItemChildClickListener(new MyBaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(MyBaseQuickAdapter adapter, View v, int position) {
                // The cast relies on the adapter holding RegisterLogListBean items, as set through
                // setNewData.
                RegisterLogListBean itemB = (RegisterLogListBean) adapter.getData().get(position);
                int vId = v.getId();
                if (vId == R.id.icon_photo) {
                    //预览大图
                    List<LocalMedia> selectList = new ArrayList<>();
                    // A one-item list is built, so the image dialog shows only this record's
                    // photo.
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(StrUtil.getDefaultValue(itemB.getPhotoUrl()));
                    selectList.add(media);

                    CommonImageDialog mDialog = new CommonImageDialog(getContext(), selectList);
                    mDialog.setErrorDefaultPhoto(R.mipmap.icon_people1);
                    mDialog.show();
                }
            }
        });
    }

    /**
     * Bound to tv_cancel and closes the dialog.
     */
    @OnClick(R2.id.tv_cancel)
    void onCancel() {
        dismiss();
    }


    /**
     * 员工考勤签到记录列表
     */
    public void getRegisterLogList(String groupId,String pointId,String searchDate) {
        // These are the request parameters for ApiUrls.REGISTER_LOG_LIST. The map sent is the one
        // returned by ECodeUtils.encryptionCode, not httpParams itself.
        HttpParams httpParams = new HttpParams(ApiUrls.REGISTER_LOG_LIST);
        httpParams.put("groupId", groupId);
        httpParams.put("pointId", pointId);
        httpParams.put("searchDate", searchDate);
        //加密
        Map<String, Object> data = ECodeUtils.encryptionCode(httpParams.getMap());
        // A new LoadingDialog is passed with each call. On failure, a toast shows the exception's
        // display message.
        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService().getRegisterLogList(ApiUrls.REGISTER_LOG_LIST, data), new LoadingDialog(getContext()), new ResponseObserver<Response<List<RegisterLogListBean>>>() {
            @Override
            public void onSuccess(Response<List<RegisterLogListBean>> info) {
                List<RegisterLogListBean> listData = info.module;
                // The module list from the response replaces the list contents. If the response
                // arrives before onCreate has created the adapter, the list is not stored
                // anywhere.
                if (adapter != null) {
                    adapter.setNewData(listData);
                }
            }

            @Override
            public void onError(ApiException e) {
                ToastUtils.show(e.getDisplayMessage());
            }
        });
    }

    /**
     * Before onCreate the adapter is null, and this call has no effect.
     */
    public void setListData(List<RegisterLogListBean> listData) {
        if (adapter != null) {
            adapter.setNewData(listData);
        }
    }

    /**
     * Stores the text for onCreate and, once the views are bound, also shows it at once. setState1
     * to setState3 follow the same rule.
     */
    public void setState0(String state0) {
        this.state0 = state0;
        if (tvState0 != null) {
            tvState0.setText(state0);
        }
    }

    public void setState1(String state1) {
        this.state1 = state1;
        if (tvState1 != null) {
            tvState1.setText(state1);
        }
    }

    public void setState2(String state2) {
        this.state2 = state2;
        if (tvState2 != null) {
            tvState2.setText(state2);
        }
    }

    public void setState3(String state3) {
        this.state3 = state3;
        if (tvState3 != null) {
            tvState3.setText(state3);
        }
    }
}
