/*
 * Runs a form screen that either enters a new employee or, when an employeeId arrives through the
 * intent, loads that employee's record and lets it be edited. Input comes from text fields, date
 * pickers, single-choice dialogs, two photo grids and a horizontal insurance list. Requests go out
 * through the presenter, and each reply comes back into showResult under an API key, which fills
 * fields, dialogs or grids. Photos take the path compress, then upload, then add the returned URL
 * to a grid, and the shared photoTag field records which grid a pending camera or album result
 * belongs to. onSubmit validates the form and sends a field map to either the create or the update
 * endpoint.
 */
package com.elmelio.contacts_module.ui.personnel.outside.entry;

import android.annotation.SuppressLint;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import picker.widget.DatePicker;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.constant.TimeConstants;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import widget.ToastUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.PickerUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.dialog.select.PinYinSelectDialog;
import com.elmelio.contacts_module.R;
import com.elmelio.contacts_module.R2;
import com.elmelio.contacts_module.ui.personnel.adapter.InsuranceTypeAdapter;
import com.elmelio.contacts_module.ui.personnel.dialog.EntryPhotoDialog;
import com.elmelio.contacts_module.ui.personnel.presenter.IPersonnelContract;
import com.elmelio.contacts_module.ui.personnel.presenter.PersonnelPresenter;
import com.elmelio.network_library.model.CreateUserContactBean;
import com.elmelio.network_library.model.EmployeeCreateBean;
import com.elmelio.network_library.model.EntryContractBodyBean;
import com.elmelio.network_library.model.EntryContractNoBean;
import com.elmelio.network_library.model.EntryContractTypeBean;
import com.elmelio.network_library.model.EntryEmployeeDetailsBean;
import com.elmelio.network_library.model.InsuranceTypeListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.people.CreateWorkNoBean;
import com.elmelio.network_library.model.people.PeopleJobBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * describe : 办理入职
 */
@SuppressLint("SimpleDateFormat")
public class EntryWorkOutsideActivity extends BaseMvpActivity<IPersonnelContract.Presenter> implements IPersonnelContract.View {
    // 姓名
    @BindView(R2.id.et_name)
    EditText etName;
    /**
     * Underline under the name field; configFocus paints it the main color while the field has
     * focus and grey otherwise, and the other view* underlines work the same way.
     */
    @BindView(R2.id.view_name)
    View viewName;
    // 工号
    @BindView(R2.id.et_job_number)
    EditText etJobNumber;
    @BindView(R2.id.view_job_number)
    View viewJobNumber;
    /**
     * Shows the chosen position name; onSubmit requires both non-empty text here and a non-null
     * selectPeopleJobBean.
     */
    @BindView(R2.id.tv_post)
    TextView tvPost;
    // 手机号
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.view_phone)
    View viewPhone;
    // 入职时间
    @BindView(R2.id.tv_entry_time)
    TextView tvEntryTime;
    // 离职时间
    @BindView(R2.id.tv_resign_time)
    TextView tvResignTime;
    /**
     * Row holding the leave date, shown only when an existing employee is being edited.
     */
    @BindView(R2.id.lin_resign_time)
    LinearLayout linResignTime;
    /**
     * Grid of the employee photo, backed by selectListPeople and capped at one image.
     */
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhotoPeople;
    @BindView(R2.id.icon_contract_status)// 劳动合同 是否签署 1-是 0-否
    ImageView iconContractStatus;
    // 合同信息是否折叠显示
    @BindView(R2.id.lin_contract_info)
    LinearLayout linContractInfo;
    @BindView(R2.id.tv_contract_no)// 合同编号
    TextView tvContractNo;
    @BindView(R2.id.tv_contract_body)// 合同主体
    TextView tvContractBody;
    @BindView(R2.id.tv_contract_type)// 合同类型
    TextView tvContractType;
    // 月工资
    @BindView(R2.id.et_salary)
    EditText etSalary;
    @BindView(R2.id.view_salary)
    View viewSalary;
    /**
     * Grid of contract photos; its items live in adapterPhotoContract's own data list, not in
     * photoContracts.
     */
    @BindView(R2.id.rv_photo_contract)
    RecyclerView rvPhotoContract;
    // 紧急联系人
    @BindView(R2.id.et_emergency_name)
    EditText etEmergencyName;
    @BindView(R2.id.view_emergency_name)
    View viewEmergencyName;
    // 紧急联系人电话
    @BindView(R2.id.et_emergency_phone)
    EditText etEmergencyPhone;
    @BindView(R2.id.view_emergency_phone)
    View viewEmergencyPhone;
    /**
     * Focus and idle underline colors for the two emergency-contact fields, resolved in
     * initEventAndData before the listeners that use them are attached.
     */
    private int colorGreen;
    private int colorGrey;

    /**
     * Single-choice pickers that start empty and get their data from the server on the first tap
     * that finds them empty.
     */
    private MySelectDialog<EntryContractNoBean> dialogContractNo;
    private MySelectDialog<EntryContractBodyBean> dialogContractBody;
    private MySelectDialog<EntryContractTypeBean> dialogContractType;
    /**
     * Built anew each time showPeopleJobDialog opens, so it only refers to the latest instance.
     */
    private PinYinSelectDialog<PeopleJobBean> dialogPost;

    /**
     * Stays -1 until the phone watcher has fired once; the first text change is skipped without a
     * server check, and each later change that leaves exactly 11 characters runs checkPhone.
     */
    private int phoneCount = -1;

    private GridImageAdapter adapterPhotoPeople;
    // 保险类型列表
    @BindView(R2.id.insuranceTypeRecyclerView)
    RecyclerView insuranceTypeRecyclerView;
    // 保险类型列表 适配器
    private InsuranceTypeAdapter insuranceTypeAdapter;
    /**
     * Entry and leave dates held as numbers with months 1 to 12; seeded with today, overwritten
     * from loaded details or picks, and used to preselect the date pickers.
     */
    private int yearEntry;//入职年份
    private int monthEntry;//入职月份
    private int dayEntry;//入职日期
    private int yearResign;//离职年份
    private int monthResign;//离职月份
    private int dayResign;//离职日期

    // 是否开启合同信息
    private boolean isContractStatus;
    /**
     * Server ids behind the three contract text views; the views show names, while these ids are
     * what onSubmit sends.
     */
    private String contractNoId = "";// 合同编号id
    private String contractBodyId = "";// 合同主体id
    private String contractTypeId = "";// 合同类型id
    private List<String> photoContracts;
    /**
     * Captured in beforeTextChanged so afterTextChanged can put the salary text and cursor back
     * when an edit breaks the number format.
     */
    private String strSalary = "";// 上次输入值
    private int cursorSalary = -1;// 上次输入光标

    // 照片分类标识 1人员照片 2合同照片
    private int photoTag = -1;
    /**
     * Camera file of the employee photo, held while location is obtained, then passed to
     * handlePhoto from the location callback.
     */
    private String cameraPathPeople;
    private String cameraPathContract = "";
    private GridPhotoAdapter adapterPhotoContract;
    /**
     * Upper bound for contract photos; the album is asked for this minus the photos already in the
     * grid.
     */
    private final int maxSelectPhotoContract = 999;

    /**
     * Same list instance the employee photo adapter was built over; onSubmit sends the URL of its
     * first entry as the photo.
     */
    private List<LocalMedia> selectListPeople;

    /**
     * Chosen position; restored from SharedPreferences for a new entry or rebuilt from loaded
     * details when editing, and its empWork code is submitted as userRank.
     */
    private PeopleJobBean selectPeopleJobBean;
    /**
     * Position list kept after the first fetch; while it is non-empty, taps on the post field
     * reuse it instead of asking the server again.
     */
    private List<PeopleJobBean> peopleJobBeanList;
    /**
     * Empty or null means a new employee is being entered; otherwise the screen loads and updates
     * this employee.
     */
    String employeeId;

    // 获取入职员工信息  可修改离职时间
    private EntryEmployeeDetailsBean detailsBean;

    private TextView tvTitle;

    /**
     * Created on the first getPosition call and reused afterwards; released in onDestroy.
     */
    private LocationUtil locationUtils;
    /**
     * Permission prompt built only while null and never reset, so it appears at most once per
     * activity instance.
     */
    private PubDialog dialogs;

    /**
     * Registers for EventBus events and injects employeeId before anything reads it, then sets the
     * title and leave-date row by mode, turns the contract switch off, seeds all six date fields
     * with today, and wires focus colors, text watchers, the three contract dialogs, both photo
     * grids and the insurance list.
     */
    @Override
    protected void initEventAndData() {
        // Paired with the unregister in onDestroy; onRefresh receives the photo-list and reload
        // events only while registered.
        EventBusUtils.register(this);
        // Sets employeeId from the intent extra; the title choice and the leave-row visibility
        // below both depend on it.
        ARouter.getInstance().inject(this);

        tvTitle = findViewById(R.id.auto_toolbar).findViewById(R.id.title_content);
        if (StringUtils.isEmpty(employeeId)) {
            tvTitle.setText("办理入职");
        } else {
            tvTitle.setText("档案完善");
        }

        // Toolbar back arrow: leaves at once when checkChange allows it, otherwise asks for
        // confirmation through onFinish.
        findViewById(R.id.auto_toolbar).findViewById(R.id.left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkChange()) {
                    finish();
                } else {
                    onFinish();
                }
            }
        });

        // Leave date can only be set when editing an existing employee.
        linResignTime.setVisibility(StringUtils.isEmpty(employeeId)?View.GONE:View.VISIBLE);

        // 初始合同编号前为未选中状态
        iconContractStatus.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_cb_oil_uncheck));
        // Contract section starts off; setDefaultValue may switch it on from loaded details.
        isContractStatus = false;
        linContractInfo.setVisibility(View.GONE);
        // Today's year, month and day as numbers; parseInt drops leading zeros, so a month of "03"
        // becomes 3.
        int year = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("yyyy")));
        int month = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("MM")));
        int day = Integer.parseInt(TimeUtils.getNowString(new SimpleDateFormat("dd")));
        yearEntry = year;
        monthEntry = month;
        dayEntry = day;
        yearResign = year;
        monthResign = month;
        dayResign = day;
        // Each configFocus call also clears focus and greys the underline at once, so the form
        // opens with no field highlighted.
        configFocus(etName, viewName);
        configFocus(etJobNumber, viewJobNumber);
        configFocus(etPhone, viewPhone);
        configFocus(etSalary, viewSalary);
        configPhone();
        configSalary();
        // Dialogs are created empty here; their entries arrive only after the first tap triggers a
        // server request.
        initDialogContractNo();
        initDialogContractBody();
        initDialogContractType();
        initPhotoPeople();
        initContractPhoto();
        colorGreen = ContextCompat.getColor(this, R.color.base_color_main_color);
        colorGrey = ContextCompat.getColor(this, R.color.base_color_e6e6e6);
        etEmergencyName.setOnFocusChangeListener((v, hasFocus) -> viewEmergencyName.setBackgroundColor(hasFocus ? colorGreen : colorGrey));
        etEmergencyPhone.setOnFocusChangeListener((v, hasFocus) -> viewEmergencyPhone.setBackgroundColor(hasFocus ? colorGreen : colorGrey));
        // Must exist before the insurance reply arrives, since that branch of showResult writes
        // into insuranceTypeAdapter.
        initAdapter();
    }

    /**
     * Always requests insurance types; a new entry also asks for a generated work number and
     * restores the last chosen position, while an edit loads the employee's details for
     * setDefaultValue to apply.
     */
    @Override
    protected void isStart() {
        getInsuranceTypeList();
        if (StringUtils.isEmpty(employeeId)) {// 办理入职时 生成员工工号
            createWorkNo();

            // 提取本地存储的 岗位
            String save = SPUtils.getInstance().getString("PeopleJobBean");
            // The saved JSON is written by showPeopleJobDialog only in new-entry mode; a parse
            // failure is swallowed and leaves the position unset.
            if (!TextUtils.isEmpty(save)) {
                try {
                    selectPeopleJobBean = GsonUtils.fromJson(save, PeopleJobBean.class);
                    tvPost.setText(StrUtil.getDefaultValue(selectPeopleJobBean.getEmpWorkName()));
                } catch (Exception ignored) {
                }
            }
        } else {
            getDetailInfo();
        }
    }

    /**
     * One handler for all listed buttons; repeated taps caught by the double-click guard are
     * dropped before any branch runs.
     */
    @OnClick({R2.id.tv_auto_phone, R2.id.tv_post, R2.id.tv_entry_time, R2.id.tv_resign_time,
            R2.id.icon_contract_status, R2.id.tv_contract_no, R2.id.tv_contract_body, R2.id.tv_contract_type,
            R2.id.tv_submit})
    void onMyClick(View v) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        if (v.getId() == R.id.tv_auto_phone) {
            onAutoPhone();
        } else if (v.getId() == R.id.tv_post) {
            // The first tap fetches positions, and the reply branch in showResult opens the dialog
            // itself.
            if (CollectionUtils.isEmpty(peopleJobBeanList)) {
                getPost();
            } else {
                showPeopleJobDialog();
            }
        } else if (v.getId() == R.id.tv_entry_time) {
            selectEntryTime();
        } else if (v.getId() == R.id.tv_resign_time) {
            selectResignTime();
        } else if (v.getId() == R.id.icon_contract_status) {
            // Icon and visibility are set from the old flag before it is inverted; for example,
            // from false the icon turns checked, the section shows, then the flag becomes true.
            iconContractStatus.setBackground(ContextCompat.getDrawable(this,
                    isContractStatus ? R.mipmap.icon_cb_oil_uncheck : R.mipmap.icon_cb_oil_check));
            linContractInfo.setVisibility(isContractStatus ? View.GONE : View.VISIBLE);
            isContractStatus = !isContractStatus;
        } else if (v.getId() == R.id.tv_contract_no) {
            // A dialog without entries triggers a fetch whose reply fills and shows it; once
            // filled, later taps just show the cached list.
            if (dialogContractNo == null) initDialogContractNo();
            if (ObjectUtils.isEmpty(dialogContractNo.getData())) {
                contractNo();
            } else {
                dialogContractNo.show();
            }
        } else if (v.getId() == R.id.tv_contract_body) {
            if (dialogContractBody == null) initDialogContractBody();
            if (ObjectUtils.isEmpty(dialogContractBody.getData())) {
                contractBody();
            } else {
                dialogContractBody.show();
            }
        } else if (v.getId() == R.id.tv_contract_type) {
            if (dialogContractType == null) initDialogContractType();
            if (ObjectUtils.isEmpty(dialogContractType.getData())) {
                contractType();
            } else {
                dialogContractType.show();
            }
        } else if (v.getId() == R.id.tv_submit) {
            onSubmit();
        }
    }

    /**
     * Starts continuous location through a LocationUtil built once. On a fix with error code 0 it
     * stores a LocationInfo as JSON, uploads the pending camera photo with the watermark flag on,
     * and stops updates; code 12 shows a permission or service hint, and other codes show the code
     * and info. When the location helper reports failure, a one-time dialog leads to the location
     * permission request.
     */
    private void getPosition() {
        if (locationUtils == null) {
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        if (aMapLocation.getErrorCode() == 0) {
                            MLog.e(aMapLocation.toStr());
                            LocationInfo info = new LocationInfo();
                            info.setAddress(aMapLocation.getAddress());
                            info.setErrorCode(aMapLocation.getErrorCode());
                            info.setLat(aMapLocation.getLatitude());
                            info.setLon(aMapLocation.getLongitude());
                            info.setProvinceName(aMapLocation.getProvince());
                            info.setCityName(aMapLocation.getCity());
                            info.setDistrictName(aMapLocation.getDistrict());
                            info.setErrorMsg(LocationError.errorMsg(aMapLocation.getErrorCode()));
                            info.setDistrictName(aMapLocation.getDistrict());
                            info.setStreet(aMapLocation.getStreet());
                            info.setStreetNum(aMapLocation.getStreetNum());
                            // GPS status is 1 when the quality report's GPS status is 0 and
                            // accuracy status is 1, 2 when the GPS status is 0 with any other
                            // accuracy, and 0 otherwise.
                            info.setGpsStatus((aMapLocation.getErrorCode() == 0) ? (aMapLocation.getLocationQualityReport().getGPSStatus() == 0 ? (aMapLocation.getGpsAccuracyStatus() == 1 ? 1 : 2) : 0) : 0);
                            String locationInfo = JSON.toJSONString(info);
                            // handlePhoto reads this stored location back for the upload's
                            // position and address, so it has to be saved before the call below.
                            Storage.getInstance().setLocationInfo(locationInfo);
                            // Passes the photoTag field, which is 1 here because
                            // getSystemCameraPhotoSuccess only asks for location for employee
                            // photos.
                            handlePhoto(photoTag, true, cameraPathPeople);
                            // Stops after the first good fix so the pending photo is uploaded once
                            // rather than on every update.
                            locationUtils.stopContinueLocation();
                        } else if (aMapLocation.getErrorCode() == 12) {
                            ToastUtils.show("缺少定位权限、未开启定位服务！");
                        } else {
                            ToastUtils.show("定位失败" + "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:"
                                    + aMapLocation.getErrorInfo());
                        }
                    }
                }

                @Override
                public void gaodeLocationFailt() {
                    if (dialogs == null) {
                        dialogs = new PubDialog(EntryWorkOutsideActivity.this, true);
                        dialogs.show();
                        dialogs.setTitle("当前缺少定位权限");
                        dialogs.setMessage("请点击\"设置\"-\"权限\"-\"打开定位权限\"或者开启通知栏的定位服务。");
                        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialogs.dismiss();
                                // After the permission is granted, sends the user to the system
                                // GPS settings if GPS is still off.
                                PermissionUtils2.requestPermission(EntryWorkOutsideActivity.this, "智慧城服需要获取您的定位信息用于照片水印和位置记录，您需要开启定位权限",
                                        new PermissionCallback() {
                                            @Override
                                            public void success() {
                                                if (!LocationServiceUtils.getGpsStatus(EntryWorkOutsideActivity.this)) {
                                                    LocationServiceUtils.getToOpenGps(EntryWorkOutsideActivity.this);
                                                }
                                            }
                                        }, PermissionData.Group.LOCATION);
                            }
                        });
                    }
                }
            }, 2);
        }
        // Runs on every call, whether the LocationUtil was just built or reused.
        locationUtils.startContinueLocation();
    }

    /**
     * 拍照相关操作
     *
     * @param photoTag 照片分类标识 1人员照片 2合同照片
     * @param locate   是否定位
     * @param path     照片路径
     */
    private void handlePhoto(int photoTag, boolean locate, String path) {
        // An empty path ends with a toast. Otherwise the image is compressed; on success the
        // stored location, the name typed so far and the current time go along as upload
        // parameters, with isShow "1" only when locate is true (camera shots) and "0" for album
        // picks. Only photoTag 1 is uploaded, and the reply comes back to showResult under the key
        // "1".
        if (StringUtils.isEmpty(path)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, path, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                MultipartBody.Part part = FileUtil.file2Part(file);
                HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTO);
                // Album photos reach here without calling getPosition, so they use whatever
                // location Storage holds at that moment.
                LocationInfo info = Storage.getInstance().getLocationInfo();
                // Sent as "longitude,latitude", longitude first.
                String position = info.getLon() + "," + info.getLat();
                params.put("isShow", locate ? "1" : "0");
                params.put("position", position);
                params.put("address", StrUtil.getDefaultValue(info.getAddress()));
                params.put("userName", etName.getText().toString());
                params.put("dateTime", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                if (photoTag == 1) {
                    mPresenter.uploadPhoto(part, params, "" + photoTag);
                }
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    @SuppressLint("CheckResult")
    private void handlePhoto1(List<String> paths) {
        // Compresses every contract photo path and uploads the whole batch in one request;
        // showResult's "uploadPhotoContract" branch then appends each returned URL to the contract
        // grid. Unlike handlePhoto, no location, name or time parameters are sent.
        if (CollectionUtils.isEmpty(paths)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.dialog_compress)).show();
        LuBanUtils.getInstance().compress(atys, paths, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> file) {
                List<MultipartBody.Part> parts = FileUtil.file2Parts(file);
                HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTO);
                mPresenter.uploadPhotos(parts, params, "uploadPhotoContract");
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    /**
     * 弹窗 合同编号
     */
    private void initDialogContractNo() {
        // Picking a contract number also carries over its details: a non-empty body or type code
        // overwrites that text and id, and if that dialog already holds entries its selection
        // moves to the matching sdCode. The salary field is always overwritten, and emptied when
        // the bean has no amount.
        dialogContractNo = new MySelectDialog<>(this);
        dialogContractNo.setSearchShow(false);
        dialogContractNo.setMultipleChoice(false);
        dialogContractNo.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int select) {
                EntryContractNoBean bean = (EntryContractNoBean) data.get(select);
                tvContractNo.setText(bean.getContractNo());
                contractNoId = bean.getId();
                // 合同信息反显
                if (!StringUtils.isEmpty(bean.getContractSubjec())) {
                    tvContractBody.setText(bean.getEmployeeContractSubjecName());
                    contractBodyId = bean.getContractSubjec();
                    // 合同主体默认选中
                    if (dialogContractBody != null && !ObjectUtils.isEmpty(dialogContractBody.getData())) {
                        // The loop has no break, so when several entries share the code the last
                        // match ends up selected.
                        for (int i = 0; i < dialogContractBody.getData().size(); i++) {
                            if (contractBodyId.equals(dialogContractBody.getData().get(i).getSdCode())) {
                                dialogContractBody.setSelectPosition(i);
                            }
                        }
                    }
                }
                if (!StringUtils.isEmpty(bean.getContractType())) {
                    tvContractType.setText(bean.getEmployeeContractTypeName());
                    contractTypeId = bean.getContractType();
                    // 合同类型默认选中
                    if (dialogContractType != null && !ObjectUtils.isEmpty(dialogContractType.getData())) {
                        for (int i = 0; i < dialogContractType.getData().size(); i++) {
                            if (contractTypeId.equals(dialogContractType.getData().get(i).getSdCode())) {
                                dialogContractType.setSelectPosition(i);
                            }
                        }
                    }
                }
                // This setText passes through the salary watcher, which puts back the previous
                // text if the amount breaks its format rules.
                etSalary.setText(StringUtils.isEmpty(bean.getContractMoney()) ? "" : bean.getContractMoney());
            }
        });
    }

    /**
     * 弹窗 合同主体
     */
    private void initDialogContractBody() {
        // Choosing a body shows its sdDesc and keeps its sdCode as the id that onSubmit sends; the
        // type dialog below works the same way.
        dialogContractBody = new MySelectDialog<>(this);
        dialogContractBody.setMultipleChoice(false);
        dialogContractBody.setSearchShow(false);
        dialogContractBody.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int select) {
                EntryContractBodyBean bean = (EntryContractBodyBean) data.get(select);
                tvContractBody.setText(bean.getSdDesc());
                contractBodyId = bean.getSdCode();
            }
        });
    }

    /**
     * 弹窗 合同类型
     */
    private void initDialogContractType() {
        dialogContractType = new MySelectDialog<>(this);
        dialogContractType.setMultipleChoice(false);
        dialogContractType.setSearchShow(false);
        dialogContractType.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
            @Override
            public void onItemClickListener(MyBaseQuickAdapter adapter, List data, int select) {
                EntryContractTypeBean bean = (EntryContractTypeBean) data.get(select);
                tvContractType.setText(bean.getSdDesc());
                contractTypeId = bean.getSdCode();
            }
        });
    }

    /**
     * 初始员工照片控件
     */
    private void initPhotoPeople() {
        // The adapter is built over this exact list, so later additions to selectListPeople show
        // in the grid once the adapter is notified.
        if (selectListPeople == null) {
            selectListPeople = new ArrayList<>();
        }
        // Three-column grid with its own scrolling turned off.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        rvPhotoPeople.setLayoutManager(manager);
        adapterPhotoPeople = new GridImageAdapter(this, selectListPeople, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (NoDoubleClickUtils.isNotDoubleClick()) {
                    // Whitespace-only names count as empty here; handlePhoto sends the name along
                    // with the upload.
                    if (StringUtils.isEmpty(etName.getText().toString().replaceAll("\\s", ""))) {
                        ToastUtils.show("请先输入入职员工姓名");
                        return;
                    }
                    // Marks the pending photo as an employee photo so the camera and album result
                    // handlers send it down the employee path.
                    photoTag = 1;
                    // Type 0 takes a camera photo, 1 opens the album for a single image, and 2
                    // routes to a picture list page limited to the remaining slots.
                    new EntryPhotoDialog(atys, type -> {
                        if (type == 0) {
                            takeSystemPhoto();
                        } else if (type == 1) {
                            selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, 1));
                        } else if (type == 2) {
                            // With the one-photo cap this is 1 while the grid is empty and 0 once
                            // a photo is there.
                            int selectCount = 1 - selectListPeople.size();
                            Postcard b = ARouter.getInstance().build("/home/pictureListActivity");
                            b.withInt("type", 5);
                            b.withInt("max", selectCount);
                            b.navigation(atys);
                        }
                    }).show();
                }
            }
        });
        // One photo at most, matching onSubmit's use of only the first entry.
        adapterPhotoPeople.setSelectMax(1);
        rvPhotoPeople.setAdapter(adapterPhotoPeople);
        adapterPhotoPeople.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The preview gets fresh LocalMedia objects carrying only the remote URL of each
                // photo.
                if (!NoDoubleClickUtils.isDoubleClick() && CollectionUtils.isNotEmpty(selectListPeople)) {
                    List<LocalMedia> photoList = new ArrayList<>();
                    for (int i = 0; i < selectListPeople.size(); i++) {
                        photoList.add(new LocalMedia(0, "", "", selectListPeople.get(i).getPathUrl()));
                    }
                    new CommonImageDialog(EntryWorkOutsideActivity.this, photoList, position).show();
                }
            }
        });
    }

    /**
     * 上传员工合同照片
     */
    private void initContractPhoto() {
        // photoContracts only stages single camera shots for handlePhoto1; the grid's own data
        // holds the contract photos.
        photoContracts = new ArrayList<>();
        rvPhotoContract.setFocusable(false);
        rvPhotoContract.setLayoutManager(new GridLayoutManager(this, 4));
        adapterPhotoContract = new GridPhotoAdapter(this, new GridPhotoAdapter.OnClickListener() {
            @Override
            public void onAdd() {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // Marks the pending photo as a contract photo so the result handlers send it to
                // handlePhoto1.
                photoTag = 2;
                CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
                dialog.setOnItemClickLister(new CommonBottomChooseDialog.OnItemClickLister() {
                    @Override
                    public void onItemClick(int which) {
                        if (which == 0) {
                            takeSystemPhoto();
                        } else if (which == 1) {
                            // Album limit is the remaining capacity; for example, 4 photos already
                            // in the grid leave 999 - 4 = 995.
                            selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, maxSelectPhotoContract - adapterPhotoContract.getData().size(),
                                    1, false, true, true));
                        }
                    }
                });
                dialog.show();
            }

            @Override
            public void onPreview(int pos, LocalMedia media) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (CollectionUtils.isNotEmpty(adapterPhotoContract.getData())) {
                    List<LocalMedia> photoList = new ArrayList<>();
                    for (int i = 0; i < adapterPhotoContract.getData().size(); i++) {
                        // Preview uses the uploaded URL when present and falls back to the
                        // compressed local path; items with neither are not shown.
                        if (!StringUtils.isEmpty(adapterPhotoContract.getData().get(i).getPathUrl())) {
                            photoList.add(new LocalMedia(0, "", "", ImageUtils.urlPath(adapterPhotoContract.getData().get(i).getPathUrl())));
                        } else if (!StringUtils.isEmpty(adapterPhotoContract.getData().get(i).getCompressPath())) {
                            photoList.add(new LocalMedia(0, "", adapterPhotoContract.getData().get(i).getCompressPath(), ""));
                        }
                    }
                    new CommonImageDialog(EntryWorkOutsideActivity.this, photoList, pos).show();
                }
            }

            @Override
            public void onDelete(int pos, LocalMedia media) {

            }
        });
        // Editing on with the full cap; setDefaultValue turns editing off when a loaded contract
        // has status "1".
        adapterPhotoContract.setEditModel(true);
        adapterPhotoContract.setMaxSelect(maxSelectPhotoContract);
        rvPhotoContract.setAdapter(adapterPhotoContract);
    }

    /**
     * Checks fields in order and stops at the first failure with a toast: name, work number,
     * position text and bean, an 11-character phone, entry date, employee photo, emergency name
     * and phone, and a contract number only while the contract switch is on. Contract fields are
     * filled only when the switch is on. New employees go to the create endpoint; edits add
     * employeeId and the leave date and go to update.
     */
    void onSubmit() {
        String workerName = etName.getText().toString();

        if (workerName.equals("")) {
            ToastUtils.show("请输入入职员工姓名");
            return;
        }
        if (etJobNumber.getText().toString().equals("")) {
            ToastUtils.show("请输入入职员工工号");
            return;
        }
        if (tvPost.getText().toString().equals("") || selectPeopleJobBean == null) {
            ToastUtils.show("请选择岗位");
            return;
        }
        String phoneStr = etPhone.getText().toString();
        // Only the length is checked; a 10-character entry fails and any 11 characters pass.
        if (phoneStr.equals("") || phoneStr.length() != 11) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (tvEntryTime.getText().toString().equals("")) {
            ToastUtils.show("请选择入职时间");
            return;
        }

        if (CollectionUtils.isEmpty(selectListPeople)) {
            ToastUtils.show("请上传员工照片");
            return;
        }

        if (etEmergencyName.getText().toString().equals("")) {
            ToastUtils.show("请输入紧急联系人");
            return;
        }
        if (etEmergencyPhone.getText().toString().equals("")) {
            ToastUtils.show("请输入紧急联系人电话");
            return;
        }

        // 合同编号
        if (isContractStatus) {
            if (tvContractNo.getText().toString().equals("") || StringUtils.isEmpty(contractNoId)) {
                ToastUtils.show("请选择合同编号");
                return;
            }
        }
        // Collects only contract photos that already have an uploaded URL; null items and items
        // without pathUrl are left out.
        List<String> contractImg = new ArrayList<>();
        for (LocalMedia media : adapterPhotoContract.getData()) {
            if (media != null && !StringUtils.isEmpty(media.getPathUrl())) {
                contractImg.add(media.getPathUrl());
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("realName", etName.getText().toString());
        map.put("workNo", etJobNumber.getText().toString());
        map.put("userRank", selectPeopleJobBean.getEmpWork());
        map.put("userContact", etPhone.getText().toString());
        map.put("entryDate", tvEntryTime.getText().toString());
        // Employee photo is the first and only entry of the one-photo grid.
        map.put("photo", selectListPeople.get(0).getPathUrl());
        // 合同编号
        map.put("startContract", isContractStatus ? "1" : "0");
        map.put("contractId", !isContractStatus ? "" : contractNoId);
        map.put("contractSubjec", !isContractStatus ? "" : contractBodyId);
        map.put("contractType", !isContractStatus ? "" : contractTypeId);
        map.put("contractMoney", isContractStatus ? etSalary.getText().toString() : "");
        // Sends an empty list rather than an empty string when contracts are off, so contractUrl
        // is a list in both cases.
        map.put("contractUrl", !isContractStatus ? new ArrayList<String>() : contractImg);
        map.put("emergencyContact", etEmergencyName.getText().toString());
        map.put("familyContact", etEmergencyPhone.getText().toString());
        // 持保状态
        map.put("insuranceType", getSelectInsuranceType());

        // employeeId decides create versus update; only an update sends departureDate, which is an
        // empty string after the leave date was cleared.
        if (StringUtils.isEmpty(employeeId)) {
            mPresenter.newEmployeeCreate(map, ApiUrls.NEW_EMPLOYEE_CREATE);
        } else {
            map.put("employeeId", employeeId);
            map.put("departureDate", tvResignTime.getText().toString());
            mPresenter.newEmployeeUpdate(map, ApiUrls.NEW_EMPLOYEE_UPDATE);
        }
    }

    // 获取入职员工信息
    private void getDetailInfo() {
        // The reply lands in showResult's details branch, which stores detailsBean and applies it;
        // a -1157 event with empty data triggers this again.
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", employeeId);
        mPresenter.getNewEmployeeDetails(map, ApiUrls.NEW_EMPLOYEE_DETAILS);
    }

    // 设置入职员工信息
    private void setDefaultValue(EntryEmployeeDetailsBean bean) {
        // Copies loaded details into the form, turning null strings into empty text so setText
        // never shows "null".
        etName.setText(bean.getRealName() == null ? "" : bean.getRealName());
        etJobNumber.setText(bean.getWorkNo() == null ? "" : bean.getWorkNo());
        tvPost.setText(StrUtil.getDefaultValue(bean.getUserRankName()));
        // Rebuilds a minimal position bean from the loaded name and code, so onSubmit's position
        // check passes and the same userRank is sent back.
        selectPeopleJobBean = new PeopleJobBean();
        selectPeopleJobBean.setEmpWorkName(tvPost.getText().toString());
        selectPeopleJobBean.setEmpWork(StrUtil.getDefaultValue(bean.getUserRank()));
        etPhone.setText(bean.getUserContact() == null ? "" : bean.getUserContact());
        tvEntryTime.setText(bean.getEntryDate() == null ? "" : bean.getEntryDate());
        // 入职时间
        String entryTime = tvEntryTime.getText().toString();
        // Dates are read as yyyy-MM-dd by fixed positions, e.g. a month of "05" at positions 5 to
        // 7 becomes 5; shorter strings keep the previous numbers.
        if (!StringUtils.isEmpty(entryTime) && entryTime.length() >= 10) {
            yearEntry = Integer.parseInt(entryTime.substring(0, 4));
            monthEntry = Integer.parseInt(entryTime.substring(5, 7));
            dayEntry = Integer.parseInt(entryTime.substring(8, 10));
        }
        tvResignTime.setText(bean.getDepartureDate() == null ? "" : bean.getDepartureDate());
        // 离职时间
        String resignTime = tvResignTime.getText().toString();
        if (!StringUtils.isEmpty(resignTime) && resignTime.length() >= 10) {
            yearResign = Integer.parseInt(resignTime.substring(0, 4));
            monthResign = Integer.parseInt(resignTime.substring(5, 7));
            dayResign = Integer.parseInt(resignTime.substring(8, 10));
        }
        // A returned photo URL replaces whatever the employee grid held; with no URL the grid is
        // left unchanged.
        if (!StringUtils.isEmpty(bean.getPhotoUrl())) {
            if (selectListPeople == null) {
                selectListPeople = new ArrayList<>();
            }
            selectListPeople.clear();
            LocalMedia media = new LocalMedia();
            media.setPathUrl(bean.getPhotoUrl());
            selectListPeople.add(media);
            adapterPhotoPeople.notifyDataSetChanged();
        }
        EntryEmployeeDetailsBean.EmpContractInfoBean contractInfoBean = bean.getEmpContractInfo();
        // Uses an empty contract bean when none is returned, so the getters below always have an
        // object to call.
        if (contractInfoBean == null) contractInfoBean = new EntryEmployeeDetailsBean.EmpContractInfoBean();
        // startContract "1" switches the contract section on; any other value, null included,
        // switches it off.
        if (StrUtil.getDefaultValue(bean.getStartContract()).equals("1")) {
            isContractStatus = true;
            iconContractStatus.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_cb_oil_check));
            linContractInfo.setVisibility(View.VISIBLE);
        } else {
            isContractStatus = false;
            iconContractStatus.setBackground(ContextCompat.getDrawable(this, R.mipmap.icon_cb_oil_uncheck));
            linContractInfo.setVisibility(View.GONE);
        }
        // 合同状态为1时 禁用编辑
        if (contractInfoBean != null && contractInfoBean.getContractStatus() != null
                && contractInfoBean.getContractStatus().equals("1")) {
            // Contract status "1" locks the switch, the three pickers with their compound
            // drawables removed, and the salary field; the contract photo grid is locked
            // separately below.
            iconContractStatus.setEnabled(false);
            tvContractNo.setEnabled(false);
            tvContractNo.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            tvContractBody.setEnabled(false);
            tvContractBody.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            tvContractType.setEnabled(false);
            tvContractType.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
            etSalary.setEnabled(false);
        }

        tvContractNo.setText(contractInfoBean.getContractNo() == null ? "" : contractInfoBean.getContractNo());
        contractNoId = contractInfoBean.getContractId();
        tvContractBody.setText(contractInfoBean.getEmployeeContractSubjecName() == null ? ""
                : contractInfoBean.getEmployeeContractSubjecName());
        contractBodyId = contractInfoBean.getContractSubjec();
        tvContractType.setText(contractInfoBean.getEmployeeContractTypeName() == null ? ""
                : contractInfoBean.getEmployeeContractTypeName());
        contractTypeId = contractInfoBean.getContractType();
        etSalary.setText(contractInfoBean.getContractMoney() == null ? "" : contractInfoBean.getContractMoney());

        // Contract photos replace whatever the grid already holds.
        adapterPhotoContract.getData().clear();
        if (CollectionUtils.isNotEmpty(contractInfoBean.getContractUrl())) {
            for (int i = 0; i < contractInfoBean.getContractUrl().size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(contractInfoBean.getContractUrl().get(i));
                adapterPhotoContract.addData(localMedia);
            }
        }
        // Status "1" caps the grid at its current count and turns editing off; any other status
        // restores editing with the 999 cap.
        if (!StringUtils.isEmpty(contractInfoBean.getContractStatus()) && contractInfoBean.getContractStatus().equals("1")) {
            adapterPhotoContract.setMaxSelect(adapterPhotoContract.getData().size());
            adapterPhotoContract.setEditModel(false);
        } else {
            adapterPhotoContract.setMaxSelect(maxSelectPhotoContract);
            adapterPhotoContract.setEditModel(true);
        }
        adapterPhotoContract.notifyDataSetChanged();

        etEmergencyName.setText(bean.getEmergencyContact() == null ? "" : bean.getEmergencyContact());
        etEmergencyPhone.setText(bean.getFamilyContact() == null ? "" : bean.getFamilyContact());
    }

    /**
     * Contract numbers are requested for this employee; the reply fills and opens dialogContractNo
     * in showResult.
     */
    private void contractNo() {
        HttpParams params = new HttpParams(ApiUrls.CONTRACT_NO);
        params.put("employeeId", employeeId);
        mPresenter.contractNo(params);
    }

    private void contractBody() {
        HttpParams params = new HttpParams(ApiUrls.CONTRACT_BODY);
        mPresenter.contractBody(params);
    }

    private void contractType() {
        HttpParams params = new HttpParams(ApiUrls.CONTRACT_TYPE);
        mPresenter.contractType(params);
    }

    /**
     * Opens a date picker limited to 1920-01-01 through 2119-12-31, preselected with the stored
     * entry date clamped into that range. A pick later than a non-empty leave date is refused with
     * a toast; otherwise the three entry fields and the text view take the pick.
     */
    private void selectEntryTime() {
        DatePicker pvTime = new DatePicker(this, 0);
        pvTime.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, pvTime);
        pvTime.setSubmitText("确定");
        pvTime.setCancelText("取消");
        pvTime.setRangeStart(1920, 1, 1);
        pvTime.setRangeEnd(2119, 12, 31);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            // Zero-pads to yyyy-MM-dd so the span calls can parse it, e.g. month 3 becomes "03".
            String monthStr = monthEntry < 10 ? "0" + monthEntry : monthEntry + "";
            String dayStr = dayEntry < 10 ? "0" + dayEntry : dayEntry + "";
            String entryTime = yearEntry + "-" + monthStr + "-" + dayStr;
            // Span is the stored date minus the bound in days, so start below 0 means before the
            // lower bound and end above 0 means past the upper bound; a date one day before the
            // lower bound gives -1 and is clamped to it.
            float start = TimeUtils.getTimeSpan(entryTime, "1920-01-01", sdf, TimeConstants.DAY);
            float end = TimeUtils.getTimeSpan(entryTime, "2119-12-31", sdf, TimeConstants.DAY);
            if (start < 0) {
                yearEntry = 1920;
                monthEntry = 1;
                dayEntry = 1;
            } else if (end > 0) {
                yearEntry = 2119;
                monthEntry = 12;
                dayEntry = 31;
            }
            pvTime.setSelectedItem(yearEntry, monthEntry, dayEntry);
        } catch (Exception ignored) {
        }
        pvTime.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String dateStr = year + "-" + month + "-" + day;
                // days is the picked date minus the leave date, so a pick one day after the leave
                // date gives 1 and is refused, while the same day gives 0 and is allowed.
                if (!tvResignTime.getText().toString().equals("")) {
                    long days = TimeUtils.getTimeSpan(dateStr,
                            tvResignTime.getText().toString(),
                            new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                    if (days > 0) {
                        ToastUtils.show("入职时间不能在离职时间之后");
                        return;
                    }
                }
                yearEntry = Integer.parseInt(year);
                monthEntry = Integer.parseInt(month);
                dayEntry = Integer.parseInt(day);
                tvEntryTime.setText(dateStr);
            }
        });
        pvTime.show();
        PickerUtils.setPickerTypeface(pvTime);
    }

    private void selectResignTime() {
        DatePicker pvTime = new DatePicker(this, 0);
        pvTime.setContentPadding(10, 0);
        PickerUtils.setDatePickerType(this, pvTime);
        // Extra clear button empties the leave date, and onSubmit then sends an empty
        // departureDate.
        pvTime.setClearText("置空");
        pvTime.setSubmitText("确定");
        pvTime.setCancelText("取消");
        pvTime.setRangeStart(1920, 1, 1);
        pvTime.setRangeEnd(2119, 12, 31);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String monthStr = monthResign < 10 ? "0" + monthResign : monthResign + "";
            String dayStr = dayResign < 10 ? "0" + dayResign : dayResign + "";
            String brime = yearResign + "-" + monthStr + "-" + dayStr;

            float start = TimeUtils.getTimeSpan(brime, "1920-01-01", sdf, TimeConstants.DAY);
            float end = TimeUtils.getTimeSpan(brime, "2119-12-31", sdf, TimeConstants.DAY);
            if (start < 0) {
                yearResign = 1920;
                monthResign = 1;
                dayResign = 1;
            } else if (end > 0) {
                yearResign = 2119;
                monthResign = 12;
                dayResign = 31;
            }
            pvTime.setSelectedItem(yearResign, monthResign, dayResign);
        } catch (Exception ignored) {
        }
        pvTime.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                String dateStr = year + "-" + month + "-" + day;
                if (!tvEntryTime.getText().toString().equals("")) {
                    // days is the entry date minus the picked date, so a leave date before the
                    // entry date gives a positive span and is refused; equal dates pass.
                    long days = TimeUtils.getTimeSpan(tvEntryTime.getText().toString(), dateStr,
                            new SimpleDateFormat("yyyy-MM-dd"), TimeConstants.DAY);
                    if (days > 0) {
                        ToastUtils.show("离职时间不能在入职时间之前");
                        return;
                    }
                }
                yearResign = Integer.parseInt(year);
                monthResign = Integer.parseInt(month);
                dayResign = Integer.parseInt(day);
                tvResignTime.setText(dateStr);
            }
        });
        pvTime.show();
        PickerUtils.setPickerTypeface(pvTime);
        // The clear view is set up after show; clearing empties only the text, so the stored leave
        // numbers still preselect the old date next time.
        pvTime.getClearView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvResignTime.setText("");
                pvTime.dismiss();
            }
        });
    }

    /**
     * Checks the phone with the server each time the text reaches exactly 11 characters, except on
     * the very first change the watcher sees, which phoneCount lets pass unchecked.
     */
    private void configPhone() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s1, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s1, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s1) {
                if (phoneCount != -1) {
                    // 11位，校验手机号
                    if (s1.toString().length() == 11) {
                        checkPhone();
                    }
                }
                // Set after the length test, so it is the first change ever that goes unchecked.
                phoneCount = 0;
            }
        });
    }

    private void configSalary() {
        etSalary.addTextChangedListener(watcherSalary);
    }

    /**
     * Rejects salary edits by restoring the text and cursor saved just before the edit. Rejected
     * forms are a leading ".", a leading "0" followed by more characters other than "0." (e.g.
     * "05"), a second ".", and more than two decimals: "1.234" has length 5 minus dot index 1 = 4
     * > 3. "0" and "0.55" pass.
     */
    private TextWatcher watcherSalary = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            strSalary = s.toString();
            cursorSalary = etSalary.getSelectionStart();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            if (text.startsWith(".")) {
                // The watcher is removed during the restore so its own setText doesn't re-enter
                // it, then attached again.
                etSalary.removeTextChangedListener(watcherSalary);
                etSalary.setText(strSalary);
                etSalary.setSelection(cursorSalary);
                etSalary.addTextChangedListener(watcherSalary);
            } else if (text.startsWith("0") && text.length() > 1 && !text.startsWith("0.")) {
                etSalary.removeTextChangedListener(watcherSalary);
                etSalary.setText(strSalary);
                etSalary.setSelection(cursorSalary);
                etSalary.addTextChangedListener(watcherSalary);
            } else if (text.contains(".") && text.indexOf(".") != text.lastIndexOf(".")) {
                etSalary.removeTextChangedListener(watcherSalary);
                etSalary.setText(strSalary);
                etSalary.setSelection(cursorSalary);
                etSalary.addTextChangedListener(watcherSalary);
            } else if (text.contains(".") && text.length() - text.indexOf(".") > 3) {
                etSalary.removeTextChangedListener(watcherSalary);
                etSalary.setText(strSalary);
                etSalary.setSelection(cursorSalary);
                etSalary.addTextChangedListener(watcherSalary);
            }
        }
    };

    private void checkPhone() {
        HttpParams params = new HttpParams(ApiUrls.CHECK_PHONE);
        params.put("userContact", etPhone.getText().toString());
        mPresenter.checkPhone(params);
    }

    /**
     * Colors the underline by focus state; it also clears focus and greys the line at once so the
     * starting look matches an unfocused field.
     */
    private void configFocus(EditText editText, View viewHint) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewHint.setBackgroundColor(ContextCompat.getColor(EntryWorkOutsideActivity.this,
                            R.color.base_color_main_color));
                } else {
                    viewHint.setBackgroundColor(ContextCompat.getColor(EntryWorkOutsideActivity.this,
                            R.color.base_color_e6e6e6));
                }
            }
        });
        editText.clearFocus();
        viewHint.setBackgroundColor(ContextCompat.getColor(this, R.color.base_color_e6e6e6));
    }

    /**
     * Confirmation before leaving; confirm closes the activity, cancel only closes the dialog.
     */
    private void onFinish() {
        PubDialog dialog = new PubDialog(this);
        dialog.setTitle("信息未保存");
        dialog.setMessage("修改的信息未保存，是否退出？（点击提交可以保存已修改信息）");
        dialog.setConfirm("确定");
        dialog.setCancel("取消");
        dialog.setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 定位服务开启结果
     */
    @Override
    protected void getLocationServiceResult(boolean open) {
        // With location enabled, starts location for the pending employee photo; otherwise the
        // inherited failure handling runs.
        if (open) {
            getPosition();
        } else {
            openLocationServiceFail();
        }
    }

    /**
     * After confirmation, asks the server for a temporary phone number; showResult writes it into
     * the phone field, where the watcher can then check it.
     */
    void onAutoPhone() {
        PubDialog dialog = new PubDialog(this);
        dialog.setTitle("手机号码自动生成");
        dialog.setMessage("若点击下方确定按钮，该员工手机号将由系统产生临时号码代替，请谨慎操作！");
        dialog.setCancel("取消");
        dialog.setConfirm("确定");
        dialog.setCancelCallback(dialog::dismiss);
        dialog.setConfirmCallback(() -> {
            dialog.dismiss();
            createUserContact();
        });
        dialog.show();
    }

    // 智能生成工号/人员编号
    private void createWorkNo() {
        // The reply fills the work number field only when the bean and its workNo are non-null.
        HttpParams params = new HttpParams(ApiUrls.CREATE_WORK_NO);
        mPresenter.createWorkNo(params);
    }

    // 获取岗位
    private void getPost() {
        HttpParams params = new HttpParams(ApiUrls.EMPLOYEE_WORK);
        params.put("queryType", "1");
        mPresenter.getEmployeeWork(params);
    }

    // 岗位选择 发生改变
    private void showPeopleJobDialog() {
        // With no positions, an existing dialog is emptied and the post text cleared, and nothing
        // opens. Otherwise every bean is unselected, the current choice is re-marked by its
        // empWork code, and a new searchable dialog is shown; a pick sets the post text and
        // selectPeopleJobBean and, for a new entry, saves it as JSON for next time.
        if (CollectionUtils.isEmpty(peopleJobBeanList)) {
            if (dialogPost != null) {
                dialogPost.setData(null);
                tvPost.setText("");
            }
            return;
        }
        for (PeopleJobBean bean : peopleJobBeanList) {
            bean.setSelect(false);
        }
        setSelectPosition(peopleJobBeanList);
        dialogPost = new PinYinSelectDialog<>(this);
        dialogPost.show();
        dialogPost.setSearchEditTextHint("请输入岗位");
        dialogPost.setData(peopleJobBeanList);
        dialogPost.setOnItemClickListener((list, i) -> {
            Object o = list.get(i);
            if (o instanceof PeopleJobBean) {
                PeopleJobBean jobBean = (PeopleJobBean) o;
                // Earlier flags aren't cleared here; the next opening resets them all before
                // marking the current choice.
                jobBean.setSelect(true);
                tvPost.setText(jobBean.getEmpWorkName());
                selectPeopleJobBean = jobBean;
                if (TextUtils.isEmpty(employeeId)) {//是 等于空时  表示入职 是添加
                    SPUtils.getInstance().put("PeopleJobBean", GsonUtils.toJson(selectPeopleJobBean));
                }
            }
            dialogPost.dismiss();
        });
    }

    /**
     * Marks only the first bean whose non-empty empWork equals the current choice's code; nothing
     * is marked when no choice exists.
     */
    private void setSelectPosition(List<PeopleJobBean> list) {
        if (CollectionUtils.isEmpty(list)) return;
        if (selectPeopleJobBean == null) return;
        for (PeopleJobBean bean : list) {
            if (!TextUtils.isEmpty(bean.getEmpWork()) && bean.getEmpWork().equals(selectPeopleJobBean.getEmpWork())) {
                bean.setSelect(true);
                break;
            }
        }
    }

    private void createUserContact() {
        HttpParams params = new HttpParams(ApiUrls.CREATE_USER_CONTACT);
        mPresenter.createUserContact(params);
    }

    // 选择认定类型
    private void initAdapter() {
        // Horizontal insurance list; a tap makes the tapped item the only selected one.
        insuranceTypeAdapter = new InsuranceTypeAdapter(new InsuranceTypeAdapter.OnMyClickLister() {
            @Override
            public void onClick(InsuranceTypeListBean bean) {
                if (CollectionUtils.isEmpty(insuranceTypeAdapter.getData())) return;
                setAdapterSelect(bean);
            }
        });
        insuranceTypeRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        insuranceTypeRecyclerView.setAdapter(insuranceTypeAdapter);
    }

    /**
     * Single selection: clears every flag, then sets the tapped bean and redraws the list.
     */
    private void setAdapterSelect(InsuranceTypeListBean bean) {
        for (InsuranceTypeListBean b : insuranceTypeAdapter.getData()) {
            b.setSelect(false);
        }
        bean.setSelect(true);
        insuranceTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 获取保险类型
     */
    private void getInsuranceTypeList() {
        mPresenter.getInsuranceTypeList(ApiUrls.INSURANCE_TYPE_LIST);
    }

    /**
     * 设置默认选中 认定类型item
     */
    private void setDefaultInsuranceTypeSelect() {
        // Preselects once the insurance list is loaded: a new entry gets the type "3" item or else
        // the first item, an edit without a saved type does the same, and an edit with a saved
        // type selects each item matching it. If details haven't arrived yet nothing is selected;
        // the details branch of showResult calls this again.
        List<InsuranceTypeListBean> data = insuranceTypeAdapter.getData();
        if (CollectionUtils.isEmpty(data)) return;
        if (TextUtils.isEmpty(employeeId)) {
            getInsuranceTypeListBeanFromList().setSelect(true);
        } else {
            if (detailsBean != null) {
                String insuranceType = detailsBean.getInsuranceType();
                if (TextUtils.isEmpty(insuranceType)) {
                    getInsuranceTypeListBeanFromList().setSelect(true);
                } else {
                    for (InsuranceTypeListBean bean : data) {
                        if (ObjectUtils.equals(insuranceType, bean.getInsuranceType())) {
                            bean.setSelect(true);
                        }
                    }
                }
            }
        }
        insuranceTypeAdapter.notifyDataSetChanged();
    }

    // 获取保险类型为 3 的项，没有则取第一项
    private InsuranceTypeListBean getInsuranceTypeListBeanFromList() {
        // Returns null only for an empty list; both callers run after a non-empty check.
        List<InsuranceTypeListBean> list = insuranceTypeAdapter.getData();
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }
        for (InsuranceTypeListBean bean : list) {
            if (TextUtils.equals(bean.getInsuranceType(), "3")) {
                return bean;
            }
        }
        return list.get(0);
    }

    /**
     * Returns the first selected item's type, or an empty string when nothing is selected or the
     * list is empty.
     */
    private String getSelectInsuranceType() {
        List<InsuranceTypeListBean> data = insuranceTypeAdapter.getData();
        if (CollectionUtils.isEmpty(data)) return "";
        for (InsuranceTypeListBean bean : data) {
            if (bean.isSelect()) return bean.getInsuranceType();
        }
        return "";
    }


    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entry_work_outside;
    }

    @Override
    protected IPersonnelContract.Presenter initPresenter() {
        // Presenter bound to this view; every request above goes through it and its replies return
        // to showResult.
        return new PersonnelPresenter(this);
    }

    /**
     * Routes each presenter reply by its API key; each branch casts respond to the type that key
     * carries.
     */
    @Override
    public void showResult(Object respond, String API) {
        if (API.equals(ApiUrls.INSURANCE_TYPE_LIST)) {
            if (respond == null) return;
            List<InsuranceTypeListBean> list = (List<InsuranceTypeListBean>) respond;
            if (CollectionUtils.isNotEmpty(list)) {
                insuranceTypeAdapter.setNewData(list);
                // Defaults are applied only for a non-empty list; an empty reply leaves the
                // adapter as it was.
                setDefaultInsuranceTypeSelect();
            }

        } else if ("1".equals(API)) {
            // 上传图片成功
            if (respond == null) return;
            // Only the first returned URL is used for the employee photo.
            List<UploadBean> datas = (List<UploadBean>) respond;
            if (datas.size() == 0) return;
            UploadBean bean = datas.get(0);
            LocalMedia media = new LocalMedia();
            media.setPathUrl(bean.getUrl());
            selectListPeople.add(media);
            // Notifies the last position, where the new entry was appended.
            adapterPhotoPeople.notifyItemChanged(selectListPeople.size() - 1, 0);
        } else if ("uploadPhotoContract".equals(API)) {
            // Each returned URL becomes a contract grid item appended after the existing ones.
            List<UploadBean> datas = (List<UploadBean>) respond;
            if (datas == null) return;
            if (ObjectUtils.isEmpty(datas)) return;
            for (int i = 0; i < datas.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(datas.get(i).getUrl());
                adapterPhotoContract.addData(localMedia);
            }
        } else if ("codeCreateWorkNo".equals(API)) {// 创建员工工号
            CreateWorkNoBean bean = (CreateWorkNoBean) respond;
            if (bean == null || bean.getWorkNo() == null) return;
            etJobNumber.setText(bean.getWorkNo());
        } else if ("codeEmployeeWork".equals(API)) {
            // Keeps the list for later taps and opens the dialog; an empty reply opens nothing and
            // clears the post text only if a dialog was shown before.
            peopleJobBeanList = (List<PeopleJobBean>) respond;
            showPeopleJobDialog();
        } else if ("codeCreateUserContact".equals(API)) {
            CreateUserContactBean bean = (CreateUserContactBean) respond;
            // Filling the phone here passes through the phone watcher, so an 11-character number
            // is checked.
            if (bean != null) etPhone.setText(bean.getUserContact());
        } else if ("codeCheckPhone".equals(API)) {

        } else if ("codeContractNo".equals(API)) {
            List<EntryContractNoBean> datas = (List<EntryContractNoBean>) respond;
            if (ObjectUtils.isEmpty(datas)) {
                ToastUtils.show("未查询到合同编号");
                return;
            }
            // Rebuilds the dialog only if it is null, then preselects the entry whose id equals
            // contractNoId; with duplicates the last match wins.
            if (dialogContractNo == null) initDialogContractNo();
            dialogContractNo.setData(datas);
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getId().equals(contractNoId)) {
                    dialogContractNo.setSelectPosition(i);
                }
            }
            dialogContractNo.show();
        } else if ("codeContractBody".equals(API)) {
            List<EntryContractBodyBean> datas = (List<EntryContractBodyBean>) respond;
            if (ObjectUtils.isEmpty(datas)) {
                ToastUtils.show("未查询到合同主体");
                return;
            }
            if (dialogContractBody == null) initDialogContractBody();
            dialogContractBody.setData(datas);
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getSdCode().equals(contractBodyId)) {
                    dialogContractBody.setSelectPosition(i);
                }
            }
            dialogContractBody.show();
        } else if ("codeContractType".equals(API)) {
            List<EntryContractTypeBean> datas = (List<EntryContractTypeBean>) respond;
            if (ObjectUtils.isEmpty(datas)) {
                ToastUtils.show("未查询到合同类型");
                return;
            }
            if (dialogContractType == null) initDialogContractType();
            dialogContractType.setData(datas);
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getSdCode().equals(contractTypeId)) {
                    dialogContractType.setSelectPosition(i);
                }
            }
            dialogContractType.show();
        } else if (ApiUrls.NEW_EMPLOYEE_DETAILS.equals(API)) {
            // A non-null detailsBean also makes checkChange return false, so leaving afterwards
            // always asks for confirmation.
            detailsBean = (EntryEmployeeDetailsBean) respond;
            if (detailsBean != null) {
                setDefaultValue(detailsBean);
                // Runs after the details so a saved insurance type can be matched; if the
                // insurance list arrives later, its own branch runs the same default selection.
                setDefaultInsuranceTypeSelect();
            }
        } else if (ApiUrls.NEW_EMPLOYEE_CREATE.equals(API) && respond instanceof EmployeeCreateBean) {
            // Reached only when the create reply is an EmployeeCreateBean; any other reply type
            // matches no branch and the screen stays open.
            EmployeeCreateBean bean = (EmployeeCreateBean) respond;
            ToastUtils.show("员工创建成功");
            // Event -1157 with "1" is posted after create and update; onRefresh here reloads only
            // on -1157 with empty data, so this screen does not reload itself.
            EventBusUtils.post(-1157, "1");
            // With an employer id, opens that employee's archive page with typeTag 1 before this
            // screen closes.
            if (bean != null && !StringUtils.isEmpty(bean.getEmployerId())) {
                Postcard build = ARouter.getInstance().build("/contacts/personnelArchivesOutSideActivity");
                build.withString("employeeId", bean.getEmployerId());
                build.withInt("typeTag", 1);
                build.navigation(this);
            }
            finish();
        } else if (ApiUrls.NEW_EMPLOYEE_UPDATE.equals(API)) {
            ToastUtils.show("提交成功");
            EventBusUtils.post(-1157, "1");
            finish();
        }
    }

    @Override
    public void showError(String error) {
    }

    @Override
    public void showResult(Object object) {

    }

    /**
     * true means leave without asking: always for a new entry, and for an edit until details have
     * loaded. After details load it returns false, so leaving always shows the confirmation; no
     * field values are compared.
     */
    private boolean checkChange() {
        if (StringUtils.isEmpty(employeeId)) {
            return true;
        }
        if (detailsBean == null) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-down follows the same rule as the toolbar arrow; returning true consumes the
        // key while the confirmation dialog is shown.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (checkChange()) {
                finish();
                return false;
            } else {
                onFinish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(AnyEventType event) {
        // -1250 carries a list of uploaded photos, each appended to the employee grid with its own
        // item notify.
        if (event.getEventCode() == -1250) {
            List<UploadBean> datas = (List<UploadBean>) event.getAnyData();
            for (UploadBean b : datas) {
                LocalMedia media = new LocalMedia();
                media.setPathUrl(b.getUrl());
                selectListPeople.add(media);
                adapterPhotoPeople.notifyItemChanged(selectListPeople.size() - 1, 0);
            }
        } else if (event.getEventCode() == -1157 && event.getAnyData().equals("")) {
            // A -1157 event with empty-string data reloads the employee details.
            getDetailInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initEventAndData; location updates are released as well.
        EventBusUtils.unregister(this);
        if (locationUtils != null) locationUtils.onDestroy();
    }


    @Override
    protected void getSystemCameraPhotoSuccess(String path) {
        // Camera result: an employee photo is kept and location permission is requested, and the
        // upload runs from getPosition once a fix succeeds; a contract photo is staged alone in
        // photoContracts and uploaded at once.
        if (photoTag == 1) {
            cameraPathPeople = path;
            ToastUtils.show("拍照成功,获取定位数据...");
            getLocationPermission();
        } else if (photoTag == 2) {
            cameraPathContract = path;
            photoContracts.clear();
            photoContracts.add(cameraPathContract);
            handlePhoto1(photoContracts);
        }
    }

    @Override
    protected void getPhotoSuccess(List<String> path) {
        // Album result: for employee photos only the first path is uploaded, with the watermark
        // flag off; for contract photos every path is uploaded.
        if (CollectionUtils.isEmpty(path)) return;
        if (photoTag == 1) {
            handlePhoto(photoTag, false, path.get(0));
        } else if (photoTag == 2) {
            handlePhoto1(path);
        }
    }
}
