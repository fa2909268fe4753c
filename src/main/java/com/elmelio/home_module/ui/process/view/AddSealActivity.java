/*
 * Screen for creating or editing a seal-use request. It shows the applicant and company from
 * stored login data, and loads an existing record when an id was passed in. The user picks
 * business type, business content, seal content and an approver from lists the presenter fetches.
 * Every tagged presenter reply comes back through showResult(Object, String), whose tag decides
 * whether to fill the form, open a picker dialog or append uploaded photos. Picked beans are kept
 * in fields that the save, submit and approver-lookup paths read later, so a choice counts only
 * once its dialog callback has stored it. Photos are compressed and uploaded, and the URLs that
 * come back are sent as the request's attachments.
 */
package com.elmelio.home_module.ui.process.view;
import com.alibaba.android.arouter.launcher.ARouter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.RecycleViewDivider;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.popwindow.PopUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.equip.adapters.SealPhotoAdapter;
import com.elmelio.home_module.ui.process.presenter.ISealContract;
import com.elmelio.home_module.ui.process.presenter.SealPresenter;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.SubsystemBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.seal.ContractInfoBean;
import com.elmelio.network_library.model.seal.SealContentTypeBean;
import com.elmelio.network_library.model.seal.SealTypeBean;
import com.elmelio.network_library.model.seal.WfRoleMemberBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * @description: app添加用印.
 */
public class AddSealActivity extends BaseMvpActivity<ISealContract.Presenter> implements ISealContract.View {
    /**
     * Toolbar whose titleContent is switched to the edit title by initType when a record id was
     * passed in.
     */
    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    /**
     * Applicant name: set from login data at start, then overwritten by the record's applicant
     * when an existing record loads.
     */
    @BindView(R2.id.text_my)
    TextView textMy;
    /**
     * Company name: set from the stored project at start, then replaced by the record's company on
     * load.
     */
    @BindView(R2.id.text_organ)
    TextView textOrgan;
    /**
     * Anchor view under which the save/discard popup opens.
     */
    @BindView(R2.id.lin_right)
    LinearLayout linRight;
    /**
     * Set to the label of the chosen menu entry when save is picked.
     */
    @BindView(R2.id.tv_right)
    TextView tvRight;
    /**
     * Process subject; it is the only text field both the save path and the submit path require.
     */
    @BindView(R2.id.et_theme)
    EditText etTheme;
    /**
     * Process reason; only submit requires it, while save sends it only when non-blank.
     */
    @BindView(R2.id.et_account)
    EditText etAccount;
    /**
     * Seal use count, sent as the trimmed text without being parsed as a number.
     */
    @BindView(R2.id.et_number)
    EditText etNumber;
    /**
     * Photo grid; it gets its layout manager and adapter lazily, the first time any photos arrive.
     */
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R2.id.btn_add)
    Button btnAdd;
    /**
     * Shows sdDesc of sealTypeBean, and the type picker compares this text with a new pick to
     * detect a change.
     */
    @BindView(R2.id.text_type)
    TextView textType;
    @BindView(R2.id.text_content)
    TextView textContent;
    @BindView(R2.id.text_seal_content)
    TextView textSealContent;
    /**
     * Shows the chosen approver's real name, and is cleared when the business type changes.
     */
    @BindView(R2.id.text_seal_contents)
    TextView textSealContents;
    @BindView(R2.id.lin_content)
    FrameLayout linContent;// 业务内容
    /**
     * Disabled once a tap finds the record is in status 8 or 9 while editing.
     */
    @BindView(R2.id.lin_type)
    FrameLayout linType;// 业务类型
    @BindView(R2.id.lin_seal_content)
    FrameLayout linSealContent;// 印章内容
    @BindView(R2.id.lin_seal_contents)
    FrameLayout linSealContents;// 处理人
    /**
     * Empty for a new request; non-empty switches to edit mode, which adds the discard entry,
     * loads details in isStart and sends the id on save and submit.
     */
    private String contractId = "";
    /**
     * Used only by the discard request.
     */
    private String taskId = "";
    /**
     * Sent as procInstId: always on save (even when empty), only when non-empty on submit, and
     * under two keys on discard.
     */
    private String processInstanceId = "";
    /**
     * -1 when the extra is missing; 8 and 9 block changing the business type while editing.
     */
    private int businessStatus = -1;// 业务状态
    /**
     * Popup menu entries; the local variables named listType inside showResult shadow this field.
     */
    private List<SubsystemBean> listType;
    private PopUtil<SubsystemBean> popType;
    /**
     * Created on the first TYPE reply and then reused; lin_type taps reopen it instead of
     * refetching while it holds data.
     */
    private MySelectDialog<SealTypeBean> dialogType;
    /**
     * Rebuilt on every CONTENT reply, because its list depends on the business type chosen at the
     * time of the request.
     */
    private MySelectDialog<SealTypeBean> dialogContent;
    /**
     * Cached like dialogType once the seal list has loaded.
     */
    private MySelectDialog<SealContentTypeBean> dialogContentType;
    /**
     * Rebuilt on each approver reply, because the role code it was fetched for depends on the
     * current type.
     */
    private MySelectDialog<WfRoleMemberBean> dialogPeople;
    /**
     * Read once at start; supplies the company id for save and submit, and the mobile number and
     * company name for the seal list query.
     */
    private LoginBean loginBean;
    /**
     * Chosen business type; its sdCode is sent as busiContractGroup and selects the roleCode for
     * the approver lookup.
     */
    private SealTypeBean sealTypeBean;
    /**
     * Chosen business content; its sdCode is sent as busiContractBusi, and it is set back to null
     * when the type changes.
     */
    private SealTypeBean sealContentBean;
    /**
     * Null until photos first arrive; its data list is the only source of contractAttachList and
     * of the 60-photo limit.
     */
    private SealPhotoAdapter sealPhotoAdapter;
    private ContractInfoBean contractInfoBean;
    /**
     * Only its name is sent, as contractQiyuesuoId; on load a bean is rebuilt with the stored id
     * as the name.
     */
    private SealContentTypeBean sealContentTypeBean;
    /**
     * Chosen approver; its employeeId is sent as nextAuditId, required on submit and optional on
     * save.
     */
    private WfRoleMemberBean wfRoleMemberBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_seal;
    }

    @Override
    protected void initEventAndData() {
        // Runs ARouter injection for this activity; the extras used here are read straight from
        // the intent below.
        ARouter.getInstance().inject(this);
        loginBean = Storage.getInstance().getLoginInfo();
        // Prefers the employer name and falls back to the nick name when it is empty.
        textMy.setText(StringUtils.isEmpty(loginBean.getEmployerName()) ? loginBean.getNickName() : loginBean.getEmployerName());
        LoginBean.ProjectListBean project = Storage.getInstance().getProjectInfo();
        textOrgan.setText(StringUtils.isEmpty(project.getRealCompany()) ? "" : project.getRealCompany());
        //保存id
        contractId = getIntent().getExtras().getString("id", "");
        taskId = getIntent().getExtras().getString("taskId", "");
        processInstanceId = getIntent().getExtras().getString("processInstanceId", "");
        businessStatus = getIntent().getExtras().getInt("businessStatus", -1);
        // Must come after contractId is read, because initType adds the discard entry and the edit
        // title only when contractId is non-empty.
        initType();
    }

    // 处理照片
    private void handlePhoto(List<String> photo) {
        // An empty list only shows a toast and returns before any progress dialog is opened.
        if (CollectionUtils.isEmpty(photo)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        // The progress dialog opened here is dismissed in onError when compression fails.
        getDialog(getString(R.string.base_dialog_upload)).show();
        // All chosen images are compressed before anything is uploaded.
        LuBanUtils.getInstance().compress(this, photo, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(List<File> files) {
                // Compressed files become multipart parts; the reply is tagged "uploadPhoto", and
                // showResult appends it to the grid.
                List<MultipartBody.Part> list = FileUtil.file2Parts(files);
                /** 上传照片 */
                mPresenter.uploadPhotos(list, "uploadPhoto");
            }
        });
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showResult(Object obj) {
        // Save and submit call the presenter without a tag, so their success lands in this
        // untagged variant.
        ToastUtils.show("操作成功！");
        // Closes any SealDetailActivity still in the back stack, so finishing this screen does not
        // return to it.
        if (ActivityUtils.isActivityExistsInStack(SealDetailActivity.class)) {
            ActivityUtils.finishActivity(SealDetailActivity.class);
        }
        // Posts event code -1150 with an empty payload, the same post used after a discard.
        EventBusUtils.post(-1150, "");
        finish();
    }

    @Override
    public void showResult(Object obj, String tag) {
        if (StringUtils.equals("getDiscardContract", tag)) {
            if (ActivityUtils.isActivityExistsInStack(SealDetailActivity.class)) {
                ActivityUtils.finishActivity(SealDetailActivity.class);
            }
            ToastUtils.show("废弃成功！");
            EventBusUtils.post(-1150, "");
            finish();
        } else if (StringUtils.equals("getContractInfo", tag)) {
            if (!ObjectUtils.isEmpty(obj) && obj instanceof ContractInfoBean) {
                contractInfoBean = (ContractInfoBean) obj;
                //流程主题
                if (StringUtils.isEmpty(contractInfoBean.getContractSubject())) {
                    etTheme.setHint("请输入流程主题");
                } else {
                    etTheme.setText(contractInfoBean.getContractSubject());
                }
                //流程事由
                if (StringUtils.isEmpty(contractInfoBean.getContractReason())) {
                    etAccount.setHint("请输入流程事由");
                } else {
                    etAccount.setText(contractInfoBean.getContractReason());
                }
                //印章使用次数
                if (StringUtils.isEmpty(contractInfoBean.getContractQiyuesuoNum())) {
                    etNumber.setHint("请输入印章使用次数");
                } else {
                    etNumber.setText(contractInfoBean.getContractQiyuesuoNum());
                }
                // 业务类别
                if (StringUtils.isEmpty(contractInfoBean.getBusiContractGroupName())) {
                    // The bean stays null here, so save and submit still stop at the business type
                    // check even though text is shown.
                    textType.setText("请选择业务类型");
                } else {
                    // Rebuilds a type bean from the stored code and name, so save, submit and the
                    // approver lookup work as if the user had picked it.
                    sealTypeBean = new SealTypeBean();
                    sealTypeBean.setSdDesc(StringUtils.isEmpty(contractInfoBean.getBusiContractGroupName()) ? "" : contractInfoBean.getBusiContractGroupName());
                    sealTypeBean.setSdCode(StringUtils.isEmpty(contractInfoBean.getBusiContractGroup()) ? "" : contractInfoBean.getBusiContractGroup());
                    textType.setText(StringUtils.isEmpty(contractInfoBean.getBusiContractGroupName()) ? "" : contractInfoBean.getBusiContractGroupName());
                }
                // 业务内容
                if (StringUtils.isEmpty(contractInfoBean.getBusiContractBusiName())) {
                    textContent.setText("请选择业务内容");
                } else {
                    // Rebuilt the same way from the stored business code and name, so submit's
                    // content check passes without a new pick.
                    sealContentBean = new SealTypeBean();
                    sealContentBean.setSdCode(StringUtils.isEmpty(contractInfoBean.getBusiContractBusi()) ? "" : contractInfoBean.getBusiContractBusi());
                    sealContentBean.setSdDesc(StringUtils.isEmpty(contractInfoBean.getBusiContractBusiName()) ? "" : contractInfoBean.getBusiContractBusiName());
                    textContent.setText(StringUtils.isEmpty(contractInfoBean.getBusiContractBusiName()) ? "" : contractInfoBean.getBusiContractBusiName());
                }
                // 印章内容
                if (StringUtils.isEmpty(contractInfoBean.getContractQiyuesuoId())) {
                    textSealContent.setText("请选择印章内容");
                } else {
                    sealContentTypeBean = new SealContentTypeBean();
                    sealContentTypeBean.setName(contractInfoBean.getContractQiyuesuoId());
                    textSealContent.setText(StringUtils.isEmpty(contractInfoBean.getContractQiyuesuoId()) ? "" : contractInfoBean.getContractQiyuesuoId());
                }
                // 申请人
                textMy.setText(StringUtils.isEmpty(contractInfoBean.getContractApplyName()) ? "" : contractInfoBean.getContractApplyName());
                // 单位
                textOrgan.setText(StringUtils.isEmpty(contractInfoBean.getRealCompany()) ? "" : contractInfoBean.getRealCompany());

                // 照片
                if (!ObjectUtils.isEmpty(contractInfoBean.getFileLists()) && contractInfoBean.getFileLists().size() > 0) {
                    List<UploadBean> mList = new ArrayList<>();
                    for (ContractInfoBean.FileList dataBean : contractInfoBean.getFileLists()) {
                        if (StringUtils.equals("1", dataBean.getFileType())) {
                            UploadBean uploadBean = new UploadBean();
                            uploadBean.setUrl(ImageUtils.urlPath(StrUtil.getDefaultValue(dataBean.getNewFileUrl())));
                            mList.add(uploadBean);
                        }
                    }
                    // Grid setup with 4 columns and a white 1-unit divider; the same setup appears
                    // in all three places that may create the adapter.
                    if (sealPhotoAdapter == null) {
                        //设置布局管理器 即设置排列样式
                        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
                        rvPhoto.addItemDecoration(new RecycleViewDivider(this, RecyclerView.HORIZONTAL, 1, Color.parseColor("#ffffff")));
                        sealPhotoAdapter = new SealPhotoAdapter(this);
                        rvPhoto.setAdapter(sealPhotoAdapter);
                        sealPhotoAdapter.setNewData(mList);
                    } else {
                        sealPhotoAdapter.setNewData(mList);
                    }
                }

                // Attachment strings are used as URLs as they are; when both lists are present,
                // this setNewData replaces the file-list photos set just above.
                if (!ObjectUtils.isEmpty(contractInfoBean.getContractAttachList()) && contractInfoBean.getContractAttachList().size() > 0) {
                    List<UploadBean> mList = new ArrayList<>();
                    for (String str : contractInfoBean.getContractAttachList()) {
                        UploadBean uploadBean = new UploadBean();
                        uploadBean.setUrl(str);
                        mList.add(uploadBean);
                    }
                    if (sealPhotoAdapter == null) {
                        //设置布局管理器 即设置排列样式
                        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
                        rvPhoto.addItemDecoration(new RecycleViewDivider(this, RecyclerView.HORIZONTAL, 1, Color.parseColor("#ffffff")));
                        sealPhotoAdapter = new SealPhotoAdapter(this);
                        rvPhoto.setAdapter(sealPhotoAdapter);
                        sealPhotoAdapter.setNewData(mList);
                    } else {
                        sealPhotoAdapter.setNewData(mList);
                    }
                }
            }
        } else if (StringUtils.equals("uploadPhoto", tag)) {
            // Upload reply cast to a list of UploadBean, whose URLs later fill contractAttachList.
            List<UploadBean> uploadBean = (List<UploadBean>) obj;
            if (!ObjectUtils.isEmpty(uploadBean) && uploadBean.size() > 0) {
                if (sealPhotoAdapter == null) {
                    //设置布局管理器 即设置排列样式
                    rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
                    rvPhoto.addItemDecoration(new RecycleViewDivider(this, RecyclerView.HORIZONTAL, 1, Color.parseColor("#ffffff")));
                    sealPhotoAdapter = new SealPhotoAdapter(this);
                    rvPhoto.setAdapter(sealPhotoAdapter);
                    sealPhotoAdapter.setNewData(uploadBean);
                } else {
                    // Appends to the current data and resets it, so uploads add up: 3 photos shown
                    // plus 2 uploaded gives 5.
                    List<UploadBean> mList = sealPhotoAdapter.getData();
                    mList.addAll(uploadBean);
                    sealPhotoAdapter.setNewData(mList);
                }
            }
        } else if (StringUtils.equals("TYPE", tag)) {
            if (!ObjectUtils.isEmpty(obj)) {
                List<SealTypeBean> listType = (List<SealTypeBean>) obj;
                if (listType != null && listType.size() > 0) {
                    // Built only on the first TYPE reply; with a cached dialog that holds data,
                    // lin_type taps reopen it without a request.
                    if (dialogType == null) {
                        dialogType = new MySelectDialog<>(this, false);
                        dialogType.setOnItemClickListener((adapter, data, position) -> {
                            // A pick whose description differs from the shown text clears the
                            // dependent business content, e.g. switching types returns textContent
                            // to its placeholder.
                            if (!StringUtils.equals(textType.getText().toString(), dialogType.getPositionInfo().getSdDesc())) {
                                sealContentBean = null;
                                textContent.setText("请选择业务内容");
                                // The approver is looked up by the type's role, so it is cleared too.
                                wfRoleMemberBean = null;
                                textSealContents.setText("");
                            }
                            sealTypeBean = dialogType.getPositionInfo();
                            textType.setText(dialogType.getPositionInfo().getSdDesc());
                        });
                        dialogType.setData(listType);
                        dialogType.show();
                    }
                }
            }
        } else if (StringUtils.equals(tag, "CONTENT")) {
            if (!ObjectUtils.isEmpty(obj)) {
                List<SealTypeBean> listType = (List<SealTypeBean>) obj;
                if (listType != null && listType.size() > 0) {
                    // A fresh dialog each time, since the list was requested with the current
                    // type's code as sdGroupid.
                    dialogContent = new MySelectDialog<>(this, false);
                    dialogContent.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                            sealContentBean = dialogContent.getPositionInfo();
                            textContent.setText(dialogContent.getPositionInfo().getSdDesc());
                        }
                    });
                    dialogContent.setData(listType);
                    dialogContent.show();
                }
            }
        } else if (StringUtils.equals(tag, "CONTENT_TYPE")) {
            if (!ObjectUtils.isEmpty(obj)) {
                List<SealContentTypeBean> listType = (List<SealContentTypeBean>) obj;
                if (listType != null && listType.size() > 0) {
                    // Cached after the first non-empty reply; lin_seal_content reopens it instead
                    // of calling getSealList again.
                    if (dialogContentType == null) {
                        dialogContentType = new MySelectDialog<>(this, false);
                        dialogContentType.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                            @Override
                            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                                sealContentTypeBean = dialogContentType.getPositionInfo();
                                textSealContent.setText(dialogContentType.getPositionInfo().getName());
                            }
                        });
                        dialogContentType.setData(listType);
                        dialogContentType.show();
                    }
                } else {
                    // Both an empty list and an empty reply show the same no-data toast.
                    ToastUtils.show("没有查到相关数据");
                }
            } else {
                ToastUtils.show("没有查到相关数据");
            }
        } else if (StringUtils.equals("getWfRoleMemberList", tag)) {
            if (!ObjectUtils.isEmpty(obj)) {
                List<WfRoleMemberBean> listType = (List<WfRoleMemberBean>) obj;
                if (listType != null && listType.size() > 0) {
                    // Rebuilt each time, since the role code in the request depends on the type
                    // chosen at that moment.
                    dialogPeople = new MySelectDialog<WfRoleMemberBean>(this, false);
                    dialogPeople.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int position) {
                            // Any exception while reading the pick is printed and the selection is
                            // left unchanged.
                            try {
                                wfRoleMemberBean = dialogPeople.getPositionInfo();
                                textSealContents.setText(dialogPeople.getPositionInfo().getRealName());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    dialogPeople.setData(listType);
                    dialogPeople.show();
                }
            }
        }
    }

    @Override
    protected void isStart() {
        // Only edit mode loads details; the reply is tagged getContractInfo and fills the form in
        // showResult.
        if (!StringUtils.isEmpty(contractId)) {
            Map<String, Object> map = new HashMap<>();
            map.put("id", contractId);
            /** 印章合同详情 */
            mPresenter.getContractInfo(map, "getContractInfo");
        }
    }

    @Override
    protected void getPhotoSuccess(List<String> photo) {
        // Returns silently on an empty pick, before handlePhoto's own toast could show.
        if (CollectionUtils.isEmpty(photo)) {
            return;
        }
        handlePhoto(photo);
    }

    //拍摄照片回调
    @Override
    protected void getSystemCameraPhotoSuccess(String path) {
        // The single camera path is wrapped in a list so it takes the same compress-and-upload
        // path as album picks.
        List<String> photo = new ArrayList<>();
        photo.add(path);
        handlePhoto(photo);
    }

    @Override
    protected ISealContract.Presenter initPresenter() {
        return new SealPresenter(this);
    }

    private void initType() {
        // initType appends without clearing, and "保存" is always the first entry added.
        if (listType == null) {
            listType = new ArrayList<>();
        }
        listType.add(new SubsystemBean("0", "保存"));
        if (!StringUtils.isEmpty(contractId)) {
            // Edit title and discard entry appear only when a record id was passed in.
            autoToolbar.titleContent.setText("编辑流程");
            listType.add(new SubsystemBean("1", "废弃"));
        }
        popType = new PopUtil<>(this, listType);
        // Popup width is a third of the screen width plus 40.
        popType.setWidth(ScreenUtils.getScreenWidth() / 3 + 40);
        popType.setOnItemClickListener(new PopUtil.OnItemClickListener() {
            @Override
            public void OnItemClick(int posintion) {
                // Entries are matched by display name, not by id, so changing a label stops its
                // branch from running.
                if (listType != null && listType.size() > 0 && StringUtils.equals(listType.get(posintion).getSubsystemName(), "保存")) {
                    tvRight.setText(listType.get(posintion).getSubsystemName());
                    Map<String, Object> map = new HashMap<>();
                    // Save collects only the fields that are filled; unlike submit it needs
                    // neither content, seal content, count, approver nor photos.
                    if (!ObjectUtils.isEmpty(sealTypeBean)) {
                        map.put("busiContractGroup", sealTypeBean.getSdCode());
                    }
                    if (!ObjectUtils.isEmpty(sealContentBean)) {
                        map.put("busiContractBusi", sealContentBean.getSdCode());
                    }
                    if (!StringUtils.isEmpty(etTheme.getText().toString().trim())) {
                        map.put("contractSubject", etTheme.getText().toString().trim());
                    }
                    if (!StringUtils.isEmpty(etAccount.getText().toString().trim())) {
                        map.put("contractReason", etAccount.getText().toString().trim());
                    }
                    if (!StringUtils.isEmpty(etNumber.getText().toString().trim())) {
                        map.put("contractQiyuesuoNum", etNumber.getText().toString().trim());
                    }
                    if (!ObjectUtils.isEmpty(sealContentTypeBean)) {
                        map.put("contractQiyuesuoId", sealContentTypeBean.getName());
                    }
                    if (sealPhotoAdapter != null && sealPhotoAdapter.getData().size() > 0) {
                        List<String> list = new ArrayList<>();
                        for (UploadBean uploadBean : sealPhotoAdapter.getData()) {
                            list.add(uploadBean.getUrl());
                        }
                        map.put("contractAttachList", list);
                    }
                    // Checks run after the map is built; on failure the map is dropped and nothing
                    // is sent.
                    if (ObjectUtils.isEmpty(sealTypeBean)) {
                        ToastUtils.show("请选择业务类型");
                        return;
                    }
                    if (StringUtils.isEmpty(etTheme.getText().toString().trim())) {
                        ToastUtils.show("请输入流程主题");
                        return;
                    }
                    //DIALOG
                    PubDialog dialog = new PubDialog(atys, false);
                    dialog.setTitle("暂存")
                            .setMessage("您是否确定暂存用印数据")
                            .setConfirm("确定")
                            .setConfirmCallback(new PubDialog.PubDialogCallback() {
                                @Override
                                public void onConfirmListener() {
                                    /** 用印申请保存 */
                                    map.put("comanyId", loginBean.getCompanyId());
                                    if (!StringUtils.isEmpty(contractId)) {
                                        map.put("id", contractId);
                                    }
                                    map.put("procInstId", processInstanceId);
                                    if (!ObjectUtils.isEmpty(wfRoleMemberBean)) {
                                        map.put("nextAuditId", wfRoleMemberBean.getEmployeeId());
                                    }
                                    mPresenter.saveContract(map);
                                    dialog.dismiss();
                                }
                            })
                            .setCancelCallback(new PubDialog.PubDialogCallback() {
                                @Override
                                public void onConfirmListener() {

                                }
                            });
                    dialog.show();
                } else if (listType != null && listType.size() > 0 && StringUtils.equals(listType.get(posintion).getSubsystemName(), "废弃")) {
                    //DIALOG
                    PubDialog dialog = new PubDialog(atys, false);
                    dialog.setTitle("废弃")
                            .setMessage("您是否确定废弃暂存用印数据")
                            .setConfirm("确定")
                            .setConfirmCallback(new PubDialog.PubDialogCallback() {
                                @Override
                                public void onConfirmListener() {
                                    /** 废弃用印 */
                                    Map<String, Object> paramap = new HashMap<>();
                                    // Empty task and instance ids are sent as "", and the instance
                                    // id is sent under both processInstanceId and procInstId.
                                    paramap.put("taskId", StringUtils.isEmpty(taskId) ? "" : taskId);
                                    paramap.put("processInstanceId", !StringUtils.isEmpty(processInstanceId) ? processInstanceId : "");
                                    paramap.put("procInstId", processInstanceId);
                                    // The reply is tagged getDiscardContract; showResult then
                                    // closes the detail screen, posts -1150 and finishes.
                                    mPresenter.getDiscardContract(paramap, "getDiscardContract");
                                    dialog.dismiss();
                                }
                            })
                            .setCancelCallback(new PubDialog.PubDialogCallback() {
                                @Override
                                public void onConfirmListener() {
                                }
                            });
                    dialog.show();
                }
            }
        });
    }

    // 审批人：按业务类型查询对应角色成员
    @OnClick({R2.id.lin_seal_contents})
    void onLinSealContents() {
        // Taps that NoDoubleClickUtils reports as double clicks are dropped.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // Maps the type code to a roleCode; a code not listed leaves the map empty, but the
        // request is still sent.
        if (sealTypeBean != null) {
            if (StringUtils.equals("QYS_BUSI_CONTRAST", sealTypeBean.getSdCode())) {
                map.put("roleCode", "QIYUE_RISKCTROL");
            } else if (StringUtils.equals("QYS_BUSI_DAY", sealTypeBean.getSdCode())) {
                MLog.e("固废平台型项目==" + Storage.getInstance().getProjectInfo().getDepartmentType());
                // For QYS_BUSI_DAY, project department type "12" gives QIYUE_RUNNINGMGMT, and any
                // other department type gives QIYUE_PLATFORM_PROJECT.
                if (TextUtils.equals(Storage.getInstance().getProjectInfo().getDepartmentType(), "12")) {
                    map.put("roleCode", "QIYUE_RUNNINGMGMT");
                } else {
                    map.put("roleCode", "QIYUE_PLATFORM_PROJECT");
                }
            } else if (StringUtils.equals("QYS_BUSI_DAY_IMPORTANT", sealTypeBean.getSdCode())) {
                // Both the important and the non-important daily types ask for the same role.
                map.put("roleCode", "QIYUE_RUNNING_PROJECT");
            } else if (StringUtils.equals("QYS_BUSI_DAY_UN_IMPORTANT", sealTypeBean.getSdCode())) {
                map.put("roleCode", "QIYUE_RUNNING_PROJECT");
            } else if (StringUtils.equals("QYS_BUSI_OTHER", sealTypeBean.getSdCode())) {
                map.put("roleCode", "QIYUE_OTHER");
            }
            mPresenter.getWfRoleMemberList(map, "getWfRoleMemberList");
        } else {
            ToastUtils.show("请选择业务类型");
        }
    }

    @OnClick({R2.id.lin_right})
    void onProjectSelect() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // initType always adds the save entry, so after start the popup is shown; the else branch
        // only runs if the list is empty.
        if (listType != null && listType.size() > 0) {
            popType.show(linRight);
        } else {
            initType();
        }
    }

    @OnClick({R2.id.lin_type, R2.id.lin_content, R2.id.btn_add, R2.id.lin_seal_content, R2.id.img_add_photo, R2.id.tv_type_content})
    public void onViewClicked(View view) {
        // 双击屏蔽
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int i = view.getId();
        // Shows a fixed server image path in an image dialog opened at position 0.
        if (i == R.id.tv_type_content) {
            //印章说明
            List<LocalMedia> images = new ArrayList<>();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl("/fssystem/img/common/fywl/qiyuesuoDesc.png");
            images.add(localMedia);
            CommonImageDialog dialog = new CommonImageDialog(this, images, 0);
            dialog.show();
        } else if (i == R.id.img_add_photo) {
            // Chooser index 0 takes a camera photo, and index 1 opens the album.
            CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
            dialog.setOnItemClickLister(postion -> {
                if (postion == 0) {
                    takeSystemPhoto();
                } else if (postion == 1) {
                    int maxNum;
                    if (sealPhotoAdapter != null && CollectionUtils.isNotEmpty(sealPhotoAdapter.getData())) {
                        // Keeps the grid at 60 photos or fewer: with 58 shown the album allows 2
                        // more, and at 60 or more it does not open.
                        maxNum = 60 - sealPhotoAdapter.getData().size();
                    } else {
                        maxNum = 60;
                    }
                    if (maxNum > 0) {
                        selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, maxNum, 1, false, true, true));
                    }
                }
            });
            dialog.show();
        } else if (i == R.id.btn_add) {
            // Checks run in screen order and stop at the first failure, so only that field's toast
            // shows.
            if (ObjectUtils.isEmpty(sealTypeBean)) {
                ToastUtils.show("请选择业务类型");
                return;
            }
            if (ObjectUtils.isEmpty(sealContentBean)) {
                ToastUtils.show("请选择业务内容");
                return;
            }
            if (StringUtils.isEmpty(etTheme.getText().toString().trim())) {
                ToastUtils.show("请输入流程主题");
                return;
            }
            if (StringUtils.isEmpty(etAccount.getText().toString().trim())) {
                ToastUtils.show("请输入流程事由");
                return;
            }
            if (StringUtils.isEmpty(etNumber.getText().toString().trim())) {
                ToastUtils.show("请输入印章使用次数");
                return;
            }
            if (ObjectUtils.isEmpty(sealContentTypeBean)) {
                ToastUtils.show("请选择印章内容");
                return;
            }
            if (ObjectUtils.isEmpty(wfRoleMemberBean)) {
                ToastUtils.show("请选择审批人");
                return;
            }
            //判空
            if (sealPhotoAdapter == null || CollectionUtils.isEmpty(sealPhotoAdapter.getData())) {
                ToastUtils.show("请选上传文件照片");
                return;
            }
            PubDialog dialog = new PubDialog(atys, false);
            dialog.setTitle("用印")
                    .setMessage("您是否确定发起用印")
                    .setConfirm("确定")
                    .setConfirmCallback(new PubDialog.PubDialogCallback() {
                        @Override
                        public void onConfirmListener() {
                            //提交参数，调接口
                            Map<String, Object> map = new HashMap<>();
                            map.put("comanyId", loginBean.getCompanyId());
                            map.put("busiContractGroup", sealTypeBean.getSdCode());
                            map.put("busiContractBusi", sealContentBean.getSdCode());
                            map.put("contractSubject", etTheme.getText().toString().trim());
                            map.put("contractReason", etAccount.getText().toString().trim());
                            // Unlike save, procInstId is left out when empty.
                            if (!StringUtils.isEmpty(processInstanceId)) {
                                map.put("procInstId", processInstanceId);
                            }
                            map.put("contractQiyuesuoId", sealContentTypeBean.getName());
                            map.put("contractQiyuesuoNum", etNumber.getText().toString().trim());
                            List<String> list = new ArrayList<>();
                            for (UploadBean uploadBean : sealPhotoAdapter.getData()) {
                                list.add(uploadBean.getUrl());
                            }
                            // The id is sent only when editing an existing record.
                            if (!StringUtils.isEmpty(contractId)) {
                                map.put("id", contractId);// 是否编辑操作
                            }
                            map.put("contractAttachList", list);
                            map.put("nextAuditId", wfRoleMemberBean.getEmployeeId());
                            // Untagged call, so success is handled by showResult(Object), which
                            // closes this screen.
                            mPresenter.submitContract(map);
                            dialog.dismiss();
                        }
                    })
                    .setCancelCallback(new PubDialog.PubDialogCallback() {
                        @Override
                        public void onConfirmListener() {

                        }
                    });
            dialog.show();
        } else if (i == R.id.lin_type) {
            // An edited record in status 8 or 9 blocks changing the type, and disables the row so
            // later taps do not reach this handler.
            if (!StringUtils.isEmpty(contractId) && businessStatus == 8) {
                linType.setEnabled(false);
                ToastUtils.show("驳回流程无法修改业务类型！");
                return;
            } else if (!StringUtils.isEmpty(contractId) && businessStatus == 9) {
                linType.setEnabled(false);
                ToastUtils.show("撤回流程无法修改业务类型！");
                return;
            }
            // Types are fetched only when no dialog is cached or it holds no data.
            if (dialogType == null || dialogType.getData().size() == 0) {
                mPresenter.getContractLockType("TYPE");// 业务类型
            } else {
                dialogType.show();
            }
        } else if (i == R.id.lin_content) {
            // Business content needs a type first; the type's sdCode is sent as sdGroupid.
            if (sealTypeBean != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("sdGroupid", sealTypeBean.getSdCode());
                mPresenter.getContractLockContrast(map, "CONTENT");// 业务内容
            } else {
                ToastUtils.show("请选择业务类型！");
            }
        } else if (i == R.id.lin_seal_content) {
            // The seal list is queried with the login mobile number and company name, using "" for
            // either when it is empty.
            if (dialogContentType == null || dialogContentType.getData().size() == 0) {
                /** 印章内容接口 */
                Map<String, Object> map = new HashMap<>();
                map.put("mobile", StringUtils.isEmpty(loginBean.getMobileNo()) ? "" : loginBean.getMobileNo());
                map.put("companyName", !StringUtils.isEmpty(loginBean.getCompanyName()) ? loginBean.getCompanyName() : "");
                mPresenter.getSealList(map, "CONTENT_TYPE");
            } else {
                dialogContentType.show();
            }
        }
    }
}
