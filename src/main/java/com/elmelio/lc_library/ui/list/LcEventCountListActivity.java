/*
 * Shows the samples recorded under one event, with a header built from the most recent sample.
 * Route extras are injected first, and then the header and list adapter are set up. On start, the
 * screen asks the presenter for the close permission and the sample list. Each presenter reply
 * comes back through showResult with the string tag passed in the request, and that tag picks the
 * branch that handles it. After a delete or update succeeds, the screen posts an event-bus message
 * and reloads the list, so the header and count are rebuilt.
 */
package com.elmelio.lc_library.ui.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.lc_library.R;
import com.elmelio.lc_library.adapter.LcSampleRegListAdapter;
import com.elmelio.lc_library.ui.list.presenter.ILcEventListContract;
import com.elmelio.lc_library.ui.list.presenter.LcEventListPresenter;
import com.elmelio.network_library.model.LcClosePermissionBean;
import com.elmelio.network_library.model.LcHTSampleListBean;
import com.elmelio.network_library.model.login.LoginBean;

import java.util.HashMap;
import java.util.List;

import widget.ToastUtils;
public class LcEventCountListActivity extends BaseMvpActivity<ILcEventListContract.Presenter> implements ILcEventListContract.View {

    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_last_sample)
    TextView tvLastSample;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_finish_address)
    TextView tvFinishAddress;
    @BindView(R.id.tv_count_num)
    TextView tvCountNum;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * These fields are package-visible so the generated ARouter injector can assign them. Either
     * one is null if its extra was not supplied.
     */
    String eventId;
    String eventCode;
    private LcSampleRegListAdapter adapter;
    /**
     * The permission is cached because its reply and the list reply can arrive in either order.
     * The list branch applies it again to the new data.
     */
    private LcClosePermissionBean permissionBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lc_event_count_list;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        // This must run before eventCode is read, because it is what fills the field.
        ARouter.getInstance().inject(this);
        tvCode.setText(!StringUtils.isEmpty(eventCode) ? eventCode : "");
        initAdapter();
    }

    private void initAdapter() {
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LcSampleRegListAdapter(this);
        rvList.setAdapter(adapter);
        // The row item is captured at click time, so the confirmed delete acts on the row that was
        // tapped.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            final LcHTSampleListBean item = this.adapter.getItem(position);
            if (view.getId() == R.id.tv_delete) {
                PubDialog pubDialog = new PubDialog(this);
                pubDialog.setTitle("提示").setMessage("是否确认删除").setConfirm
                        ("确认").setCancel("取消").setConfirmCallback(() -> {
                    pubDialog.dismiss();
                    deleteHTEventSample(item);
                }).setCancelCallback(pubDialog::dismiss).show();
            }
        });
    }

    @Override
    protected void isStart() {
        // Without an event id, no request is sent and the header keeps only the code set in
        // initEventAndData.
        if (StringUtils.isEmpty(eventId)) {
            ToastUtils.show("事件id不能为空！");
            return;
        }
        hasClosePermission();
        getHTSampleList();
    }

    /**
     * handleType goes to the presenter unchanged. projectId falls back to an empty string when it
     * is not stored. The handler name comes from StrUtil.getDefaultValue applied to the login's
     * employer name and nickname.
     */
    private void updateHTEventSample(LcHTSampleListBean sampleListBean, int handleType) {
        String projectId = SPUtils.getInstance().getString("projectId", "");
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        String defaultValue = StrUtil.getDefaultValue(loginInfo.getEmployerName(), loginInfo.getNickName());
        HashMap<String, Object> params = new HashMap<>();
        params.put("sampleId", sampleListBean.getSampleId());
        params.put("projectId", projectId);
        params.put("eventId", sampleListBean.getEventId());
        params.put("handleType", handleType);
        params.put("handleUserName", defaultValue);
        // The tag string is echoed back to showResult to route the reply.
        mPresenter.updateHTEventSample(params, "updateHTEventSample");
    }

    private void hasClosePermission() {
        HashMap<String, Object> params = new HashMap<>();
        // The request is sent with no parameters.
        mPresenter.hasClosePermission(params, "hasClosePermission");
    }

    private void getHTSampleList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("eventId", eventId);
        mPresenter.getHTSampleList(params, "getHTSampleList");
    }


    private void deleteHTEventSample(LcHTSampleListBean item) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sampleId", item.getSampleId());
        params.put("eventId", item.getEventId());
        mPresenter.deleteHTEventSample(params, "deleteHTEventSample");
    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String method) {
        if (StringUtils.equals(method, "hasClosePermission")) {
            permissionBean = (LcClosePermissionBean) result;
            // Here the flag is applied only if rows are already loaded. Otherwise the
            // getHTSampleList branch applies the cached bean once the data arrives.
            if (adapter != null && !ObjectUtils.isEmpty(adapter.getData())) {
                adapter.setHasPermission(StringUtils.equals("1", permissionBean.getCloseHtEvent
                        ()));
            }
        } else if (StringUtils.equals(method, "getHTSampleList")) {
            // This is an unchecked cast; the presenter must deliver a List of LcHTSampleListBean
            // for this tag.
            List<LcHTSampleListBean> list = (List<LcHTSampleListBean>) result;
            adapter.setNewData(list);
            if (permissionBean != null) {
                adapter.setHasPermission(StringUtils.equals("1", permissionBean.getCloseHtEvent()));
            }
            setDefaultValue();
        } else if (StringUtils.equals(method, "updateHTEventSample")) {
            ToastUtils.show("操作成功");
            // After a successful update, the same -1302 event as a delete is posted, and the list
            // is reloaded so the header and count reflect the change.
            EventBusUtils.post(-1302);
            getHTSampleList();
        }else if (StringUtils.equals(method, "deleteHTEventSample")) {
            ToastUtils.show("删除成功");
            EventBusUtils.post(-1302);
            getHTSampleList();
        }
    }

    /**
     * The header is filled from the last item in the adapter. For example, with 3 samples it reads
     * index 2 and shows "3" as the count.
     */
    private void setDefaultValue() {
        // With no adapter or no rows, every field is cleared except the code, which falls back to
        // the injected eventCode.
        if (adapter == null || ObjectUtils.isEmpty(adapter.getData())) {
            tvCode.setText(!StringUtils.isEmpty(eventCode) ? eventCode : "");
            tvLastSample.setText("");
            tvFinishTime.setText("");
            tvFinishAddress.setText("");
            tvCountNum.setText("");
            return;
        }
        LcHTSampleListBean item = adapter.getItem(adapter.getData().size() - 1);
        tvCode.setText(item.getEventCode());
        tvLastSample.setText(item.getSampleName());
        tvFinishTime.setText(item.getEvaluatingTime());
        tvFinishAddress.setText(item.getPositionAddress());
        tvCountNum.setText(adapter.getData().size() + "");
    }

    /**
     * Failures are ignored, so the list and header keep their previous contents.
     */
    @Override
    public void showError(String method) {

    }

    @Override
    protected ILcEventListContract.Presenter initPresenter() {
        return new LcEventListPresenter();
    }
}
