/*
 * Shows a full-width dialog pinned to the bottom of the screen that lists WorkGroupListBean items
 * taken from mObject, in one of two modes chosen by tag. In tag mode the list uses
 * CameraWmAdapter, and closing the dialog hands each bean whose isShowImg is true to the
 * ICameraDialogService one at a time. Otherwise the list uses CameraConfigAdapter(typeTag) and
 * shows a settings icon. Closing then posts the ids of beans whose selectFlag is "1" to the
 * quality-group update URL, and on success the whole list goes to the service. dismiss iterates
 * the list that onCreate assigns, so onCreate must have run before the dialog is closed.
 */
package com.elmelio.common_library.widgets.dialog;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import widget.ToastUtils;
import common.view.helper.ImmersiveHelper;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.widgets.dialog.LoadingDialog;
import com.elmelio.common_library.R;
import com.elmelio.common_library.R2;
import com.elmelio.common_library.adapters.CameraConfigAdapter;
import com.elmelio.common_library.adapters.CameraWmAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.helper.MyBaseViewHolder;
import com.elmelio.common_library.ui.camera.view.CameraSetActivity;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.ResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.work.WorkGroupListBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机，相机配置弹框
 */
public class CameraConfigDialog extends Dialog {

    @BindView(R2.id.rv_item)
    RecyclerView rvList;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_titles)
    TextView tvTitles;
    @BindView(R2.id.img_set)
    ImageView imgSet;

    /**
     * Picks the mode for both onCreate (adapter, titles, icon) and dismiss (local callback or
     * server update).
     */
    private boolean tag = false;
    /**
     * Set only by the six-argument constructor; when true it hides the settings icon after the
     * mode branch has made it visible.
     */
    private boolean hiddenset = false;

    private Context mContext;
    private List<WorkGroupListBean> workGroupListBeanList;
    /**
     * Expected to be a List of WorkGroupListBean; onCreate casts it without any check and keeps it
     * in workGroupListBeanList.
     */
    private Object mObject;
    private ICameraDialogService mDialogService;
    /**
     * Stays -1 unless a constructor sets it. The value 2 sends the settings icon to
     * CameraSetActivity, and the value is also passed to CameraConfigAdapter.
     */
    private int typeTag = -1;

    /**
     * Leaves typeTag at -1 and hiddenset false, so the settings icon opens the routed page and
     * stays visible in non-tag mode.
     */
    public CameraConfigDialog(@NonNull Context context, boolean tag, Object mObject, ICameraDialogService cameraDialogService) {
        super(context, R.style.common_DialogStyles);
        mContext = context;
        mDialogService = cameraDialogService;
        this.tag = tag;
        this.mObject = mObject;
        Window window = getWindow();
        // With no window, the constructor returns early and the dialog keeps its style's default
        // size and position.
        if (window == null) {
            return;
        }
        // Removing the decor padding, together with MATCH_PARENT width, lets the content span the
        // full screen width along the bottom edge.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }


    /**
     * Same as the other constructors, but also sets hiddenset, so the settings icon can be hidden.
     */
    public CameraConfigDialog(@NonNull Context context, boolean tag, int typeTag, boolean hiddenset, Object mObject, ICameraDialogService cameraDialogService) {
        super(context, R.style.common_DialogStyles);
        mContext = context;
        mDialogService = cameraDialogService;
        this.tag = tag;
        this.mObject = mObject;
        this.typeTag = typeTag;
        this.hiddenset = hiddenset;
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    /**
     * Sets typeTag but leaves hiddenset false.
     */
    public CameraConfigDialog(@NonNull Context context, boolean tag, int typeTag, Object mObject, ICameraDialogService cameraDialogService) {
        super(context, R.style.common_DialogStyles);
        mContext = context;
        mDialogService = cameraDialogService;
        this.tag = tag;
        this.mObject = mObject;
        this.typeTag = typeTag;
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(lp);
    }

    /**
     * Every close path passes through here, including the settings-icon click, so leaving the
     * dialog always reports or saves the current choices. The list objects are the ones the
     * adapter edits, so their flags reflect the user's toggles.
     */
    @Override
    public void dismiss() {
        if (tag) {
            for (WorkGroupListBean sbean:workGroupListBeanList){
                if (sbean.isShowImg()){
                    // Called once per enabled bean. With three beans where only the second has
                    // isShowImg true, the service gets exactly one call.
                    mDialogService.getValue(sbean);
                }
            }
        } else {
            List<String> strings = new ArrayList<>();
            for (WorkGroupListBean bean: workGroupListBeanList){
                // Example: flags "1", "0", "1" collect the ids of the first and third beans.
                if (StringUtils.equals("1",bean.getSelectFlag())){
                    MLog.e("bean.getSelectFlag()" +bean.getSelectFlag());
                    strings.add(bean.getId());
                }
            }
            // The request starts before super.dismiss, so its loading dialog and result callback
            // arrive after this dialog has closed.
            updateDismiss(strings);
        }
        super.dismiss();
    }

    /**
     * Sends the selected ids through an encrypted parameter map and shows a LoadingDialog while
     * the call runs.
     */
    private void updateDismiss(List<String> strings) {

        ApiService apiService = ApiClient.getInstance().getApiService();

        HttpParams params = new HttpParams(ApiUrls.UPDATE_QUALITY_GROUP);
        // An empty selection omits the qualityGroupList key entirely instead of sending an empty
        // list.
        if (ObjectUtils.isNotEmpty(strings)) {
            params.getMap().put("qualityGroupList", strings);
        }
        ApiClient.subscribeWithDialog(
                apiService.updateQualityGroup(ApiUrls.UPDATE_QUALITY_GROUP, ECodeUtils.encryptionCode(params.getMap())),
                new LoadingDialog(mContext, mContext.getString(R.string.dialog_loading)),
                new ResponseObserver<Response<Object>>() {
                    @Override
                    public void onError(ApiException e) {
                        ToastUtils.show(e.getDisplayMessage());
                    }

                    @Override
                    public void onSuccess(Response<Object> objectResponse) {
                        if (mContext != null) {

                            // Passes the full list, selected and unselected beans alike, not only
                            // the ids that were sent.
                            mDialogService.getValue(workGroupListBeanList);
                        }

                    }

                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up
        // inside it.
        setContentView(R.layout.common_dialog_camera_config);
        ImmersiveHelper.getInstance().apply(getWindow().getDecorView());
        ButterKnife.bind(this);

        imgSet.setOnClickListener(v -> {
            // After either navigation the dialog closes, which also triggers the save or report
            // step in dismiss.
            if (typeTag == 2) {
                Intent intent = new Intent(mContext, CameraSetActivity.class);
                mContext.startActivity(intent);
            } else {
                Postcard postcard = ARouter.getInstance().build("/home/PictureSetActivity");
                postcard.withBoolean("cameraTag", false);
                postcard.navigation(getContext());
            }
            dismiss();

        });
        // Both branches cast mObject to the same list, but they choose different adapters and
        // titles.
        if (tag) {
            tvTitle.setText("打开开关，选择启用的模板");
            tvTitles.setText("启用模板");
            workGroupListBeanList = (List<WorkGroupListBean>) mObject;
            MyBaseQuickAdapter<WorkGroupListBean, MyBaseViewHolder> adapter = new CameraWmAdapter();
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            rvList.setAdapter(adapter);
            adapter.setNewData(workGroupListBeanList);
        } else {
            // The icon is made visible only in non-tag mode; the hiddenset check below runs
            // afterwards and can hide it again.
            imgSet.setVisibility(View.VISIBLE);
            workGroupListBeanList = (List<WorkGroupListBean>) mObject;
            MyBaseQuickAdapter<WorkGroupListBean, MyBaseViewHolder> adapter = new CameraConfigAdapter(typeTag);
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            rvList.setAdapter(adapter);
            adapter.setNewData(workGroupListBeanList);

        }

        if (hiddenset)
            imgSet.setVisibility(View.GONE);


    }
}
