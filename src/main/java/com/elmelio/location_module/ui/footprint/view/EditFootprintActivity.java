/*
 * Edits the name, remark and single photo of an existing map mark, then sends the result to the
 * server through the presenter. isStart fills the form from the mark carried under "Object" in the
 * injected bundle. A photo enters selectList in one of two ways. The camera screen returns with
 * request code PHOTO_TAG and result code 1, and its URL is added directly. The gallery returns
 * with request code 66 and RESULT_OK; its local paths are compressed, uploaded, and the URLs come
 * back through showResult("uploadPhotos"). Submitting sends the form to updateSurveyMapDrawMark.
 * Its result posts refresh events, closes the screen and may return to AddLineMapActivity.
 */
package com.elmelio.location_module.ui.footprint.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import widget.ToastUtils;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.eventbus.EventBusUtils;
import com.elmelio.common_library.R;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.AutoToolbar;
import com.elmelio.common_library.widgets.dialog.BottomChooseDialogs;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.location_module.R2;
import com.elmelio.location_module.ui.footprint.presenter.FootPrintPresenter;
import com.elmelio.location_module.ui.footprint.presenter.IFootPrintContract;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.location.footprint.PointImgUrlBean;
import com.elmelio.network_library.model.location.footprint.QuerySurveyMapMarkByDrawBean;
import com.elmelio.network_library.model.upload.UploadBean;
import com.elmelio.network_library.request.ApiUrls;
import com.obravik.photo.view.ImageSelectorActivity;

import permission.PermissionUtils2;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

@Route(path = "/location/EditFootprintActivity")
public class EditFootprintActivity extends BaseMvpActivity<IFootPrintContract.Presenter> implements IFootPrintContract.View {

    /**
     * Filled from the "Bundle" extra. Its "Object" entry carries the mark being edited.
     */
    @Autowired(name = "Bundle")
    Bundle bundle;
    /**
     * When true, and AddLineMapActivity is still in the stack, leaving this screen navigates back
     * to it.
     */
    @Autowired
    boolean sourceType;
    @BindView(R2.id.autoToolbar)
    AutoToolbar autoToolbar;
    @BindView(R2.id.edt_area_name)
    EditText edtAreaName;
    @BindView(R2.id.et_remark)
    EditText etRemark;
    @BindView(R2.id.countTextView)
    TextView countTextView;
    @BindView(R2.id.rv_photo)
    RecyclerView rvPhoto;
    /**
     * The photos that the grid shows and that submit sends. Each entry here holds only a pathUrl.
     */
    public List<LocalMedia> selectList;

    /**
     * Request code for the camera screen. onActivityResult matches it only together with result
     * code 1.
     */
    private int PHOTO_TAG = 90;
    private GridImageAdapter adapterPhoto;
    /**
     * Caps both the grid and the number of gallery picks at one photo.
     */
    private final int maxSelectPhoto = 1;
    private QuerySurveyMapMarkByDrawBean querySurveyMapMarkByDrawBean;
    /**
     * Sent as "id" in the update. It stays "" unless the passed mark has a non-empty id.
     */
    private String mId = "";


    @Override
    protected IFootPrintContract.Presenter initPresenter() {
        return new FootPrintPresenter();
    }


    @Override
    protected int getLayoutId() {
        return com.elmelio.location_module.R.layout.location_edit_footprint;
    }

    @Override
    protected View getStatusBarView() {
        return findViewById(com.elmelio.location_module.R.id.autoToolbar);
    }

    @Override
    protected void initEventAndData() {
        // Fills bundle and sourceType before isStart reads them.
        ARouter.getInstance().inject(this);

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Used only in the counter text, for example "37/200" for 37 characters. This
                // watcher does not shorten the text.
                int number = 200;
                String editable =
                        StrUtil.getDefaultValue(etRemark.getText());
                String str = editable.length() + "/" + number;
                countTextView.setText(str);
            }
        });

        // Creates selectList and the adapter. isStart appends to selectList, so it relies on this
        // having run first.
        iniPhoto();


        // The toolbar back button takes the same exit path as the system back key.
        autoToolbar.leftBtn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                onMyBackPressed();
            }
        });

    }

    @Override
    protected void isStart() {
        if (bundle != null) {
            // A missing or differently typed "Object" leaves the form empty and mId as "".
            Serializable serializable = bundle.getSerializable("Object");
            if (serializable instanceof QuerySurveyMapMarkByDrawBean) {
                querySurveyMapMarkByDrawBean = (QuerySurveyMapMarkByDrawBean) serializable;
                // StringUtils.isEmpty treats null as empty, so a null id, name or remark becomes
                // "" and not "null".
                mId = StringUtils.isEmpty(querySurveyMapMarkByDrawBean.getId()) ? "" : querySurveyMapMarkByDrawBean.getId();
                edtAreaName.setText(StringUtils.isEmpty(querySurveyMapMarkByDrawBean.getMarkName()) ? "" : querySurveyMapMarkByDrawBean.getMarkName());
                etRemark.setText(StringUtils.isEmpty(querySurveyMapMarkByDrawBean.getMarkRemark()) ? "" : querySurveyMapMarkByDrawBean.getMarkRemark());
                // The mark's existing image becomes the first selectList entry, so an unchanged
                // photo is sent again on submit.
                if (!StringUtils.isEmpty(querySurveyMapMarkByDrawBean.getMarkImgUrl())) {

                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(querySurveyMapMarkByDrawBean.getMarkImgUrl());
                    selectList.add(localMedia);
                    if (adapterPhoto != null) {
                        adapterPhoto.notifyDataSetChanged();
                    }

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 1 marks the camera screen. The gallery branch needs RESULT_OK together with
        // request 66.
        if (resultCode == 1) {
            if (requestCode == PHOTO_TAG) {
                //从拍照界面返回
                UploadBean uploadBean = (UploadBean) data.getSerializableExtra("data");

                if (TextUtils.isEmpty(uploadBean.getUrl())) {
                    ToastUtils.show("图片不存在");
                } else {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl());
                    selectList.add(localMedia);
                    adapterPhoto.notifyDataSetChanged();
                    // A remark returned with the photo fills etRemark only while it is empty, so
                    // typed text is never overwritten.
                    if (etRemark != null && StringUtils.isEmpty(etRemark.getText().toString()) && !StringUtils.isEmpty(uploadBean.getRemark())) {
                        etRemark.setText(uploadBean.getRemark());
                    }
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 66) {
            //从相册选择返回
            List<String> piclist = (List<String>) data.getSerializableExtra("outputList");

            if (CollectionUtils.isEmpty(piclist)) {
                return;
            }

            handlePhoto(piclist);

        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    private void iniPhoto() {
        selectList = new ArrayList<>();
        rvPhoto.setFocusable(false);
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        // Runs when the grid's add tile is tapped and offers camera or gallery.
        adapterPhoto = new GridImageAdapter(this, selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                BottomChooseDialogs bottomChooseDialogs = new BottomChooseDialogs(EditFootprintActivity.this);
                bottomChooseDialogs.show();
                bottomChooseDialogs.cameraText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomChooseDialogs.dismiss();
                        // Opens the camera screen only in the callback, which runs once the camera
                        // permission group is granted.
                        PermissionUtils2.requestPermission(atys, StringUtils.getString(com.elmelio.location_module.R.string.permission_camera), () -> {
                            Postcard build = ARouter.getInstance().build("/common/CameraXPubActivity");
                            build.withInt("typeTag", 4);
                            // Uses the activity as the source so the result returns to
                            // onActivityResult with PHOTO_TAG.
                            build.navigation(atys, PHOTO_TAG);
                        }, PermissionData.Group.CAMERA);
                    }
                });
                bottomChooseDialogs.photoText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        bottomChooseDialogs.dismiss();
                        // Allows only the remaining slots. With maxSelectPhoto 1 and an empty
                        // list, maxPhotoNum is 1 - 0 = 1. With one photo already added, the toast
                        // shows.
                        if (CollectionUtils.size(selectList) < maxSelectPhoto) {
                            int maxPhotoNum = maxSelectPhoto - selectList.size();
                            ImageSelectorActivity.start(EditFootprintActivity.this.atys, maxPhotoNum, 1, false, true, true);
                        } else {
                            ToastUtils.show("已添加10张图片，请检查图片上传数量");
                        }
                    }
                });
            }
        });
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Ignores rapid repeat taps before building the preview.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (CollectionUtils.isNotEmpty(selectList)) {
                        List<LocalMedia> localRemoteMedias = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            LocalMedia localMedia = selectList.get(i);
                            // Runs each pathUrl through ImageUtils.urlPath for the preview. The
                            // tapped position is passed so the dialog opens on that image.
                            localRemoteMedias.add(new LocalMedia(0, "", "", ImageUtils.urlPath(localMedia.getPathUrl())));
                        }
                        new CommonImageDialog(EditFootprintActivity.this, localRemoteMedias, position).show();
                    }
                }
            }
        });
        // Tells the adapter the same limit used for gallery picks.
        adapterPhoto.setSelectMax(maxSelectPhoto);
        rvPhoto.setAdapter(adapterPhoto);
    }

    /**
     * 获取处理图片的地址
     */
    private void handlePhoto(List<String> path) {

        if (CollectionUtils.isEmpty(path)) {
            ToastUtils.show("图片地址为空!");
            return;
        }


        // The dialog is shown before compression starts and is dismissed in both callbacks.
        getDialog(getString(R.string.base_dialog_upload)).show();
        LuBanUtils.getInstance().compress(atys, path, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(List<File> files) {
                getDialog().dismiss();

                // If compression yields no files, the dialog still closes but nothing is uploaded.
                if (CollectionUtils.isNotEmpty(files)) {
                    List<MultipartBody.Part> parts = FileUtil.file2Parts(files);
                    // showResult uses the "uploadPhotos" tag to append the returned URLs.
                    mPresenter.uploadPhotos(parts, "uploadPhotos");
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
     * Finishes first. Then it navigates to AddLineMapActivity only if this screen was opened with
     * sourceType true and that activity is still in the stack.
     */
    private void onMyBackPressed() {
        finish();
        boolean activityExistsInStack = ActivityUtils.isActivityExistsInStack(AddLineMapActivity.class);
        if (sourceType && activityExistsInStack) {
            ARouter.getInstance().build("/location/AddLineMapActivity").navigation(this);
        }
    }


    /**
     * super finishes the activity. onMyBackPressed then calls finish again and may navigate.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        onMyBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void showResult(Object tag, String action) {
        if (TextUtils.equals(action, "uploadPhotos")) {
            // A null result adds nothing.
            if (tag == null) return;

            // Appends one entry per uploaded file, each holding the returned URL.
            List<UploadBean> uploadBeanList = (List<UploadBean>) tag;
            if (CollectionUtils.isNotEmpty(uploadBeanList)) {
                for (int i = 0; i < uploadBeanList.size(); i++) {
                    UploadBean uploadBean = uploadBeanList.get(i);
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPathUrl(uploadBean.getUrl());
                    selectList.add(localMedia);
                }

                adapterPhoto.notifyDataSetChanged();
            }
        } else if (TextUtils.equals(action, ApiUrls.UPDATE_SURVEY_MAP_DRAW_MARK)) {
            // -1233 carries the mark's drawId. -1234 makes FootprintListActivity reload its list.
            EventBusUtils.post(-1233, querySurveyMapMarkByDrawBean.getDrawId());
            EventBusUtils.post(-1234, "");
            // After a successful save this takes the same exit path as back.
            finish();
            boolean activityExistsInStack = ActivityUtils.isActivityExistsInStack(AddLineMapActivity.class);
            if (sourceType && activityExistsInStack) {
                ARouter.getInstance().build("/location/AddLineMapActivity").navigation(this);
            }
        }
    }

    @Override
    public void showResult(Object tag) {

    }

    @OnClick({R2.id.submitTextView})
    public void onViewClicked(View view) {
        // Debounces in addition to the listener attached in the view binding.
        if (NoDoubleClickUtils.isDoubleClick()) return;

        if (view.getId() == com.elmelio.location_module.R.id.submitTextView) {
            // A name and at least one photo are required before anything is sent.
            if (TextUtils.isEmpty(edtAreaName.getText().toString())) {
                ToastUtils.show("请输入名称");
                return;
            }
            if (selectList != null && selectList.size() == 0) {
                ToastUtils.show("请添加图片");
                return;
            }

            // Keys sent: id, markName, markRemark and, when photos exist, imgList.
            Map map = new HashMap();
            map.put("id", mId);
            map.put("markName", edtAreaName.getText().toString());
            map.put("markRemark", etRemark.getText().toString());

            if (selectList != null && selectList.size() > 0) {
                List<PointImgUrlBean> imgList = new ArrayList<>();
                for (LocalMedia l : selectList) {
                    PointImgUrlBean pointImgUrlBean = new PointImgUrlBean();
                    // Each image goes out with an empty name and its pathUrl as the URL.
                    pointImgUrlBean.setImgName("");
                    pointImgUrlBean.setImgUrl(l.getPathUrl());
                    imgList.add(pointImgUrlBean);
                }

                map.put("imgList", imgList);
            }

            // The action constant comes back to showResult and selects the save branch.
            mPresenter.updateSurveyMapDrawMark(map, ApiUrls.UPDATE_SURVEY_MAP_DRAW_MARK);
        }
    }
}
