/*
 * Shows one seal-use application and drives the current user's approval step for it. Intent extras
 * supply the ids and task state, isStart requests the contract info, and that reply fills the
 * screen and then requests the approval log, whose reply in turn looks up the member a reject is
 * sent back to. Each presenter call passes a tag string, and showResult(data, tag) picks the reply
 * handling by that tag, so a request and its handler are linked only by matching strings. Pickers
 * for opinion, department, approver and filing user store their choices in fields that the submit
 * button reads to build a request map with a pass code. Control visibility is set in several
 * passes, with showBtn run last after each load so its hiding rules win.
 */
package com.elmelio.home_module.ui.process.view;

import permission.PermissionUtils2;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.routerManager.FunctionRouterHelper;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.RecycleViewDivider;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.WebViewDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.equip.adapters.SealPhotoAdapter;
import com.elmelio.home_module.ui.process.adapters.SealLogAdapter;
import com.elmelio.home_module.ui.process.dialog.ContractAppealDialog;
import com.elmelio.home_module.ui.process.presenter.ISealContract;
import com.elmelio.home_module.ui.process.presenter.SealPresenter;
import com.elmelio.home_module.ui.repair.adapters.RepairDetailAdapter;
import com.elmelio.network_library.model.DataBaseInfoBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.seal.ContractInfoBean;
import com.elmelio.network_library.model.seal.ContractSealBean;
import com.elmelio.network_library.model.seal.SealContentTypeBean;
import com.elmelio.network_library.model.seal.SealLogBean;
import com.elmelio.network_library.model.seal.UnLockSealBean;
import com.elmelio.network_library.model.seal.WfRoleMemberBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.work.AudioBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * View side of the seal contract: SealPresenter is created in initPresenter and used through
 * mPresenter. Every request made here carries a tag, and showResult(data, tag) handles the reply
 * by comparing that tag, so renaming a tag on one side without the other silently drops the reply.
 */
public class SealDetailActivity extends BaseMvpActivity<ISealContract.Presenter> implements ISealContract.View {

    /**
     * Starts from the "taskId" extra and is replaced by the contract info's task id whenever that
     * is non-empty; it is sent with submit, withdraw, designated-user submission, filing lookups
     * and the approval log request.
     */
    String taskId = "";
    /**
     * From the "processInstanceId" extra; when it is empty, isStart leaves procInstId out of the
     * info request and no approval log is requested after the info reply.
     */
    String processInstanceId = "";

    @BindView(R.id.text_seal_name)
    TextView textSealName;
    @BindView(R.id.text_content)
    TextView textContent;
    @BindView(R.id.text_account)
    TextView textAccount;
    @BindView(R.id.text_number)
    TextView textNumber;
    /**
     * Row holding the total-duration text; it is made visible only when the info reply has both
     * duration fields and businessStatus is 2 or 4.
     */
    @BindView(R.id.lin_numbers)
    LinearLayout linNumbers;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_organ)
    TextView textOrgan;
    @BindView(R.id.text_status)
    TextView textStatus;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.autoToolbar)
    AutoToolbar autoToolbar;
    /**
     * Submit button; its text is also state, because the text "编辑" (edit) set for returned or
     * withdrawn first-step applications makes a tap open the edit screen instead of submitting.
     */
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.rv_log)
    RecyclerView rvLog;
    @BindView(R.id.et_remark)
    EditText etRemark;
    /**
     * Its text is the chosen opinion and is what the submit reads; while it still equals the
     * placeholder "请选择审批意见" the submit refuses to proceed.
     */
    @BindView(R.id.text_opinion)
    TextView textOpinion;
    @BindView(R.id.lin_opinion)
    FrameLayout linOpinion;
    @BindView(R.id.img_add_people)
    ImageView imgAddPeople;
    @BindView(R.id.img_close_people)
    ImageView imgClosePeople;
    @BindView(R.id.text_people_name)
    TextView textPeopleName;
    /**
     * Row showing the chosen approver; visible exactly while a choice has been made through one of
     * the approver pickers, and hidden again when the choice is cleared.
     */
    @BindView(R.id.lin_people_name)
    FrameLayout linPeopleName;
    @BindView(R.id.text_filing_name)
    TextView textFilingName;
    @BindView(R.id.lin_filing_name)
    FrameLayout linFilingName;
    /**
     * Its text is the department choice itself: the approver lookup and the submit both compare it
     * against "财务部门审批" (finance) and "风控部门审批" (risk control) rather than reading a separate field.
     */
    @BindView(R.id.text_department)
    TextView textDepartment;
    @BindView(R.id.lin_department)
    FrameLayout linDepartment;
    /**
     * Label describing which department approves at the current step; set by initDepartmentName
     * from the group and task, and by the department picker.
     */
    @BindView(R.id.text_department_name)
    TextView textDepartmentName;
    @BindView(R.id.text_gold)
    TextView textGold;
    @BindView(R.id.tv_numbers)
    TextView tvNumbers;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * One of two circulation entries; showLinRights keeps linRights hidden whenever this one is
     * visible, so at most one of them shows outside the circulated view.
     */
    @BindView(R.id.lin_right)
    LinearLayout linRight;
    /**
     * Withdraw link; its visibility is decided from the last two approval log entries, and showBtn
     * hides it when approval or appeal rules apply.
     */
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.img_close_filing)
    ImageView imgCloseFiling;
    /**
     * Appeal button; showBtn is the only place in this screen that makes it visible, when the info
     * reply allows an appeal.
     */
    @BindView(R.id.btn_abnormal)
    Button btnAbnormal;
    /**
     * Department selector row; shown only for the contrast group at usertask2 while in approval,
     * and hidden for every other group.
     */
    @BindView(R.id.lin_department1)
    LinearLayout linDepartments;
    @BindView(R.id.lin_rights)
    LinearLayout linRights;
    @BindView(R.id.lin_add_people)
    LinearLayout linAddPeople;
    @BindView(R.id.lin_add_filing)
    LinearLayout linAddFiling;
    @BindView(R.id.lin_et_remark)
    LinearLayout linEtRemark;
    @BindView(R.id.lin_opinions)
    LinearLayout linOpinions;

    /**
     * Workflow node key such as "usertask2"; it selects the role codes for lookups, the pass code
     * built on submit and which controls are shown.
     */
    private String taskName = "";
    /**
     * Passed unchanged to the approval log adapter when that adapter is first created.
     */
    private String contractQiyuesuoId = "";
    /**
     * Compared as a string; "2" and "4" take precedence over businessStatus for the status label,
     * and "200", "301", "205", "206", "2", "10" and "4" hide the action controls.
     */
    private String taskStatus = "";


    /**
     * Opinion picker; a fresh one is built on every tap of the opinion row, so its options always
     * reflect the current taskName.
     */
    private MySelectDialog<SealContentTypeBean> dialogOpinion;
    /**
     * Approver picker; replaced by each reply that carries approver candidates, and re-shown by
     * showDialogPeople once it exists.
     */
    private MySelectDialog<WfRoleMemberBean> dialogPeople;
    /**
     * Filing user picker, rebuilt from each "getWfRoleMemberListFilings" reply.
     */
    private MySelectDialog<WfRoleMemberBean> dialogFiling;
    /**
     * Department picker; built on the first tap and reused afterwards, keeping its two fixed
     * options.
     */
    private MySelectDialog<SealContentTypeBean> dialogDepartment;

    private SealPhotoAdapter sealPhotoAdapter;
    private RepairDetailAdapter repairDetailAdapter;
    private SealLogAdapter sealLogAdapter;
    private PopUtil<SubsystemBean> popType;
    /**
     * Circulation popup opened from both circulation entries; its only item opens the circulation
     * screen.
     */
    private PopUtil<SubsystemBean> popTypes;
    private List<SubsystemBean> listType;
    private List<SubsystemBean> listTypes;

    /**
     * Appeal dialog; replaced on every tap of the appeal button, and photos from an upload or from
     * a returned image are added only to the current instance, and dropped when none exists.
     */
    private ContractAppealDialog contractAppealDialog;

    /**
     * Contract info from the "getContractInfo" reply; null until then, and the approver, filing
     * and opinion handlers read its group, department type, chart version and project id.
     */
    private ContractInfoBean bean;
    /**
     * Employee id sent with every reject; empty until a member lookup returns exactly one
     * candidate.
     */
    private String nextAuditId = "";
    /**
     * Employee id of the filing user; empty means none, and approval at the filing steps refuses
     * to submit while it is empty.
     */
    private String filingUser = "";
    private String contractId = "";
    /**
     * Status from the extras; the default -1 matches none of the status label branches or
     * visibility cases, so those parts stay as laid out.
     */
    private int businessStatus = -1;
    /**
     * Last chosen opinion; the submit compares the opinion text view, not this field.
     */
    private SealContentTypeBean sealContentTypeBean;
    private SealContentTypeBean dialogDepartmentBean;
    private String circulated = "";
    /**
     * Chosen approver; null means none, which blocks submission at steps that require an approver,
     * and it is cleared by the close icon or by switching department.
     */
    private WfRoleMemberBean wfRoleMemberBean;
    /**
     * Candidates gathered for the two-stage usertask13 lookup: cleared before the finance request,
     * extended by the finance reply and then by the running-management reply, and shown as one
     * list.
     */
    private List<WfRoleMemberBean> userTask13List = new ArrayList<>();


    /**
     * Starts the seal-use flow: after the camera permission group is granted and the user
     * confirms, it shows the loading dialog, stores this activity in Storage and asks the
     * presenter to unlock with the process instance id; the "unlockSeal" reply opens the web page.
     */
    public void goH5() {
        PermissionUtils2.request(SealDetailActivity.this, getResources().getString(R.string.permission_camera), () -> {
            PubDialog pubDialog = new PubDialog(atys, false);
            pubDialog.setTitle("用印").setMessage("您是否确定开始用印流程").setConfirm("确定").setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                    getDialog().show();
                    Storage.getInstance().setSealDetailActivity(SealDetailActivity.this);
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("procInstId", processInstanceId);
                    // Sends only procInstId; the reply's h5detailUrl decides whether the web
                    // screen opens or a toast is shown.
                    mPresenter.unlockSeal(hashMap, "unlockSeal");
                    pubDialog.dismiss();
                }

            }).setCancelCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {

                }
            });
            pubDialog.show();
        }, PermissionData.Group.CAMERA);
    }

    @Override
    protected ISealContract.Presenter initPresenter() {
        return new SealPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seal_detail;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * Runs setup in order: router injection, EventBus registration (undone in onDestroy), extras
     * into fields, the two popups, and a first visibility pass.
     */
    @Override
    protected void initEventAndData() {
        ARouter.getInstance().inject(this);
        EventBusUtils.register(this);

        // getExtras() is dereferenced directly, so the screen has to be started with extras;
        // Bundle.getString with a default returns that default for a missing or null value, so
        // these strings are never null.
        contractId = getIntent().getExtras().getString("id", "");
        taskId = getIntent().getExtras().getString("taskId", "");
        processInstanceId = getIntent().getExtras().getString("processInstanceId", "");
        contractQiyuesuoId = getIntent().getExtras().getString("contractQiyuesuoId", "");
        taskStatus = getIntent().getExtras().getString("taskStatus", "");
        taskName = getIntent().getExtras().getString("taskName", "");
        // -1 when absent, which no status branch handles.
        businessStatus = getIntent().getExtras().getInt("businessStatus", -1);
        circulated = getIntent().getExtras().getString("circulated", "");
        // initType reads circulated, so the extras must be read before the popups are built.
        initType();
        initTypes();
        // bean is still null here, so only the page and circulated rules of showBtn apply; it runs
        // again after each load.
        showBtn();
    }

    /**
     * Builds the action list: "撤回" (withdraw) always, plus "传阅" (circulate) unless circulated is
     * "1". Items are appended, so a second call would duplicate them.
     */
    private void initType() {
        if (listType == null) {
            listType = new ArrayList<>();
        }
        listType.add(new SubsystemBean("1", "撤回"));
        if (!StringUtils.equals("1", circulated)) {
            listType.add(new SubsystemBean("2", "传阅"));
        }
        popType = new PopUtil<>(SealDetailActivity.this, listType);
        // Width in pixels is a third of the screen plus 40, e.g. a 1080 px screen gives 360 + 40 =
        // 400.
        popType.setWidth(ScreenUtils.getScreenWidth() / 3 + 40);
        popType.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // Dispatches on the tapped item's label rather than its position, so the order of
                // the list does not matter.
                if (listType != null && listType.size() > 0) {
                    if (StringUtils.equals(listType.get(position).getSubsystemName(), "传阅")) {
                        // Opens the circulation screen by router path, passing the process
                        // instance id as "processId".
                        Postcard postcard = ARouter.getInstance().build("/common/circulatedDialogActivity");
                        postcard.withString("processId", processInstanceId);
                        postcard.navigation(SealDetailActivity.this);
                    } else if (StringUtils.equals(listType.get(position).getSubsystemName(), "撤回")) {
                        PubDialog pubDialog = new PubDialog(atys, false);
                        pubDialog.setTitle("撤回").setMessage("您是否确定撤回用印数据").setConfirm("确定").setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                // Withdraw sends the process id under both "processInstanceId" and
                                // "procInstId", and an empty taskId as "".
                                Map<String, Object> stringObjectMap = new HashMap<>();
                                stringObjectMap.put("taskId", StringUtils.isEmpty(taskId) ? "" : taskId);
                                stringObjectMap.put("processInstanceId", !StringUtils.isEmpty(processInstanceId) ? processInstanceId : "");
                                stringObjectMap.put("procInstId", processInstanceId);
                                mPresenter.getWithdrawContract(stringObjectMap, "getWithdrawContract");
                                pubDialog.dismiss();
                            }
                        }).setCancelCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {

                            }
                        });
                        pubDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Builds the circulation popup with its single "传阅" item; the entry handlers call it again
     * when the list is empty, and since it always adds one item the next tap can show the popup.
     */
    private void initTypes() {
        if (listTypes == null) {
            listTypes = new ArrayList<>();
        }
        listTypes.add(new SubsystemBean("1", "传阅"));
        popTypes = new PopUtil<>(SealDetailActivity.this, listTypes);
        popTypes.setWidth(ScreenUtils.getScreenWidth() / 3 + 40);
        popTypes.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                if (listTypes != null && listTypes.size() > 0) {
                    if (StringUtils.equals(listTypes.get(position).getSubsystemName(), "传阅")) {
                        Postcard postcard = ARouter.getInstance().build("/common/circulatedDialogActivity");
                        postcard.withString("processId", processInstanceId);
                        postcard.navigation(SealDetailActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Hides controls according to four independent checks and makes only the appeal button
     * visible, so it can narrow what earlier passes showed but never restore a hidden control;
     * that is why it runs after each load.
     */
    private void showBtn() {
        // Read on every call; the default -1 when "page" is missing counts as not page 0 and hides
        // the submit controls.
        int page = getIntent().getExtras().getInt("page", -1);
        if (page != 0) {
            btnAdd.setVisibility(View.GONE);
            linOpinions.setVisibility(View.GONE);
            linEtRemark.setVisibility(View.GONE);
            linAddPeople.setVisibility(View.GONE);
        }

        // A circulated view ("1") also hides both circulation entries, leaving the screen
        // read-only.
        if (StringUtils.equals("1", circulated)) {
            btnAdd.setVisibility(View.GONE);
            linOpinions.setVisibility(View.GONE);
            linEtRemark.setVisibility(View.GONE);
            linAddPeople.setVisibility(View.GONE);
            linRights.setVisibility(View.GONE);
            linRight.setVisibility(View.GONE);
        }

        // Checks need bean; with showApprove "0" the withdraw link is hidden too.
        if (bean != null && StringUtils.equals("0", bean.getShowApprove())) {
            btnAdd.setVisibility(View.GONE);
            tvWithdraw.setVisibility(View.GONE);
            linOpinions.setVisibility(View.GONE);
            linEtRemark.setVisibility(View.GONE);
            linAddPeople.setVisibility(View.GONE);
        }

        // With allowAppeal "1" the submit controls are swapped for the appeal button; e.g. page 0
        // and allowAppeal "1" still end with only the appeal button showing.
        if (bean != null && StringUtils.equals("1", bean.getAllowAppeal())) {
            btnAdd.setVisibility(View.GONE);
            tvWithdraw.setVisibility(View.GONE);
            linOpinions.setVisibility(View.GONE);
            linEtRemark.setVisibility(View.GONE);
            linAddPeople.setVisibility(View.GONE);
            btnAbnormal.setVisibility(View.VISIBLE);

        }

    }

    /**
     * Keeps linRights hidden when the view is circulated or when linRight is already visible, and
     * shows it otherwise; callers set linRight first, so the call order decides which entry
     * appears.
     */
    private void showLinRights() {
        if (StringUtils.equals("1", circulated)) {
            linRights.setVisibility(View.GONE);
        } else if (linRight.getVisibility() == View.VISIBLE) {
            linRights.setVisibility(View.GONE);
        } else {
            linRights.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Loads the contract info for contractId, adding procInstId only when a process instance id
     * exists; with an empty contractId nothing is requested, so nothing on the screen is filled.
     * The -1151 event calls it again to reload.
     */
    @Override
    protected void isStart() {
        if (!StringUtils.isEmpty(contractId)) {
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("id", contractId);
            if (!TextUtils.isEmpty(processInstanceId)) {
                stringObjectMap.put("procInstId", processInstanceId);
            }

            mPresenter.getContractInfo(stringObjectMap, "getContractInfo");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MLog.e("相机拍照requestCode=" + requestCode + "=resultCode=" + resultCode);
        // RESULT_OK with request code 66 carries the photo paths under "outputList".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 66:
                    List<String> photos = (List<String>) data.getSerializableExtra("outputList");
                    handlePhoto(photos);
                    break;
            }
        } else if (resultCode == 1) {
            if (requestCode == 90) {
                UploadBean uploadBean = (UploadBean) data.getSerializableExtra("data");
                // An UploadBean without a URL is rejected with a toast before anything is added.
                if (TextUtils.isEmpty(uploadBean.getUrl())) {
                    ToastUtils.show("图片不存在");
                    return;
                }
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(uploadBean.getUrl());
                localMedia.setIds(uploadBean.getId());

                // The image goes into the appeal dialog only if one exists; an exception while
                // adding is printed and the result dropped.
                try {
                    if (null != contractAppealDialog) {
                        contractAppealDialog.addData(localMedia);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Compresses the chosen photos with LuBanUtils, turns the files into multipart parts and
     * uploads them tagged "uploadPhoto"; the loading dialog is dismissed on both outcomes, and
     * compression errors only show a toast.
     */
    private void handlePhoto(List<String> photos) {
        // An empty or null list stops here with a toast, before the loading dialog appears.
        if (CollectionUtils.isEmpty(photos)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, photos, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> files) {
                getDialog().dismiss();
                List<MultipartBody.Part> parts = FileUtil.file2Parts(files);
                mPresenter.uploadPhoto(parts, "uploadPhoto");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy so no EventBus event reaches a destroyed activity.
        EventBusUtils.unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread, so isStart can touch views; code -1151 reloads the info and,
     * through it, the approval log, while every other code is ignored, including the -1150 this
     * screen posts itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnyEventType event) {
        switch (event.getEventCode()) {
            case -1151:
                isStart();
                break;
            default:
                break;
        }
    }

    /**
     * One handler for all action views; NoDoubleClickUtils drops rapid repeat taps before the
     * switch, so a double tap cannot open two dialogs or send two requests.
     */
    @OnClick({R.id.lin_opinion, R.id.img_add_people, R.id.btn_add, R.id.lin_right, R.id.lin_rights, R.id.lin_department, R.id.tv_withdraw, R.id.img_add_filing, R.id.btn_abnormal})
    public void onViewClicked(View view) {
        if (NoDoubleClickUtils.isDoubleClick()) {// 防止多次点击
            return;
        }
        switch (view.getId()) {
            //异常申诉
            case R.id.btn_abnormal:
                // A new dialog replaces the field on every tap, so images returned later are added
                // to the newest appeal dialog.
                contractAppealDialog = new ContractAppealDialog(atys);
                contractAppealDialog.show();
                contractAppealDialog.editText.setHint("请输入异常申诉理由");
                contractAppealDialog.editText.setHintTextColor(getResources().getColor(R.color.base_color_666666));
                contractAppealDialog.dialogConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // An empty reason keeps the dialog open with a toast; the request is sent
                        // only with text.
                        if (StringUtils.isEmpty(contractAppealDialog.editText.getText().toString())) {
                            ToastUtils.show("请输入异常申诉理由");
                        } else {
                            Map<String, Object> stringObjectMap = new HashMap<>();
                            stringObjectMap.put("procInstId", processInstanceId);
                            stringObjectMap.put("appealReason", contractAppealDialog.editText.getText().toString());

                            // The attachment list is added only when images were picked; each
                            // image's URL becomes the attachmentUrl of one AudioBean.
                            if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(contractAppealDialog.getSelectList())) {
                                List<AudioBean> audioBeanList = new ArrayList<>();
                                for (LocalMedia localMedia : contractAppealDialog.getSelectList()) {
                                    AudioBean audioBean = new AudioBean();
                                    audioBean.setAttachmentUrl(localMedia.getPathUrl());
                                    audioBeanList.add(audioBean);
                                }

                                stringObjectMap.put("appealAttachmentList", audioBeanList);
                            }
                            // The "getContractAppeal" reply shows a toast, posts -1150 and closes
                            // the screen.
                            mPresenter.getContractAppeal(stringObjectMap, "getContractAppeal");
                            contractAppealDialog.dismiss();
                        }
                    }
                });
                break;
            //选择归档人
            case R.id.img_add_filing:
                // Chooses the filing role: usertask26 and usertask27 use QIYUE_FILING; otherwise
                // department type "10" with chart version above 1 uses QIYUE_FILING and anything
                // else QIYUE_PLATFORM_PROJECT, e.g. type "10" at version 1 gives
                // QIYUE_PLATFORM_PROJECT.
                Map<String, Object> stringObjectMap3 = new HashMap<>();
                if (StringUtils.equals(taskName, "usertask26") || StringUtils.equals(taskName, "usertask27")) {
                    stringObjectMap3.put("roleCode", "QIYUE_FILING");
                } else {
                    // Reads bean, which is set by the info reply, so this branch depends on that
                    // reply having arrived.
                    if (StringUtils.equals(bean.getDepartmentType(), "10") && bean.getProcDefChartVersion() > 1) {
                        stringObjectMap3.put("roleCode", "QIYUE_FILING");
                    } else {
                        stringObjectMap3.put("roleCode", "QIYUE_PLATFORM_PROJECT");
                    }
                }
                stringObjectMap3.put("taskId", taskId);
                stringObjectMap3.put("flowProjectId", bean.getProjectId());

                // The plural tag "getWfRoleMemberListFilings" opens a picker; the singular tag
                // used from the opinion picker instead preselects the first member, so the two
                // tags must stay distinct.
                mPresenter.getWfRoleMemberList(stringObjectMap3, "getWfRoleMemberListFilings");
                break;
            //撤回
            case R.id.tv_withdraw:
                PubDialog pubDialog = new PubDialog(atys, false);
                // Same withdraw request as the popup item, confirmed first; its reply shows a
                // toast, posts -1150 and closes the screen.
                pubDialog.setTitle("撤回").setMessage("您是否确定撤回用印数据").setConfirm("确定").setConfirmCallback(new PubDialog.PubDialogCallback() {
                    @Override
                    public void onConfirmListener() {
                        Map<String, Object> stringObjectMap = new HashMap<>();
                        stringObjectMap.put("taskId", StringUtils.isEmpty(taskId) ? "" : taskId);
                        stringObjectMap.put("processInstanceId", !StringUtils.isEmpty(processInstanceId) ? processInstanceId : "");
                        stringObjectMap.put("procInstId", processInstanceId);
                        mPresenter.getWithdrawContract(stringObjectMap, "getWithdrawContract");
                        pubDialog.dismiss();
                    }
                });
                pubDialog.show();
                break;
            //选择部门
            case R.id.lin_department:
                // The picker is built once with two fixed options and reused on later taps.
                if (dialogDepartment == null) {
                    dialogDepartment = new MySelectDialog<>(this);
                    dialogDepartment.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int index) {
                            // Choosing a department different from the one shown drops the chosen
                            // approver, because that approver was fetched for the other
                            // department's role.
                            if (!textDepartment.getText().toString().equals(dialogDepartment.getPositionInfo().getName())) {
                                wfRoleMemberBean = null;
                                linPeopleName.setVisibility(View.GONE);
                            }
                            dialogDepartmentBean = dialogDepartment.getPositionInfo();
                            textDepartment.setText(dialogDepartment.getPositionInfo().getName());
                            // Only these two names change the label, e.g. choosing risk control
                            // sets "串行审批(风控部门)".
                            if (StringUtils.equals("财务部门审批", textDepartment.getText().toString())) {
                                textDepartmentName.setText("串行审批(财务部门)");
                            } else if (StringUtils.equals("风控部门审批", textDepartment.getText().toString())) {
                                textDepartmentName.setText("串行审批(风控部门)");
                            }
                        }
                    });

                    // The option ids are "0" and "1", but later code compares the displayed name,
                    // not the id.
                    List<SealContentTypeBean> list = new ArrayList<>();
                    SealContentTypeBean sealContentTypeBean = new SealContentTypeBean();
                    sealContentTypeBean.setId("0");
                    sealContentTypeBean.setName("财务部门审批");
                    SealContentTypeBean sealContentTypeBean1 = new SealContentTypeBean();
                    sealContentTypeBean1.setId("1");
                    sealContentTypeBean1.setName("风控部门审批");
                    list.add(sealContentTypeBean);
                    list.add(sealContentTypeBean1);
                    dialogDepartment.setData(list);
                    dialogDepartment.show();
                } else {
                    dialogDepartment.show();
                }
                break;
            //传阅
            case R.id.lin_right:
                // Both circulation entries open the same popup anchored at linRights; an empty
                // list is rebuilt instead, so that tap shows nothing, and any exception is printed
                // and swallowed.
                try {
                    if (listTypes != null && listTypes.size() > 0) {
                        popTypes.show(linRights);
                        popTypes.setShowBg(false);
                    } else {
                        initTypes();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lin_rights:
                try {
                    if (listTypes != null && listTypes.size() > 0) {
                        popTypes.show(linRights);
                        popTypes.setShowBg(false);
                    } else {
                        initTypes();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // 添加审批人
            case R.id.img_add_people:
                // Builds the approver lookup from the contract group and taskName; a combination
                // not listed adds no roleCode, so the request then carries only flowProjectId.
                Map<String, Object> stringObjectMap2 = new HashMap<>();
                if (StringUtils.equals(bean.getBusiContractGroup(), "QYS_BUSI_CONTRAST")) {
                    MLog.e("taskName===" + taskName);
                    // At usertask2 the contrast group needs a department first: finance gives
                    // QIYUE_FINANCE, risk control QIYUE_RISKCTROL, and no choice stops with a
                    // toast.
                    if (StringUtils.equals(taskName, "usertask2")) {
                        if (StringUtils.equals("财务部门审批", textDepartment.getText().toString()) || StringUtils.equals("风控部门审批", textDepartment.getText().toString())) {
                            if (StringUtils.equals("财务部门审批", textDepartment.getText().toString())) {
                                stringObjectMap2.put("roleCode", "QIYUE_FINANCE");
                            } else if (StringUtils.equals("风控部门审批", textDepartment.getText().toString())) {
                                stringObjectMap2.put("roleCode", "QIYUE_RISKCTROL");
                            }
                        } else {
                            ToastUtils.show("请选择部门");
                            return;
                        }
                    } else if (StringUtils.equals(taskName, "usertask3")) {
                        stringObjectMap2.put("roleCode", "QIYUE_RUNNINGMGMT");
                    } else if (StringUtils.equals(taskName, "usertask4")) {
                        // Example: chart "contrastAuditChart", version 4, department "12" gives
                        // QIYUE_RUNNINGMGMT; the same chart at version 4 with department "10"
                        // gives QIYUE_PLATFORM_PROJECT; version 2 gives QIYUE_RUNNINGMGMT.
                        String processName = bean.getProcDefChartType();
                        Integer defVersion = bean.getProcDefChartVersion();
                        String departmentType = bean.getDepartmentType();
                        if (StringUtils.equals("contrastAuditChart", processName) && defVersion >= 4 && StringUtils.equals("12", departmentType)) {
                            stringObjectMap2.put("roleCode", "QIYUE_RUNNINGMGMT");
                        } else if ((StringUtils.equals("contrastAuditChart", processName) && defVersion >= 3)) {
                            stringObjectMap2.put("roleCode", "QIYUE_PLATFORM_PROJECT");
                        } else {
                            stringObjectMap2.put("roleCode", "QIYUE_RUNNINGMGMT");
                        }
                    } else if (StringUtils.equals(taskName, "usertask5")) {
                        stringObjectMap2.put("roleCode", "QIYUE_LEADER");
                    } else if (StringUtils.equals(taskName, "usertask7")) {
                        stringObjectMap2.put("roleCode", "QIYUE_JIESUO");
                    } else if (StringUtils.equals(taskName, "usertask12")) {
                        stringObjectMap2.put("roleCode", "QIYUE_RUNNING_LEADER");
                    } else if (StringUtils.equals(taskName, "usertask13")) {
                        stringObjectMap2.put("roleCode", "QIYUE_FINANCE");
                    } else if (StringUtils.equals(taskName, "usertask25")) {
                        stringObjectMap2.put("roleCode", "QIYUE_FINANCE");
                    }

                } else if (StringUtils.equals(bean.getBusiContractGroup(), "QYS_BUSI_DAY_IMPORTANT")) {
                    if (StringUtils.equals(taskName, "usertask2")) {
                        if (StringUtils.equals(bean.getDepartmentType(), "10") && bean.getProcDefChartVersion() > 1) {
                            stringObjectMap2.put("roleCode", "QIYUE_RISKCTROL");
                        } else {
                            stringObjectMap2.put("roleCode", "QIYUE_RUNNING_LEADER");
                        }
                    }
                    if (StringUtils.equals(taskName, "usertask5")) {
                        stringObjectMap2.put("roleCode", "QIYUE_RUNNINGMGMT_MANAGER");
                    }
                    if (StringUtils.equals(taskName, "usertask24")) {
                        if (StringUtils.equals(bean.getDepartmentType(), "10") && bean.getProcDefChartVersion() > 1) {
                            stringObjectMap2.put("roleCode", "QIYUE_PLATFORM_PROJECT");
                        }
                    }
                } else {
                    // Every other group picks a role only at usertask2 and usertask24, with the
                    // same department and version test as the day-important group.
                    if (StringUtils.equals(taskName, "usertask2")) {
                        if (StringUtils.equals(bean.getDepartmentType(), "10") && bean.getProcDefChartVersion() > 1) {
                            stringObjectMap2.put("roleCode", "QIYUE_RISKCTROL");
                        } else {
                            stringObjectMap2.put("roleCode", "QIYUE_RUNNING_LEADER");
                        }
                    }
                    if (StringUtils.equals(taskName, "usertask24")) {
                        if (StringUtils.equals(bean.getDepartmentType(), "10") && bean.getProcDefChartVersion() > 1) {
                            stringObjectMap2.put("roleCode", "QIYUE_PLATFORM_PROJECT");
                        }
                    }
                }


                // The project id is added in every case, including when no roleCode was chosen.
                stringObjectMap2.put("flowProjectId", bean.getProjectId());
                //部门类型不小于10时，先获取财务部门人员，再获取运营管理部门人员
                if (StringUtils.equals(taskName, "usertask13")) {
                    String departmentType = bean.getDepartmentType();
                    // An empty department type counts as 0; Integer.parseInt throws
                    // NumberFormatException for non-numeric text. Example: "12" parses to 12,
                    // which is not below 10, so the two-stage lookup runs; "5" gives the single
                    // lookup.
                    Integer departmentTypes = Integer.valueOf(StringUtils.isEmpty(departmentType) ? 0 : Integer.parseInt(departmentType));
                    if (departmentTypes < 10) {
                        mPresenter.getWfRoleMemberList(stringObjectMap2, "getWfRoleMemberList");
                    } else {
                        // Cleared first so that repeated taps do not pile up members from an
                        // earlier lookup; the finance reply then chains the running-management
                        // request.
                        userTask13List.clear();
                        mPresenter.getWfRoleMemberList(stringObjectMap2, "getWfRoleMemberListFinance");
                    }
                } else {
                    mPresenter.getWfRoleMemberList(stringObjectMap2, "getWfRoleMemberList");
                }
                break;
            //判断用印数据是否在编辑状态
            case R.id.btn_add:
                // Nothing happens until the info reply has set bean.
                if (bean != null) {
                    Map<String, Object> map = new HashMap<>();
                    // Edit mode: the button text "编辑" is set only for returned or withdrawn
                    // applications at usertask1.
                    if (StringUtils.equals("编辑", btnAdd.getText().toString())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("id", contractId);
                        bundle.putString("taskId", taskId);
                        bundle.putString("processInstanceId", processInstanceId);
                        bundle.putString("taskName", taskName);
                        bundle.putInt("businessStatus", businessStatus);
                        // Opens the edit screen with the ids, task name and status; this screen
                        // stays open.
                        readyGo(AddSealActivity.class, bundle);
                    } else {
                        // The opinion text still showing the placeholder means no opinion was
                        // chosen.
                        if (StringUtils.equals("请选择审批意见", textOpinion.getText().toString())) {
                            ToastUtils.show("请选择审批意见");
                            return;
                        }
                        // Switching on the string is possible because taskName is never null; a
                        // task name not listed adds nothing, and the map then carries only taskId
                        // and the optional remark.
                        switch (taskName) {
                            // usertask1 and usertask7 add no pass code or approver.
                            case "usertask1":
                                break;
                            case "usertask2":
                                // Reject sends pass "301" with nextAuditId from the member lookup
                                // after the log loaded; it may be "" when that lookup did not find
                                // exactly one member.
                                if (StringUtils.equals("驳回", textOpinion.getText().toString())) {
                                    map.put("pass", "301");
                                    map.put("nextAuditId", nextAuditId);
                                } else {
                                    // Contrast group approval at usertask2 needs a department and
                                    // an approver; finance sends "200" and risk control "205",
                                    // e.g. risk control with approver E sends nextAuditId E and
                                    // pass "205".
                                    if (StringUtils.equals(bean.getBusiContractGroup(), "QYS_BUSI_CONTRAST")) {
                                        if (StringUtils.equals("财务部门审批", textDepartment.getText().toString()) || StringUtils.equals("风控部门审批", textDepartment.getText().toString())) {
                                            if (wfRoleMemberBean != null) {
                                                map.put("nextAuditId", wfRoleMemberBean.getEmployeeId());
                                            } else {
                                                ToastUtils.show("请选择指定审批人");
                                                return;
                                            }
                                            if (StringUtils.equals(textDepartment.getText().toString(), "财务部门审批")) {
                                                map.put("pass", "200");
                                            } else {
                                                map.put("pass", "205");
                                            }
                                        } else {
                                            ToastUtils.show("请选择部门");
                                            return;
                                        }
                                    } else {
                                        // Other groups need only the approver; department type
                                        // "10" above chart version 1 sends "230", anything else
                                        // "200".
                                        if (wfRoleMemberBean != null) {
                                            map.put("nextAuditId", wfRoleMemberBean.getEmployeeId());
                                            if (StringUtils.equals(bean.getDepartmentType(), "10") && bean.getProcDefChartVersion() > 1) {
                                                map.put("pass", "230");
                                            } else {
                                                map.put("pass", "200");
                                            }
                                        } else {
                                            ToastUtils.show("请选择指定审批人");
                                            return;
                                        }

                                    }

                                }
                                break;
                            case "usertask3":
                                if (StringUtils.equals("驳回", textOpinion.getText().toString())) {
                                    map.put("pass", "301");
                                    map.put("nextAuditId", nextAuditId);
                                } else {
                                    // An approver is required; pass "200".
                                    if (wfRoleMemberBean != null) {
                                        map.put("nextAuditId", wfRoleMemberBean.getEmployeeId());
                                        map.put("pass", "200");
                                    } else {
                                        ToastUtils.show("请选择指定审批人");
                                        return;
                                    }

                                }
                                break;
                            case "usertask4":
                                if (StringUtils.equals("驳回", textOpinion.getText().toString())) {
                                    map.put("pass", "301");
                                    map.put("nextAuditId", nextAuditId);
                                } else {
                                    if (wfRoleMemberBean != null) {
                                        // Pass "240" only for "contrastAuditChart" at version 4 or
                                        // above with department "12", matching the role the picker
                                        // used; e.g. version 3 sends "200".
                                        map.put("nextAuditId", wfRoleMemberBean.getEmployeeId());
                                        String processName = bean.getProcDefChartType();
                                        Integer defVersion = bean.getProcDefChartVersion();
                                        String departmentType = bean.getDepartmentType();
                                        if (StringUtils.equals("contrastAuditChart", processName) && defVersion >= 4 && StringUtils.equals("12", departmentType)) {
                                            map.put("pass", "240");
                                        } else {
                                            map.put("pass", "200");
                                        }
                                    } else {
                                        ToastUtils.show("请选择指定审批人");
                                        return;
                                    }

                                }
                                break;

                            case "usertask5":
                                // For the day-important group the approver is required; for other
                                // groups it is optional and only changes the pass: "200" with an
                                // approver, "205" without.
                                if (StringUtils.equals(bean.getBusiContractGroup(), "QYS_BUSI_DAY_IMPORTANT")) {
                                    if (StringUtils.equals("驳回", textOpinion.getText().toString())) {
                                        map.put("pass", "301");
                                        map.put("nextAuditId", nextAuditId);
                                    } else {
                                        if (wfRoleMemberBean != null) {
                                            map.put("nextAuditId", wfRoleMemberBean.getEmployeeId());
                                            if (wfRoleMemberBean != null) {
                                                map.put("pass", "200");
                                            } else {
                                                map.put("pass", "205");
                                            }
                                        } else {
                                            ToastUtils.show("请选择指定审批人");
                                            return;
                                        }

                                    }
                                } else {
                                    if (StringUtils.equals("驳回", textOpinion.getText().toString())) {
                                        map.put("pass", "301");
                                        map.put("nextAuditId", nextAuditId);
                                    } else {
                                        // Approver optional here; nextAuditId is added only when
                                        // one was chosen.
                                        if (wfRoleMemberBean != null) {
                                            map.put("nextAuditId", wfRoleMemberBean.getEmployeeId());
                                        }
                                        if (wfRoleMemberBean != null) {
                                            map.put("pass", "200");
                                        } else {
                                            map.put("pass", "205");
                                        }
                                    }
                                }
                                break;
                            // No approver is involved at usertask6: "301" on reject, "200"
                            // otherwise.
                            case "usertask6":
                                if (StringUtils.equals("驳回", textOpinion.getText().toString())) {
                                    map.put("pass", "301");
                                    map.put("nextAuditId", nextAuditId);
                                } else {
                                    map.put("pass", "200");
                                }
                                break;
                            case "usertask7":
                                break;
                            // usertask9 offers no reject option: "异常通过" (abnormal pass) sends "4"
                            // and "正常通过" (normal pass) sends "2", with no nextAuditId.
                            case "usertask9":
                                if (StringUtils.equals("异常通过", textOpinion.getText().toString())) {
                                    map.put("pass", "4");
                                } else {
                                    map.put("pass", "2");
                                }
                                break;
                            // usertask10 and usertask11 approve with "205" and no approver.
                            case "usertask10":
                                if (StringUtils.equals("驳回", textOpinion.getText().toString())) {
                                    map.put("pass", "301");
                                    map.put("nextAuditId", nextAuditId);
                                } else {
                                    map.put("pass", "205");
                                }
                                break;
                            case "usertask11":
                                if (StringUtils.equals("驳回", textOpinion.getText().toString())) {
                                    map.put("pass", "301");
                                    map.put("nextAuditId", nextAuditId);
                                } else {
                                    map.put("pass", "205");
                                }
                                break;
                            case "usertask12":
                                if (StringUtils.equals("驳回", textOpinion.getText().toString())) {
                                    map.put("pass", "301");
                                    map.put("nextAuditId", nextAuditId);
                                } else {
                                    // An approver is required; pass "200".
                                    if (wfRoleMemberBean != null) {
                                        map.put("nextAuditId", wfRoleMemberBean.getEmployeeId());
                                        map.put("pass", "200");
                                    } else {
                                        ToastUtils.show("请选择指定审批人");
                                        return;
                                    }
                                }
                                break;
                            case "usertask13":
                                // Contrast group usertask13: the pass comes from the chosen
                                // member's role, QIYUE_FINANCE giving "200" and QIYUE_RUNNINGMGMT
                                // "205"; a member with another role adds no pass. A filing user is
                                // also required after the approver.
                                if (!StringUtils.isEmpty(bean.getBusiContractGroup()) && StringUtils.equals(bean.getBusiContractGroup(), "QYS_BUSI_CONTRAST")) {
                                    if (StringUtils.equals("驳回", textOpinion.getText().toString())) {
                                        map.put("pass", "301");
                                        map.put("nextAuditId", nextAuditId);
                                    } else {
                                        if (wfRoleMemberBean != null) {
                                            map.put("nextAuditId", wfRoleMemberBean.getEmployeeId());
                                            if (StringUtils.equals("QIYUE_FINANCE", wfRoleMemberBean.getRoleCode())) {
                                                map.put("pass", "200");
                                            } else if (StringUtils.equals("QIYUE_RUNNINGMGMT", wfRoleMemberBean.getRoleCode())) {
                                                map.put("pass", "205");
                                            }
                                        } else {
                                            ToastUtils.show("请选择指定审批人");
                                            return;
                                        }
                                        if (StringUtils.isEmpty(filingUser)) {
                                            ToastUtils.show("请选择归档人");
                                            return;
                                        } else {
                                            map.put("filingUser", filingUser);
                                        }
                                    }
                                } else {
                                    // Other groups at usertask13 need only an approver and send
                                    // "200".
                                    if (StringUtils.equals("驳回", textOpinion.getText().toString())) {
                                        map.put("pass", "301");
                                        map.put("nextAuditId", nextAuditId);
                                    } else {
                                        if (wfRoleMemberBean != null) {
                                            map.put("nextAuditId", wfRoleMemberBean.getEmployeeId());
                                            map.put("pass", "200");
                                        } else {
                                            ToastUtils.show("请选择指定审批人");
                                            return;
                                        }

                                    }
                                }
                                break;
                            // These filing steps reject with "301" and no nextAuditId; approval
                            // sends "205" and needs a filing user, and a missing one abandons the
                            // partly built map.
                            case "usertask23":
                            case "usertask26":
                            case "usertask27":
                                if (StringUtils.equals("驳回", textOpinion.getText().toString())) {
                                    map.put("pass", "301");
                                } else {
                                    map.put("pass", "205");
                                    if (StringUtils.isEmpty(filingUser)) {
                                        ToastUtils.show("请选择归档人");
                                        return;
                                    } else {
                                        map.put("filingUser", filingUser);
                                    }
                                }
                                break;
                            // Approver optional at usertask24; pass "200" either way.
                            case "usertask24":
                                if (StringUtils.equals("驳回", textOpinion.getText().toString())) {
                                    map.put("pass", "301");
                                    map.put("nextAuditId", nextAuditId);
                                } else {
                                    if (wfRoleMemberBean != null) {
                                        map.put("nextAuditId", wfRoleMemberBean.getEmployeeId());
                                    }
                                    map.put("pass", "200");
                                }
                                break;
                            // Approver required at usertask25; pass "200".
                            case "usertask25":
                                if (StringUtils.equals("驳回", textOpinion.getText().toString())) {
                                    map.put("pass", "301");
                                    map.put("nextAuditId", nextAuditId);
                                } else {
                                    if (wfRoleMemberBean != null) {
                                        map.put("nextAuditId", wfRoleMemberBean.getEmployeeId());
                                        map.put("pass", "200");
                                    } else {
                                        ToastUtils.show("请选择指定审批人");
                                        return;
                                    }
                                }
                                break;
                        }

                        // The map is built before confirmation, but the remark is read when the
                        // user confirms and added only when non-empty, so edits made while the
                        // dialog is open are sent.
                        PubDialog submitDialog = new PubDialog(atys, false);
                        submitDialog.setTitle("提交").setMessage("您是否确定提交申请审核流程").setConfirm("确定").setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                if (!StringUtils.isEmpty(etRemark.getText().toString())) {
                                    map.put("content", etRemark.getText().toString());
                                }

                                map.put("taskId", taskId);

                                // The "approveContract" reply shows a toast, posts -1150 and
                                // closes the screen.
                                mPresenter.submitContract(map, "approveContract");
                                submitDialog.dismiss();
                            }
                        }).setCancelCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {

                            }
                        });
                        submitDialog.show();

                    }
                }

                break;
            case R.id.lin_opinion:
                // Rebuilt on every tap so the listener sees the current bean and taskName.
                dialogOpinion = new MySelectDialog<>(this);
                dialogOpinion.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                    @Override
                    public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int index) {
                        // The chosen name goes into textOpinion, which the submit compares.
                        sealContentTypeBean = dialogOpinion.getPositionInfo();
                        textOpinion.setText(dialogOpinion.getPositionInfo().getName());
                        // usertask6 never shows the approver row, whatever the opinion.
                        if (StringUtils.equals(taskName, "usertask6")) {
                            linAddPeople.setVisibility(View.GONE);
                        } else if (StringUtils.equals("同意", dialogOpinion.getPositionInfo().getName())) {
                            //同意
                            if (!StringUtils.isEmpty(bean.getBusiContractGroup()) && StringUtils.equals(bean.getBusiContractGroup(), "QYS_BUSI_CONTRAST")) {
                                if (StringUtils.equals(taskName, "usertask5")) {
                                    linAddPeople.setVisibility(View.GONE);
                                } else if (StringUtils.equals(taskName, "usertask9")) {
                                    linAddPeople.setVisibility(View.GONE);
                                } else if (StringUtils.equals(taskName, "usertask13")) {
                                    linAddPeople.setVisibility(View.VISIBLE);
                                    linAddFiling.setVisibility(View.VISIBLE);

                                    Map<String, Object> stringObjectMap2 = new HashMap<>();
                                    stringObjectMap2.put("roleCode", "QIYUE_PLATFORM_PROJECT");
                                    stringObjectMap2.put("flowProjectId", bean.getProjectId());
                                    stringObjectMap2.put("taskId", taskId);

                                    // The singular tag "getWfRoleMemberListFiling" makes the reply
                                    // preselect its first member as filing user, which the picker
                                    // can still change.
                                    mPresenter.getWfRoleMemberList(stringObjectMap2, "getWfRoleMemberListFiling");
                                } else if (StringUtils.equals(taskName, "usertask26")) {
                                    linAddPeople.setVisibility(View.GONE);
                                    linAddFiling.setVisibility(View.VISIBLE);

                                    Map<String, Object> stringObjectMap2 = new HashMap<>();
                                    stringObjectMap2.put("roleCode", "QIYUE_FILING");
                                    stringObjectMap2.put("flowProjectId", bean.getProjectId());
                                    stringObjectMap2.put("taskId", taskId);

                                    mPresenter.getWfRoleMemberList(stringObjectMap2, "getWfRoleMemberListFiling");
                                } else {
                                    linAddPeople.setVisibility(View.VISIBLE);
                                }
                            } else if (!StringUtils.isEmpty(bean.getBusiContractGroup()) && StringUtils.equals(taskName, "usertask5")) {
                                if (StringUtils.equals(bean.getBusiContractGroup(), "QYS_BUSI_DAY_IMPORTANT")) {
                                    linAddPeople.setVisibility(View.VISIBLE);
                                } else {
                                    linAddPeople.setVisibility(View.GONE);
                                }
                            } else {
                                if (StringUtils.equals(taskName, "usertask9")) {
                                    linAddPeople.setVisibility(View.GONE);
                                } else if (StringUtils.equals(taskName, "usertask10")) {
                                    linAddPeople.setVisibility(View.GONE);
                                } else if (StringUtils.equals(taskName, "usertask11")) {
                                    linAddPeople.setVisibility(View.GONE);
                                } else if (StringUtils.equals(taskName, "usertask23")) {
                                    linAddPeople.setVisibility(View.GONE);
                                    linAddFiling.setVisibility(View.VISIBLE);

                                    Map<String, Object> stringObjectMap = new HashMap<>();
                                    // The filing role here follows the same department "10" and
                                    // chart version test as the filing picker.
                                    if (StringUtils.equals(bean.getDepartmentType(), "10") && bean.getProcDefChartVersion() > 1) {
                                        stringObjectMap.put("roleCode", "QIYUE_FILING");
                                    } else {
                                        stringObjectMap.put("roleCode", "QIYUE_PLATFORM_PROJECT");
                                    }

                                    stringObjectMap.put("flowProjectId", bean.getProjectId());
                                    stringObjectMap.put("taskId", taskId);

                                    mPresenter.getWfRoleMemberList(stringObjectMap, "getWfRoleMemberListFiling");
                                } else if (StringUtils.equals(taskName, "usertask27")) {
                                    linAddPeople.setVisibility(View.GONE);
                                    linAddFiling.setVisibility(View.VISIBLE);

                                    Map<String, Object> stringObjectMap2 = new HashMap<>();
                                    stringObjectMap2.put("roleCode", "QIYUE_FILING");
                                    stringObjectMap2.put("flowProjectId", bean.getProjectId());
                                    stringObjectMap2.put("taskId", taskId);

                                    mPresenter.getWfRoleMemberList(stringObjectMap2, "getWfRoleMemberListFiling");
                                } else {
                                    linAddPeople.setVisibility(View.VISIBLE);
                                }

                            }
                        } else {
                            // Any name other than "同意" hides both rows, which covers reject and
                            // both usertask9 choices; the chosen approver and filing user remain
                            // set, though the reject branches of the submit do not read them.
                            linAddPeople.setVisibility(View.GONE);
                            linAddFiling.setVisibility(View.GONE);
                        }
                    }
                });


                List<SealContentTypeBean> list = new ArrayList<>();
                // Both options share id "0", so only the displayed name tells them apart.
                if (StringUtils.equals(taskName, "usertask9")) {
                    SealContentTypeBean sealContentTypeBean = new SealContentTypeBean();
                    sealContentTypeBean.setId("0");
                    sealContentTypeBean.setName("正常通过");
                    SealContentTypeBean sealContentTypeBean1 = new SealContentTypeBean();
                    sealContentTypeBean1.setId("0");
                    sealContentTypeBean1.setName("异常通过");
                    list.add(sealContentTypeBean);
                    list.add(sealContentTypeBean1);
                } else {
                    SealContentTypeBean sealContentTypeBean = new SealContentTypeBean();
                    sealContentTypeBean.setId("0");
                    sealContentTypeBean.setName("同意");
                    SealContentTypeBean sealContentTypeBean1 = new SealContentTypeBean();
                    sealContentTypeBean1.setId("0");
                    sealContentTypeBean1.setName("驳回");
                    list.add(sealContentTypeBean);
                    list.add(sealContentTypeBean1);
                }
                dialogOpinion.setData(list);
                dialogOpinion.show();

                break;
        }
    }

    @OnClick(R.id.img_close_filing)
    public void onViewClickedFilingClose() {
        // Clearing the filing user makes submission at the filing steps stop with a toast until
        // another is picked.
        filingUser = "";
        linFilingName.setVisibility(View.GONE);
    }

    @OnClick(R.id.img_close_people)
    public void onViewClicked() {
        // Clears the approver so steps that require one stop with a toast again.
        wfRoleMemberBean = null;
        linPeopleName.setVisibility(View.GONE);
    }

    /**
     * Looks up the member a reject goes back to, tagged "getWfRoleMemberListTo"; its role table is
     * kept separately from the approver picker's, so changing one leaves the other as it is. At
     * contrast usertask2 without a department it returns without a request, leaving nextAuditId
     * unchanged.
     */
    public void getWfRoleMemberList() {
        Map<String, Object> stringObjectMap2 = new HashMap<>();
        if (StringUtils.equals(bean.getBusiContractGroup(), "QYS_BUSI_CONTRAST")) {
            if (StringUtils.equals(taskName, "usertask2")) {
                if (StringUtils.equals("财务部门审批", textDepartment.getText().toString()) || StringUtils.equals("风控部门审批", textDepartment.getText().toString())) {
                    if (StringUtils.equals("财务部门审批", textDepartment.getText().toString())) {
                        stringObjectMap2.put("roleCode", "QIYUE_FINANCE");
                    } else if (StringUtils.equals("风控部门审批", textDepartment.getText().toString())) {
                        stringObjectMap2.put("roleCode", "QIYUE_RISKCTROL");
                    }
                } else {
                    return;
                }
            } else if (StringUtils.equals(taskName, "usertask3")) {
                stringObjectMap2.put("roleCode", "QIYUE_RISKCTROL");

            } else if (StringUtils.equals(taskName, "usertask4")) {
                stringObjectMap2.put("roleCode", "QIYUE_RUNNINGMGMT");

            } else if (StringUtils.equals(taskName, "usertask5")) {
                stringObjectMap2.put("roleCode", "QIYUE_LEADER");

            } else if (StringUtils.equals(taskName, "usertask7")) {
                stringObjectMap2.put("roleCode", "QIYUE_JIESUO");
            } else if (StringUtils.equals(taskName, "usertask12")) {
                stringObjectMap2.put("roleCode", "QIYUE_RUNNING_LEADER");
            } else if (StringUtils.equals(taskName, "usertask13")) {
                stringObjectMap2.put("roleCode", "QIYUE_RUNNINGMGMT");
            }
        } else if (StringUtils.equals(bean.getBusiContractGroup(), "QYS_BUSI_DAY_IMPORTANT")) {
            if (StringUtils.equals(taskName, "usertask2")) {
                stringObjectMap2.put("roleCode", "QIYUE_RUNNING_LEADER");
            }
            if (StringUtils.equals(taskName, "usertask5")) {
                stringObjectMap2.put("roleCode", "QIYUE_RUNNINGMGMT_MANAGER");
            }
        } else {
            if (StringUtils.equals(taskName, "usertask2")) {
                stringObjectMap2.put("roleCode", "QIYUE_RUNNING_LEADER");
            }
        }

        // Reads bean, so it is called only after the info reply has set it.
        stringObjectMap2.put("flowProjectId", bean.getProjectId());
        mPresenter.getWfRoleMemberList(stringObjectMap2, "getWfRoleMemberListTo");
    }

    /**
     * Fetches QIYUE_JIESUO members once, tagged "getWfRoleMemberLists"; while dialogPeople exists
     * it re-shows that dialog instead of fetching.
     */
    public void showDialogPeople() {
        if (dialogPeople == null) {
            Map<String, Object> stringObjectMap3 = new HashMap<>();
            stringObjectMap3.put("roleCode", "QIYUE_JIESUO");
            stringObjectMap3.put("flowProjectId", bean.getProjectId());
            mPresenter.getWfRoleMemberList(stringObjectMap3, "getWfRoleMemberLists");
        } else {
            dialogPeople.show();
        }
    }

    @Override
    public void showResult(Object data) {
        List<UploadBean> list = new ArrayList<>();
        list.add(new UploadBean());
        list.add(new UploadBean());
        list.add(new UploadBean());
        if (sealPhotoAdapter == null) {
            rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
            rvPhoto.addItemDecoration(new RecycleViewDivider(this, GridLayoutManager.HORIZONTAL, 1, Color.parseColor("#ffffff")));
            sealPhotoAdapter = new SealPhotoAdapter(this);
            sealPhotoAdapter.setClose(true);
            rvPhoto.setAdapter(sealPhotoAdapter);
            sealPhotoAdapter.setNewData(list);
        } else {// 更新
            sealPhotoAdapter.setNewData(list);
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Each branch casts data to the type its request returns; a branch not matching any tag
     * ignores the reply.
     */
    @Override
    public void showResult(Object data, String tag) {
        if (StringUtils.equals("uploadPhoto", tag)) {
            if (data == null) return;
            List<UploadBean> list = (List<UploadBean>) data;
            // Each returned file becomes a LocalMedia added to the current appeal dialog;
            // temporary files are removed only when the list is non-empty.
            if (com.blankj.utilcode.util.CollectionUtils.isNotEmpty(list)) {
                for (UploadBean uploadBean : list) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl());
                    localMedia.setIds(uploadBean.getId());
                    try {
                        if (null != contractAppealDialog) {
                            contractAppealDialog.addData(localMedia);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                FileUtil.RemoveFile();
            }
        } else if (StringUtils.equals("getWfRoleMemberRunningmgmt", tag)) {
            // Second stage of the usertask13 lookup: it continues when either this reply or the
            // finance reply brought members, so either department alone still fills the picker.
            if (!ObjectUtils.isEmpty(data) || userTask13List.size() > 0) {
                List<WfRoleMemberBean> collectList = (List<WfRoleMemberBean>) data;
                if (!ObjectUtils.isEmpty(data)) {
                    userTask13List.addAll(collectList);
                }
                if (userTask13List != null && userTask13List.size() > 0) {
                    // The picker lists finance members first, then running-management members; the
                    // chosen member's role code later decides the pass code.
                    dialogPeople = new MySelectDialog<>(this);
                    dialogPeople.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int index) {
                            try {
                                linPeopleName.setVisibility(View.VISIBLE);
                                wfRoleMemberBean = dialogPeople.getPositionInfo();
                                textPeopleName.setText(dialogPeople.getPositionInfo().getRealName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    dialogPeople.setData(userTask13List);
                    dialogPeople.show();
                }

            }
        } else if (StringUtils.equals("getWfRoleMemberListFinance", tag)) {
            // First stage: the running-management request is sent even when this reply is empty.
            if (!ObjectUtils.isEmpty(data)) {
                List<WfRoleMemberBean> collectList = (List<WfRoleMemberBean>) data;
                userTask13List.addAll(collectList);
            }
            Map<String, Object> stringObjectMap2 = new HashMap<>();
            stringObjectMap2.put("roleCode", "QIYUE_RUNNINGMGMT");
            stringObjectMap2.put("flowProjectId", bean.getProjectId());
            mPresenter.getWfRoleMemberList(stringObjectMap2, "getWfRoleMemberRunningmgmt");
        } else if (StringUtils.equals("getWfRoleMemberListFilings", tag)) {
            // The picker's choice sets filingUser from the member's employee id and shows the real
            // name.
            if (!ObjectUtils.isEmpty(data)) {
                List<WfRoleMemberBean> collectList = (List<WfRoleMemberBean>) data;
                if (collectList != null && collectList.size() > 0) {
                    dialogFiling = new MySelectDialog<>(this);
                    dialogFiling.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int index) {
                            try {
                                linFilingName.setVisibility(View.VISIBLE);
                                filingUser = dialogFiling.getPositionInfo().getEmployeeId();
                                textFilingName.setText(dialogFiling.getPositionInfo().getRealName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    dialogFiling.setData(collectList);
                    dialogFiling.show();

                }

            }
        } else if (StringUtils.equals("getWfRoleMemberListFiling", tag)) {
            // Takes the first member without asking, e.g. a reply [A, B] sets A's employee id and
            // shows A's name; the filing picker can override it.
            if (!ObjectUtils.isEmpty(data)) {
                List<WfRoleMemberBean> collectList = (List<WfRoleMemberBean>) data;
                if (collectList != null && collectList.size() > 0) {
                    linFilingName.setVisibility(View.VISIBLE);
                    filingUser = collectList.get(0).getEmployeeId();
                    textFilingName.setText(collectList.get(0).getRealName());
                }

            }
        } else if (StringUtils.equals("getContractSeal", tag)) {
            // Every use image becomes a LocalMedia holding only its photo URL, shown from index 0;
            // an empty image list gives a toast instead.
            if (!ObjectUtils.isEmpty(data)) {
                if (data instanceof ContractSealBean) {
                    ContractSealBean contractSealBean = (ContractSealBean) data;
                    if (!ObjectUtils.isEmpty(contractSealBean.getUseImages()) && contractSealBean.getUseImages().size() > 0) {
                        List<LocalMedia> list = new ArrayList<>();
                        for (ContractSealBean.UseImagesBean bean : contractSealBean.getUseImages()) {
                            list.add(new LocalMedia(0, "", "", bean.getPhotoUrl()));
                        }

                        WebViewDialog webViewDialog = new WebViewDialog(this,list,0);
                        webViewDialog.show();
                    } else {
                        ToastUtils.show("图片数据为空！");
                    }

                }
            }
        } else if (StringUtils.equals("unlockSeal", tag)) {
            if (!ObjectUtils.isEmpty(data)) {
                if (data instanceof UnLockSealBean) {
                    UnLockSealBean unLockSealBean = (UnLockSealBean) data;
                    // A reply without h5detailUrl shows a toast; otherwise the URL is passed as
                    // "URL" to the web screen.
                    if (ObjectUtils.isEmpty(unLockSealBean.getH5detailUrl())) {
                        ToastUtils.show("服务器连接为空，请联系管理员！");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("URL", unLockSealBean.getH5detailUrl());
                        readyGo(WebviewSealUseActivity.class, bundle);
                    }

                }
            }
        } else if (StringUtils.equals("getContractTaskList", tag)) {
            // Once bean is loaded, the member lookup runs before the log is read, even when the
            // log comes back empty.
            // Its response, tagged "getWfRoleMemberListTo", is the only place nextAuditId is set,
            // and every reject submission sends that value.
            if (bean != null) {
                getWfRoleMemberList();
            }
            if (!ObjectUtils.isEmpty(data)) {
                List<SealLogBean> sealLogBean = (List<SealLogBean>) data;
                if (sealLogBean != null && sealLogBean.size() > 0) {
                    // The last entry and, when there are at least two, the one before it; with a
                    // single entry the withdraw link keeps its current visibility.
                    SealLogBean sealLogBeanLast = sealLogBean.get(sealLogBean.size() - 1);
                    SealLogBean sealLogBeanLastSecond = sealLogBean.size() > 1 ? sealLogBean.get(sealLogBean.size() - 2) : null;

                    LoginBean loginInfo = Storage.getInstance().getLoginInfo();
                    // The current user's name comes from the stored login info via
                    // StrUtil.getDefaultValue over the employer name and nick name, and is
                    // compared with approver names in the log.
                    String commpanyName = StrUtil.getDefaultValue(loginInfo.getEmployerName(), loginInfo.getNickName());
                    // Withdraw is considered only when the entry before the last came from
                    // usertask1. Example: that entry approved by X and the last entry by X with
                    // isSelf "1" shows the link; X equal to the current user with the last node
                    // "未处理" (unprocessed) shows it too; anything else hides it.
                    if (sealLogBeanLastSecond != null && StringUtils.equals(sealLogBeanLastSecond.getTaskKey(), "usertask1")) {
                        if (StringUtils.equals("1", !StringUtils.isEmpty(sealLogBean.get(sealLogBean.size() - 1).getIsSelf()) ? sealLogBean.get(sealLogBean.size() - 1).getIsSelf() : "") && StringUtils.equals(sealLogBeanLastSecond.getApproveUserName(), sealLogBeanLast.getApproveUserName())) {
                            tvWithdraw.setVisibility(View.VISIBLE);
                        } else if (StringUtils.equals(sealLogBeanLastSecond.getApproveUserName(), commpanyName) && StringUtils.equals(sealLogBeanLast.getNodeName(), "未处理")) {
                            tvWithdraw.setVisibility(View.VISIBLE);
                        } else {
                            tvWithdraw.setVisibility(View.GONE);
                        }
                    }
                    // isSelf "0" on the last entry hides the submit controls, since the pending
                    // step is not the current user's.
                    if (StringUtils.equals("0", sealLogBeanLast.getIsSelf())) {
                        btnAdd.setVisibility(View.GONE);
                        linOpinions.setVisibility(View.GONE);
                        linEtRemark.setVisibility(View.GONE);
                        linAddPeople.setVisibility(View.GONE);
                    }

                    // The adapter is created once and only gets new data on reloads.
                    if (sealLogAdapter == null) {
                        sealLogAdapter = new SealLogAdapter(contractQiyuesuoId, this);
                        rvLog.setLayoutManager(new LinearLayoutManager(this));
                        rvLog.setAdapter(sealLogAdapter);
                        sealLogAdapter.setNewData(sealLogBean);
                    } else {
                        sealLogAdapter.setNewData(sealLogBean);
                    }

                }
                // Runs only when the log reply had entries, reapplying the hiding rules after the
                // log's changes.
                showBtn();

            }
        } else if (StringUtils.equals("approveContract", tag)) {
            ToastUtils.show("提交成功！");
            // -1150 is posted for other listeners; this screen handles only -1151.
            EventBusUtils.post(-1150, "");
            finish();
        } else if (StringUtils.equals("getWithdrawContract", tag)) {
            ToastUtils.show("操作成功！");
            EventBusUtils.post(-1150, "");
            finish();
        } else if (StringUtils.equals("getContractAppeal", tag)) {
            ToastUtils.show("提交成功！");
            EventBusUtils.post(-1150, "");
            finish();
        } else if (StringUtils.equals("getWfRoleMemberListTo", tag)) {
            if (!ObjectUtils.isEmpty(data)) {
                List<WfRoleMemberBean> collectList = (List<WfRoleMemberBean>) data;
                // Exactly one candidate is required; zero or several leave nextAuditId as it was,
                // "" before any match.
                if (collectList != null && collectList.size() == 1) {
                    nextAuditId = collectList.get(0).getEmployeeId();
                }
            }
        } else if (StringUtils.equals("getWfRoleMemberLists", tag)) {
            if (!ObjectUtils.isEmpty(data)) {
                List<WfRoleMemberBean> collectList = (List<WfRoleMemberBean>) data;
                if (collectList != null && collectList.size() > 0) {
                    dialogPeople = new MySelectDialog<>(this);
                    // Multiple choice mode, but each tap asks for confirmation and submits that
                    // single member.
                    dialogPeople.setMultipleChoice(true);
                    dialogPeople.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int index) {
                            try {
                                PubDialog pubDialog = new PubDialog(atys, false);
                                pubDialog.setTitle("指定用印人").setMessage("您是否确定指定用印人").setConfirm("确定").setConfirmCallback(new PubDialog.PubDialogCallback() {
                                    @Override
                                    public void onConfirmListener() {
                                        Map<String, Object> stringObjectMap = new HashMap<>();
                                        stringObjectMap.put("taskId", StringUtils.isEmpty(taskId) ? "" : taskId);
                                        // The tapped index selects the member from the reply list;
                                        // the submit sends pass "206" and closes both dialogs.
                                        stringObjectMap.put("nextAuditId", collectList.get(index).getEmployeeId());
                                        stringObjectMap.put("pass", "206");

                                        mPresenter.submitContract(stringObjectMap, "approveContract");
                                        pubDialog.dismiss();
                                        dialogPeople.dismiss();

                                    }
                                }).setCancelCallback(new PubDialog.PubDialogCallback() {
                                    @Override
                                    public void onConfirmListener() {

                                    }
                                });
                                pubDialog.show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    dialogPeople.setData(collectList);
                    dialogPeople.show();
                }

            }
        } else if (StringUtils.equals("getWfRoleMemberList", tag)) {
            if (!ObjectUtils.isEmpty(data)) {
                List<WfRoleMemberBean> collectList = (List<WfRoleMemberBean>) data;
                if (collectList != null && collectList.size() > 0) {
                    // Each reply replaces the approver picker; choosing sets wfRoleMemberBean and
                    // shows the real name.
                    dialogPeople = new MySelectDialog<>(this);
                    dialogPeople.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int index) {
                            try {
                                linPeopleName.setVisibility(View.VISIBLE);
                                wfRoleMemberBean = dialogPeople.getPositionInfo();
                                textPeopleName.setText(dialogPeople.getPositionInfo().getRealName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    dialogPeople.setData(collectList);
                    dialogPeople.show();
                }

            }
        } else if (StringUtils.equals("getContractInfo", tag)) {
            if (!ObjectUtils.isEmpty(data)) {
                if (data instanceof ContractInfoBean) {
                    // bean is set before anything else so later handlers and the follow-up log
                    // request see the new info.
                    bean = (ContractInfoBean) data;
                    if (!StringUtils.isEmpty(bean.getTaskId())) {
                        taskId = bean.getTaskId();
                    }

                    // Example: total "2h" and rate "80" with businessStatus 2 give
                    // "总耗时2h,比80%的同类申请快"; statuses other than 2 and 4 keep the row as laid out.
                    if (!StringUtils.isEmpty(bean.getTotalDuration()) && !StringUtils.isEmpty(bean.getDurationRate())) {
                        if (businessStatus == 2 || businessStatus == 4) {
                            linNumbers.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(bean.getDurationRate())) {
                                tvNumbers.setText("总耗时" + bean.getTotalDuration() + ",比" + bean.getDurationRate() + "%的同类申请快");
                            } else {
                                tvNumbers.setText("总耗时" + bean.getTotalDuration());
                            }
                        }
                    }

                    // taskStatus "2" (end) and "4" (abnormal pass) win over businessStatus;
                    // otherwise businessStatus picks the label and colour.
                    if (StringUtils.equals("2", taskStatus)) {
                        textStatus.setText("结束");
                        textStatus.setTextColor(ContextCompat.getColor(this, R.color.base_color_3E99F6));
                    } else if (StringUtils.equals("4", taskStatus)) {
                        textStatus.setText("异常通过");
                        textStatus.setTextColor(ContextCompat.getColor(this, R.color.base_color_ff2626));
                    } else if (businessStatus == 0) {//未提交
                        textStatus.setText("未提交");
                        textStatus.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
                    } else if (businessStatus == 1) {//审批中
                        textStatus.setText("审批中");
                        textStatus.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
                    } else if (businessStatus == 2) {//审批通过
                        textStatus.setText("审批通过");
                        textStatus.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
                    } else if (businessStatus == 3) {//审批不通过
                        textStatus.setText("审批不通过");
                        textStatus.setTextColor(ContextCompat.getColor(this, R.color.base_color_main_color));
                    } else if (businessStatus == 4) {//异常通过
                        textStatus.setText("异常通过");
                        textStatus.setTextColor(ContextCompat.getColor(this, R.color.base_color_ff2626));
                    } else if (businessStatus == 8) {//驳回
                        textStatus.setText("驳回");
                        textStatus.setTextColor(ContextCompat.getColor(this, R.color.base_color_ff2626));
                    } else if (businessStatus == 9) {//撤回
                        textStatus.setText("撤回");
                        textStatus.setTextColor(ContextCompat.getColor(this, R.color.base_color_ff2626));
                    } else if (businessStatus == 10) {//废弃
                        textStatus.setText("废弃");
                        textStatus.setTextColor(ContextCompat.getColor(this, R.color.base_color_ff2626));
                    } else if (businessStatus == 11) {//未审批
                        textStatus.setText("未审批");
                        textStatus.setTextColor(ContextCompat.getColor(this, R.color.base_color_ff2626));
                    }

                    textTitle.setText(StringUtils.isEmpty(bean.getContractSubject()) ? "" : bean.getContractSubject());
                    textAccount.setText(StringUtils.isEmpty(bean.getContractReason()) ? "" : bean.getContractReason());
                    textContent.setText(StringUtils.isEmpty(bean.getBusiContractBusiName()) ? "" : bean.getBusiContractBusiName());
                    // The count gets the suffix "次" only when present; empty stays "".
                    textNumber.setText(StringUtils.isEmpty(bean.getContractQiyuesuoNum()) ? "" : bean.getContractQiyuesuoNum() + "次");
                    textSealName.setText(StringUtils.isEmpty(bean.getContractQiyuesuoId()) ? "" : bean.getContractQiyuesuoId());
                    textType.setText(StringUtils.isEmpty(bean.getBusiContractGroupName()) ? "" : bean.getBusiContractGroupName());

                    // Contrast group: a terminal taskStatus hides all submit controls and the
                    // linRight entry, then showLinRights shows linRights unless circulated; other
                    // statuses fall through to the businessStatus switch.
                    if (StringUtils.equals(bean.getBusiContractGroup(), "QYS_BUSI_CONTRAST")) {
                        if (StringUtils.equals("200", taskStatus)) {//审批通过
                            btnAdd.setVisibility(View.GONE);
                            linRight.setVisibility(View.GONE);
                            showLinRights();
                            linEtRemark.setVisibility(View.GONE);
                            linAddPeople.setVisibility(View.GONE);
                            linOpinions.setVisibility(View.GONE);
                        } else if (StringUtils.equals("301", taskStatus)) {//驳回
                            btnAdd.setVisibility(View.GONE);
                            linRight.setVisibility(View.GONE);
                            showLinRights();
                            linEtRemark.setVisibility(View.GONE);
                            linAddPeople.setVisibility(View.GONE);
                            linOpinions.setVisibility(View.GONE);
                        } else if (StringUtils.equals("205", taskStatus)) {//审批通过
                            btnAdd.setVisibility(View.GONE);
                            linRight.setVisibility(View.GONE);
                            showLinRights();
                            linEtRemark.setVisibility(View.GONE);
                            linAddPeople.setVisibility(View.GONE);
                            linOpinions.setVisibility(View.GONE);
                        } else if (StringUtils.equals("206", taskStatus)) {//指定用印人
                            btnAdd.setVisibility(View.GONE);
                            linRight.setVisibility(View.GONE);
                            showLinRights();
                            linEtRemark.setVisibility(View.GONE);
                            linAddPeople.setVisibility(View.GONE);
                            linOpinions.setVisibility(View.GONE);
                        } else if (StringUtils.equals("2", taskStatus)) {//结束
                            btnAdd.setVisibility(View.GONE);
                            linRight.setVisibility(View.GONE);
                            showLinRights();
                            linEtRemark.setVisibility(View.GONE);
                            linAddPeople.setVisibility(View.GONE);
                            linOpinions.setVisibility(View.GONE);
                        } else if (StringUtils.equals("10", taskStatus)) {//废弃
                            btnAdd.setVisibility(View.GONE);
                            linRight.setVisibility(View.GONE);
                            showLinRights();
                            linEtRemark.setVisibility(View.GONE);
                            linAddPeople.setVisibility(View.GONE);
                            linOpinions.setVisibility(View.GONE);
                        } else if (StringUtils.equals("4", taskStatus)) {//异常通过
                            btnAdd.setVisibility(View.GONE);
                            linRight.setVisibility(View.GONE);
                            showLinRights();
                            linEtRemark.setVisibility(View.GONE);
                            linAddPeople.setVisibility(View.GONE);
                            linOpinions.setVisibility(View.GONE);
                        } else {
                            // businessStatus 0 and any unlisted value leave the layout unchanged.
                            switch (businessStatus) {
                                case 0:
                                    break;
                                case 1:
                                    if (StringUtils.equals(taskName, "usertask1")) {
                                        btnAdd.setVisibility(View.GONE);
                                        linOpinions.setVisibility(View.GONE);
                                        linEtRemark.setVisibility(View.GONE);
                                        linAddPeople.setVisibility(View.GONE);
                                    } else if (StringUtils.equals(taskName, "usertask2")) {
                                        // The department selector appears only here, for contrast
                                        // usertask2 in approval.
                                        linDepartments.setVisibility(View.VISIBLE);
                                    } else if (StringUtils.equals(taskName, "usertask6")) {
                                        linAddPeople.setVisibility(View.GONE);
                                    } else if (StringUtils.equals(taskName, "usertask7")) {
                                        linOpinions.setVisibility(View.GONE);
                                        linEtRemark.setVisibility(View.GONE);
                                        linAddPeople.setVisibility(View.GONE);
                                        btnAdd.setVisibility(View.GONE);
                                    } else if (StringUtils.equals(taskName, "usertask9")) {
                                        linAddPeople.setVisibility(View.GONE);
                                    } else if (StringUtils.equals(taskName, "usertask12")) {
                                        linAddPeople.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case 2:
                                    btnAdd.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    btnAdd.setVisibility(View.GONE);
                                    break;
                                case 4:
                                    btnAdd.setVisibility(View.GONE);
                                    break;
                                case 8:
                                    if (StringUtils.equals(taskName, "usertask1")) {
                                        // A returned application at the first step turns the
                                        // submit button into the edit button.
                                        btnAdd.setVisibility(View.VISIBLE);
                                        btnAdd.setText("编辑");
                                        linRight.setVisibility(View.GONE);
                                        showLinRights();
                                        linOpinions.setVisibility(View.GONE);
                                        linEtRemark.setVisibility(View.GONE);
                                        linAddPeople.setVisibility(View.GONE);
                                    } else {
                                        linDepartments.setVisibility(View.GONE);
                                        btnAdd.setVisibility(View.GONE);
                                        linRight.setVisibility(View.GONE);
                                        showLinRights();
                                        linOpinions.setVisibility(View.GONE);
                                        linEtRemark.setVisibility(View.GONE);
                                        linAddPeople.setVisibility(View.GONE);
                                    }
                                    break;
                                case 9:
                                    if (StringUtils.equals(taskName, "usertask1")) {
                                        btnAdd.setVisibility(View.VISIBLE);
                                        btnAdd.setText("编辑");
                                        // Withdrawn at the first step makes linRight visible, so
                                        // showLinRights then hides linRights.
                                        linRight.setVisibility(View.VISIBLE);
                                        showLinRights();
                                        linOpinions.setVisibility(View.GONE);
                                        linEtRemark.setVisibility(View.GONE);
                                        linAddPeople.setVisibility(View.GONE);
                                    } else {
                                        linDepartments.setVisibility(View.GONE);
                                        btnAdd.setVisibility(View.GONE);
                                        linRight.setVisibility(View.GONE);
                                        showLinRights();
                                        linOpinions.setVisibility(View.GONE);
                                        linEtRemark.setVisibility(View.GONE);
                                        linAddPeople.setVisibility(View.GONE);
                                    }
                                    break;
                                case 10:
                                    btnAdd.setVisibility(View.GONE);
                                    break;
                                case 11:
                                    btnAdd.setVisibility(View.GONE);
                                    break;
                            }
                        }

                        // Runs after the status pass so the department label matches the current
                        // task.
                        initDepartmentName();

                    } else {
                        // The department selector is hidden for every non-contrast group; the
                        // status handling otherwise mirrors the contrast branch, without the "301"
                        // case.
                        linDepartments.setVisibility(View.GONE);
                        if (StringUtils.equals("200", taskStatus)) {//审批通过
                            btnAdd.setVisibility(View.GONE);
                            linRight.setVisibility(View.GONE);
                            showLinRights();
                            linEtRemark.setVisibility(View.GONE);
                            linAddPeople.setVisibility(View.GONE);
                            linOpinions.setVisibility(View.GONE);
                        } else if (StringUtils.equals("205", taskStatus)) {//审批通过
                            btnAdd.setVisibility(View.GONE);
                            linRight.setVisibility(View.GONE);
                            showLinRights();
                            linEtRemark.setVisibility(View.GONE);
                            linAddPeople.setVisibility(View.GONE);
                            linOpinions.setVisibility(View.GONE);
                        } else if (StringUtils.equals("206", taskStatus)) {//指定用印人
                            btnAdd.setVisibility(View.GONE);
                            linRight.setVisibility(View.GONE);
                            showLinRights();
                            linEtRemark.setVisibility(View.GONE);
                            linAddPeople.setVisibility(View.GONE);
                            linOpinions.setVisibility(View.GONE);
                        } else if (StringUtils.equals("2", taskStatus)) {//结束
                            btnAdd.setVisibility(View.GONE);
                            linRight.setVisibility(View.GONE);
                            showLinRights();
                            linEtRemark.setVisibility(View.GONE);
                            linAddPeople.setVisibility(View.GONE);
                            linOpinions.setVisibility(View.GONE);
                        } else if (StringUtils.equals("10", taskStatus)) {//废弃
                            btnAdd.setVisibility(View.GONE);
                            linRight.setVisibility(View.GONE);
                            showLinRights();
                            linEtRemark.setVisibility(View.GONE);
                            linAddPeople.setVisibility(View.GONE);
                            linOpinions.setVisibility(View.GONE);
                        } else if (StringUtils.equals("4", taskStatus)) {//异常通过
                            btnAdd.setVisibility(View.GONE);
                            linRight.setVisibility(View.GONE);
                            showLinRights();
                            linEtRemark.setVisibility(View.GONE);
                            linAddPeople.setVisibility(View.GONE);
                            linOpinions.setVisibility(View.GONE);
                        } else {
                            switch (businessStatus) {
                                case 0:
                                    break;
                                case 1:
                                    if (StringUtils.equals(taskName, "usertask1")) {
                                        btnAdd.setVisibility(View.GONE);
                                        linOpinions.setVisibility(View.GONE);
                                        linEtRemark.setVisibility(View.GONE);
                                        linAddPeople.setVisibility(View.GONE);
                                    } else if (StringUtils.equals(taskName, "usertask2")) {

                                    } else if (StringUtils.equals(taskName, "usertask6")) {
                                        linAddPeople.setVisibility(View.GONE);
                                    } else if (StringUtils.equals(taskName, "usertask7")) {
                                        linOpinions.setVisibility(View.GONE);
                                        linEtRemark.setVisibility(View.GONE);
                                        linAddPeople.setVisibility(View.GONE);
                                        btnAdd.setVisibility(View.GONE);
                                    } else if (StringUtils.equals(taskName, "usertask9")) {
                                        linAddPeople.setVisibility(View.GONE);
                                    } else if (StringUtils.equals(taskName, "usertask10")) {
                                        linAddPeople.setVisibility(View.GONE);
                                    } else if (StringUtils.equals(taskName, "usertask11")) {
                                        linAddPeople.setVisibility(View.GONE);
                                    }
                                    break;
                                case 2:
                                    btnAdd.setVisibility(View.GONE);
                                    break;
                                case 3:
                                    btnAdd.setVisibility(View.GONE);
                                    break;
                                case 4:
                                    btnAdd.setVisibility(View.GONE);
                                    break;
                                case 8:
                                    if (StringUtils.equals(taskName, "usertask1")) {
                                        btnAdd.setVisibility(View.VISIBLE);
                                        btnAdd.setText("编辑");
                                        linRight.setVisibility(View.GONE);
                                        showLinRights();
                                        linOpinions.setVisibility(View.GONE);
                                        linEtRemark.setVisibility(View.GONE);
                                        linAddPeople.setVisibility(View.GONE);
                                    } else {
                                        linDepartments.setVisibility(View.GONE);
                                        btnAdd.setVisibility(View.GONE);
                                        linRight.setVisibility(View.GONE);
                                        showLinRights();
                                        linOpinions.setVisibility(View.GONE);
                                        linEtRemark.setVisibility(View.GONE);
                                        linAddPeople.setVisibility(View.GONE);
                                    }

                                    break;
                                case 9:
                                    if (StringUtils.equals(taskName, "usertask1")) {
                                        btnAdd.setVisibility(View.VISIBLE);
                                        btnAdd.setText("编辑");
                                        linRight.setVisibility(View.VISIBLE);
                                        showLinRights();
                                        linOpinions.setVisibility(View.GONE);
                                        linEtRemark.setVisibility(View.GONE);
                                        linAddPeople.setVisibility(View.GONE);
                                    } else {
                                        linDepartments.setVisibility(View.GONE);
                                        btnAdd.setVisibility(View.GONE);
                                        linRight.setVisibility(View.GONE);
                                        showLinRights();
                                        linOpinions.setVisibility(View.GONE);
                                        linEtRemark.setVisibility(View.GONE);
                                        linAddPeople.setVisibility(View.GONE);
                                    }
                                    break;
                                case 10:
                                    btnAdd.setVisibility(View.GONE);
                                    break;
                                case 11:
                                    btnAdd.setVisibility(View.GONE);
                                    break;
                            }
                        }

                        initDepartmentName();
                    }

                    textOrgan.setText(StringUtils.isEmpty(bean.getRealCompany()) ? "" : bean.getRealCompany());


                    // Each photo prefers its QR code URL and falls back to the new file URL, both
                    // passed through ImageUtils.urlPath.
                    if (!ObjectUtils.isEmpty(bean.getContractPhotoList()) && bean.getContractPhotoList().size() > 0) {
                        List<UploadBean> list = new ArrayList<>();
                        for (ContractInfoBean.ContractPhoto upload : bean.getContractPhotoList()) {
                            UploadBean uploadBean = new UploadBean();
                            if (!StringUtils.isEmpty(upload.getQrCodeUrl())) {
                                uploadBean.setUrl(ImageUtils.urlPath(upload.getQrCodeUrl()));
                            } else {
                                uploadBean.setUrl(ImageUtils.urlPath(upload.getNewFileUrl()));
                            }

                            list.add(uploadBean);
                        }

                        // The grid adapter is created on the first load and reused afterwards,
                        // keeping close mode on.
                        if (sealPhotoAdapter == null) {
                            rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
                            rvPhoto.addItemDecoration(new RecycleViewDivider(this, GridLayoutManager.HORIZONTAL, 1, Color.parseColor("#ffffff")));
                            sealPhotoAdapter = new SealPhotoAdapter(this);
                            sealPhotoAdapter.setClose(true);
                            rvPhoto.setAdapter(sealPhotoAdapter);
                            sealPhotoAdapter.setNewData(list);
                        } else {// 更新
                            sealPhotoAdapter.setClose(true);
                            sealPhotoAdapter.setNewData(list);
                        }
                    }

                    if (!ObjectUtils.isEmpty(bean.getFileLists()) && bean.getFileLists().size() > 0) {

                        List<DataBaseInfoBean.FileListBean> fileListBeanList = new ArrayList<>();

                        for (ContractInfoBean.FileList fileList : bean.getFileLists()) {
                            DataBaseInfoBean.FileListBean fileListBean = new DataBaseInfoBean.FileListBean();
                            // Files with a QR code use the QR file name and new QR URL; others use
                            // the old URL as name and the new file URL, all marked type "1".
                            if (!StringUtils.isEmpty(fileList.getQrCodeUrl())) {
                                fileListBean.setFileName(StringUtils.isEmpty(fileList.getQrCodeFileName()) ? "" : fileList.getQrCodeFileName());
                                fileListBean.setFileType("1");
                                fileListBean.setFileUrl(ImageUtils.urlPath(StrUtil.getDefaultValue(fileList.getNewQrCodeUrl())));
                            } else {
                                fileListBean.setFileName(StringUtils.isEmpty(fileList.getOldFileUrl()) ? "" : fileList.getOldFileUrl());
                                fileListBean.setFileType("1");
                                fileListBean.setFileUrl(ImageUtils.urlPath(StrUtil.getDefaultValue(fileList.getNewFileUrl())));
                            }
                            fileListBeanList.add(fileListBean);
                        }


                        // A new adapter is attached on each load, replacing the previous list;
                        // tapping an item opens its URL through FunctionRouterHelper.goExcelToWeb.
                        repairDetailAdapter = new RepairDetailAdapter();
                        rvList.setLayoutManager(new LinearLayoutManager(this));
                        rvList.setAdapter(repairDetailAdapter);
                        repairDetailAdapter.setNewData(fileListBeanList);
                        repairDetailAdapter.setOnItemClickListener(new MyBaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(MyBaseQuickAdapter adapter, View view, int position) {
                                DataBaseInfoBean.FileListBean fileListBean = (DataBaseInfoBean.FileListBean) adapter.getData().get(position);
                                FunctionRouterHelper.goExcelToWeb(SealDetailActivity.this, fileListBean.getFileUrl(), "");
                            }
                        });
                    }

                    // Runs last in the info handling so its hiding rules override the status-based
                    // pass.
                    showBtn();

                }
            }
            // The log request runs whenever a process instance id exists, even if the info reply
            // was empty; its reply then triggers the reject-target lookup.
            if (!StringUtils.isEmpty(processInstanceId)) {
                Map<String, Object> mapRequest = new HashMap<>();
                mapRequest.put("processInstanceId", processInstanceId);
                mapRequest.put("taskId", taskId);
                mPresenter.getContractTaskList(mapRequest, "getContractTaskList");
            }
        }
    }

    /**
     * Requests the seal-use images for the process instance, tagged "getContractSeal", whose reply
     * shows them in a WebViewDialog.
     */
    public void showSealPhoto() {
        Map<String, Object> stringObjectMap2 = new HashMap<>();
        stringObjectMap2.put("procInstId", processInstanceId);
        mPresenter.getContractSeal(stringObjectMap2, "getContractSeal");
    }

    /**
     * Sets the department label for the current task; tasks not listed leave the label unchanged,
     * and outside the contrast group only usertask3 sets one.
     */
    private void initDepartmentName() {
        if (StringUtils.equals(bean.getBusiContractGroup(), "QYS_BUSI_CONTRAST")) {
            if (StringUtils.equals(taskName, "usertask3")) {
                textDepartmentName.setText("串行审批(运营管理部)");
            } else if (StringUtils.equals(taskName, "usertask4")) {
                String processName = bean.getProcDefChartType();
                Integer defVersion = bean.getProcDefChartVersion();
                String departmentType = bean.getDepartmentType();
                // Version 4 or above with department type "12" shows the operations-management
                // label, matching the picker and the submitted pass value.
                if (StringUtils.equals("contrastAuditChart", processName) && defVersion >= 4 && StringUtils.equals("12", departmentType)) {
                    textDepartmentName.setText("串行审批(运营管理部)");
                } else if ((StringUtils.equals("contrastAuditChart", processName) && defVersion >= 3)) {
                    textDepartmentName.setText("串行审批(智云平台项目管理室)");
                } else {
                    textDepartmentName.setText("串行审批(运营管理部)");
                }
            } else if (StringUtils.equals(taskName, "usertask5")) {
                textDepartmentName.setText("串行审批(总裁部，可选，可不选)");
            } else if (StringUtils.equals(taskName, "usertask13")) {
                String departmentType = bean.getDepartmentType();
                // Same parsing as the approver lookup: empty counts as 0, e.g. "8" shows finance
                // only and "12" shows finance or running management.
                Integer departmentTypes = Integer.valueOf(StringUtils.isEmpty(departmentType) ? 0 : Integer.parseInt(departmentType));
                if (departmentTypes < 10) {
                    textDepartmentName.setText("串行审批(财务部)");
                } else {
                    textDepartmentName.setText("串行审批(财务部或运营管理部)");
                }
            } else if (StringUtils.equals(taskName, "usertask25")) {
                textDepartmentName.setText("串行审批(财务部)");
            }

        } else {
            if (StringUtils.equals(taskName, "usertask3")) {
                textDepartmentName.setText("串行审批(运营管理部)");
            }
        }
    }


}
