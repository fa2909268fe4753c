/*
 * Shows one employee's archive screen. The details request is sent by employeeId through the
 * presenter, and showResult uses the response to fill the header, a list of label/value rows and
 * an optional grid of contract images. typeTag comes from the launch extras and controls what is
 * visible: -1 and 2 hide editing and the work and certificate entries, and -1 also leaves out the
 * insurance, date and contract rows. A photo change goes through pick, compress, upload and save,
 * with each step's response handled in showResult by its tag before the next step is requested. An
 * event with code -1157 reloads the details.
 */
package com.elmelio.contacts_module.ui.personnel.outside;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.ContactsBizUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.people.adapters.PersonnelArchivesAdapter;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.EntryEmployeeDetailsBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.PersonnelArchivesBean;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description: 人员档案
 */
public class PersonnelArchivesOutsideActivity extends BaseMvpActivity<IPersonnelContract.Presenter>  implements IPersonnelContract.View {

    /**
     * Set by ARouter injection in initEventAndData. It is replaced with "" when empty, so the
     * request maps and TextUtils checks below never see null.
     */
    String employeeId;

    /**
     * 跳转人员档案的类型 -1 为通讯录进入
     */
    int typeTag= 1;

    @BindView(R2.id.auto_toolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.icon_photo)
    ImageView iconPhoto;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_post)
    TextView tvPost;
    @BindView(R2.id.tv_work_status)
    TextView tvWorkStatus;
    @BindView(R2.id.icon_work_status)
    ImageView iconWorkStatus;
    @BindView(R2.id.lin_work_info)
    LinearLayout linWorkInfo;
    @BindView(R2.id.tv_certificate_status)
    TextView tvCertificateStatus;
    @BindView(R2.id.icon_certificate_status)
    ImageView iconCertificateStatus;
    @BindView(R2.id.lin_certificate_info)
    LinearLayout linCertificateInfo;
    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.lin_contract)
    LinearLayout linContract;
    @BindView(R2.id.rv_contract)
    RecyclerView rvContract;
    @BindView(R2.id.tv_work_no)
    TextView tvWorkNo;

    /**
     * Row adapter for the archive list; its data is fully replaced on each details load.
     */
    private PersonnelArchivesAdapter adapter;
    /**
     * Built on the first photo tap by a user allowed to change the photo, then reused on later
     * taps.
     */
    private CommonBottomChooseDialog commonBottomChooseDialog;
    /**
     * Absolute photo URL used by previewImage and by the reload after a save. setDefaultValue sets
     * it from the details; the upload branch of showResult overwrites it.
     */
    private String photoPath;
    /**
     * Last details response, handed to the create-contact dialog when the phone row is tapped. It
     * stays null until the first details response arrives.
     */
    private EntryEmployeeDetailsBean detailsEntryEmployeeDetailsBeanBean;
   //合同
    //展示所有图片
    private GridImageAdapter adapterContract;
    /**
     * List the contract grid adapter was built with. setDefaultValue clears and refills this same
     * list rather than assigning a new one, then notifies adapterContract.
     */
    private List<LocalMedia> listContract;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_personnel_archives_outside;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }

    @Override
    protected void initEventAndData() {
        // Registers for EventBus so onRefresh can reload the details. onDestroy undoes this.
        EventBusUtils.register(this);
        // Injection must run before employeeId and typeTag are read just below.
        ARouter.getInstance().inject(this);
        if (StringUtils.isEmpty(employeeId)) {
            ToastUtils.show("员工id为空");
            employeeId = "";
        }
        // typeTag -1 (opened from contacts) retitles the toolbar and hides edit, work info and
        // certificate info. typeTag 2 hides the same views but keeps the title. Any other value,
        // including the default 1, shows everything.
        if(typeTag==-1){
            autoToolbar.setTitle("通讯录");
            tvEdit.setVisibility(View.GONE);
            linWorkInfo.setVisibility(View.GONE);
            linCertificateInfo.setVisibility(View.GONE);
        }else if(typeTag==2) {//屏蔽编辑完善信息
            tvEdit.setVisibility(View.GONE);
            linWorkInfo.setVisibility(View.GONE);
            linCertificateInfo.setVisibility(View.GONE);
        }
        // Status texts are blanked and icons set INVISIBLE, which keeps their layout space, until
        // details arrive.
        tvWorkStatus.setText("");
        iconWorkStatus.setVisibility(View.INVISIBLE);
        tvCertificateStatus.setText("");
        iconCertificateStatus.setVisibility(View.INVISIBLE);
        // Both adapters must exist before any details response, because setDefaultValue writes to
        // adapter and adapterContract.
        initAdapter();
        initContractPhoto();
    }

    @Override
    protected void isStart() {
        // The reply is handled in showResult under tag ApiUrls.NEW_EMPLOYEE_DETAILS.
        getDetailInfo();
    }

    /**
     * 获取详情
     */
    private void getDetailInfo() {
        Map<String, String> map = new HashMap<>();
        // Sent even when employeeId was blanked to "".
        map.put("employeeId", employeeId);
        mPresenter.getNewEmployeeDetails(map, ApiUrls.NEW_EMPLOYEE_DETAILS);
    }

    private void initAdapter() {
        //用户档案
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonnelArchivesAdapter(this);
        rvList.setAdapter(adapter);
        // Rows are matched by their displayed label, so these strings must stay identical to the
        // labels built in setDefaultValue. Only the two phone labels react to a tap.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            PersonnelArchivesBean archivesBean = (PersonnelArchivesBean) baseQuickAdapter.getData().get(i);
            if (TextUtils.equals(archivesBean.getName(), "手机号")) {

                if (TextUtils.isEmpty(archivesBean.getValue())) {
                    ToastUtils.show("号码为空");
                } else {
                    new ContactsBizUtils().showCreateContactsDialog(this, detailsEntryEmployeeDetailsBeanBean);
                }
            } else if (TextUtils.equals(archivesBean.getName(), "紧急联系人电话")) {
                // Values shorter than three characters are rejected. For example, "12" shows the
                // invalid-number toast, while "110" is dialled.
                if (StringUtils.isEmpty(archivesBean.getValue()) || archivesBean.getValue().length() < 3) {
                    ToastUtils.show("此号码为无效号码");
                } else {
                    PhoneUtils.dial(archivesBean.getValue());
                }
            }
        });
    }

    /**
     * 合同图片
     */
    private void initContractPhoto() {
        if(listContract==null)listContract=new ArrayList<>();
        // Three-column vertical grid with scrolling turned off on the manager.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvContract.setLayoutManager(manager);
        // The add-picture callback does nothing; this grid only displays contract images.
        adapterContract = new GridImageAdapter(this, listContract, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {

            }

        });

        //是否能删除
        adapterContract.setCanDelete(false);
        //最多张图片
        adapterContract.setSelectMax(0);
        rvContract.setAdapter(adapterContract);
        adapterContract.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Ignores rapid repeat taps.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (listContract.size() > 0) {
                        List<LocalMedia> list = new ArrayList<>();
                        for (int i = 0; i < listContract.size(); i++) {
                            // Each image is rebuilt as a new LocalMedia that carries only its path
                            // URL. The preview dialog then opens at the tapped position.
                            LocalMedia localMedia = new LocalMedia(0, "", "", listContract.get(i).getPathUrl());
                            list.add(localMedia);
                        }
                        CommonImageDialog commonImageDialog = new CommonImageDialog(PersonnelArchivesOutsideActivity.this, list, position);
                        commonImageDialog.show();
                    }
                }
            }
        });
    }

    /**
     * 头像点击事件
     */
    @OnClick(R2.id.icon_photo)
    void onPhoto() {
        //判断是自己可以更换
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        // Without login info or an employeeId, the avatar can only be previewed.
        if (loginInfo != null && !TextUtils.isEmpty(employeeId)) {
            String employerId = loginInfo.getEmployerId();
            //有权限或者自己可更换
            if (typeTag!=-1 && (TextUtils.equals(employerId, employeeId) || PermissionCodeUtils.checkRoleCode("10001"))) {
                // show is called before setList on first creation. In the listener, position 0
                // opens the image picker and any other position previews.
                if (commonBottomChooseDialog == null) {
                    List<String> listStr = new ArrayList<>();
                    listStr.add("更换头像");
                    listStr.add("查看大图");
                    commonBottomChooseDialog = new CommonBottomChooseDialog(PersonnelArchivesOutsideActivity.this);
                    commonBottomChooseDialog.show();
                    commonBottomChooseDialog.setList(listStr);
                    commonBottomChooseDialog.setOnItemClickLister(position -> {
                        if (position == 0) {
                            //选择图片
                            ImageSelectorActivity.start(PersonnelArchivesOutsideActivity.this, 1, 2, true, true, false);
                        } else {
                            previewImage();
                        }
                    });
                } else {
                    commonBottomChooseDialog.show();
                }
            } else {
                previewImage();
            }
        } else {
            previewImage();
        }
    }

    /**
     * 预览大图
     */
    private void previewImage() {
        // Empty when the details had no photo or have not loaded yet.
        if (StringUtils.isEmpty(photoPath)) {
            ToastUtils.show("图片不存在");
        } else {
            photoPath = StrUtil.getDefaultValue(photoPath);
            List<LocalMedia> list = new ArrayList<>();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(photoPath);
            list.add(localMedia);
            CommonImageDialog commonImageDialog = new CommonImageDialog(PersonnelArchivesOutsideActivity.this, list);
            // Fallback image shown if the URL fails to load.
            commonImageDialog.setErrorDefaultPhoto(R.mipmap.icon_people_offline);
            commonImageDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // On RESULT_OK only the first path of the "outputList" string list is used. Cancelled
            // or empty selections do nothing.
            case 66: //第三方的选择图片
                if (resultCode == RESULT_OK) {
                    List<String> selectList = (List<String>) data.getSerializableExtra("outputList");
                    if (selectList != null && selectList.size() != 0) {
                        //压缩图片
                        handlePhoto(selectList.get(0));
                    }
                }
                break;
        }
    }

    /**
     * 压缩图片
     */
    private void handlePhoto(String path) {
        if (StringUtils.isEmpty(path)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        // The progress dialog is shown before compression, and both callbacks dismiss it.
        getDialog(getString(R.string.dialog_compress)).show();
        //压缩图片
        LuBanUtils.getInstance().compress(atys, path, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }

            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                // The compressed file is wrapped as a multipart part for upload. showResult
                // expects the upload reply under the tag "updateHeadImageUrl".
                MultipartBody.Part part = FileUtil.file2Part(file);
                mPresenter.uploadPhoto(part);
            }
        });
    }

    @Override
    public void showResult(Object result, String tag) {
        // Three tag branches run in order as replies arrive. Details fill the screen, the upload
        // reply triggers the save request, and the save reply reloads the avatar.
        if (TextUtils.equals(tag, ApiUrls.NEW_EMPLOYEE_DETAILS) && (result instanceof EntryEmployeeDetailsBean)) {
            EntryEmployeeDetailsBean detailsBean = (EntryEmployeeDetailsBean) result;
            if (detailsBean != null) {
                setDefaultValue(detailsBean);
            }
        } else if (TextUtils.equals(tag, "updateHeadImageUrl")) {
            //上传头像
            if (result == null) return;
            // The upload reply is cast to a list; only the first entry's URL is used.
            List<UploadBean> urlBeans = (List<UploadBean>) result;
            if (CollectionUtils.isEmpty(urlBeans)) return;
            // photoPath is replaced before the save request is sent, so a preview shows the
            // uploaded image even before EDIT_EMP_PHOTO replies.
            photoPath = urlBeans.get(0).getUrl();
            // Stops silently when the upload returned no URL or no employee is known.
            if (TextUtils.isEmpty(photoPath) || TextUtils.isEmpty(employeeId))
                return;
            Map<String, String> map = new HashMap<>();
            map.put("empId", StrUtil.getDefaultValue(employeeId));
            map.put("photoUrl", photoPath);
            mPresenter.editEmpPhoto(map, ApiUrls.EDIT_EMP_PHOTO);

        } else if (TextUtils.equals(tag, ApiUrls.EDIT_EMP_PHOTO)) {
            //上传头像成功后
            GlideUtils.getInstance().loadImage(PersonnelArchivesOutsideActivity.this, iconPhoto, photoPath, R.mipmap.icon_people_offline);
        }
    }

    /**
     * Untagged results get no handling in this activity.
     */
    @Override
    public void showResult(Object result) {

    }

    /**
     * Error messages are not shown by this activity.
     */
    @Override
    public void showError(String errorMsg) {

    }

    /**
     * 默认信息
     */
    private void setDefaultValue(EntryEmployeeDetailsBean detailsBean) {
        this.detailsEntryEmployeeDetailsBeanBean = detailsBean;
        // Relative URLs get Consts.HOST prepended: "/img/a.jpg" becomes Consts.HOST +
        // "/img/a.jpg", while a value starting with "http" is kept unchanged.
        photoPath = StrUtil.getDefaultValue(detailsBean.getPhotoUrl());
        if (!TextUtils.isEmpty(photoPath) && !photoPath.startsWith("http")) {
            photoPath = Consts.HOST + photoPath;
        }
        GlideUtils.getInstance().loadImage(PersonnelArchivesOutsideActivity.this, iconPhoto, StrUtil.getDefaultValue(detailsBean.getPhotoUrl()), R.mipmap.icon_people1);
        tvName.setText(StrUtil.getDefaultValue(detailsBean.getRealName()));
        tvPost.setText(StrUtil.getDefaultValue(detailsBean.getUserRankName()));
        tvName.setText(StrUtil.getDefaultValue(detailsBean.getRealName()));
        tvWorkNo.setText("工号:" + StrUtil.getDefaultValue(detailsBean.getWorkNo()));
        tvPost.setText(StrUtil.getDefaultValue(detailsBean.getUserRankName()));

        // Rows are added in a fixed order: work number, status, post and phone. Insurance, entry
        // date and departure date follow only when typeTag is not -1, then any contract rows.
        List<PersonnelArchivesBean> list = new ArrayList<>();
        list.add(new PersonnelArchivesBean("工号", StrUtil.getDefaultValue(detailsBean.getWorkNo())));
        // enableFlag "1" maps to resigned, "2" to pending entry and "3" to pending departure. Any
        // other value, including null, keeps the default in-service label.
        String status = "在职";
        String enableFlag = detailsBean.getEnableFlag();
        if (TextUtils.equals(enableFlag, "1")) {
            //离职
            status = "离职";
        } else if (TextUtils.equals(enableFlag, "2")) {
            status = "待入职";
        } else if (TextUtils.equals(enableFlag, "3")) {
            status = "待离职";
        }
        list.add(new PersonnelArchivesBean("状态", status));
        list.add(new PersonnelArchivesBean("岗位", StrUtil.getDefaultValue(detailsBean.getUserRankName())));
        list.add(new PersonnelArchivesBean("手机号", StrUtil.getDefaultValue(detailsBean.getUserContact()), true));
        if (typeTag!=-1) {
            list.add(new PersonnelArchivesBean("保险", StrUtil.getDefaultValue(detailsBean.getInsuranceTypeName())));
            list.add(new PersonnelArchivesBean("入职时间", StrUtil.getDefaultValue(detailsBean.getEntryDate())));
            list.add(new PersonnelArchivesBean("离职时间", StrUtil.getDefaultValue(detailsBean.getDepartureDate())));
        }
        // The contract section is hidden by default and shown only when typeTag is not -1 and
        // startContract equals "1".
        linContract.setVisibility(View.GONE);
        if (typeTag!=-1&&TextUtils.equals(detailsBean.getStartContract(), "1")) {
            linContract.setVisibility(View.VISIBLE);
            EntryEmployeeDetailsBean.EmpContractInfoBean empContractInfo = detailsBean.getEmpContractInfo();
            // Missing contract info is replaced by an empty bean, so the four contract rows still
            // appear with default values.
            if (empContractInfo == null) {
                empContractInfo = new EntryEmployeeDetailsBean.EmpContractInfoBean();
            }
            list.add(new PersonnelArchivesBean("合同编号", StrUtil.getDefaultValue(empContractInfo.getContractNo())));
            list.add(new PersonnelArchivesBean("合同主体", StrUtil.getDefaultValue(empContractInfo.getEmployeeContractSubjecName())));
            list.add(new PersonnelArchivesBean("合同类型", StrUtil.getDefaultValue(empContractInfo.getEmployeeContractTypeName())));
            list.add(new PersonnelArchivesBean("薪资金额", StrUtil.getDefaultValue(empContractInfo.getContractMoney())));
            //合同图片
            if (CollectionUtils.isNotEmpty(empContractInfo.getContractUrl())) {
                if(listContract==null){
                    listContract=new ArrayList<>();
                }else {
                    listContract.clear();
                }
                for (int i = 0; i < empContractInfo.getContractUrl().size(); i++) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(empContractInfo.getContractUrl().get(i));
                    listContract.add(localMedia);
                }
                adapterContract.setCanDelete(false);
                // The adapter's maximum is set to the number of images just loaded.
                adapterContract.setSelectMax(listContract.size());
                adapterContract.notifyDataSetChanged();
                rvContract.setVisibility(View.VISIBLE);
            } else {
                rvContract.setVisibility(View.GONE);
            }
        }
        // Replaces all rows, so a reload after a refresh event does not duplicate them.
        adapter.setNewData(list);

        //工作信息检测状态
        tvWorkStatus.setText(StrUtil.getDefaultValue(detailsBean.getWorkInfoFlagName()));
        if (typeTag!=-1&&TextUtils.equals(detailsBean.getWorkInfoFlag(), "0")) {
            iconWorkStatus.setVisibility(View.VISIBLE);
        } else {
            iconWorkStatus.setVisibility(View.INVISIBLE);
        }

        //证件信息检测状态
        tvCertificateStatus.setText(StrUtil.getDefaultValue(detailsBean.getCertificateFlagName()));
        // Same rule as the work status: the icon shows only for flag "0" outside the contacts
        // entry.
        if (typeTag!=-1&&TextUtils.equals(detailsBean.getCertificateFlag(), "0")) {
            iconCertificateStatus.setVisibility(View.VISIBLE);
        } else {
            iconCertificateStatus.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 编辑信息，跳转工作信息
     */
    @OnClick(R2.id.tv_edit)
    void onEdit() {
        // Each navigation target receives the current employeeId as the "employeeId" extra.
        Postcard postcard = ARouter.getInstance().build("/contacts/entryWorkOutsideActivity");
        postcard.withString("employeeId", employeeId);
        postcard.navigation(this);
    }

    /**
     * 工作信息
     */
    @OnClick(R2.id.lin_work_info)
    void onWorkInfo() {
        Postcard postcard = ARouter.getInstance().build("/contacts/workInfoActivity");
        postcard.withString("employeeId", employeeId);
        postcard.navigation(this);
    }
    /**
     * 证件信息
     */
    @OnClick(R2.id.lin_certificate_info)
    void onCertificateInfo() {

        Postcard postcard = ARouter.getInstance().build("/contacts/certificateInfoOutsideActivity");
        postcard.withString("employeeId", employeeId);
        postcard.navigation(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initEventAndData, so the destroyed activity stops receiving
        // refresh events.
        EventBusUtils.unregister(this);
    }

    /**
     * Delivered on the main thread, so the reload and the view updates it leads to run on the UI
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventType event) {
        // Only event code -1157 reloads the details; other codes are ignored.
        if (event.getEventCode() == -1157) {
           getDetailInfo();
        }
    }


}
