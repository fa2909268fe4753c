/*
 * Base for alarm detail screens: fetches one alarm's details through the presenter, marks it read
 * on the server and manages an uploaded photo grid. isStart builds a query from the four abstract
 * getters and skips any empty value. showResult then routes each reply by tag: detail replies
 * record sourceType, request a read update when unread and pass the bean to a setDataToView hook
 * that subclasses override. Adding photos goes from add click to camera permission to a chooser
 * dialog, then camera or album, then handlePhoto, which compresses the files and uploads them. The
 * upload reply appends the returned URLs to selectList. EventBus registration happens in
 * initEventAndData and is undone in onDestroy.
 */
package com.elmelio.home_module.ui.alert.car_alert.abstracts;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import widget.ToastUtils;
import permission.PermissionUtils2;
import permission.callback.PermissionCallback;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.base_library.utils.eventbus.AnyEventType;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.adapters.upload.GridPhotoAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.HorizontalView;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.alert.car_alert.presenter.CarAlertPresenter;
import com.elmelio.home_module.ui.alert.car_alert.presenter.ICarAlertContract;
import com.elmelio.network_library.model.AlarmDetail;
import com.elmelio.network_library.model.AnomalySpecialDetailsBean;
import com.elmelio.network_library.model.EventRefreshBean;
import com.elmelio.network_library.model.LocalMedia;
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
 * @Description: 预警详情基类
 */
public abstract class AbstractAlertDetailsActivity extends BaseMvpActivity<ICarAlertContract.Presenter>
    implements ICarAlertContract.View {

  /**
   * Request code checked in onActivityResult; a RESULT_OK reply carrying it finishes this screen.
   */
  protected int REQUEST_DEAL_LIST = 306;

  /**
   * Each of these four values is added to the detail request only when non-empty; getAlarmId is
   * also sent with the read update and the refresh event.
   */
  protected abstract String getAlarmRemindModel();

  protected abstract String getAlarmId();

  protected abstract String getProjectId();

  protected abstract String getAlarmSourceType();

  @Override
  protected void initEventAndData() {
    // greenrobot EventBus requires a registered class to have at least one @Subscribe method,
    // which the empty onEvent below provides.
    EventBusUtils.register(this);
    createAdapter();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvent(AnyEventType event) {
  }

  /**
   * Subclasses return their photo grid here. With the default null, photoAdapter is still built
   * but attached to no view. It is called during createAdapter, so the subclass's views must
   * already be bound by then.
   */
  public RecyclerView setPhotoRecyclerView() {
    return null;
  }

  @Override
  protected void isStart() {
    Map<String, String> map = new HashMap<>();
    if (!StringUtils.isEmpty(getAlarmRemindModel())) {
      map.put("alarmRemindModel", getAlarmRemindModel());
    }
    if (!StringUtils.isEmpty(getAlarmId())) {
      map.put("alarmId", getAlarmId());
    }
    if (!StringUtils.isEmpty(getProjectId())) {
      map.put("projectId", getProjectId());
    }

      // The value from getAlarmSourceType is sent under the key "sourceType".
      if (!TextUtils.isEmpty(getAlarmSourceType())) {
          map.put("sourceType", getAlarmSourceType());
      }

    mPresenter.getNewAlarmDetail(map, ApiUrls.ALARM_DETAIL);
  }

  /**
   * Set from the latest detail reply and null until one arrives; updateRead and
   * getMapWithSourceType both read it.
   */
  private String sourceType;

  @Override
  public void showResult(Object object, String tag) {
    // The instanceof check guards the cast; a reply with this tag but another type falls through
    // to the later branches.
    if (tag.equals(ApiUrls.ALARM_DETAIL) && object instanceof AlarmDetail) {
        AlarmDetail alarmDetail = (AlarmDetail)object;
        // Stored before updateRead runs, because updateRead returns early when sourceType is
        // empty.
        sourceType = alarmDetail.getSourceType();
      if (!alarmDetail.isRead()) {
        updateRead();
      }
      setDataToView(alarmDetail);
    } else if (tag.equals(ApiUrls.ANOMALY_DETAIL) && object instanceof AnomalySpecialDetailsBean) {
        AnomalySpecialDetailsBean anomalySpecialDetailsBean = (AnomalySpecialDetailsBean)object;
        sourceType = anomalySpecialDetailsBean.getSourceType();
        // Anomaly replies without a source type get "3", so the read update below still goes out.
        if (StringUtils.isEmpty(sourceType))
            sourceType = "3";
        if (!anomalySpecialDetailsBean.isRead()) {
            updateRead();
        }
        setDataToView(anomalySpecialDetailsBean);
    } else if (tag.equals(ApiUrls.UPDATE_READ)) {
      MLog.e("====改变阅读状态====");
      // Broadcasts under event code -1193 an EventRefreshBean holding true, the alarm id, 0 and
      // null.
      EventBusUtils.post(-1193,
          new EventRefreshBean(true, getAlarmId(), 0, null));
    } else if (StringUtils.equals("uploadPhoto", tag)) {
      // Unchecked cast: a reply tagged "uploadPhoto" that is not a list throws ClassCastException.
      List<UploadBean> uploadBeanList = (List<UploadBean>) object;
      if (!ObjectUtils.isEmpty(uploadBeanList) && uploadBeanList.size() > 0) {
        for (UploadBean uploadBean : uploadBeanList) {
          LocalMedia localMedia = new LocalMedia();
          localMedia.setPathUrl(uploadBean.getUrl());
          // Appends to selectList, the list passed to photoAdapter's constructor, then notifies
          // the adapter to redraw.
          selectList.add(localMedia);
        }
        photoAdapter.notifyDataSetChanged();
      }
    }
  }

  //获取到预警详情数据
  protected void setDataToView(AlarmDetail alarmDetail) {
  }

  protected void setDataToView(AnomalySpecialDetailsBean specialBean) {
  }

  @Override
  public void showError(String tag) {
  }

  @Override
  public void showResult(Object object) {
  }

  /**
   * Sends sourceType plus the alarm id when present; with no sourceType it sends nothing.
   */
  private void updateRead() {
    if (StringUtils.isEmpty(sourceType)) {
      return;
    }
    Map<String, String> map = new HashMap<>();
    map.put("sourceType", sourceType);

    if (!StringUtils.isEmpty(getAlarmId())) {
      map.put("alarmId", getAlarmId());
    }
    mPresenter.updateAlarmRead(map, ApiUrls.UPDATE_READ);
  }


  /**
   * Returns a new map holding only sourceType when known, else an empty map.
   */
  protected Map getMapWithSourceType() {
    Map<String, String> params = new HashMap<>();
    if (!StringUtils.isEmpty(sourceType)) {
      params.put("sourceType", sourceType);
    }
    return params;
  }

  /**
   * processPhotoAdapter is set read-only below, while photoAdapter backs the editable upload grid
   * that selectList feeds.
   */
  public GridPhotoAdapter processPhotoAdapter;
  public List<LocalMedia> selectList;
  public GridImageAdapter photoAdapter;

  // 适配器创建
  protected void createAdapter() {
    processPhotoAdapter = new GridPhotoAdapter(this, new GridPhotoAdapter.OnClickListener() {
      @Override
      public void onAdd() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
      }

      @Override
      public void onPreview(int position, LocalMedia item) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        // Preview is the only action on process photos; onAdd just checks for a double click and
        // onDelete does nothing.
        onMyPreview(processPhotoAdapter, position);
      }

      @Override
      public void onDelete(int position, LocalMedia item) {
      }
    });
    processPhotoAdapter.setEditModel(false);

    selectList = new ArrayList<>();
    photoAdapter = new GridImageAdapter(this, selectList, new GridImageAdapter.onAddPicClickListener() {
      @Override
      public void onAddPicClick() {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        myNewAdd();
      }
    });
    // maxSelectPhoto is a constant field, so its value of 30 is already in place although declared
    // further down.
    photoAdapter.setSelectMax(maxSelectPhoto);
    if (setPhotoRecyclerView() != null) {
      // Four columns, with scrolling disabled on the manager.
      FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4,
          GridLayoutManager.VERTICAL, false);
      manager.setScrollEnabled(false);
      setPhotoRecyclerView().setLayoutManager(manager);
      setPhotoRecyclerView().setAdapter(photoAdapter);
    }
    photoAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int position, View v) {
        if (NoDoubleClickUtils.isDoubleClick()) return;
        showMyBrowser(position);
      }
    });
  }

  /**
   * 新增
   */
  private void myNewAdd() {
    // The chooser dialog opens only from the permission success callback.
    PermissionUtils2.requestPermission(this, StringUtils.getString(R.string.permission_camera),
        new PermissionCallback() {
          @Override
          public void success() {
            showMyDialog();
          }
        }, PermissionData.Group.CAMERA);
  }

  private void showMyDialog() {
    CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
    dialog.setOnItemClickLister(position -> {
      if (position == 0) takeSystemPhoto();
      else if (position == 1) {
        // Treats one adapter item as the add cell: with 6 items, 30 - (6 - 1) = 25 photos may
        // still be picked. At the limit count is 0 and the album is not opened.
        int count = maxSelectPhoto - (photoAdapter.getItemCount() - 1);
        if (count > 0) selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, count, 1, false, true, true));
      }
    });
    dialog.show();
  }

  @Override
  protected void getSystemCameraPhotoSuccess(String path) {
    // The single camera path is wrapped in a list so camera and album results share handlePhoto.
    List<String> result = new ArrayList<>();
    result.add(path);
    handlePhoto(result);
  }

  @Override
  protected void getPhotoSuccess(List<String> result) {
    if (CollectionUtils.isEmpty(result)) return;
    handlePhoto(result);
  }

  private final int maxSelectPhoto = 30;// 拍照限制数

  private void handlePhoto(List<String> result) {
    if (CollectionUtils.isEmpty(result)) {
      ToastUtils.show("图片地址为空!");
    } else {
      // Shows a progress dialog and compresses the files, then uploads them tagged "uploadPhoto"
      // so showResult can match the reply. A compression error dismisses the dialog and shows a
      // toast.
      getDialog(getString(R.string.base_dialog_upload)).show();
      LuBanUtils.getInstance().compress(this, result, new LuBanUtils.LuBanCallbackListener() {

        @Override
        public void onError(Throwable e) {
          getDialog().dismiss();
          ToastUtils.show(getString(R.string.zip_exception));
        }

        @Override
        public void onSuccess(List<File> fileList) {
          List<MultipartBody.Part> files = FileUtil.file2Parts(fileList);
          mPresenter.uploadPhotos(files, "uploadPhoto");
        }
      });
    }
  }

  /**
   * Builds preview entries from the URLs in selectList and opens at the clicked position; an empty
   * list shows nothing.
   */
  private void showMyBrowser(int position) {
    if (CollectionUtils.isNotEmpty(selectList)) {
      List<LocalMedia> dialogList = new ArrayList<>();
      for (int i = 0; i < selectList.size(); i++) {
        dialogList.add(new LocalMedia(0, "",
            "", ImageUtils.urlPath(selectList.get(i).getPathUrl())));
      }
      CommonImageDialog dialog = new CommonImageDialog(this, dialogList, position);
      dialog.show();
    }
  }

  /**
   * Both overloads color the view by alarm type through StrUtil.getAlertTextColor.
   */
  protected void setTypeTextView(TextView typeTextView, int type) {
    typeTextView.setTextColor(StrUtil.getAlertTextColor(type));
  }

  protected void setTypeTextView(HorizontalView typeTextView, int type) {
    typeTextView.setTextColor(StrUtil.getAlertTextColor(type));
  }

  /**
   * Items with a URL preview by URL, items without a URL by compress path, and items with neither
   * are left out. Each omitted item before the clicked one lowers previewPosition by one. For
   * example, with [url, empty, url] and a click on 2, the preview opens at index 1.
   */
  protected void onMyPreview(GridPhotoAdapter gridPhotoAdapter, int position) {
    if (gridPhotoAdapter.getData().size() > 0) {
      List<LocalMedia> dialogList = new ArrayList<>();
      int previewPosition = position;
      for (int i = 0; i < gridPhotoAdapter.getData().size(); i++) {
        if (!StringUtils.isEmpty(gridPhotoAdapter.getData().get(i).getPathUrl())) {
          dialogList.add(new LocalMedia(0, "",
              "", ImageUtils.urlPath(gridPhotoAdapter.getData().get(i).getPathUrl())));
        } else if (!StringUtils.isEmpty(gridPhotoAdapter.getData().get(i).getCompressPath())){
          LocalMedia localMedia = gridPhotoAdapter.getData().get(i);
          String compressPath = localMedia.getCompressPath();
          dialogList.add(new LocalMedia(0, "",
                  compressPath, ""));
        } else if (i < position) {
          previewPosition--;
        }
      }
      CommonImageDialog dialog = new CommonImageDialog(this, dialogList, previewPosition);
      dialog.show();
    }
  }



  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results other than RESULT_OK for REQUEST_DEAL_LIST are ignored here after the superclass
    // handles them.
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_DEAL_LIST) {
        finish();
      }
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBusUtils.unregister(this);
  }

  @Override
  protected ICarAlertContract.Presenter initPresenter() {
    // The presenter gets this activity as its view, so replies return through showResult and
    // showError.
    return new CarAlertPresenter(this);
  }
}
