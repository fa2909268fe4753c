/*
 * Runs the employee entry form in one of two modes, chosen by the routed employeeId: empty means
 * onboarding a new person, and non-empty means loading that employee's record to complete it, with
 * job and organization locked. User actions call presenter methods, and each reply comes back
 * through showResult(Object, String), where the string tag passed with the request picks the
 * branch. Photos follow photoTag (0 OCR, 1 person, 2 ID back): an image is compressed, uploaded
 * with location fields, and its URL appended to the matching grid list. Picking a job in new-entry
 * mode fetches an approval config, and every approver in it must be chosen before onSubmit sends
 * the form.
 */
package com.elmelio.contacts_module.ui.personnel.inside.entry;

import picker.widget.DatePicker;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import permission.PermissionUtils2;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.dialog.select.PinYinSelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.personnel.adapter.AllConfigAdapter;
import com.elmelio.contacts_module.ui.personnel.dialog.EntryPhotoDialog;
import com.elmelio.contacts_module.ui.personnel.inside.utils.InsideRouterUtils;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.AuditUserBean;
import com.elmelio.network_library.model.CreateUserContactBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.contacts.DictListBean;
import com.elmelio.network_library.model.contacts.EmployeeInfoBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.people.AllConfigBean;
import com.elmelio.network_library.model.people.GetReportOrgTreeBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.model.upload.UploadOcrBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("SimpleDateFormat")
public class EntryWorkInsideActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {
    /**
     * Holds the approver list. It is hidden whenever a new job is picked and shown again only
     * after the approval notice is confirmed.
     */
    @BindView(R2.id.bottomLinearLayout)
    LinearLayout bottomLinearLayout;
    @BindView(R2.id.bottomRecyclerView)
    RecyclerView bottomRecyclerView;
    private TextView tvTitle;
    @BindView(R2.id.personTextView)
    TextView personTextView;
    @BindView(R2.id.orgTextView)
    TextView orgTextView;
    @BindView(R2.id.orgImageView)
    ImageView orgImageView;
    @BindView(R2.id.et_name)
    EditText etName;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.et_salary)
    EditText etSalary;
    @BindView(R2.id.et_idcard_no)
    EditText etIdcardNo;
    @BindView(R2.id.et_job_number)
    EditText etJobNumber;
    @BindView(R2.id.tv_entry_time)
    TextView tvEntryTime;
    @BindView(R2.id.tv_post)
    TextView tvPost;
    @BindView(R2.id.view_name)
    View viewName;
    @BindView(R2.id.view_phone)
    View viewPhone;
    @BindView(R2.id.view_salary)
    View viewSalary;
    @BindView(R2.id.view_idcard_no)
    View viewIdcardNo;
    @BindView(R2.id.view_job_number)
    View viewJobNumber;
    @BindView(R2.id.postImageView)
    ImageView postImageView;
    /**
     * Grid of the single person photo; its contents live in selectListPeople.
     */
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhotoPeople;
    private TextWatcher watcherSalary;
    @BindView(R2.id.backRecyclerView)
    RecyclerView backRecyclerView;
    @BindView(R2.id.lin_show)
    LinearLayout linShow;
    /**
     * Each adapter is bound to the list below it, so code appends to the list and then notifies
     * the adapter rather than handing it new data.
     */
    private GridImageAdapter adapterPhotoPeople;
    private GridImageAdapter backAdapterPhotoPeople;
    private List<LocalMedia> selectListPeople;
    private List<LocalMedia> backSelectListPeople;
    private LocationUtil locationUtils; // 高德定位
    private PubDialog dialogs; // 定位不可用
    private AllConfigAdapter allConfigAdapter;

    /**
     * Filled by ARouter injection from the "employeeId" extra. An empty value selects new-entry
     * mode; any other value selects edit mode and is used to load that record.
     */
    String employeeId;

    /**
     * Approver steps from the latest config reply; the same list is handed to the adapter once the
     * approval notice is confirmed.
     */
    List<AllConfigBean.BusProcessConfigList> busProcessConfigList;

    /**
     * Non-null only after the chosen job's config has arrived. While it is set, onSubmit requires
     * approvers and attaches it, and the insert reply shows the waiting-for-review message instead
     * of opening the new employee.
     */
    private AllConfigBean allConfigBean;

    private List<DictListBean> workList; // 岗位list
    private PinYinSelectDialog<DictListBean> dialogPost;
    /**
     * Job sent as jobCode on submit. In edit mode it is rebuilt from the loaded record's jobCode
     * and jobName.
     */
    private DictListBean selectDictListBean;
    private EmployeeInfoBean detailsBean;
    private String ocrIdcardPhoto0; // OCR扫描的身份证照片
    /**
     * Camera path of a person photo, held until a location fix arrives so that handlePhoto can
     * upload it with fresh watermark data.
     */
    private String cameraPathPeople;
    /**
     * Start as today's date and seed the date picker; they are overwritten by the loaded entry
     * date and by each pick.
     */
    private int dayEntry, monthEntry, yearEntry; // 日月年
    private String orgName, orgId; // 名字id
    private String address, birthday, racialName;
    /**
     * phoneCount starts at -1 so that the phone watcher skips its very first text change and only
     * arms itself afterwards.
     */
    private int phoneCount = -1, photoTag = -1; // photoTag 0:OCR 1:人员照片 2:背面照片
    /**
     * Cleared in edit mode, so tapping job or organization shows a hint instead of opening a
     * picker.
     */
    private boolean selectJob = true; // 是否可选择岗位和组织

    /**
     * Used both as the dictionary dataType in the job request and as the result tag that routes
     * the reply to the job-list branch.
     */
    private String DICTLIST_TYPE = "YGZW";
    /**
     * Result tag for submit. onSubmit switches it to updatePerson in edit mode, which decides
     * which showResult branch handles the reply.
     */
    private String code = "insertPerson";
    /**
     * Set when a back photo is taken; the upload itself uses the callback's path directly.
     */
    private String backCameraPathPeople;

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        return new PersonnelPresenter(this);
    }

    /**
     * Returns true when back may close the screen without asking: in new-entry mode, or in edit
     * mode before the record has loaded. Once a record is loaded it returns false, so both toolbar
     * back and hardware back show onFinish's confirmation.
     */
    private boolean checkChange() {
        if (StringUtils.isEmpty(employeeId)) {//校验是否修改了信息
            return true;
        }
        return detailsBean == null;
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showResult(Object object) {
    }

    /**
     * Single callback for presenter results. photoType is the tag given with the request and
     * selects the branch, so any new request needs a matching tag here.
     */
    @Override
    public void showResult(Object object, String photoType) {
        if ("ocr0".equals(photoType)) {
            // Any cast or access failure in the OCR reply, such as an unexpected object type, is
            // caught and shown as the recognition-failure dialog.
            try {
                List list = (List) object;
                // An empty result list means nothing was recognized.
                if (ObjectUtils.isEmpty(list)) {
                    showOcrDialog(0);
                } else {
                    UploadOcrBean uploadOcrBean = (UploadOcrBean) list.get(0);
                    if (uploadOcrBean == null) {
                        return;
                    }
                    // An abnormal-recognition message is only shown as a toast; the fields below
                    // are still filled from the reply.
                    if (!StringUtils.isEmpty(uploadOcrBean.getRecognitionAbnormal())) {
                        ToastUtils.show("OCR错误信息：" + uploadOcrBean.getRecognitionAbnormal());
                    }
                    ocrIdcardPhoto0 = uploadOcrBean.getUrl();
                    String strName = uploadOcrBean.getIdcardName();
                    // A name the user already typed is kept, while the ID number and the hidden
                    // address, birthday and ethnicity always take the OCR values.
                    if (TextUtils.isEmpty(etName.getText())) {
                        etName.setText(StrUtil.getDefaultValue(strName));
                    }
                    etIdcardNo.setText(StrUtil.getDefaultValue(uploadOcrBean.getIdcardNumber()));
                    address = StrUtil.getDefaultValue(uploadOcrBean.getIdcardAddress());
                    birthday = StrUtil.getDefaultValue(uploadOcrBean.getIdcardBirthday());
                    racialName = StrUtil.getDefaultValue(uploadOcrBean.getRacial());
                    // The view-photo link appears only when the reply carried an image URL.
                    linShow.setVisibility(StringUtils.isEmpty(ocrIdcardPhoto0) ? View.GONE : View.VISIBLE);
                }
            } catch (Exception e) {
                showOcrDialog(0);
            }
        } else if ("1".equals(photoType)) {
            if (object == null) {
                return;
            }
            // Person-photo upload reply: the first URL is appended and only that last grid slot is
            // refreshed; a null or empty reply changes nothing.
            List<UploadBean> list = (List<UploadBean>) object;
            if (list.size() == 0) {
                return;
            }
            UploadBean uploadBean = list.get(0);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(uploadBean.getUrl());
            selectListPeople.add(localMedia);
            adapterPhotoPeople.notifyItemChanged(selectListPeople.size() - 1, 0);
        } else if ("2".equals(photoType)) {
            if (object == null) {
                return;
            }
            // Same handling as tag "1", but for the ID back photo grid.
            List<UploadBean> list = (List<UploadBean>) object;
            if (list.size() == 0) {
                return;
            }
            UploadBean uploadBean = list.get(0);
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(uploadBean.getUrl());
            backSelectListPeople.add(localMedia);
            backAdapterPhotoPeople.notifyItemChanged(backSelectListPeople.size() - 1, 0);
        } else if ("codeCreateUserContact".equals(photoType)) {
            // The generated temporary number replaces the phone field, and this setText runs the
            // phone watcher just as typing would.
            CreateUserContactBean createUserContactBean = (CreateUserContactBean) object;
            if (createUserContactBean != null) {
                etPhone.setText(createUserContactBean.getUserContact());
            }
        } else if ("codeCheckPhone".equals(photoType)) {

        } else if (ApiUrls.EMPLOYEE_DETAILS.equals(photoType) && object instanceof EmployeeInfoBean) {//详情接口
            // Edit-mode record load. It fills the form and, by making detailsBean non-null, makes
            // checkChange ask before exit from now on.
            detailsBean = (EmployeeInfoBean) object;
            setDefaultValue(detailsBean);
        } else if (TextUtils.equals(photoType, "insertPerson")) {//提交
            // Without an approval config the employee is created directly: the list is told to
            // refresh through event -1157 with "1", and the returned id opens the personnel page.
            // With a config the entry waits for approval instead.
            if (allConfigBean == null) {
                String employId = (String) object;
                ToastUtils.show("员工创建成功");
                EventBusUtils.post(-1157, "1");
                InsideRouterUtils.routerPersonnelInside(atys, employId, true);
            } else {
                ToastUtils.show("提交成功，请耐心等待审核");
            }
            finish();
        } else if (TextUtils.equals(photoType, "updatePerson")) {//修改
            ToastUtils.show("提交成功");
            EventBusUtils.post(-1157, "1");
            finish();
        } else if (TextUtils.equals(photoType, DICTLIST_TYPE)) {//岗位
            // Fresh job list from getJobPost; the picker opens right away.
            workList = (List<DictListBean>) object;
            showPeopleJobDialog();
        } else if (TextUtils.equals(photoType, "getAllConfig")) {//流程配置
            if (object instanceof AllConfigBean) {
                // Stored even when it has no approver steps. In that case no notice appears, but
                // onSubmit still attaches it as busProcessEntity.
                allConfigBean = (AllConfigBean) object;
                //获取审核人员列表
                busProcessConfigList = allConfigBean.getBusProcessConfigList();
                if (CollectionUtils.isNotEmpty(busProcessConfigList)) {
                    showConfirmDialog();
                }
            }
        }
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entry_work_inside;
    }

    /**
     * 添加焦点改变监听
     */
    private void configFocus(EditText editText, View viewLine) {
        // The underline turns the main color while focused and grey otherwise; clearing focus and
        // setting grey here gives every field the unfocused look at start.
        editText.setOnFocusChangeListener((v, hasFocus) -> viewLine.setBackgroundColor(ContextCompat.getColor(atys, hasFocus ? R.color.base_color_main_color : R.color.base_color_e6e6e6)));
        editText.clearFocus();
        viewLine.setBackgroundColor(ContextCompat.getColor(atys, R.color.base_color_e6e6e6));
    }

    /**
     * 配置电话号码格式
     */
    private void configPhone() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Asks the server to check the number each time the text becomes exactly 11
                // characters, except on the first change after the screen opens, for example a
                // number set by setDefaultValue.
                if (phoneCount != -1) {
                    if (editable.toString().length() == 11) {
                        checkPhone();
                    }
                }
                phoneCount = 0;
            }
        });
    }

    /**
     * 校验手机号码
     */
    private void checkPhone() {
        HttpParams params = new HttpParams(ApiUrls.CHECK_PHONE);
        params.put("userContact", etPhone.getText().toString());
        mPresenter.checkPhone(params);
    }

    /**
     * 配置薪资格式
     */
    private String strSalary = "";
    /**
     * Text and cursor captured in beforeTextChanged, restored when afterTextChanged rejects an
     * edit.
     */
    private int cursorSalary = -1;

    private void configSalary() {
        watcherSalary = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                strSalary = sequence.toString();
                cursorSalary = etSalary.getSelectionStart();
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String temp = s.toString();
                // Each rejected edit restores the snapshot with the watcher detached, so setText
                // does not re-enter afterTextChanged. Rejected: a leading dot; a leading zero
                // followed by a digit, e.g. "05"; a second dot; more than two decimals, e.g.
                // "12.345" gives 6 - 2 = 4 > 3, while "12.34" gives 3 and passes.
                if (temp.startsWith(".")) {
                    etSalary.removeTextChangedListener(this);
                    etSalary.setText(strSalary);
                    etSalary.setSelection(cursorSalary);
                    etSalary.addTextChangedListener(this);
                } else if (temp.startsWith("0") && temp.length() > 1 && !temp.startsWith("0.")) {
                    etSalary.removeTextChangedListener(this);
                    etSalary.setText(strSalary);
                    etSalary.setSelection(cursorSalary);
                    etSalary.addTextChangedListener(this);
                } else if (temp.contains(".") && temp.indexOf(".") != temp.lastIndexOf(".")) {
                    etSalary.removeTextChangedListener(this);
                    etSalary.setText(strSalary);
                    etSalary.setSelection(cursorSalary);
                    etSalary.addTextChangedListener(this);
                } else if (temp.contains(".") && temp.length() - temp.indexOf(".") > 3) {
                    etSalary.removeTextChangedListener(this);
                    etSalary.setText(strSalary);
                    etSalary.setSelection(cursorSalary);
                    etSalary.addTextChangedListener(this);
                }
            }
        };
        etSalary.addTextChangedListener(watcherSalary);
    }

    @Override
    protected void initEventAndData() {
        // Paired with the unregister in onDestroy; both @Subscribe handlers below depend on it.
        EventBusUtils.register(this);
        // Must come before the employeeId check below, because injection is what fills that field.
        ARouter.getInstance().inject(this);
        tvTitle = findViewById(R.id.auto_toolbar).findViewById(R.id.title_content);
        if (StringUtils.isEmpty(employeeId)) {
            tvTitle.setText("办理入职");
        } else {
            tvTitle.setText("档案完善");
        }
        findViewById(R.id.auto_toolbar).findViewById(R.id.left_btn).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (checkChange()) {
                    finish();
                } else {
                    onFinish();
                }
            }
        });
        // Today's year, month and day parsed to ints seed the entry-date picker; a "MM" of "03"
        // becomes 3.
        yearEntry = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy")));
        monthEntry = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("MM")));
        dayEntry = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("dd")));
        // 焦点
        configFocus(etName, viewName);
        configFocus(etPhone, viewPhone);
        configFocus(etIdcardNo, viewIdcardNo);
        configFocus(etSalary, viewSalary);
        // 手机号
        configPhone();
        // 薪资
        configSalary();
        initPhotoPeople();
        initBackPhotoPeople();
        allConfigAdapter = new AllConfigAdapter();
        bottomRecyclerView.setAdapter(allConfigAdapter);
        // Only the add icon of an approver row opens the candidate chooser; a step with no
        // candidates only shows a toast.
        allConfigAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == com.elmelio.contacts_module.R.id.addImageView) {
                AllConfigBean.BusProcessConfigList busProcessConfigList = allConfigAdapter.getItem(position);
                List<AuditUserBean> auditUserBeans = busProcessConfigList.getUserList();
                if (CollectionUtils.isNotEmpty(auditUserBeans)) {
                    showMySelectDialog(auditUserBeans, busProcessConfigList, position);
                } else {
                    ToastUtils.show("未找到候选人列表");
                }
            }
        });
        // Shows the employer name from the saved login, if one is stored.
        LoginBean loginInfo = Storage.getInstance().getLoginInfo();
        if (loginInfo != null) {
            String employerName = loginInfo.getEmployerName();
            personTextView.setText(StrUtil.getDefaultValue(employerName));
        }
    }


    /**
     * In new-entry mode the organization label shows the current project name, while orgId stays
     * empty unless one is picked. In edit mode the record is requested and the job and
     * organization arrows are hidden.
     */
    @Override
    protected void isStart() {
        if (StringUtils.isEmpty(employeeId)) {
            LoginBean.ProjectListBean projectListBean = Storage.getInstance().getProjectInfo();
            if (projectListBean != null) {
                orgTextView.setText(StrUtil.getDefaultValue(projectListBean.getProjectName()));
            }
        } else {
            getDetailInfo();
            postImageView.setVisibility(View.GONE);
            orgImageView.setVisibility(View.GONE);
            selectJob = false;
        }
    }


    /**
     * 相册/拍照
     *
     * @param tag         0:OCR 1:人员照片 2:背面照片
     * @param isTakePhoto 是否为拍照
     * @param cameraPath  图片地址
     */
    private void handlePhoto(int tag, boolean isTakePhoto, String cameraPath) {
        // An empty path stops before the progress dialog is shown.
        if (StringUtils.isEmpty(cameraPath)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.base_dialog_upload)).show();
        // Compression runs first, and the progress dialog is dismissed on both success and error.
        LuBanUtils.getInstance().compress(atys, cameraPath, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                MultipartBody.Part part = FileUtil.file2Part(file);
                HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTO);
                // Watermark fields come from the last stored location, so for a camera person
                // photo getPosition stores a fresh one before this runs. Position is sent as
                // "lon,lat".
                LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
                String position = locationInfo.getLon() + "," + locationInfo.getLat();
                params.put("isShow", isTakePhoto ? "1" : "0");
                params.put("position", position); // 定位点
                params.put("address", StrUtil.getDefaultValue(locationInfo.getAddress())); // 定位地址
                // userName is read from the name field, which is why both add-photo buttons
                // require a name first.
                params.put("userName", etName.getText().toString()); // 员工姓名
                params.put("dateTime", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm"))); // 拍照时间
                // Tag 1 and 2 uploads reply under "1" and "2"; tag 0 goes to OCR with the file
                // only and replies under "ocr0".
                if (tag == 1) {//人脸照片
                    mPresenter.uploadPhoto(part, params, tag + "");
                } else if (tag == 0) {//OCR信息提取的照片
                    mPresenter.uploadFileForOCR(part, 2, "ocr" + tag);
                } else if (tag == 2) {//背面照片
                    mPresenter.uploadPhoto(part, params, tag + "");
                }
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    /**
     * 初始化人脸照片
     */
    private void initPhotoPeople() {
        if (selectListPeople == null) {
            selectListPeople = new ArrayList<>();
        }
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhotoPeople.setLayoutManager(manager);
        // The add slot triggers this callback. photoTag must be 1 before the dialog opens so that
        // album, camera and picture-list results land in the person grid.
        adapterPhotoPeople = new GridImageAdapter(this, selectListPeople, () -> {
            // 添加图片按钮
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (StringUtils.isEmpty(etName.getText().toString().replaceAll("\\s", ""))) {
                ToastUtils.show("请先输入入职员工姓名");
                return;
            }
            photoTag = 1;
            EntryPhotoDialog entryPhotoDialog = new EntryPhotoDialog(atys, position -> {
                if (position == 0) { // 拍照
                    takeSystemPhoto();
                } else if (position == 1) { // 从相册中选择
                    selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, 1));
                } else if (position == 2) {
                    // Remaining slots, sent to the picture list page as its max; one existing
                    // photo gives 1 - 1 = 0.
                    int max = 1 - selectListPeople.size();
                    Postcard postcard = ARouter.getInstance().build("/home/pictureListActivity");
                    postcard.withInt("type", 5);
                    postcard.withInt("max", max);
                    postcard.navigation(atys);
                }
            });
            entryPhotoDialog.show();
        });
        // One photo per grid, matching the single photoUrl sent on submit.
        adapterPhotoPeople.setSelectMax(1);
        rvPhotoPeople.setAdapter(adapterPhotoPeople);
        adapterPhotoPeople.setOnItemClickListener((int position, View v) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (CollectionUtils.isNotEmpty(selectListPeople)) {
                // The preview gets fresh items holding only the URL and opens at the tapped
                // position.
                List<LocalMedia> images = new ArrayList<>();
                for (int i = 0; i < selectListPeople.size(); i++) {
                    images.add(new LocalMedia(0, "", "", selectListPeople.get(i).getPathUrl()));
                }
                CommonImageDialog commonImageDialog = new CommonImageDialog(atys, images, position);
                commonImageDialog.show();
            }
        });
    }

    /**
     * Mirrors initPhotoPeople for the ID back photo, using photoTag 2 and backSelectListPeople.
     */
    private void initBackPhotoPeople() {
        if (backSelectListPeople == null) {
            backSelectListPeople = new ArrayList<>();
        }
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        backRecyclerView.setLayoutManager(manager);
        backAdapterPhotoPeople = new GridImageAdapter(this, backSelectListPeople, () -> {
            // 添加图片按钮
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (StringUtils.isEmpty(etName.getText().toString().replaceAll("\\s", ""))) {
                ToastUtils.show("请先输入入职员工姓名");
                return;
            }
            photoTag = 2;
            EntryPhotoDialog entryPhotoDialog = new EntryPhotoDialog(atys, position -> {
                if (position == 0) { // 拍照
                    takeSystemPhoto();
                } else if (position == 1) { // 从相册中选择
                    selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, 1));
                } else if (position == 2) {
                    // With the select max of 1, this is 1 when no back photo exists yet and 0
                    // otherwise.
                    int max = 1 - CollectionUtils.size(backSelectListPeople);
                    Postcard postcard = ARouter.getInstance().build("/home/pictureListActivity");
                    postcard.withInt("type", 5);
                    postcard.withInt("max", max);
                    postcard.navigation(atys);
                }
            });
            entryPhotoDialog.show();
        });
        backAdapterPhotoPeople.setSelectMax(1);
        backRecyclerView.setAdapter(backAdapterPhotoPeople);
        backAdapterPhotoPeople.setOnItemClickListener((int position, View v) -> {
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            if (backSelectListPeople.size() > 0) {
                List<LocalMedia> images = new ArrayList<>();
                for (int i = 0; i < backSelectListPeople.size(); i++) {
                    images.add(new LocalMedia(0, "", "", backSelectListPeople.get(i).getPathUrl()));
                }
                CommonImageDialog commonImageDialog = new CommonImageDialog(atys, images, position);
                commonImageDialog.show();
            }
        });
    }

    /**
     * Album results are handled only for tags 1 and 2, using the first path; tag 0 is ignored
     * here. isTakePhoto false makes the upload send isShow "0".
     */
    @Override
    protected void getPhotoSuccess(List<String> path) {
        if (CollectionUtils.isEmpty(path)) {
            return;
        }
        //回调
        if (photoTag == 1) {
            handlePhoto(photoTag, false, path.get(0));
        } else if (photoTag == 2) {
            handlePhoto(photoTag, false, path.get(0));
        }
    }

    @Override
    protected void getLocationServiceResult(boolean openLocationServiceSuccess) {
        if (openLocationServiceSuccess)
            getPosition();
        else
            openLocationServiceFail();
    }

    /**
     * 获取当前位置
     */
    private void getPosition() {
        // The locator is created once and reused, so later calls only restart it.
        if (locationUtils == null) {
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationFailt() {
                    // The permission dialog is built only on the first failure; dialogs is never
                    // reset, so later failures show nothing new.
                    if (dialogs == null) {
                        dialogs = new PubDialog(atys, true);
                        dialogs.show();
                        dialogs.setTitle("当前缺少定位权限");
                        dialogs.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
                        dialogs.setConfirmCallback(() -> {
                            dialogs.dismiss();
                            PermissionUtils2.request(atys, "智慧城服需要获取您的定位信息用于照片水印和位置记录，您需要开启定位权限", () -> {
                                if (!PermissionUtils2.isLocationServiceEnabled()) {
                                    PermissionUtils2.openLocationSettings(atys);
                                }
                            }, PermissionData.Group.LOCATION);
                        });
                    }
                }

                @Override
                public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
                    // Only an error code of 0 counts as a fix. It is stored as JSON so that
                    // handlePhoto can read the location back.
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                        MLog.e(aMapLocation.toStr());
                        LocationInfo locationInfo = new LocationInfo();
                        locationInfo.setAddress(aMapLocation.getAddress());
                        locationInfo.setErrorCode(aMapLocation.getErrorCode());
                        locationInfo.setLat(aMapLocation.getLatitude());
                        locationInfo.setLon(aMapLocation.getLongitude());
                        locationInfo.setProvinceName(aMapLocation.getProvince());
                        locationInfo.setCityName(aMapLocation.getCity());
                        locationInfo.setDistrictName(aMapLocation.getDistrict());//区或县
                        locationInfo.setErrorMsg(LocationError.errorMsg(aMapLocation.getErrorCode()));//错误信息说明
                        locationInfo.setDistrictName(aMapLocation.getDistrict());
                        locationInfo.setStreet(aMapLocation.getStreet());
                        locationInfo.setStreetNum(aMapLocation.getStreetNum());
                        // Stays 0 unless the quality report's GPS status is 0; then the accuracy
                        // status sets it to 1 or 2.
                        int gpsStatus = 0;
                        if (aMapLocation.getErrorCode() == 0) { // 定位成功
                            if (aMapLocation.getLocationQualityReport().getGPSStatus() == 0) {
                                // GPS开关打开
                                if (aMapLocation.getGpsAccuracyStatus() == 1) {
                                    // GPS信号强
                                    gpsStatus = 1;
                                } else {
                                    // GPS信号弱
                                    gpsStatus = 2;
                                }
                            }
                        }
                        locationInfo.setGpsStatus(gpsStatus); // GPS信号状态
                        String locationJson = JSON.toJSONString(locationInfo);
                        Storage.getInstance().setLocationInfo(locationJson);

                        // The pending person photo is uploaded now with the fresh location.
                        // Continuous locating then stops, otherwise every later fix would upload
                        // the same photo again.
                        handlePhoto(photoTag, true, cameraPathPeople);
                        // 注销定位
                        locationUtils.stopContinueLocation();
                    } else if (aMapLocation != null) {
                        // Failed fixes only show a toast and leave locating running.
                        if (aMapLocation.getErrorCode() == 12) {
                            ToastUtils.show("缺少定位权限、未开启定位服务！");
                        } else {
                            ToastUtils.show("定位失败location Error, ErrCode:"
                                    + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    }
                }
            }, 5);
        }
        locationUtils.startContinueLocation(); // 开始定位
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the organization picker result, request code 136 as used in onMyClick, is handled;
        // it sets both orgId and the label.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 136:
                    if (data != null) {
                        Serializable sBean = data.getSerializableExtra("Result");
                        if (sBean instanceof GetReportOrgTreeBean) {
                            GetReportOrgTreeBean bean = (GetReportOrgTreeBean) sBean;
                            orgId = bean.getCode();
                            orgName = bean.getText();
                            orgTextView.setText(StrUtil.getDefaultValue(orgName));
                        }
                    }
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * Person camera shots wait for a location fix before upload, while back shots upload at once
     * with the stored location.
     */
    @Override
    protected void getSystemCameraPhotoSuccess(String path) {
        // 拍照成功
        if (photoTag == 1) {
            cameraPathPeople = path;
            // 获取当前位置信息
            ToastUtils.show("拍照成功,获取定位数据...");
            getPosition();
        } else if (photoTag == 2) {
            backCameraPathPeople = path;
            handlePhoto(photoTag, true, path);
        }
    }

    @OnClick({R2.id.tv_post, R2.id.postImageView, R2.id.tv_entry_time, R2.id.tv_auto_phone, 5162, R2.id.tv_submit, R2.id.orgTextView, R2.id.orgImageView})
    void onMyClick(View item) {
        // Shared click handler: repeated quick taps are dropped, then the view id picks the
        // action.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = item.getId();
        if (id == R.id.tv_auto_phone) {
            onAutoPhone();
        } else if (id == com.elmelio.contacts_module.R.id.orgTextView || id == com.elmelio.contacts_module.R.id.orgImageView) {
            // In edit mode the arrows are hidden, but the label can still be tapped, and the hint
            // depends on whether the record already has an org.
            if (selectJob) {
                //选择
                ARouter.getInstance().build("/contacts/OrgTreeSelectActivity").navigation(this, 136);
            } else {
                //不可修改
                if (detailsBean != null) {
                    if (TextUtils.isEmpty(detailsBean.getOrgId())) {
                        ToastUtils.show("请去薪资平台进行人事档案维护");
                    } else {
                        ToastUtils.show("请走人员异动流程进行组织调换");
                    }
                }
            }
        } else if (id == R.id.tv_post || id == com.elmelio.contacts_module.R.id.postImageView) {
            if (selectJob) {
                //选择
                if (CollectionUtils.isEmpty(workList)) {
                    getJobPost();
                } else {
                    showPeopleJobDialog();
                }
            } else {
                //不可修改
                if (detailsBean != null) {
                    if (TextUtils.isEmpty(detailsBean.getJobName())) {
                        ToastUtils.show("请去薪资平台进行人事档案维护");
                    } else {
                        ToastUtils.show("请走人员异动流程进行岗位调换");
                    }
                }
            }
        } else if (id == R.id.tv_entry_time) {
            selectEntryTime();
        } else if (id == com.elmelio.contacts_module.R.id.tv_submit) {
            onSubmit();
        }
    }

    /**
     * 获取员工岗位
     */
    private void getJobPost() {
        Map<String, String> map = new HashMap<>();
        map.put("dataType", DICTLIST_TYPE);
        mPresenter.dictList(map, DICTLIST_TYPE);
    }

    /**
     * Marks only the job whose dataCode matches the current selection, so reopening the picker
     * shows it. With no list or no selection the flags are left as they are.
     */
    private void setSelectPosition() {
        if (CollectionUtils.isEmpty(workList)) {
            return;
        }
        if (selectDictListBean == null) {
            return;
        }
        for (DictListBean workBean : workList) {
            workBean.setSelect(TextUtils.equals(selectDictListBean.getDataCode(), workBean.getDataCode()));
        }
    }

    /**
     * 显示岗位选择器
     */
    private void showPeopleJobDialog() {
        // An empty list clears a picker built earlier and the job label, which makes onSubmit
        // refuse until a job is chosen again.
        if (CollectionUtils.isEmpty(workList)) {
            if (dialogPost != null) {
                dialogPost.setData(null);
                tvPost.setText("");
            }
            return;
        }
        setSelectPosition();//选中
        dialogPost = new PinYinSelectDialog<>(this);
        dialogPost.show();
        dialogPost.setSearchEditTextHint("请输入岗位");
        dialogPost.setData(workList);
        // In new-entry mode, picking a job drops the previous approval config and hides its
        // section, then requests the config for the new jobCode, so approvers chosen for another
        // job are not kept. In edit mode only the label and the selection change.
        dialogPost.setOnItemClickListener((list, position) -> {
            Object bean = list.get(position);
            if (bean instanceof DictListBean) {
                DictListBean dictListBean = (DictListBean) bean;
                dictListBean.setSelect(true);
                tvPost.setText(dictListBean.getDataName());
                selectDictListBean = dictListBean;
                if (TextUtils.isEmpty(employeeId)) {
                    SPUtils.getInstance().put("PeopleDictListBean", GsonUtils.toJson(selectDictListBean));
                    bottomLinearLayout.setVisibility(View.GONE);
                    allConfigBean = null;
                    Map<String, String> map = new HashMap<>();
                    map.put("jobCode", selectDictListBean.getDataCode());
                    map.put("busType", "employment_approval");
                    String projectId = Storage.getInstance().getProjectId();
                    if (!TextUtils.isEmpty(projectId)) {
                        map.put("projectId", projectId);
                    }
                    bottomLinearLayout.setVisibility(View.GONE);
                    allConfigBean = null;
                    mPresenter.getAllConfig(map, "getAllConfig");
                }
            }
            dialogPost.dismiss();
        });
    }

    /*选择入职时间*/
    private void selectEntryTime() {
        DatePicker pickerPopWin = new DatePicker(this, 0);
        pickerPopWin.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, pickerPopWin);
        pickerPopWin.setSubmitText("确定");
        pickerPopWin.setCancelText("取消");
        // Out-of-range stored values are clamped to these bounds below before preselecting.
        pickerPopWin.setRangeStart(1920, 1, 1);
        pickerPopWin.setRangeEnd(2119, 12, 31);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Builds a zero-padded yyyy-MM-dd string for the span check; month 3 and day 5 become
            // "03" and "05".
            String mon = monthEntry < 10 ? "0" + monthEntry : (monthEntry + "");
            String day = dayEntry < 10 ? "0" + dayEntry : (dayEntry + "");
            String entryDate = yearEntry + "-" + mon + "-" + day;
            // getTimeSpan gives the first date minus the second in days. daysFromStart < 0 means the date
            // is before the lower bound, and daysFromEnd > 0 means it is after the upper one.
            float daysFromStart = TimeUtils.getTimeSpan(entryDate, "1920-01-01", sdf, TimeConstants.DAY);
            float daysFromEnd = TimeUtils.getTimeSpan(entryDate, "2119-12-31", sdf, TimeConstants.DAY);
            // A date before the lower bound snaps to the first day, and one after the upper bound
            // snaps to the last; a parse failure leaves the picker's own default selection.
            if (daysFromStart < 0) {
                yearEntry = 1920;
                monthEntry = 1;
                dayEntry = 1;
            } else if (daysFromEnd > 0) {
                yearEntry = 2119;
                monthEntry = 12;
                dayEntry = 31;
            }
            pickerPopWin.setSelectedItem(yearEntry, monthEntry, dayEntry);
        } catch (Exception e) {

        }
        // The picked strings are shown as they are and parsed back into the fields, so the next
        // open starts there; onSubmit sends this label text as entryDate.
        pickerPopWin.setOnDatePickListener((year, month, day) -> {
            String date = year + "-" + month + "-" + day;
            yearEntry = Integer.parseInt(year);
            monthEntry = Integer.parseInt(month);
            dayEntry = Integer.parseInt(day);
            tvEntryTime.setText(date);
        });
        pickerPopWin.show();
        PickerUtils.setPickerTypeface(pickerPopWin);
    }

    /*提交*/
    void onSubmit() {
        // Validation stops at the first failure, in this order: name, job, phone, ID number, entry
        // date, then approvers.
        if (TextUtils.isEmpty(etName.getText())) {
            ToastUtils.show("请输入入职员工姓名");
            return;
        }
        if (TextUtils.isEmpty(tvPost.getText()) || selectDictListBean == null) {
            ToastUtils.show("请选择岗位");
            return;
        }
        String strPhone = etPhone.getText().toString();
        // Only the length is checked: exactly 11 characters, whatever they are.
        if (strPhone.equals("") || strPhone.length() != 11) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(etIdcardNo.getText())) {
            ToastUtils.show("身份证号码不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvEntryTime.getText())) {
            ToastUtils.show("请选择入职时间");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("projectId", Storage.getInstance().getProjectId());//projectId
        map.put("realName", etName.getText().toString());//姓名
        map.put("userContact", etPhone.getText().toString());//手机号
        map.put("idLicense", etIdcardNo.getText().toString());//身份证号
        map.put("address", StrUtil.getDefaultValue(address));//身份证地址
        map.put("birthday", StrUtil.getDefaultValue(birthday));//身份证生日
        map.put("racialName", StrUtil.getDefaultValue(racialName));//身份证民族
        map.put("jobCode", selectDictListBean.getDataCode());//岗位code
        map.put("entryDate", tvEntryTime.getText().toString());//入职时间
        // The front ID image URL is sent only when OCR or the loaded record supplied one.
        if (!TextUtils.isEmpty(ocrIdcardPhoto0)) {
            map.put("idcardImgUrl", ocrIdcardPhoto0);//身份证照片
        }
        // Each approval step needs a chosen user, and the first missing one names its role in the
        // toast. The whole config object is then sent as busProcessEntity.
        if (allConfigBean != null) {
            List<AllConfigBean.BusProcessConfigList> busProcessConfigLists = allConfigBean.getBusProcessConfigList();
            if (CollectionUtils.isNotEmpty(busProcessConfigLists)) {
                for (AllConfigBean.BusProcessConfigList busProcessConfigList : busProcessConfigLists) {
                    if (TextUtils.isEmpty(busProcessConfigList.getUserCode())) {
                        ToastUtils.show("请选择" + busProcessConfigList.getRoleName());
                        return;
                    }
                }
            }
            map.put("busProcessEntity", allConfigBean);
        }
        // Only the first photo of each grid is sent.
        if (CollectionUtils.isNotEmpty(selectListPeople)) {
            map.put("photoUrl", selectListPeople.get(0).getPathUrl());//人脸照片（单张）
        }
        map.put("phoneType", 0);//手机类型
        if (CollectionUtils.isNotEmpty(backSelectListPeople)) {
            map.put("idcardImgBackUrl", backSelectListPeople.get(0).getPathUrl());//反面照片（单张）
        }
        // Edit mode switches the result tag to updatePerson and also sends orgName when known; new
        // entries send orgId only when an organization was picked.
        if (!StringUtils.isEmpty(employeeId)) {//修改
            code = "updatePerson";
            map.put("id", employeeId);
            if (!TextUtils.isEmpty(orgId)) {
                map.put("orgId", orgId);
            }
            if (!TextUtils.isEmpty(orgName)) {
                map.put("orgName", orgName);
            }
        } else {//新增
            if (!TextUtils.isEmpty(orgId)) {
                map.put("orgId", orgId);
            }
        }
        // Insert and update both go through insertPerson; only the tag differs.
        mPresenter.insertPerson(map, code);
    }

    /**
     * 获取员工详情
     */
    private void getDetailInfo() {
        // The reply is tagged EMPLOYEE_DETAILS, so showResult routes it to setDefaultValue.
        String url = "/salary/app/employeeInfo" + "/" + employeeId;
        mPresenter.getNewToEmployeeDetails(url, ApiUrls.EMPLOYEE_DETAILS);
    }

    /**
     * OCR扫描录入
     */
    @OnClick({R2.id.ocrLinearLayout})
    void onOcr0() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // With tag 0, a path that arrives through event -1158 is sent to OCR by handlePhoto.
        photoTag = 0;
        PermissionUtils2.request(atys, StringUtils.getString(R.string.permission_camera), () -> {
            Postcard postcard = ARouter.getInstance().build("/contacts/ocrCameraXActivity");
            postcard.withInt("type", 0);
            postcard.navigation(atys);
        }, PermissionData.Group.CAMERA);
    }

    /**
     * 自动生成临时手机号码
     */
    void onAutoPhone() {
        // A new dialog is built on each tap; confirming asks the server for a temporary number,
        // which showResult writes into the phone field.
        PubDialog dialogs = new PubDialog(this);
        dialogs.setTitle("手机号码自动生成");
        dialogs.setMessage("若点击下方确定按钮，该员工手机号将由系统产生临时号码代替，请谨慎操作！");
        dialogs.setCancel("取消");
        dialogs.setConfirm("确定");
        dialogs.setCancelCallback(() -> dialogs.dismiss());
        dialogs.setConfirmCallback(() -> {
            dialogs.dismiss();
            createUserContact();
        });
        dialogs.show();
    }

    /**
     * 生成临时手机号码
     */
    private void createUserContact() {
        HttpParams params = new HttpParams(ApiUrls.CREATE_USER_CONTACT);
        mPresenter.createUserContact(params);
    }

    /**
     * The type picks the failure message; this class only passes 0.
     */
    private void showOcrDialog(int type) {
        PubDialog dialogs = new PubDialog(this, true);
        dialogs.show();
        dialogs.setTitle("提示");
        if (type == 0) {
            dialogs.setMessage("身份证信息识别失败!");
        } else if (type == 1) {
            dialogs.setMessage("银行卡信息识别失败!");
        } else if (type == 2) {
            dialogs.setMessage("驾驶证信息识别失败!");
        }
        dialogs.setConfirm("取消");
        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialogs.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventType event) {
        // Reloads the record only when event -1157 carries an empty string; this screen's own
        // posts carry "1" and do not trigger it.
        int tag = event.getEventCode();
        if (tag == -1157) {
            Object re_people = event.getAnyData();
            if (re_people.equals("")) {
                getDetailInfo();
            }
        }
    }

    @Subscribe
    public void onOcrCallback(AnyEventType event) {
        int tag = event.getEventCode();
        // Photos chosen on the picture list page are appended to the grid photoTag points at; with
        // tag 0 the URLs are dropped.
        if (tag == -1250) {//已上传图片回调
            List<UploadBean> list = (List<UploadBean>) event.getAnyData();
            for (UploadBean uploadBean : list) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(uploadBean.getUrl());
                if (photoTag == 1) {
                    selectListPeople.add(localMedia);
                    adapterPhotoPeople.notifyItemChanged(selectListPeople.size() - 1, 0);
                } else if (photoTag == 2) {
                    backSelectListPeople.add(localMedia);
                    backAdapterPhotoPeople.notifyItemChanged(backSelectListPeople.size() - 1, 0);
                }
            }
        } else if (event.getEventCode() == -1158) {
            // A local image path, uploaded with the current photoTag and isShow "0".
            String cameraPath = (String) event.getAnyData();
            handlePhoto(photoTag, false, cameraPath);
        }
    }

    /**
     * 查看身份证照片
     */
    @OnClick({R2.id.tv_show})
    void tvShow() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Previews the front ID image URL taken from OCR or from the loaded record.
        if (TextUtils.isEmpty(ocrIdcardPhoto0)) {
            ToastUtils.show("图片不存在");
            return;
        }
        List<LocalMedia> localMedia = new ArrayList<>();
        LocalMedia localMedia1 = new LocalMedia();
        localMedia1.setPathUrl(ocrIdcardPhoto0);
        localMedia.add(localMedia1);
        CommonImageDialog commonImageDialog = new CommonImageDialog(this, localMedia);
        commonImageDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration from initEventAndData and releases the locator if getPosition
        // created one.
        EventBusUtils.unregister(this);
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
    }

    /**
     * 拦截返回按钮 提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In new-entry mode, or before the record has loaded, back closes at once; otherwise the
        // key is consumed and the unsaved-changes dialog is shown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (checkChange()) {//校验是否修改了信息
                finish();
                return false;
            } else {
                onFinish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提示信息不被保存
     */
    private void onFinish() {
        // Confirm closes without saving; cancel only dismisses the dialog.
        PubDialog pubDialog = new PubDialog(this);
        pubDialog.setTitle("信息未保存");
        pubDialog.setMessage("修改的信息未保存，是否退出？（点击提交可以保存已修改信息）");
        pubDialog.setConfirm("确定");
        pubDialog.setCancel("取消");
        pubDialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                pubDialog.dismiss();
                finish();
            }
        });
        pubDialog.setCancelCallback(() -> pubDialog.dismiss());
        pubDialog.show();
    }

    //设置默认值
    private void setDefaultValue(EmployeeInfoBean bean) {
        // Fills the form from the loaded record. The job becomes a DictListBean built from jobCode
        // and jobName, so submit can send it unchanged.
        etName.setText(bean.getRealName() == null ? "" : bean.getRealName());
        selectDictListBean = new DictListBean(StrUtil.getDefaultValue(bean.getJobCode()), StrUtil.getDefaultValue(bean.getJobName()));
        tvPost.setText(selectDictListBean.getDataName());
        // If nothing was typed yet, this setText is the phone watcher's first change and does not
        // trigger a phone check.
        etPhone.setText(bean.getUserContact() == null ? "" : bean.getUserContact());
        etIdcardNo.setText(StrUtil.getDefaultValue(bean.getIdLicense()));
        address = StrUtil.getDefaultValue(bean.getAddress());
        birthday = StrUtil.getDefaultValue(bean.getBirthday());
        racialName = StrUtil.getDefaultValue(bean.getRacial());
        ocrIdcardPhoto0 = StrUtil.getDefaultValue(bean.getIdcardImgUrl());
        linShow.setVisibility(StringUtils.isEmpty(ocrIdcardPhoto0) ? View.GONE : View.VISIBLE);
        tvEntryTime.setText(bean.getEntryDate() == null ? "" : bean.getEntryDate());
        String time = tvEntryTime.getText().toString();
        // Characters 0-3, 5-6 and 8-9 give year, month and day; shorter strings keep the current
        // values.
        if (!StringUtils.isEmpty(time) && time.length() >= 10) {
            yearEntry = Integer.parseInt(time.substring(0, 4));
            monthEntry = Integer.parseInt(time.substring(5, 7));
            dayEntry = Integer.parseInt(time.substring(8, 10));
        }
        orgName = StrUtil.getDefaultValue(bean.getOrgName());
        orgId = StrUtil.getDefaultValue(bean.getOrgId());
        orgTextView.setText(StrUtil.getDefaultValue(orgName));
        // Photos from the record replace each grid's contents; an empty URL leaves that grid
        // untouched.
        if (!StringUtils.isEmpty(bean.getPhotoUrl())) {
            if (selectListPeople == null) {
                selectListPeople = new ArrayList<>();
            }
            selectListPeople.clear();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(bean.getPhotoUrl());
            selectListPeople.add(localMedia);
            adapterPhotoPeople.notifyDataSetChanged();
        }
        if (!StringUtils.isEmpty(bean.getIdcardImgBackUrl())) {
            if (backSelectListPeople == null) {
                backSelectListPeople = new ArrayList<>();
            }
            backSelectListPeople.clear();
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(bean.getIdcardImgBackUrl());
            backSelectListPeople.add(localMedia);
            backAdapterPhotoPeople.notifyDataSetChanged();
        }
    }


    /**
     * Choosing a candidate writes its code and name onto the step and redraws only that row;
     * onSubmit later checks these codes.
     */
    private void showMySelectDialog(List<AuditUserBean> list, AllConfigBean.BusProcessConfigList busProcessConfigList, int position) {
        MySelectDialog<AuditUserBean> dialog = new MySelectDialog<>(this);
        dialog.setOnItemClickListener((adapter, view, position1) -> {
            //单选
            AuditUserBean auditUserBean1 = list.get(position1);
            busProcessConfigList.setUserCode(StrUtil.getDefaultValue(auditUserBean1.getUserCode()));
            busProcessConfigList.setRealName(StrUtil.getDefaultValue(auditUserBean1.getRealName()));
            busProcessConfigList.setEdit(true);
            allConfigAdapter.notifyItemChanged(position);
        });
        dialog.show();
        dialog.setData(list);
        // Preselects the step's current approver if it appears in the candidate list.
        String userCode = busProcessConfigList.getUserCode();
        if (!TextUtils.isEmpty(userCode) && CollectionUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(list.get(i).getUserCode(), userCode)) {
                    dialog.setSelectPosition(i);
                    break;
                }
            }
        }
    }


    /**
     * The approver section appears only after this notice is confirmed, and it is then filled with
     * the current step list.
     */
    private void showConfirmDialog() {
        PubDialog dialog = new PubDialog(this, true);
        dialog.setTitle("提示").setMessage("该岗位人员需要经过审批才能入职").setConfirm("确定").setConfirmCallback(
                () -> {
                    dialog.dismiss();
                    bottomLinearLayout.setVisibility(View.VISIBLE);
                    allConfigAdapter.setNewData(busProcessConfigList);
                }
        ).show();
    }
}
