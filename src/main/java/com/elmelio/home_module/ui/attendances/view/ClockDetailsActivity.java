/*
 * Shows a roll-call summary with four status counts, a remark, the organization, the submitter,
 * the submit time and a photo grid, and in modes 1, 2 and 4 lets an authorized user add photos and
 * submit the record. initEventAndData reads the mode and data from the intent and fills the views
 * through setDefaultValue; in mode 3 the views stay empty until isStart asks the presenter for the
 * detail and showResult fills them. Album or camera photos are compressed, uploaded with the
 * cached location and user name, and the returned URLs are appended to the grid. Continuous
 * location starts in isStart, restarts in onResume and stops in onPause, and its fix is cached in
 * Storage for uploads. Submitting validates with toAddSubmit, sends the record through
 * addPeoplePoints, and on success finishes this screen and the related PeopleClockActivity
 * screens.
 */
package com.elmelio.home_module.ui.attendances.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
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
import com.elmelio.home_module.ui.attendance.view.clock.ClockCalendarActivity;
import com.elmelio.home_module.ui.attendances.dialog.ClockPeopleDetailsDialog;
import com.elmelio.home_module.ui.attendances.presenter.AttendancesPresenter;
import com.elmelio.home_module.ui.attendances.presenter.IAttendancesContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.ProjectOrgListBean;
import com.elmelio.network_library.model.attendances.NormalRegisterDetailViewBean;
import com.elmelio.network_library.model.location.LocationInfo;
import com.elmelio.network_library.model.login.LoginBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

//考勤管理-------新增点名-------预览
public class ClockDetailsActivity extends BaseMvpActivity<IAttendancesContract.Presenter> implements IAttendancesContract.View {

  @BindView(R.id.rv_photo)
  RecyclerView rvPhoto;

  /**
   * Count for state0; in mode 3 it is read from index 0 of the server statusCountList, otherwise
   * from the intent extra.
   */
  @BindView(R.id.tv_state0)
  TextView tvState0;
  @BindView(R.id.tv_state1)
  TextView tvState1;
  @BindView(R.id.tv_state2)
  TextView tvState2;
  @BindView(R.id.tv_state3)
  TextView tvState3;
  @BindView(R.id.tv_remark)
  TextView tvRemark;//备注
  @BindView(R.id.btn_submit)
  Button btnSubmit;
  @BindView(R.id.tv_submit_time)
  TextView tvSubmitTime;//提交时间
  @BindView(R.id.tv_org)
  TextView tvOrg;//提交组织机构
  @BindView(R.id.tv_submit_people)
  TextView tvSubmitPeople;//提交人
  /**
   * Edit link, visible in mode 4 when the record is not signed, and in mode 3 after the detail
   * loads if hasAuth is set and the record is not signed.
   */
  @BindView(R.id.tv_edit)
  TextView tvEdit;

  //单张图片
  private List<String> photoCamera;
  //图片控件适配器
  private GridPhotoAdapter adapterPhoto;
  //最大图片选择数量
  private final int maxSelectPhoto = 60;

  /**
   * Register date from the intent; used as the submit time, as registerDate in the submit and
   * detail requests, and as an extra for the editor.
   */
  private String createTime;
  /**
   * detailBean points at the same object as peopleClockBean, except in modes 1 and 2 when the
   * extra is null and a blank bean is put in its place.
   */
  private NormalRegisterDetailViewBean peopleClockBean, detailBean;
  /**
   * Supplies the org name and id in modes 1, 3 and 4, and is the key for the mode 3 detail
   * request.
   */
  private ProjectOrgListBean orgBean;
  /**
   * The state strings start empty and are overwritten by intent extras in modes 1, 2 and 4; orgId
   * is set in setDefaultValue and passed on to ClockCalendarActivity.
   */
  private String state0 = "", state1 = "", state2 = "", state3 = "", remark = "", orgId;
  /**
   * Date-only format, used for the mode 1 submit time when createTime is empty.
   */
  private SimpleDateFormat formatDay;
  /**
   * Created once in isStart and reused across resume and pause.
   */
  private LocationUtil locationUtils;
  /** 页面模式：1、2、4 可提交，3 查看点名详情 */
  private int modelType;
  /**
   * Read from the intent; without it the submit button is hidden and the photo grid is locked to
   * its current count.
   */
  private boolean hasAuth = false;


  /**
   * Compresses the chosen files, then builds an upload request from the compressed parts plus the
   * cached location, the login name and the current time to the minute; isWaterMark becomes isShow
   * "1" or "0" (camera shots pass true, album picks pass false). The progress dialog opened here
   * is dismissed on a compression error, in showError, or after showResult adds the uploaded
   * photos.
   */
  @SuppressLint("CheckResult")
  private void handlePhoto1(List<String> photos, boolean isWaterMark) {
    // A null or empty list only shows a toast; no dialog is opened and nothing is uploaded.
    if (CollectionUtils.isEmpty(photos)) {
      ToastUtils.show("\u56fe\u7247\u5730\u5740\u4e3a\u7a7a!");
      return;
    }
    getDialog(getString(R.string.base_dialog_upload)).show();
    LuBanUtils.getInstance()
        .compress(atys, photos, 200, new LuBanUtils.LuBanCallbackListener() {
          @Override
          public void onError(Throwable tr) {
            getDialog().dismiss();
            ToastUtils.show(getString(R.string.zip_exception));
          }

          @Override
          public void onSuccess(List<File> files) {
            List<MultipartBody.Part> parts = FileUtil.file2Parts(files);
            HttpParams params = new HttpParams(ApiUrls.UPLOAD_PHOTO_URL);
            LocationInfo info = Storage.getInstance().getLocationInfo();
            // Position is "lon,lat"; for example, lon 116.4 and lat 39.9 give "116.4,39.9".
            String position = info.getLon() + "," + info.getLat();
            params.put("isShow", isWaterMark ? "1" : "0");
            params.put("position", position);
            params.put("address", info.getAddress());
            params.put("userName", Storage.getInstance().getLoginInfo().getEmployerName());
            params.put("dateTime", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            // The "uploadPhoto" tag routes the reply to showResult, which appends the URLs to the
            // grid.
            mPresenter.uploadPhotos(parts, params, "uploadPhoto");
          }
        });
  }


  /**
   * Sets up a 3-column grid whose adapter starts editable with a limit of 60; this must run before
   * setDefaultValue, which reads and reconfigures adapterPhoto.
   */
  private void iniPhoto() {
    photoCamera = new ArrayList<>();
    rvPhoto.setLayoutManager(new WrapContentLinearGridLayoutManager(this, 3));
    //图片控件
    adapterPhoto = new GridPhotoAdapter(this, new GridPhotoAdapter.OnClickListener() {
      @Override
      public void onAdd() {
        if (NoDoubleClickUtils.isDoubleClick()) {
          return;
        }

        //调用拍照按钮选择对话框框
        CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
        dialog.setOnItemClickLister(postion -> {
          // Choice 0 opens the system camera; choice 1 opens the multi-select album.
          if (postion == 0) {
            takeSystemPhoto();
          } else if (postion == 1) {
            // Remaining slots are 60 minus the current photo count; for example, 58 photos leave
            // 2, and at 60 or more the album is not opened.
            int sizeServer = CollectionUtils.size(adapterPhoto.getData());
            int count = maxSelectPhoto - sizeServer;
            if (count > 0) {
              //多选图片
              selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, count, 1, false, true, true));
            }
          }
        });
        dialog.show();
      }

      @Override
      public void onPreview(int position, LocalMedia photo) {
        if (NoDoubleClickUtils.isDoubleClick()) {
          return;
        }
        if (CollectionUtils.isNotEmpty(adapterPhoto.getData())) {
          List<LocalMedia> localMediaList = new ArrayList<>();
          // Builds the preview list: photos with a server URL are shown through
          // ImageUtils.urlPath, local ones by their compressed path, and entries with neither are
          // left out.
          for (LocalMedia localPhoto : adapterPhoto.getData()) {
            if (!StringUtils.isEmpty(localPhoto.getPathUrl())) {
              localMediaList.add(new LocalMedia(0, "", "", ImageUtils.urlPath(localPhoto.getPathUrl())));
            } else if (!StringUtils.isEmpty(localPhoto.getCompressPath())) {
              localMediaList.add(new LocalMedia(0, "", localPhoto.getCompressPath(), ""));
            }

          }
          if (CollectionUtils.isNotEmpty(localMediaList)) {
            new CommonImageDialog(ClockDetailsActivity.this, localMediaList, position).show();
          }
        }
      }

      @Override
      public void onDelete(int position, LocalMedia photo) {

      }
    });
    adapterPhoto.setEditModel(true);
    adapterPhoto.setMaxSelect(maxSelectPhoto);
    rvPhoto.setAdapter(adapterPhoto);
  }

  /** 根据页面模式填充显示数据 */
  private void setDefaultValue() {
    // Mode picks the sources: org name and id come from orgBean in modes 1, 3 and 4 and from
    // detailBean in mode 2; the submitter is the current user in modes 1 and 4 and the record's
    // submitter in modes 2 and 3.
    LoginBean user = Storage.getInstance().getLoginInfo();
    tvOrg.setText(modelType == 1 || modelType == 3 || modelType == 4 ? orgBean.getOrgName() : detailBean.getOrgName());
    orgId = modelType == 1 || modelType == 3 || modelType == 4 ? orgBean.getId() : detailBean.getOrgId();
    tvSubmitPeople.setText(modelType == 1 || modelType == 4 ? user.getEmployerName() : detailBean.getSubmitterName());
    // Submit time: mode 1 uses createTime, or today as "yyyy-MM-dd" when that is empty; modes 2
    // and 3 use the record's register date; mode 4 uses createTime; any other mode blanks it.
    if (modelType == 1) tvSubmitTime.setText(!StringUtils.isEmpty(createTime) ? createTime : TimeUtils.getNowString(formatDay));
    else if (modelType == 2 || modelType == 3) tvSubmitTime.setText(detailBean.getRegisterDate());
    else if (modelType == 4) tvSubmitTime.setText(createTime);
    else tvSubmitTime.setText("");
    // Counts and remark come from the intent extras in modes 1, 2 and 4; only mode 3 reads the
    // server statusCountList by position 0 to 3, so it needs at least four entries.
    tvState0.setText(modelType == 1 || modelType == 2 || modelType == 4 ? state0 : detailBean.getStatusCountList().get(0).getCountNum());
    tvState1.setText(modelType == 1 || modelType == 2 || modelType == 4 ? state1 : detailBean.getStatusCountList().get(1).getCountNum());
    tvState2.setText(modelType == 1 || modelType == 2 || modelType == 4 ? state2 : detailBean.getStatusCountList().get(2).getCountNum());
    tvState3.setText(modelType == 1 || modelType == 2 || modelType == 4 ? state3 : detailBean.getStatusCountList().get(3).getCountNum());
    tvRemark.setText(modelType == 1 || modelType == 2 || modelType == 4 ? remark : detailBean.getRemark());
    // With hasAuth the grid is editable up to 60 photos; without it the limit is pinned to the
    // current photo count and editing is turned off.
    if (modelType == 1) {
      if (hasAuth) {
        adapterPhoto.setMaxSelect(maxSelectPhoto);
        adapterPhoto.setEditModel(true);
      } else {
        adapterPhoto.setMaxSelect(adapterPhoto.getData().size());
        adapterPhoto.setEditModel(false);
      }
    } else {
      // Modes 2 and 4 append the record's image URLs to whatever the adapter already holds, while
      // mode 3 clears the adapter first, so repeated detail loads do not duplicate photos.
      if (modelType == 2) {
        if (detailBean.getCheckImgUrl() != null) {
          for (int i = 0; i < detailBean.getCheckImgUrl().size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(detailBean.getCheckImgUrl().get(i));
            adapterPhoto.addData(localMedia);
          }
        } else {
          adapterPhoto.setNewData(null);
        }
        if (hasAuth) {
          adapterPhoto.setMaxSelect(maxSelectPhoto);
          adapterPhoto.setEditModel(true);
        } else {
          adapterPhoto.setMaxSelect(adapterPhoto.getData().size());
          adapterPhoto.setEditModel(false);
        }
        // The change of limit and edit mode needs a refresh to reach the rows already bound.
        adapterPhoto.notifyDataSetChanged();
      } else if (modelType == 3) {
        adapterPhoto.setNewData(null);
        if (detailBean.getCheckImgUrl() != null) {
          for (int i = 0; i < detailBean.getCheckImgUrl().size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(detailBean.getCheckImgUrl().get(i));
            adapterPhoto.addData(localMedia);
          }
        }
        adapterPhoto.setMaxSelect(adapterPhoto.getData().size());
        adapterPhoto.setEditModel(false);
        adapterPhoto.notifyDataSetChanged();
      } else if (modelType == 4) {
        if (detailBean.getCheckImgUrl() != null) {
          for (int i = 0; i < detailBean.getCheckImgUrl().size(); i++) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setPathUrl(detailBean.getCheckImgUrl().get(i));
            adapterPhoto.addData(localMedia);
          }
        } else {
          adapterPhoto.setNewData(null);
        }
        if (hasAuth) {
          adapterPhoto.setMaxSelect(maxSelectPhoto);
          adapterPhoto.setEditModel(true);
        } else {
          adapterPhoto.setMaxSelect(adapterPhoto.getData().size());
          adapterPhoto.setEditModel(false);
        }
        adapterPhoto.notifyDataSetChanged();
      } else {
        if (hasAuth) {
          adapterPhoto.setMaxSelect(maxSelectPhoto);
          adapterPhoto.setEditModel(true);
        } else {
          adapterPhoto.setMaxSelect(adapterPhoto.getData().size());
          adapterPhoto.setEditModel(false);
        }
        adapterPhoto.notifyDataSetChanged();
      }
    }

  }

  /** 检查新增提交数据是否完整 */
  private boolean toAddSubmit() {
    // Checks run in a fixed order: org id, submitter id, photos, employee list, then each
    // employee; the first failure shows a toast and returns false.
    String employerId = Storage.getInstance().getLoginInfo().getEmployerId();
    if (orgBean == null || StringUtils.isEmpty(orgBean.getId())) {
      ToastUtils.show("\u7ec4\u7ec7\u673a\u6784\u4e0d\u80fd\u4e3a\u7a7a");
      return false;
    }
    if (StringUtils.isEmpty(employerId)) {
      ToastUtils.show("\u63d0\u4ea4\u4eba\u5458id");
      return false;
    }
    // 有点名人数时必须上传照片
    if (!((StringUtils.isEmpty(state0) && StringUtils.isEmpty(state1) && StringUtils.isEmpty(state2))
        || (StringUtils.equals("0", state0) && StringUtils.equals("0", state1) && StringUtils.equals("0", state2)))) {
      if (CollectionUtils.isEmpty(adapterPhoto.getData())) {
        ToastUtils.show("\u7167\u7247\u4e0d\u80fd\u4e3a\u7a7a");
        return false;
      }
    }
    if (CollectionUtils.isEmpty(peopleClockBean.getEmployeeList())) {
      ToastUtils.show("\u70b9\u5230\u8be6\u60c5\u5217\u8868\u4e0d\u80fd\u4e3a\u7a7a");
      return false;
    }
    // Each employee needs both an id and a register status; one missing field blocks the whole
    // submit.
    for (NormalRegisterDetailViewBean.EmployeeListBean bean : peopleClockBean.getEmployeeList()) {
      if (StringUtils.isEmpty(bean.getEmployeeId())) {
        ToastUtils.show("\u5458\u5de5id\u4e0d\u80fd\u4e3a\u7a7a");
        return false;
      }
      if (StringUtils.isEmpty(bean.getRegisterStatus())) {
        ToastUtils.show("\u70b9\u5230\u72b6\u6001\u4e0d\u80fd\u4e3a\u7a7a");
        return false;
      }
    }
    return true;
  }

  private void addPeoplePoints() {
    // Only photos with a server URL are sent; local entries that were never uploaded are skipped.
    List<String> urls = new ArrayList<>();
    if (CollectionUtils.isNotEmpty(adapterPhoto.getData())) {
      for (LocalMedia photo : adapterPhoto.getData()) {
        String url = photo.getPathUrl();
        if (!StringUtils.isEmpty(url)) {
          urls.add(url);
        }
      }
    }
    Map<String, Object> params = new HashMap<>();
    params.put("registerKind", peopleClockBean.getRegisterKind());
    params.put("orgId", peopleClockBean.getOrgId());
    params.put("orgName", peopleClockBean.getOrgName());
    // pointId is sent only in mode 2, where an existing record is being edited.
    if (modelType == 2) params.put("pointId", peopleClockBean.getPointId());
    params.put("employeeList", peopleClockBean.getEmployeeList());
    params.put("remark", remark);
    params.put("checkImgUrl", urls);
    params.put("registerDate", createTime);
    List<NormalRegisterDetailViewBean.StatusCountListBean> statusCountList = peopleClockBean.getStatusCountList();
    // Writes the displayed counts back into the bean's own status list by code: "1" takes state0,
    // "2" state1, "3" state2 and "4" state3; other codes keep their value. The list in
    // peopleClockBean is changed in place.
    for (NormalRegisterDetailViewBean.StatusCountListBean bean : statusCountList) {
      if (StringUtils.equals("1", bean.getRegisterStatus())) {
        bean.setCountNum(state0);
      } else if (StringUtils.equals("2", bean.getRegisterStatus())) {
        bean.setCountNum(state1);
      } else if (StringUtils.equals("3", bean.getRegisterStatus())) {
        bean.setCountNum(state2);
      } else if (StringUtils.equals("4", bean.getRegisterStatus())) {
        bean.setCountNum(state3);
      }
    }

    params.put("statusCountList", statusCountList);
    params.put("submitterId", Storage.getInstance().getLoginInfo().getEmployerId());
    // Taken from the text view, which setDefaultValue filled with the current user in modes 1 and
    // 4 but with the record's submitter in mode 2.
    params.put("submitterName", tvSubmitPeople.getText().toString());
    // The tag routes the reply to showResult, which closes the roll-call flow.
    mPresenter.confirmNormalRegisterView(params, "confirmNormalRegisterView", true);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_clock_detail;
  }

  /**
   * Album picks are uploaded with the watermark flag off.
   */
  @Override
  protected void getPhotoSuccess(List<String> paths) {
    if (CollectionUtils.isEmpty(paths)) {
      return;
    }
    handlePhoto1(paths, false);
  }

  @Override
  protected View getStatusBarView() {
    return findViewById(R.id.auto_toolbar);
  }

  /**
   * The camera path replaces the single entry in the reused list and is uploaded with the
   * watermark flag on.
   */
  @Override
  protected void getSystemCameraPhotoSuccess(String path) {
    photoCamera.clear();
    photoCamera.add(path);
    handlePhoto1(photoCamera, true);

  }

  /**
   * Reads the mode and data from the intent; both buttons are hidden first and then shown per
   * mode, and mode 3 only loads later in isStart.
   */
  @Override
  protected void initEventAndData() {
    formatDay = new SimpleDateFormat("yyyy-MM-dd");
    if (getIntent() != null) {
      hasAuth = getIntent().getBooleanExtra("hasAuth", false);
      modelType = getIntent().getIntExtra("modelType", 0);
      createTime = getIntent().getStringExtra("createTime");
      orgBean = (ProjectOrgListBean) getIntent().getSerializableExtra("orgBean");
    }
    tvEdit.setVisibility(View.GONE);
    btnSubmit.setVisibility(View.GONE);
    // Must run before any setDefaultValue call below.
    iniPhoto();
    if (modelType == 1) {
      tvEdit.setVisibility(View.GONE);
      btnSubmit.setVisibility(View.VISIBLE);
      state0 = getIntent().getStringExtra("state0");
      state1 = getIntent().getStringExtra("state1");
      state2 = getIntent().getStringExtra("state2");
      state3 = getIntent().getStringExtra("state3");
      remark = getIntent().getStringExtra("remark");
      peopleClockBean = (NormalRegisterDetailViewBean) getIntent().getSerializableExtra("peopleClockBean");
      // Only detailBean gets the blank substitute, so peopleClockBean may still be null
      // afterwards.
      detailBean = peopleClockBean;
      if (detailBean == null) {
        detailBean = new NormalRegisterDetailViewBean();
      }
      if (orgBean == null) {
        orgBean = new ProjectOrgListBean();
      }
      setDefaultValue();
    } else if (modelType == 2) {
      tvEdit.setVisibility(View.GONE);
      btnSubmit.setVisibility(View.VISIBLE);
      MLog.e("===========modelType============" + modelType);
      state0 = getIntent().getStringExtra("state0");
      state1 = getIntent().getStringExtra("state1");
      state2 = getIntent().getStringExtra("state2");
      state3 = getIntent().getStringExtra("state3");
      remark = getIntent().getStringExtra("remark");
      peopleClockBean = (NormalRegisterDetailViewBean) getIntent().getSerializableExtra("peopleClockBean");
      MLog.e("===peopleClockBean===" + peopleClockBean.getEmployeeList().size());
      detailBean = peopleClockBean;
      if (detailBean == null) {
        detailBean = new NormalRegisterDetailViewBean();
      }
      if (orgBean == null) {
        orgBean = new ProjectOrgListBean();
      }
      setDefaultValue();
    } else if (modelType == 3) {//点名详情预览
      btnSubmit.setVisibility(View.GONE);
    } else if (modelType == 4) {
      tvEdit.setVisibility(View.GONE);
      btnSubmit.setVisibility(View.VISIBLE);
      state0 = getIntent().getStringExtra("state0");
      state1 = getIntent().getStringExtra("state1");
      state2 = getIntent().getStringExtra("state2");
      state3 = getIntent().getStringExtra("state3");
      remark = getIntent().getStringExtra("remark");
      peopleClockBean = (NormalRegisterDetailViewBean) getIntent().getSerializableExtra("peopleClockBean");
      detailBean = peopleClockBean;
      // The edit link appears only for records whose sign status is false.
      if (peopleClockBean.isSignStatus()) {
        tvEdit.setVisibility(View.GONE);
      } else {
        tvEdit.setVisibility(View.VISIBLE);
      }
      setDefaultValue();
    }

    // Runs after every mode branch, so a missing hasAuth hides submit whatever the mode.
    if (!hasAuth) {
      btnSubmit.setVisibility(View.GONE);
    }
  }


  /**
   * Creates the location helper on the first call only, then starts continuous location; every
   * call in mode 3 also re-requests the detail.
   */
  @Override
  protected void isStart() {
    if (null == locationUtils) {
      locationUtils = new LocationUtil(new ILocationListener() {
        @Override
        public void gaodeLocationFailt() {
          {//权限提示
            // The permission dialog is built once; later failures do nothing while that field is
            // set.
            if (dialogs == null) {
              //当前有弹出框就不再弹出
              dialogs = new PubDialog(ClockDetailsActivity.this, true);
              dialogs.show();
              dialogs.setTitle("\u5f53\u524d\u7f3a\u5c11\u5b9a\u4f4d\u6743\u9650");
              dialogs.setMessage("\u8bf7\u5141\u8bb8\u4f7f\u7528\u60a8\u7684\u5b9a\u4f4d\u670d\u52a1\uff0c\u65b9\u4fbf\u60a8\u6b63\u5e38\u4f7f\u7528\u5f53\u524d\u529f\u80fd");
              dialogs.setConfirmCallback(new PubDialog.PubDialogCallback() {
                @Override
                public void onConfirmListener() {
                  dialogs.dismiss();
                  // On confirm, asks for location permission; once granted it opens the GPS
                  // settings if GPS is off, and if the user is sent to app settings, settingUpTag
                  // makes onResume ask again.
                  UtilPermission.requestPermission(ClockDetailsActivity.this, getResources().getString(R.string.permission_location), new IPermissionService() {
                    @Override
                    public void Successful() {
                      if (!LocationServiceUtils.getGpsStatus(ClockDetailsActivity.this)) {
                        LocationServiceUtils.getToOpenGps(ClockDetailsActivity.this);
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

        }

        @Override
        public void gaodeLocationSuccessful(AMapLocation aMapLocation) {
          //定位成功回调信息，设置相关消息
          if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
            MLog.e("========\u5b9a\u4f4d\u6210\u529f\uff01\uff01==========");
            LocationInfo info = new LocationInfo();
            info.setErrorCode(aMapLocation.getErrorCode());
            info.setErrorMsg(LocationError.errorMsg(aMapLocation.getErrorCode()));
            info.setLat(aMapLocation.getLatitude());
            info.setLon(aMapLocation.getLongitude());
            info.setProvinceName(aMapLocation.getProvince());
            info.setCityName(aMapLocation.getCity());
            info.setDistrictName(aMapLocation.getDistrict());
            info.setAddress(aMapLocation.getAddress());
            info.setDistrictName(aMapLocation.getDistrict());
            info.setStreet(aMapLocation.getStreet());
            info.setStreetNum(aMapLocation.getStreetNum());
            Storage.getInstance().setLocationInfo(JSON.toJSONString(info));
            locationUtils.stopContinueLocation();
          } else {
            if (null != aMapLocation) {
              // Code 12 gets its own message; any other code is shown with its error info.
              if (aMapLocation.getErrorCode() == 12) {
                ToastUtils.show("\u7f3a\u5c11\u5b9a\u4f4d\u6743\u9650\u3001\u672a\u5f00\u542f\u5b9a\u4f4d\u670d\u52a1\uff01");
              } else {
                ToastUtils.show("\u5b9a\u4f4d\u5931\u8d25" + "location Error, ErrCode:"
                    + aMapLocation.getErrorCode() + ", errInfo:"
                    + aMapLocation.getErrorInfo());
              }
            }
          }
        }
      }, 5);
      locationUtils.startContinueLocation();
    }
    if (modelType == 3) {
      // The detail is looked up by register date and org id.
      Map<String, Object> params = new HashMap<>();
      params.put("registerDate", createTime);
      params.put("orgId", orgBean.getId());
      mPresenter.getNormalRegisterDetailView(params, "getNormalRegisterDetailView", true);
    }

  }


  @Override
  protected IAttendancesContract.Presenter initPresenter() {
    return new AttendancesPresenter();
  }



  /**
   * Opens the people-clock editor in mode 2 with the record's date, org, remark, hasAuth and the
   * URLs of the uploaded photos.
   */
  @OnClick(R.id.tv_edit)
  void onEdit() {
    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    }

    ArrayList<String> checkImgUrl = new ArrayList<>();
    if (CollectionUtils.isNotEmpty(adapterPhoto.getData())) {
      for (LocalMedia photo : adapterPhoto.getData()) {
        String url = photo.getPathUrl();
        if (!StringUtils.isEmpty(url)) {
          checkImgUrl.add(url);
        }
      }
    }
    Postcard routerPostcard = ARouter.getInstance().build("/home/peopleClockActivity");
    routerPostcard.withString("registerDate", createTime);
    routerPostcard.withBoolean("hasAuth", hasAuth);
    routerPostcard.withString("orgId", orgBean.getId());
    routerPostcard.withString("orgName", orgBean.getOrgName());
    routerPostcard.withString("remark", detailBean.getRemark());
    routerPostcard.withStringArrayList("checkImgUrl", checkImgUrl);
    routerPostcard.withInt("modelType", 2);
    routerPostcard.navigation(this);
  }

  /**
   * Set when the permission flow sends the user to settings; onResume clears it and requests the
   * permission again once.
   */
  private boolean settingUpTag;
  private PubDialog dialogs = null;

  /**
   * Restarts location if the helper exists; when returning from settings, requests permission
   * again and, once granted, shows the saved dialog again.
   */
  @Override
  protected void onResume() {
    if (null != locationUtils) {
      locationUtils.startContinueLocation();
    }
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

  /**
   * Stops location so it does not run while the screen is in the background.
   */
  @Override
  protected void onPause() {
    if (null != locationUtils) {
      locationUtils.stopContinueLocation();
    }
    super.onPause();
  }

  @Override
  public void showResult(Object result) {

  }

  /**
   * Any failed request only closes the progress dialog.
   */
  @Override
  public void showError(String msg) {
    getDialog().dismiss();
  }

  /**
   * Dispatches presenter replies by the tag passed with each request.
   */
  @Override
  public void showResult(Object result, String tag) {
    if ("getNormalRegisterDetailView".equals(tag)) {
      // The detail reply replaces both beans; the edit link shows only when hasAuth is set and the
      // record is unsigned.
      peopleClockBean = (NormalRegisterDetailViewBean) result;
      detailBean = peopleClockBean;
      if (hasAuth) {
        if (peopleClockBean.isSignStatus()) {
          tvEdit.setVisibility(View.GONE);
        } else {
          tvEdit.setVisibility(View.VISIBLE);
        }
      } else {
        tvEdit.setVisibility(View.GONE);
      }


      setDefaultValue();
    } else if ("confirmNormalRegisterView".equals(tag)) {
      // After a successful submit, posts event -1145, finishes the ClockDetailsActivity and
      // PeopleClockActivity instances in the activity list, then finishes this one.
      ToastUtils.show("\u65b0\u589e\u6210\u529f!");
      EventBusUtils.post(-1145, "");
      for (int i = 0; i < ActivityUtils.getActivityList().size(); i++) {
        if (ActivityUtils.getActivityList().get(i) instanceof ClockDetailsActivity) {
          ActivityUtils.getActivityList().get(i).finish();
        }
        if (ActivityUtils.getActivityList().get(i) instanceof PeopleClockActivity) {
          ActivityUtils.getActivityList().get(i).finish();
        }
      }

      finish();
    } else if ("uploadPhoto".equals(tag)) {
      List<UploadBean> photoBeans = (List<UploadBean>) result;
      // An empty result leaves the grid unchanged.
      if (CollectionUtils.isEmpty(photoBeans)) {
        return;
      }
      // Maps the uploads to LocalMedia on a new thread, then on the main thread appends them,
      // calls FileUtil.RemoveFile and closes the progress dialog.
      Observable.<List<LocalMedia>>create(emitter -> {
            List<LocalMedia> localPhotos = new ArrayList<>();
            for (UploadBean bean : photoBeans) {
              LocalMedia photo = new LocalMedia();
              photo.setPathUrl(bean.getUrl());
              localPhotos.add(photo);
            }
            emitter.onNext(localPhotos);
            emitter.onComplete();
          }).subscribeOn(Schedulers.newThread())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(photos -> {
            adapterPhoto.addData(photos);
            FileUtil.RemoveFile();
            getDialog().dismiss();
          });

    } else if ("codeAddPeoplePoint".equals(tag)) {
      ToastUtils.show("\u65b0\u589e\u6210\u529f!");
      EventBusUtils.post(-1145, "");

      // Mode 4 returns to ClockCalendarActivity with the org id and the displayed org name; other
      // modes go to the attendance-manage route; both paths then finish.
      if (modelType == 4) {
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        bundle.putString("orgName", tvOrg.getText().toString());
        readyGo(ClockCalendarActivity.class, bundle);
      } else {
        Postcard routerPostcard = ARouter.getInstance().build("/home/attendanceManageActivity");
        routerPostcard.navigation(this);
      }
      finish();
    } else if ("codeUpdatePeoplePoint".equals(tag)) {
      ToastUtils.show("\u4fee\u6539\u6210\u529f!");
      EventBusUtils.post(-1145, "");
      // Same navigation as the add case, after the update toast.
      if (modelType == 4) {
        Bundle bundle = new Bundle();
        bundle.putString("orgId", orgId);
        bundle.putString("orgName", tvOrg.getText().toString());
        readyGo(ClockCalendarActivity.class, bundle);
      } else {
        Postcard routerPostcard = ARouter.getInstance().build("/home/attendanceManageActivity");
        routerPostcard.navigation(this);
      }
      finish();
    }
  }

  @OnClick(R.id.ll_status)
  void toPeoplesDetail() {
    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    }

    ClockPeopleDetailsDialog dialog = new ClockPeopleDetailsDialog(this);
    dialog.show();
    dialog.setState0(tvState0.getText().toString());
    dialog.setState1(tvState1.getText().toString());
    dialog.setState2(tvState2.getText().toString());
    dialog.setState3(tvState3.getText().toString());

    if (peopleClockBean != null && CollectionUtils.isNotEmpty(peopleClockBean.getEmployeeList())) {
      dialog.setListData(peopleClockBean.getEmployeeList());
    }
  }

  @OnClick(R.id.btn_submit)
  void toSubmit() {
    if (NoDoubleClickUtils.isDoubleClick()) {
      return;
    }

    if (modelType == 1 || modelType == 4) {
      if (!toAddSubmit()) {
        return;
      }
    } else if (modelType == 2) {
      if (!toAddSubmit()) {
        return;
      }
    }

    if (modelType == 1 || modelType == 4) {
      addPeoplePoints();
    } else if (modelType == 2) {
      addPeoplePoints();
    }

  }

}
