/*
 * Shows a dialog listing nearby sample areas fetched from the server and lets the user pick one.
 * onCreate inflates and binds the layout, stretches the window to full width, builds the adapter
 * and immediately requests the list. The current choice lives only in the adapter's select index:
 * the first row by default, or the row whose id matches a preset selectSampleBean. On confirm with
 * an eventId, the chosen sample is first registered against that event on the server, and the
 * callback and dismiss run only after success. Without an eventId the item goes straight to the
 * callback.
 */
package com.elmelio.lc_library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.lc_library.R;
import com.elmelio.lc_library.R2;
import com.elmelio.lc_library.adapter.LcSampleAdapter;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.model.LcAreaSampleListBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.response.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SampleDialog extends Dialog {
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    private Context mContext;
    private String eventId;
    private LoadingDialog loadingDialog;
    private LcAreaSampleListBean selectSampleBean;
    private double lon;
    private double lat;
    /**
     * The only constructor always overwrites this initial value with its argument, even when that
     * argument is null.
     */
    private String sampleQueryRange = "100000";

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public SampleDialog(Context context, String eventId, String sampleQueryRange) {
        super(context, R.style.common_dialogstyle);
        this.mContext = context;
        this.eventId = eventId;
        this.sampleQueryRange = sampleQueryRange;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lc_sample);
        // Binding must follow setContentView so rvList and the click targets exist when the
        // generated binding looks them up.
        ButterKnife.bind(this);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // The loading dialog and the adapter must exist before getAreaSample, which passes one to
        // the request and fills the other in onSuccess.
        loadingDialog = new LoadingDialog(getContext());
        initAdapter();
        getAreaSample();
    }

    //获取周边样本事件列表
    private void getAreaSample() {
        String projectId = SPUtils.getInstance().getString("projectId", "");
        LocationInfo localLocationInfo = Storage.getInstance().getLocationInfo();
        // With an eventId, the stored device location replaces any values from setLat and setLon.
        // Without one, those setter values are sent, or 0.0 if neither setter ran before the
        // dialog was first shown.
        if (!StringUtils.isEmpty(eventId)) {
            lat = localLocationInfo.getLat();
            lon = localLocationInfo.getLon();
        }
        Map<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("projectId", projectId);
        stringObjectHashMap.put("positionLon", lon);
        stringObjectHashMap.put("positionLat", lat);
        stringObjectHashMap.put("distance", sampleQueryRange);
        stringObjectHashMap.put("type", "1");
        // A null eventId is sent as an empty string. regSample sends the field unchanged, because
        // it only runs when eventId is non-empty.
        stringObjectHashMap.put("eventId", eventId != null ? eventId : "");

        HttpParams params = new HttpParams(ApiUrls.SERVICE_CODE);
        // The query map is serialized to JSON and paired with the server-side method path. The
        // whole parameter map is then passed through ECodeUtils.encryptionCode before the call.
        params.put("intfParam", JSON.toJSONString(stringObjectHashMap));
        params.put("intfMethod", "/housekeep/app/qualityAreasInfo/getAreaSampleList");

        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService()
                .getAreaSampleList(ApiUrls.SERVICE_CODE, ECodeUtils.encryptionCode(params.getMap()))
                , loadingDialog, new ResponseObserver<Response<List<LcAreaSampleListBean>>>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<List<LcAreaSampleListBean>> response) {
                        List<LcAreaSampleListBean> module = response.module;
                        // The list is replaced first; the index is then set to 0 for a non-empty
                        // result and to -1 for an empty or null one, which regSample and onConfirm
                        // read as "nothing selected".
                        adapter.setNewData(module);
                        if (!ObjectUtils.isEmpty(module)) {
                            adapter.setSelectIndex(0);
                        } else {
                            adapter.setSelectIndex(-1);
                        }
                        if (ObjectUtils.isEmpty(module)) {
                            ToastUtils.show("\u672a\u67e5\u8be2\u5230\u5468\u8fb9\u6837\u672c\u6846\u6570\u636e");
                        } else {
                            if (selectSampleBean != null) {
                                // The loop does not break, so the last matching id wins. With
                                // matches at rows 2 and 5 the index ends at 5, and with no match
                                // it stays at 0.
                                for (int i = 0; i < module.size(); i++) {
                                    if (StringUtils.equals(selectSampleBean.getId(), module.get(i).getId())) {
                                        adapter.setSelectIndex(i);
                                    }
                                }
                            }
                        }
                    }
                });
    }

    private LcSampleAdapter adapter;

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LcSampleAdapter(getContext());
        // The lambda's adapter parameter shadows the field, so this.adapter is used explicitly. A
        // tap moves the select index to the tapped row.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            LcAreaSampleListBean bean = this.adapter.getData().get(position);
            this.adapter.setSelectIndex(position);
        });
        rvList.setAdapter(adapter);
    }

    /**
     * 登记样本（单个样本）
     */
    private void regSample() {
        // Every value starts as an empty string, so the request always carries each key; missing
        // fields go out as "".
        String sampleId = "";
        String sampleNo = "";
        String sampleName = "";
        String lat = "";
        String lon = "";
        String sampleDes = "";
        // Both checks are needed: a non-empty list can still have index -1 after a reload, and an
        // empty list must not be indexed.
        if (!ObjectUtils.isEmpty(adapter.getData()) && adapter.getSelectIndex() != -1) {
            LcAreaSampleListBean bean = adapter.getItem(adapter.getSelectIndex());
            if (bean != null) {
                sampleId = StringUtils.isEmpty(bean.getId()) ? "" : bean.getId();
                sampleNo = StringUtils.isEmpty(bean.getSampleCode()) ? "" : bean.getSampleCode();
                sampleName = StringUtils.isEmpty(bean.getKeyAreasName()) ? "" : bean.getKeyAreasName();
                lat = StringUtils.isEmpty(bean.getLat()) ? "" : bean.getLat();
                lon = StringUtils.isEmpty(bean.getLon()) ? "" : bean.getLon();
                sampleDes = StringUtils.isEmpty(bean.getAddress()) ? "" : bean.getAddress();
            }
        }
        LocationInfo info = Storage.getInstance().getLocationInfo();
        String projectId = SPUtils.getInstance().getString("projectId", "");
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        String reportPersonNickName = StrUtil.getDefaultValue(loginBean.getEmployerName(), loginBean.getNickName());
        Map<String, Object> stringObjectHashMap = new HashMap<>();
        stringObjectHashMap.put("eventId", eventId);
        stringObjectHashMap.put("reportPersonName", reportPersonNickName);
        stringObjectHashMap.put("sampleId", sampleId);
        stringObjectHashMap.put("sampleNo", sampleNo);
        stringObjectHashMap.put("sampleName", sampleName);
        stringObjectHashMap.put("sampleType", 0);
        // These lat and lon are the local strings taken from the selected sample and shadow the
        // double fields. The registered coordinates are therefore the sample's own, not the device
        // location.
        stringObjectHashMap.put("eventLon", lon);
        stringObjectHashMap.put("eventlat", lat);
        stringObjectHashMap.put("eventAddress", sampleDes);
        stringObjectHashMap.put("projectId", projectId);
        HttpParams params = new HttpParams(ApiUrls.SERVICE_CODE);
        params.put("intfParam", JSON.toJSONString(stringObjectHashMap));
        params.put("intfMethod", "/housekeep/app/htEvent/registrationSample");

        ApiClient.subscribeWithDialog(ApiClient.getInstance().getApiService()
                .registrationSample(ApiUrls.SERVICE_CODE, ECodeUtils.encryptionCode(params.getMap()))
                , loadingDialog, new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        // Callback and dismiss run only on success; on error the toast shows and
                        // the dialog stays open so the user can confirm again.
                        ToastUtils.show("\u767b\u8bb0\u6210\u529f");
                        if (onConfirmCallback != null) {
                            onConfirmCallback.onConfirm(adapter.getItem(adapter.getSelectIndex()));
                        }
                        dismiss();
                    }
                });
    }

    @OnClick(R2.id.tv_cancel)
    public void onCancel() {
        dismiss();
    }

    @OnClick(R2.id.tv_confirm)
    public void onConfirm() {
        // With an event, confirmation is delegated to regSample, which closes the dialog itself
        // after the server accepts it.
        if (!StringUtils.isEmpty(eventId)) {
            regSample();
            return;
        }
        // Without an event, the callback is skipped when nothing is selected, but the dialog still
        // closes.
        if (onConfirmCallback != null && adapter.getSelectIndex() != -1) {
            onConfirmCallback.onConfirm(adapter.getItem(adapter.getSelectIndex()));
        }
        dismiss();
    }

    public void setOnConfirmCallback(OnConfirmCallback onConfirmCallback) {
        this.onConfirmCallback = onConfirmCallback;
    }

    private OnConfirmCallback onConfirmCallback;

    /**
     * Read in onSuccess of the list request to preselect the row with the same id, so it must be
     * set before that response arrives.
     */
    public void setSelectSampleBean(LcAreaSampleListBean selectSampleBean) {
        this.selectSampleBean = selectSampleBean;
    }

    /**
     * Receives the chosen sample when the user confirms.
     */
    public interface OnConfirmCallback {
        void onConfirm(LcAreaSampleListBean bean);
    }
}
