/*
 * Shows, creates or edits one team's roll-call record: four counts, a remark, a people list and
 * photos. The modelType extra picks the mode (1 add, 2 view from list, 3 edit, 4 add from plan).
 * The mode decides which button shows, whether fields come from the passed extras or from
 * detailBean, and whether the photo grid can be edited. Picked or captured photos are compressed
 * and uploaded with the stored location, and the returned URLs are added to the grid. On submit,
 * the people list is checked, each person's work-calendar entries are flattened into four
 * durations, and an add or update request goes through the presenter. Continuous location runs
 * while the screen is resumed and keeps the stored location that photo upload depends on.
 */
package com.elmelio.home_module.ui.attendance.view.clock;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LocationServiceUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.IPermissionService;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.utils.permiss.UtilPermission;
import com.elmelio.common_library.utils.storage.Storage;
import com.elmelio.common_library.widgets.WrapContentLinearGridLayoutManager;
import com.elmelio.common_library.widgets.amap.commons.LocationError;
import com.elmelio.common_library.widgets.amap.location.ILocationListener;
import com.elmelio.common_library.widgets.amap.location.LocationUtil;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.R2;
import com.elmelio.home_module.ui.attendance.presenter.AttendancePresenter;
import com.elmelio.home_module.ui.attendance.presenter.IAttendanceContract;
import com.elmelio.network_library.model.ClockRegisterDayListBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.RegisterLogListBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

//打卡详情
public class ClockDetailActivity extends BaseMvpActivity<IAttendanceContract.Presenter> implements IAttendanceContract.View {
    /**
     * initEventAndData sets the visibility and text of these ButterKnife views, so they must be
     * bound before it runs.
     */
    @BindView(R2.id.tv_edit)
    TextView tvEdit;
    @BindView(R2.id.btn_submit)
    Button btnSubmit;
    @BindView(R2.id.tv_org)
    TextView tvOrg;
    @BindView(R2.id.tv_submit_people)
    TextView tvSubmitPeople;
    @BindView(R2.id.tv_submit_time)
    TextView tvSubmitTime;
    @BindView(R2.id.tv_state_0)
    TextView tvState0;
    @BindView(R2.id.tv_state_1)
    TextView tvState1;
    @BindView(R2.id.tv_state_2)
    TextView tvState2;
    @BindView(R2.id.tv_state_3)
    TextView tvState3;
    @BindView(R2.id.tv_remark)
    TextView tvRemark;
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    /**
     * Grid of LocalMedia items; only items with a non-empty pathUrl are sent as photo URLs on
     * submit, and upload results are added here as such items.
     */
    private GridPhotoAdapter adapterPhoto;
    private SimpleDateFormat formatDay;
    private String cameraPath = "";//照相地址
    /**
     * Reused one-item list holding the latest system-camera path; it is cleared on each capture so
     * only the new photo is compressed and uploaded.
     */
    private List<String> photoCamera;//照相地址
    /**
     * Cap on the grid size; the album picker is opened for 60 minus the current count, e.g. 57
     * slots when three photos are already in the grid.
     */
    private final int maxSelectPhoto = 60;//最大上传图片

    /**
     * Defaults to 0 when the extra is missing; mode 0 hides both buttons, shows detailBean values
     * with a blank time and leaves the photo grid read-only.
     */
    private int modelType;//1 新增 2列表点到 3修改  4点到详情计划点到
    /**
     * Shown as the time in modes 1 and 4; in mode 1 an empty value falls back to today's date, and
     * addPeoplePoint sends it only when non-empty.
     */
    private String createTime;//创建时间 新增用
    private ClockRegisterDayListBean detailBean;//班组打卡详情
    private List<RegisterLogListBean> peoplesBean;//具体人员区域
    private ProjectOrgListBean orgBean;//组织机构
    private String orgId;//组织机构id
    /**
     * Counts passed in as strings for modes 1, 3 and 4; state0 to state2 also decide at submit
     * whether a photo is required, while state3 is only displayed.
     */
    private String state0 = "", state1 = "", state2 = "", state3 = "";
    private String remark = "";
    /**
     * Stays null until locationUtils() first runs, which is why onResume and onPause check it
     * before starting or stopping updates.
     */
    private LocationUtil locationUtils;

    /**
     * Built once, on the first location failure, and reused; onResume shows it again when
     * permission is granted after a trip to the settings screen.
     */
    private PubDialog dialogs = null;
    /**
     * Set when location permission has to be granted from system settings, or when an upload finds
     * no location; the next onResume clears it and asks for permission again.
     */
    private boolean settingUpTag = false;
    /**
     * Counts successful location fixes for the whole life of the activity; it is never reset, so
     * the stop threshold stays reached after the seventh fix.
     */
    private int locationTag = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_clock_detail;
    }


    /**
     * Album result: an empty selection is ignored; otherwise the paths go through compression and
     * upload with isShow "0".
     */
    @Override
    protected void getPhotoSuccess(List<String> images) {
        if (CollectionUtils.isEmpty(images)) return;
        handlePhoto1(false, images);
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    /**
     * Camera result: passes what = true, so this single photo is uploaded with isShow "1".
     */
    @Override
    protected void getSystemCameraPhotoSuccess(String imgPath) {
        photoCamera.clear();
        photoCamera.add(imgPath);
        //处理压缩图片
        handlePhoto1(true, photoCamera);
    }

    /**
     * Reads every launch extra first; getStringExtra returns null for a missing key, so state0 to
     * state3 and remark can become null despite their "" defaults, and StringUtils.isEmpty treats
     * such null as empty later. Missing beans are replaced with empty ones so later getters have
     * an object to call. iniPhoto must run before setDefaultValue, because setDefaultValue fills
     * and configures adapterPhoto.
     */
    @Override
    protected void initEventAndData() {
        formatDay = new SimpleDateFormat("yyyy-MM-dd");
        if (getIntent() != null) {
            modelType = getIntent().getIntExtra("modelType", 0);
            createTime = getIntent().getStringExtra("createTime");
            detailBean = (ClockRegisterDayListBean) getIntent().getSerializableExtra("detailBean");
            peoplesBean = (List<RegisterLogListBean>) getIntent().getSerializableExtra("peoplesBean");
            orgBean = (ProjectOrgListBean) getIntent().getSerializableExtra("orgBean");
            state0 = getIntent().getStringExtra("state0");
            state1 = getIntent().getStringExtra("state1");
            state2 = getIntent().getStringExtra("state2");
            state3 = getIntent().getStringExtra("state3");
            remark = getIntent().getStringExtra("remark");
        }
        if (detailBean == null)
            detailBean = new ClockRegisterDayListBean();
        if (orgBean == null)
            orgBean = new ProjectOrgListBean();
        // Both buttons start hidden, and each mode turns one on: submit for modes 1, 3 and 4, and
        // edit only for the mode 2 case checked below.
        tvEdit.setVisibility(View.GONE);
        btnSubmit.setVisibility(View.GONE);
        if (modelType == 1) {
            tvEdit.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        } else if (modelType == 2) {
            LoginBean.ProjectListBean projectInfo = Storage.getInstance().getProjectInfo();
            // Edit is offered only for an unsigned record (signStatus "0") when the current
            // project's memberType is "1"; the isMyself extra, true when absent, hides it again
            // for other people's records.
            if (detailBean.getSignStatus().equals("0") && !StringUtils.isEmpty(projectInfo.getMemberType()) && "1".equals(projectInfo.getMemberType())) {
                tvEdit.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.GONE);
                boolean myself = getIntent().getBooleanExtra("isMyself", true);
                if (!myself) {
                    tvEdit.setVisibility(View.GONE);
                    btnSubmit.setVisibility(View.GONE);
                }
            }
        } else if (modelType == 3) {
            tvEdit.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        } else if (modelType == 4) {
            tvEdit.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
        }
        iniPhoto();
        setDefaultValue();
    }

    @Override
    protected void isStart() {
        // Creates the location helper on first use, or restarts continuous updates if it already
        // exists.
        locationUtils();
    }

    //编辑
    @OnClick(R2.id.tv_edit)
    void onEdit() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailBean", detailBean);
        bundle.putInt("modelType", 3);
        bundle.putString("createTime", detailBean.getCreateTime());
        readyGo(AddPeopleClockActivity.class, bundle);
    }


    /**
     * Restarts continuous location each time the screen comes back. If settingUpTag was set, the
     * flag is cleared and location permission is requested again: on success the stored failure
     * dialog is shown if one exists, and if settings are still needed the flag is set again for
     * the next resume.
     */
    @Override
    protected void onResume() {
        // 在恢复Activity时，开始持续定位
        if (locationUtils != null)
            locationUtils.startContinueLocation();
        if (settingUpTag) {
            settingUpTag = false;
            UtilPermission.requestPermission(this, getResources().getString(R.string.permission_location), new IPermissionService() {
                @Override
                public void Successful() {
                    if (dialogs != null) {
                        dialogs.show();
                    }
                }

                @Override
                public void settingUp() {
                    settingUpTag = true;
                }
            }, PermissionData.Group.LOCATION);
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // 暂停时停止持续定位，onResume中重新开始
        if (locationUtils != null)
            locationUtils.stopContinueLocation();
        super.onPause();
    }

    @Override
    protected IAttendanceContract.Presenter initPresenter() {
        return new AttendancePresenter(this);
    }

    @Override
    public void showError(String errorMsg) {
        // Only closes the progress dialog; the error text is not shown to the user here.
        getDialog().dismiss();
    }

    @Override
    public void showError(String errorMsg, String tag) {
        getDialog().dismiss();
    }

    @Override
    public void showResult(Object o) {

    }

    @Override
    public void showResult(Object data, String tag) {
        // Dispatches on the presenter tag after closing the progress dialog. The add and update
        // results both toast, post event -1145 with an empty payload, and then finish this screen.
        // For mode 4 they first open ClockCalendarActivity with orgId and the org name shown on
        // screen; other modes go to the attendance management route.
        getDialog().dismiss();
        if ("uploadPhoto".equals(tag)) { //上传图片回调
            List<UploadBean> pathList = (List<UploadBean>) data;
            // A null or empty upload result adds nothing; the dialog has already been dismissed
            // above, so the user is simply back at the grid.
            if (CollectionUtils.isEmpty(pathList)) return;
            List<LocalMedia> local = new ArrayList<>();
            for (UploadBean array : pathList) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPathUrl(array.getUrl());
                local.add(localMedia);
            }
            // Each returned URL becomes a LocalMedia with only pathUrl set, which is the field
            // that preview and submit read.
            adapterPhoto.addData(local);
        } else if ("codeAddPeoplePoint".equals(tag)) {
            ToastUtils.show("新增成功!");
            EventBusUtils.post(-1145, "");
            if (modelType == 4) {
                Bundle bundle = new Bundle();
                bundle.putString("orgId", orgId);
                bundle.putString("orgName", tvOrg.getText().toString());
                readyGo(ClockCalendarActivity.class, bundle);
            } else
                ARouter.getInstance().build("/home/attendanceManageActivity").navigation(this);
            finish();
        } else if ("codeUpdatePeoplePoint".equals(tag)) {
            ToastUtils.show("修改成功!");
            EventBusUtils.post(-1145, "");
            if (modelType == 4) {
                Bundle bundle = new Bundle();
                bundle.putString("orgId", orgId);
                bundle.putString("orgName", tvOrg.getText().toString());
                readyGo(ClockCalendarActivity.class, bundle);
            } else
                ARouter.getInstance().build("/home/attendanceManageActivity").navigation(this);
            finish();
        }
    }

    //人员明细
    @OnClick(R2.id.layout_peoples)
    void toPeoplesDetail() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // The dialog gets the four counts as currently displayed. Modes 1, 3 and 4 pass the people
        // list received from the previous screen; mode 2 has the dialog load the list by group id,
        // record id and creation time; mode 0 gives it no list.
        ClockPeopleDetailDialog dialog = new ClockPeopleDetailDialog(this);
        dialog.show();
        dialog.setState0(tvState0.getText().toString());
        dialog.setState1(tvState1.getText().toString());
        dialog.setState2(tvState2.getText().toString());
        dialog.setState3(tvState3.getText().toString());
        if (modelType == 1 || modelType == 3 || modelType == 4) {
            dialog.setListData(peoplesBean);
        } else if (modelType == 2) {
            dialog.getRegisterLogList(detailBean.getGroupId(), detailBean.getId(), detailBean.getCreateTime());
        }
    }

    //提交
    @OnClick(R2.id.btn_submit)
    void toSubmit() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        // Validation and request are both chosen by mode: 1 and 4 add, 3 updates. Modes 0 and 2
        // fall through without sending, and their submit button is hidden anyway.
        if (modelType == 1 || modelType == 4) {
            if (!toAddSubmit()) return;
        } else if (modelType == 3) {
            if (!toEditSubmit()) return;
        }
        if (modelType == 1 || modelType == 4) addPeoplePoint();
        else if (modelType == 3) updatePeoplePoint();
    }

    //校验新增点到信息
    private boolean toAddSubmit() {
        LoginBean mUserInfo = Storage.getInstance().getLoginInfo();
        String empId = mUserInfo.getEmployerId();
        if (orgBean == null || StringUtils.isEmpty(orgBean.getId())) {
            ToastUtils.show("组织机构不能为空");
            return false;
        }
        if (StringUtils.isEmpty(empId)) {
            ToastUtils.show("提交人员id");
            return false;
        }
        // A photo is optional only when state0 to state2 are all empty or all "0". For example,
        // "5","0","0" needs a photo and "","","" does not; a mix such as "","0","" fits neither
        // case, so it also needs one.
        if (!((StringUtils.isEmpty(state0) && StringUtils.isEmpty(state1) && StringUtils.isEmpty(state2))
                || (StringUtils.equals("0", state0) && StringUtils.equals("0", state1) && StringUtils.equals("0", state2)))) {
            if (CollectionUtils.isEmpty(adapterPhoto.getData())) {
                ToastUtils.show("照片不能为空");
                return false;
            }
        }
        if (CollectionUtils.isEmpty(peoplesBean)) {
            ToastUtils.show("点到详情列表不能为空");
            return false;
        } else {
            for (RegisterLogListBean ppl : peoplesBean) {
                // Each person's register type is overwritten with the project's registerTimeType
                // before it is checked, so an empty project value fails the type check. People
                // before a failing entry keep the change in peoplesBean, which is the same list
                // that is later sent.
                ppl.setRegisterType(Storage.getInstance().getProjectInfo().getRegisterTimeType());
                if (StringUtils.isEmpty(ppl.getEmployeeId())) {
                    ToastUtils.show("员工id不能为空");
                    return false;
                } else if (StringUtils.isEmpty(ppl.getRegisterType())) {
                    ToastUtils.show("点到类型不能为空");
                    return false;
                } else if (StringUtils.isEmpty(ppl.getRegisterStatus())) {
                    ToastUtils.show("点到状态不能为空");
                    return false;
                }
            }
        }
        return true;
    }

    //校验修改点到信息
    private boolean toEditSubmit() {
        LoginBean mUserInfo = Storage.getInstance().getLoginInfo();
        String empId = mUserInfo.getEmployerId();
        if (detailBean == null || StringUtils.isEmpty(detailBean.getId())) {
            ToastUtils.show("主键不能为空");
            return false;
        }
        if (StringUtils.isEmpty(empId)) {
            ToastUtils.show("提交人员id");
            return false;
        }
        if (!((StringUtils.isEmpty(state0) && StringUtils.isEmpty(state1) && StringUtils.isEmpty(state2))
                || (StringUtils.equals("0", state0) && StringUtils.equals("0", state1) && StringUtils.equals("0", state2)))) {
            if (CollectionUtils.isEmpty(adapterPhoto.getData())) {
                ToastUtils.show("照片不能为空");
                return false;
            }
        }
        if (CollectionUtils.isEmpty(peoplesBean)) {
            ToastUtils.show("点到详情列表不能为空");
            return false;
        } else {
            for (RegisterLogListBean ppl : peoplesBean) {
                ppl.setRegisterType(Storage.getInstance().getProjectInfo().getRegisterTimeType());
                if (StringUtils.isEmpty(ppl.getEmployeeId())) {
                    ToastUtils.show("员工id不能为空");
                    return false;
                } else if (StringUtils.isEmpty(ppl.getRegisterType())) {
                    ToastUtils.show("点到类型不能为空");
                    return false;
                } else if (StringUtils.isEmpty(ppl.getRegisterStatus())) {
                    ToastUtils.show("点到状态不能为空");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 人员点到（新增一条点到信息）
     */
    private void addPeoplePoint() {
        List<String> images = new ArrayList<>();
        // Only grid entries with a non-empty pathUrl are collected; entries without one are left
        // out of the request, and checkImgUrl is omitted when none remain.
        if (CollectionUtils.isNotEmpty(adapterPhoto.getData())) {
            for (LocalMedia media : adapterPhoto.getData()) {
                String urlPath = media.getPathUrl();
                if (!StringUtils.isEmpty(urlPath))
                    images.add(urlPath);
            }
        }
        LoginBean mUserInfo = Storage.getInstance().getLoginInfo();
        // 请求体
        HttpParams params = new HttpParams(ApiUrls.ADD_PEOPLE_POINT);
        params.put("projectOrgId", orgBean.getId());//组织机构id
        params.put("submitterId", mUserInfo.getEmployerId());//提交人Id
        if (CollectionUtils.isNotEmpty(images))
            params.put("checkImgUrl", images);//照片上传的地址
        params.put("remark", StrUtil.getDefaultValue(tvRemark.getText(), ""));
        if (!ObjectUtils.isEmpty(peoplesBean)) {
            // Each person's work-calendar list is flattened by position. Entry 0 gives
            // settingTypeId and morningDuration, and entries 1, 2 and 3 give forenoon, afternoon
            // and night durations. The fields are cleared first, so a shorter list leaves the rest
            // as "". For example, two entries fill morning and forenoon, and afternoon and night
            // stay empty. A null entry leaves its field empty.
            for (RegisterLogListBean ppl : peoplesBean) {
                ppl.setSettingTypeId("");
                ppl.setMorningDuration("");
                ppl.setForenoonDuration("");
                ppl.setAfternoonDuration("");
                ppl.setNightDuration("");
                List<RegisterLogListBean.WorkcalendarInfoListBean> workcalendarInfoList = ppl.getWorkcalendarInfoList();
                if (CollectionUtils.isNotEmpty(workcalendarInfoList)) {
                    RegisterLogListBean.WorkcalendarInfoListBean first = workcalendarInfoList.get(0);
                    if (first != null) {
                        ppl.setSettingTypeId(StrUtil.getDefaultValue(first.getSettingTypeId(), ""));
                        ppl.setMorningDuration(StrUtil.getDefaultValue(first.getSettingTime(), ""));
                    }
                    if (workcalendarInfoList.size() > 1) {
                        RegisterLogListBean.WorkcalendarInfoListBean second = workcalendarInfoList.get(1);
                        if (second != null)
                            ppl.setForenoonDuration(StrUtil.getDefaultValue(second.getSettingTime(), ""));
                    }
                    if (workcalendarInfoList.size() > 2) {
                        RegisterLogListBean.WorkcalendarInfoListBean third = workcalendarInfoList.get(2);
                        if (third != null)
                            ppl.setAfternoonDuration(StrUtil.getDefaultValue(third.getSettingTime(), ""));
                    }
                    if (workcalendarInfoList.size() > 3) {
                        RegisterLogListBean.WorkcalendarInfoListBean fourth = workcalendarInfoList.get(3);
                        if (fourth != null)
                            ppl.setNightDuration(StrUtil.getDefaultValue(fourth.getSettingTime(), ""));
                    }
                }
            }
            // The list is sent after being changed in place, so a repeated submit recomputes the
            // same fields from the unchanged calendar lists.
            params.put("empRegisterModelList", peoplesBean);
        }
        if (!StringUtils.isEmpty(createTime))
            params.put("createTime", createTime);
        mPresenter.addPeoplePoint(params);
    }

    /**
     * 人员点到（更新一条点到信息）
     */
    private void updatePeoplePoint() {
        List<String> images = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(adapterPhoto.getData())) {
            for (LocalMedia media : adapterPhoto.getData()) {
                String urlPath = media.getPathUrl();
                if (!StringUtils.isEmpty(urlPath))
                    images.add(urlPath);
            }
        }
        LoginBean mUserInfo = Storage.getInstance().getLoginInfo();
        // 请求体
        HttpParams params = new HttpParams(ApiUrls.UPDATE_PEOPLE_POINT);
        params.put("registerPointId", detailBean.getId());//点到总主键
        params.put("updateEmpId", mUserInfo.getEmployerId());//提交人Id
        if (CollectionUtils.isNotEmpty(images))
            params.put("checkImgUrl", images);//照片上传的地址
        params.put("remark", StrUtil.getDefaultValue(tvRemark.getText(), ""));
        if (!ObjectUtils.isEmpty(peoplesBean)) {
            for (RegisterLogListBean ppl : peoplesBean) {
                ppl.setSettingTypeId("");
                ppl.setMorningDuration("");
                ppl.setForenoonDuration("");
                ppl.setAfternoonDuration("");
                ppl.setNightDuration("");
                List<RegisterLogListBean.WorkcalendarInfoListBean> workcalendarInfoList = ppl.getWorkcalendarInfoList();
                if (CollectionUtils.isNotEmpty(workcalendarInfoList)) {
                    RegisterLogListBean.WorkcalendarInfoListBean first = workcalendarInfoList.get(0);
                    if (first != null) {
                        ppl.setSettingTypeId(StrUtil.getDefaultValue(first.getSettingTypeId(), ""));
                        ppl.setMorningDuration(StrUtil.getDefaultValue(first.getSettingTime(), ""));
                    }
                    if (workcalendarInfoList.size() > 1) {
                        RegisterLogListBean.WorkcalendarInfoListBean second = workcalendarInfoList.get(1);
                        if (second != null)
                            ppl.setForenoonDuration(StrUtil.getDefaultValue(second.getSettingTime(), ""));
                    }
                    if (workcalendarInfoList.size() > 2) {
                        RegisterLogListBean.WorkcalendarInfoListBean third = workcalendarInfoList.get(2);
                        if (third != null)
                            ppl.setAfternoonDuration(StrUtil.getDefaultValue(third.getSettingTime(), ""));
                    }
                    if (workcalendarInfoList.size() > 3) {
                        RegisterLogListBean.WorkcalendarInfoListBean fourth = workcalendarInfoList.get(3);
                        if (fourth != null)
                            ppl.setNightDuration(StrUtil.getDefaultValue(fourth.getSettingTime(), ""));
                    }
                }
            }
            params.put("empRegisterModelList", peoplesBean);
        }
        mPresenter.updatePeoplePoint(params);
    }

    /**
     * 初始化
     */
    private void setDefaultValue() {
        // Modes 1, 3 and 4 take org, counts and remark from the extras and orgBean; other modes
        // take them from detailBean.
        LoginBean mUserInfo = Storage.getInstance().getLoginInfo();
        //1 新增 2列表点到  3修改 4点到详情计划点到
        tvOrg.setText(modelType == 1 || modelType == 3 || modelType == 4 ? orgBean.getOrgName() : detailBean.getOrgName());
        // orgId is read only after a successful mode 4 submit, when it is passed to the calendar
        // screen.
        orgId = modelType == 1 || modelType == 3 || modelType == 4 ? orgBean.getId() : detailBean.getId();
        // The submitter shown is the logged-in user for modes 1 and 4 and the record's submitter
        // otherwise. The time is createTime or today's yyyy-MM-dd for mode 1, the record's time
        // for modes 2 and 3, createTime for mode 4, and blank otherwise.
        tvSubmitPeople.setText(modelType == 1 || modelType == 4 ? mUserInfo.getEmployerName() : detailBean.getSubmitterName());
        if (modelType == 1) {
            tvSubmitTime.setText(!StringUtils.isEmpty(createTime) ? createTime : TimeUtils.getNowString(formatDay));
        } else if (modelType == 2 || modelType == 3)
            tvSubmitTime.setText(detailBean.getCreateTime());
        else if (modelType == 4)
            tvSubmitTime.setText(createTime);
        else
            tvSubmitTime.setText("");
        tvState0.setText(modelType == 1 || modelType == 3 || modelType == 4 ? state0 : detailBean.getOnDutyTotal());
        tvState1.setText(modelType == 1 || modelType == 3 || modelType == 4 ? state1 : detailBean.getAbsenceTotal());
        tvState2.setText(modelType == 1 || modelType == 3 || modelType == 4 ? state2 : detailBean.getLeaveTotal());
        tvState3.setText(modelType == 1 || modelType == 3 || modelType == 4 ? state3 : detailBean.getRestTotal());
        tvRemark.setText(modelType == 1 || modelType == 3 || modelType == 4 ? remark : detailBean.getRemark());
        // Modes 1 and 4 start with an empty, editable grid capped at 60. Mode 3 preloads the
        // record's photos as uploaded URLs and stays editable, so they are sent again on update
        // unless removed.
        if (modelType == 1) {
            adapterPhoto.setMaxSelect(maxSelectPhoto);
            adapterPhoto.setEditModel(true);
        } else if (modelType == 2) {
            //点到详情照片
            if (detailBean.getCheckImgUrlList() != null) {
                for (int i = 0; i < detailBean.getCheckImgUrlList().size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(detailBean.getCheckImgUrlList().get(i));
                    adapterPhoto.addData(media);
                }
            } else adapterPhoto.setNewData(null);
            // In mode 2 the cap equals the number of photos just loaded and editing is off, so the
            // grid only displays the record's photos.
            adapterPhoto.setMaxSelect(adapterPhoto.getData().size());
            adapterPhoto.setEditModel(false);
            adapterPhoto.notifyDataSetChanged();
        } else if (modelType == 3) {
            if (detailBean.getCheckImgUrlList() != null) {
                for (int i = 0; i < detailBean.getCheckImgUrlList().size(); i++) {
                    LocalMedia media = new LocalMedia();
                    media.setPathUrl(detailBean.getCheckImgUrlList().get(i));
                    adapterPhoto.addData(media);
                }
            }
            adapterPhoto.setMaxSelect(maxSelectPhoto);
            adapterPhoto.setEditModel(true);
            adapterPhoto.notifyDataSetChanged();
        } else if (modelType == 4) {
            adapterPhoto.setMaxSelect(maxSelectPhoto);
            adapterPhoto.setEditModel(true);
        } else {
            //点到详情照片
            adapterPhoto.setMaxSelect(adapterPhoto.getData().size());
            adapterPhoto.setEditModel(false);
            adapterPhoto.notifyDataSetChanged();
        }
    }

    /**
     * Sets up a three-column photo grid and its callbacks; the add action opens a bottom chooser
     * where item 0 is the system camera and item 1 is the album.
     */
    private void iniPhoto() {
        photoCamera = new ArrayList<>();
        rvPhoto.setLayoutManager(new WrapContentLinearGridLayoutManager(this, 3));
        adapterPhoto = new GridPhotoAdapter(this, new GridPhotoAdapter.OnClickListener() {
            @Override
            public void onAdd() {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                CommonBottomChooseDialog cbc = new CommonBottomChooseDialog(atys);
                cbc.setOnItemClickLister(type -> {
                    if (type == 0)//启动系统相机拍照
                        takeSystemPhoto();
                    else if (type == 1) {//启动自定义相册
                        // With 60 photos already in the grid, selectCount is 0 and the album is
                        // not opened.
                        int selectCount = maxSelectPhoto - CollectionUtils.size(adapterPhoto.getData());
                        if (selectCount > 0)
                            selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, selectCount, 1, false, true, true));
                    }
                });
                cbc.show();
            }

            @Override
            public void onDelete(int p, LocalMedia item) {
            }

            @Override
            public void onPreview(int p, LocalMedia item) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // Builds the preview list from the grid: uploaded entries by their resolved URL,
                // otherwise by compressed local path; entries with neither are skipped, and
                // nothing opens if the list ends up empty.
                if (CollectionUtils.isNotEmpty(adapterPhoto.getData())) {
                    List<LocalMedia> previewImages = new ArrayList<>();
                    for (LocalMedia images : adapterPhoto.getData()) {
                        //判断是否已经上传了照片，图片是否替换
                        if (!StringUtils.isEmpty(images.getPathUrl()))
                            previewImages.add(new LocalMedia(0, "", "", ImageUtils.urlPath(images.getPathUrl())));
                        else if (!StringUtils.isEmpty(images.getCompressPath()))
                            previewImages.add(new LocalMedia(0, "", images.getCompressPath(), ""));
                    }
                    if (CollectionUtils.isNotEmpty(previewImages))
                        new CommonImageDialog(ClockDetailActivity.this, previewImages, p).show();
                }
            }
        });
        // Defaults only; setDefaultValue, which runs right after, sets the final edit state and
        // cap for each mode.
        adapterPhoto.setEditModel(true);

        adapterPhoto.setMaxSelect(maxSelectPhoto);//设置最大上传数量
        rvPhoto.setAdapter(adapterPhoto);
    }

    //压缩并上传图片
    @SuppressLint("CheckResult")
    private void handlePhoto1(boolean what, List<String> photos) {
        if (CollectionUtils.isEmpty(photos)) {
            ToastUtils.show("图片地址为空!");
            return;
        }

        LocationInfo locationInfo = Storage.getInstance().getLocationInfo();
        // Upload needs a stored position; if either latitude or longitude is exactly 0.0, it sets
        // settingUpTag and calls onResume directly to start the permission request, then returns
        // without uploading.
        if (locationInfo.getLon() == 0.0 || locationInfo.getLat() == 0.0) {
            ToastUtils.show("上传图片需要经纬度，请允许使用您的定位服务。");
            settingUpTag = true;
            onResume();
            return;
        }
        getDialog(getString(R.string.base_dialog_upload)).show();
        // Compression is asynchronous. The upload dialog shown above is dismissed in showResult on
        // success, in showError on a failed upload, or in onError here.
        LuBanUtils.getInstance().compress(atys, photos, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> files) {
                //組裝Part
                List<MultipartBody.Part> part = FileUtil.file2Parts(files);
                // 请求体
                HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTOS);
                // The address is the one read before compression started, while the timestamp
                // (yyyy-MM-dd HH:mm) is taken when compression finishes.
                params.put("isShow", what ? "1" : "0");
                params.put("address", locationInfo.getAddress());
                params.put("userName", Storage.getInstance().getLoginInfo().getEmployerName());
                params.put("dateTime", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm")));
                // Results return through showResult with tag "uploadPhoto", which adds the URLs to
                // the grid.
                mPresenter.uploadPhotos(part, params, "uploadPhoto");

            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });
    }

    /**
     * Builds the location helper once with its success and failure callbacks and starts continuous
     * updates; later calls only restart the existing helper.
     */
    private void locationUtils() {
        if (locationUtils == null) {
            locationUtils = new LocationUtil(new ILocationListener() {
                @Override
                public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
                    if (aMapLocation != null) {
                        // Each successful fix replaces the stored location, as JSON, that
                        // handlePhoto1 reads. Updates stop once locationTag passes 6, i.e. on the
                        // seventh fix. Because the counter is never reset, after onResume restarts
                        // updates the next fix brings it to 8 and stops them again.
                        if (aMapLocation.getErrorCode() == 0) {
                            MLog.e("========定位成功！！==========");
                            LocationInfo locationInfo = new LocationInfo();
                            locationInfo.setErrorCode(aMapLocation.getErrorCode());
                            locationInfo.setErrorMsg(LocationError.errorMsg(aMapLocation.getErrorCode()));
                            locationInfo.setLat(aMapLocation.getLatitude());//获取纬度
                            locationInfo.setLon(aMapLocation.getLongitude());//获取经度
                            locationInfo.setProvinceName(aMapLocation.getProvince());
                            locationInfo.setCityName(aMapLocation.getCity());
                            locationInfo.setDistrictName(aMapLocation.getDistrict());
                            locationInfo.setAddress(aMapLocation.getAddress());
                            locationInfo.setDistrictName(aMapLocation.getDistrict());
                            locationInfo.setStreet(aMapLocation.getStreet());
                            locationInfo.setStreetNum(aMapLocation.getStreetNum());

                            Storage.getInstance().setLocationInfo(JSON.toJSONString(locationInfo));
                            locationTag++;
                            if (locationTag > 6)
                                locationUtils.stopContinueLocation();
                        } else {
                            // Error code 12 gets the missing-permission or disabled-service
                            // message; any other code is shown with its code number and error
                            // info.
                            if (aMapLocation.getErrorCode() == 12) {
                                ToastUtils.show("缺少定位权限、未开启定位服务！");
                            } else {
                                ToastUtils.show("定位失败" + "location Error, ErrCode:"
                                        + aMapLocation.getErrorCode() + ", errInfo:"
                                        + aMapLocation.getErrorInfo());
                            }
                        }
                    }

                }

                @Override
                public void gaodeLocationFailt() {
                    if (dialogs == null) {
                        dialogs = new PubDialog(ClockDetailActivity.this, true);
                        dialogs.show();
                        dialogs.setTitle("当前缺少定位权限");
                        dialogs.setMessage("请允许使用您的定位服务，方便您正常使用当前功能");
                        dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                            @Override
                            public void onConfirmListener() {
                                dialogs.dismiss();
                                UtilPermission.requestPermission(ClockDetailActivity.this, getResources().getString(R.string.permission_location), new IPermissionService() {
                                    @Override
                                    public void Successful() {
                                        //开启GPS服务
                                        if (!LocationServiceUtils.getGpsStatus(ClockDetailActivity.this)) {
                                            LocationServiceUtils.getToOpenGps(ClockDetailActivity.this);
                                        }
                                    }

                                    @Override
                                    public void settingUp() {
                                        settingUpTag = true;
                                    }
                                }, PermissionData.Group.LOCATION);
                            }
                        });
                    }
                }
            }, 2);
            locationUtils.startContinueLocation();

        } else {
            // 重新开始持续定位
            if (locationUtils != null)
                locationUtils.startContinueLocation();
        }
    }
}
