/*
 * Shows one employee's roster detail: route extras choose the employee and a display mode, and the
 * presenter's detail response fills the avatar header, a label–value list, a work-state badge and
 * four completion-status rows. typeTag -1 and typeTag 2 both hide the edit button and the four
 * section rows. typeTag -1 also retitles the toolbar, trims the list and adds an organization row.
 * Tapping a list row dials a number, shows a contact dialog or opens the employee's organization,
 * chosen by the row's label. Avatar replacement is offered only when the stored login's employer
 * id equals employeeId or role code 10001 passes, and it runs pick, compress, upload, then save,
 * with each presenter reply arriving in showResult by tag. An EventBus event with code -1157
 * requests the detail again.
 */
package com.elmelio.contacts_module.ui.personnel.inside;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PhoneUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.Consts;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.ContactsBizUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.GlideUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.PermissionCodeUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.ui.people.adapters.PersonnelArchivesAdapter;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.PersonnelArchivesBean;
import com.elmelio.network_library.model.contacts.EmployeeInfoBean;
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
 * 人员花名册 - 员工详情
 */
public class PersonnelArchivesInsideActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {
    @BindView(R.id.auto_toolbar)
    AutoToolbar autoToolbar;

    @BindView(R.id.icon_photo)
    ImageView iconPhoto;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_work_no)
    TextView tvWorkNo;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.workStatusLinearLayout)
    LinearLayout workStatusLinearLayout;
    @BindView(R.id.statueImageView)
    ImageView statueImageView;
    @BindView(R.id.statusTextView)
    TextView statusTextView;

    @BindView(R.id.tv_work_status)
    TextView tvWorkStatus;
    @BindView(R.id.icon_work_status)
    ImageView iconWorkStatus;
    @BindView(R.id.tv_organization_status)
    TextView tv_organization_status;
    @BindView(R.id.icon_organization_status)
    ImageView icon_organization_status;
    @BindView(R.id.tv_certificate_status)
    TextView tv_certificate_status;
    @BindView(R.id.icon_certificate_status)
    ImageView icon_certificate_status;
    @BindView(R.id.tv_contract_status)
    TextView tv_contract_status;
    @BindView(R.id.icon_contract_status)
    ImageView icon_contract_status;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.lin_work_info)
    LinearLayout linWorkInfo;
    @BindView(R.id.lin_organization_info)
    LinearLayout linOrganizationInfo;
    @BindView(R.id.lin_certificate_info)
    LinearLayout linCertificateInfo;
    @BindView(R.id.lin_contract_info)
    LinearLayout linContractInfo;

    private PersonnelArchivesAdapter adapter;

    /**
     * Filled by ARouter injection and set to "" when the extra is missing, so it is non-null after
     * initEventAndData. The detail request, the avatar save and every route launched from here
     * send it as the employee id.
     */
    String employeeId;

    /**
     * Stays 1 unless the route passes a value; -1 and 2 are the only values that change layout or
     * content.
     */
    int typeTag = 1;

    /**
     * Built on the first permitted avatar tap and reused afterwards, so its items and listener are
     * set only once.
     */
    private CommonBottomChooseDialog commonBottomChooseDialog;
    // 用户当前头像地址
    private String photoPath;
    /**
     * Holds the latest detail response and is null until the first one arrives. The organization
     * row checks it for null, while the phone row passes it to the contact dialog as it is.
     */
    private EmployeeInfoBean detailsEmployeeInfoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personnel_archives_inside;
    }

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected void initEventAndData() {
        EventBusUtils.register(this);
        // Injection has to come before the checks below; otherwise employeeId is still null and
        // typeTag still 1 when they run.
        ARouter.getInstance().inject(this);
        if (TextUtils.isEmpty(employeeId)) {
            ToastUtils.show("员工id为空");
            // After this, getDetailInfo and onPhoto see the id as empty and skip the request and
            // the avatar-change option.
            employeeId = "";
        }

        // In both restricted modes the edit entry and the work, organization, certificate and
        // contract rows are removed with GONE, so they take no space.
        if (typeTag == -1) {
            autoToolbar.setTitle("通讯录");
            tvEdit.setVisibility(View.GONE);

            linWorkInfo.setVisibility(View.GONE);
            linOrganizationInfo.setVisibility(View.GONE);
            linCertificateInfo.setVisibility(View.GONE);
            linContractInfo.setVisibility(View.GONE);
        } else if (typeTag == 2) {
            tvEdit.setVisibility(View.GONE);

            linWorkInfo.setVisibility(View.GONE);
            linOrganizationInfo.setVisibility(View.GONE);
            linCertificateInfo.setVisibility(View.GONE);
            linContractInfo.setVisibility(View.GONE);
        }

        // The status rows start blank, with their icons INVISIBLE so the space is kept, until
        // setDefaultValue fills them from the response.
        tvWorkStatus.setText("");
        iconWorkStatus.setVisibility(View.INVISIBLE);
        tv_organization_status.setText("");
        icon_organization_status.setVisibility(View.INVISIBLE);
        tv_certificate_status.setText("");
        icon_certificate_status.setVisibility(View.INVISIBLE);
        tv_contract_status.setText("");
        icon_contract_status.setVisibility(View.INVISIBLE);

        initAdapter();
    }

    private void initAdapter() {
        // 列表数据
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PersonnelArchivesAdapter(this);
        rvList.setAdapter(adapter);
        // Rows are matched by their label text, so these strings must equal the labels that
        // setDefaultValue builds.
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            PersonnelArchivesBean dataBean = (PersonnelArchivesBean) baseQuickAdapter.getData().get(i);
            // For the phone row, an empty value only shows a toast; otherwise the contact dialog
            // receives the whole detail bean, not the row's value.
            if (TextUtils.equals(dataBean.getName(), "手机号")) {
                if (TextUtils.isEmpty(dataBean.getValue())) {
                    ToastUtils.show("号码为空");
                    return;
                }
                ContactsBizUtils contactsBizUtils = new ContactsBizUtils();
                contactsBizUtils.showCreateContactsDialog(atys, detailsEmployeeInfoBean);
            } else if (TextUtils.equals(dataBean.getName(), "紧急联系人电话")) {
                if (TextUtils.isEmpty(dataBean.getValue())) {
                    ToastUtils.show("号码为空");
                    return;
                }
                // Emergency numbers shorter than three characters are rejected before dialing:
                // "12" shows the invalid-number toast, while "110" opens the dialer.
                if (dataBean.getValue().length() < 3) {
                    ToastUtils.show("此号码为无效号码");
                    return;
                }

                // 拨打电话
                PhoneUtils.dial(dataBean.getValue());
            } else if (TextUtils.equals(dataBean.getName(), "所属机构")) {
                // This row is added only when typeTag is -1, and its orgId comes from the stored
                // detail bean, so the tap does nothing before the detail has loaded.
                if (detailsEmployeeInfoBean == null) return;
                ARouter.getInstance().build("/contacts/contactsPeopleActivity")
                        .withString("orgId", detailsEmployeeInfoBean.getOrgId())
                        .navigation(atys);
            }
        });
    }

    @Override
    protected void isStart() {
        // Reuses getDetailInfo, which onRefresh also calls.
        getDetailInfo();
    }

    private void getDetailInfo() {
        // With no id, no request is sent and the screen keeps the blank state from
        // initEventAndData.
        if (TextUtils.isEmpty(employeeId)) return;
        Map<String, String> map = new HashMap<>();
        map.put("id", employeeId);
        // The tag EMPLOYEE_DETAIL is what showResult matches to pass the response to
        // setDefaultValue.
        mPresenter.getAuth(map, ApiUrls.EMPLOYEE_DETAIL);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                                 final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results with request code 66 are handled, and only the first path in the
        // "outputList" extra is used; a null or empty list does nothing.
        if (resultCode == RESULT_OK) {
            // 图片选择返回
            if (requestCode == 66) {
                final List<String> images = (List<String>)
                        data.getSerializableExtra("outputList");
                if (images != null && images.size() != 0) {
                    handlePhoto(images.get(0));
                }
            }
        }
    }

    @Override
    public void showResult(Object object, String tag) {
        // The detail response is used only if it is an EmployeeInfoBean; otherwise nothing on
        // screen changes.
        if (TextUtils.equals(tag, ApiUrls.EMPLOYEE_DETAIL)
                && object instanceof EmployeeInfoBean) {
            EmployeeInfoBean dataBean = (EmployeeInfoBean) object;
            setDefaultValue(dataBean);
        } else if (TextUtils.equals(tag, "updateHeadImageUrl")) {
            // Results under "updateHeadImageUrl" are read as a list of UploadBean; a null or empty
            // list, an empty URL or an empty employeeId stops the chain before the photo is saved.
            if (object == null) return;
            List<UploadBean> uploadBeans = (List<UploadBean>) object;
            if (CollectionUtils.isEmpty(uploadBeans)) return;
            // photoPath is set before the save request because the EDIT_EMP_PHOTO branch reloads
            // the avatar from this same field. Once set, previewImage also shows the uploaded URL.
            photoPath = uploadBeans.get(0).getUrl();
            if (TextUtils.isEmpty(photoPath)) return;
            if (TextUtils.isEmpty(employeeId)) return;

            Map<String, String> params = new HashMap<>();
            params.put("empId", StrUtil.getDefaultValue(employeeId));
            params.put("photoUrl", photoPath);
            mPresenter.editEmpPhoto(params, ApiUrls.EDIT_EMP_PHOTO);
        } else if (TextUtils.equals(tag, ApiUrls.EDIT_EMP_PHOTO)) {
            // 修改头像成功
            GlideUtils.getInstance().loadImage(this, iconPhoto, photoPath, R.mipmap.icon_people_offline);
        }
    }

    @Override
    public void showResult(Object object) {

    }

    @Override
    public void showError(String message) {

    }

    private void setDefaultValue(EmployeeInfoBean dataBean) {
        // Stored first so the list's click handler can read it.
        detailsEmployeeInfoBean = dataBean;
        // <!--个人头像-->
        photoPath = StrUtil.getDefaultValue(dataBean.getPhotoUrl());
        // Resolves the URL used for preview. An absolute "http…" URL is kept as it is, a relative
        // one such as "/img/a.jpg" becomes Consts.HOST + "/img/a.jpg", and an empty one stays
        // empty, so previewImage shows a toast.
        if (photoPath.startsWith("http")) {
            photoPath = dataBean.getPhotoUrl();
        } else if (!photoPath.isEmpty()) {
            photoPath = Consts.HOST + dataBean.getPhotoUrl();
        }
        GlideUtils.getInstance().loadImage(this, iconPhoto, StrUtil.getDefaultValue(dataBean.getPhotoUrl()), R.mipmap.icon_people1);
        tvName.setText(StrUtil.getDefaultValue(dataBean.getRealName()));
        tvWorkNo.setText("工号:" + StrUtil.getDefaultValue(dataBean.getWorkNo()));
        tvPost.setText(StrUtil.getDefaultValue(dataBean.getJobName()));

        // The row order here is the display order. With typeTag -1, the job level, job category,
        // ID number, entry date and company-age rows are dropped and the organization row is added
        // last.
        List<PersonnelArchivesBean> list = new ArrayList<>();

        list.add(new PersonnelArchivesBean("工号", StrUtil.getDefaultValue(dataBean.getWorkNo())));
        String getEnableFlag = dataBean.getEnableFlag();
        // enableFlag "1", "2" and "3" map to their own labels; any other value, including null,
        // shows the on-job label.
        String status = TextUtils.equals(getEnableFlag, "1") ? "离职" :
                TextUtils.equals(getEnableFlag, "2") ? "待入职" :
                        TextUtils.equals(getEnableFlag, "3") ? "待离职" : "在职";

        list.add(new PersonnelArchivesBean("状态", status));
        list.add(new PersonnelArchivesBean("岗位", StrUtil.getDefaultValue(dataBean.getJobName())));
        if (typeTag != -1) {
            list.add(new PersonnelArchivesBean("职级职序", StrUtil.getDefaultValue(dataBean.getJobLevel())));
            list.add(new PersonnelArchivesBean("职位类别", StrUtil.getDefaultValue(dataBean.getJobTypeName())));
        }
        list.add(new PersonnelArchivesBean("手机号", StrUtil.getDefaultValue(dataBean.getUserContact()), true));
        if (typeTag != -1) {
            list.add(new PersonnelArchivesBean("身份证号码", StrUtil.getDefaultValue(dataBean.getIdLicense())));
        }
        if (typeTag != -1) {
            list.add(new PersonnelArchivesBean("入司日期", StrUtil.getDefaultValue(dataBean.getEntryDate())));
            list.add(new PersonnelArchivesBean("司龄", StrUtil.getDefaultValue(dataBean.getCompanyAge())));
        }
        if (typeTag == -1) {
            list.add(new PersonnelArchivesBean("所属机构", StrUtil.getDefaultValue(dataBean.getSubordinateOrg())));
        }
        adapter.setNewData(list);

        // For each of the four labels, "0" shows the pending text with its icon visible. Any other
        // value, including null, shows the completed text and hides the icon.
        if (TextUtils.equals("0", dataBean.getBasicLabel())) {
            tvWorkStatus.setText("待完善");
            iconWorkStatus.setVisibility(View.VISIBLE);
        } else {
            tvWorkStatus.setText("已完善");
            iconWorkStatus.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.equals("0", dataBean.getOrgLabel())) {
            tv_organization_status.setText("待完善");
            icon_organization_status.setVisibility(View.VISIBLE);
        } else {
            tv_organization_status.setText("已完善");
            icon_organization_status.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.equals("0", dataBean.getPapersLabel())) {
            tv_certificate_status.setText("待完善");
            icon_certificate_status.setVisibility(View.VISIBLE);
        } else {
            tv_certificate_status.setText("已完善");
            icon_certificate_status.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.equals("0", dataBean.getContractLabel())) {
            tv_contract_status.setText("待完善");
            icon_contract_status.setVisibility(View.VISIBLE);
        } else {
            tv_contract_status.setText("已完善");
            icon_contract_status.setVisibility(View.INVISIBLE);
        }

        String workStateStr = dataBean.getWorkStateStr();
        // An empty workStateStr hides the whole badge. Otherwise the text comes from workStateStr,
        // while the icon is chosen separately from the workState code.
        if (TextUtils.isEmpty(workStateStr)) {
            workStatusLinearLayout.setVisibility(View.GONE);
        } else {
            workStatusLinearLayout.setVisibility(View.VISIBLE);
            statusTextView.setText(workStateStr);
            String workState = StrUtil.getDefaultValue(dataBean.getWorkState());
            switch (workState) {
                // default is placed with "0", so unknown codes such as "7" or "" get the on-job
                // icon.
                default:
                case "0":
                    // 在职
                    statueImageView.setBackgroundResource(R.mipmap.ic_c_work);
                    break;
                case "1":
                    // 休假中
                    statueImageView.setBackgroundResource(R.mipmap.ic_c_rest);
                    break;
                case "2":
                    statueImageView.setBackgroundResource(R.mipmap.ic_c_leave);
                    break;
                case "3":
                    // 离岗中
                    statueImageView.setBackgroundResource(R.mipmap.ic_c_away);
                    break;
            }
        }
    }

    /**
     * The parameter shadows the photoPath field, so this local file path never replaces the avatar
     * URL used for preview.
     */
    private void handlePhoto(String photoPath) {
        if (TextUtils.isEmpty(photoPath)) {
            ToastUtils.show("图片地址为空!");
        } else {
            // The progress dialog opened here is dismissed in both callbacks, so it closes whether
            // compression succeeds or fails.
            getDialog(getString(R.string.dialog_compress)).show();
            LuBanUtils.getInstance().compress(atys, photoPath, 200, new LuBanUtils.LuBanCallbackListener() {

                @Override
                public void onSuccess(File file) {
                    getDialog().dismiss();
                    MultipartBody.Part file1 = FileUtil.file2Part(file);
                    // The compressed file is sent as a multipart part; the presenter's reply
                    // continues the chain in showResult.
                    mPresenter.uploadPhoto(file1);
                }

                @Override
                public void onError(Throwable e) {
                    getDialog().dismiss();
                    ToastUtils.show(getString(R.string.zip_exception));
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData, so onRefresh stops receiving events
        // once the activity is destroyed.
        EventBusUtils.unregister(this);
    }

    @OnClick(R.id.tv_edit)
    void onEdit() {
        // Like the four section rows below, this route passes only the "employeeId" extra, which
        // may be "".
        Postcard routerPostcard = ARouter.getInstance().build("/contacts/entryWorkInsideActivity");
        routerPostcard.withString("employeeId", employeeId);
        routerPostcard.navigation(this);
    }

    @OnClick(R.id.icon_photo)
    void onPhoto() {
        LoginBean loginBean = Storage.getInstance().getLoginInfo();
        // 默认判断条件
        boolean showDefault = true;
        // The change option needs a stored login, a non-empty id and a mode other than -1. It is
        // then granted when the login's employer id equals employeeId or role code 10001 passes;
        // every other case falls through to a plain preview.
        if (loginBean != null && !TextUtils.isEmpty(employeeId) && typeTag != -1) {
            String employerId = loginBean.getEmployerId();
            if (TextUtils.equals(employerId, employeeId) || PermissionCodeUtils.checkRoleCode("10001")) {
                showDefault = false;
                if (commonBottomChooseDialog == null) {
                    List<String> data = new ArrayList<>();
                    data.add("更换头像");
                    data.add("查看大图");
                    commonBottomChooseDialog = new CommonBottomChooseDialog(this);
                    // The dialog is shown before its items and listener are set. Later taps only
                    // call show again on the same instance.
                    commonBottomChooseDialog.show();
                    commonBottomChooseDialog.setList(data);
                    commonBottomChooseDialog.setOnItemClickLister(position -> {
                        // Index 0 opens the image selector, whose result comes back through
                        // onActivityResult; any other index previews the current photo.
                        if (position == 0) {
                            // 上传照片
                            ImageSelectorActivity.start(this, 1,
                                    2, true, true, false);
                        } else {
                            // 查看大图
                            previewImage();
                        }
                    });
                } else {
                    commonBottomChooseDialog.show();
                }
            }
        }

        if (showDefault) {
            // 查看大图
            previewImage();
        }
    }

    @OnClick(R.id.lin_work_info)
    void onWorkInfo() {
        Postcard routerPostcard = ARouter.getInstance().build("/contacts/personnelBasicInfoActivity");
        routerPostcard.withString("employeeId", employeeId);
        routerPostcard.navigation(this);
    }

    @OnClick(R.id.lin_organization_info)
    void onOrganizationInfo() {
        Postcard routerPostcard = ARouter.getInstance().build("/contacts/organizationInformationActivity");
        routerPostcard.withString("employeeId", employeeId);
        routerPostcard.navigation(this);
    }

    @OnClick(R.id.lin_certificate_info)
    void onCertificateInfo() {
        Postcard routerPostcard = ARouter.getInstance().build("/contacts/certificateInfoInsideActivity");
        routerPostcard.withString("employeeId", employeeId);
        routerPostcard.navigation(this);
    }

    @OnClick(R.id.lin_contract_info)
    void onContractInfo() {
        Postcard routerPostcard = ARouter.getInstance().build("/contacts/contractInformationActivity");
        routerPostcard.withString("employeeId", employeeId);
        routerPostcard.navigation(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventType anyEventType) {
        // Only code -1157 triggers a new detail request; other events are ignored. Because of
        // ThreadMode.MAIN, the request starts on the main thread.
        int eventCode = anyEventType.getEventCode();
        // 刷新员工详情
        if (eventCode == -1157) {
            getDetailInfo();
        }
    }

    private void previewImage() {
        // Covers both an employee with no photo and a detail that has not loaded yet, since
        // photoPath is null or empty in those cases.
        if (TextUtils.isEmpty(photoPath)) {
            ToastUtils.show("图片不存在");
            return;
        }

        photoPath = StrUtil.getDefaultValue(photoPath);
        List<LocalMedia> list = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPathUrl(photoPath);
        list.add(localMedia);
        // Previews a single image at the resolved or uploaded URL, falling back to the offline
        // people icon if it fails to load.
        CommonImageDialog previewImageDialog = new CommonImageDialog(this, list);
        previewImageDialog.setErrorDefaultPhoto(R.mipmap.icon_people_offline);
        previewImageDialog.show();
    }
}
