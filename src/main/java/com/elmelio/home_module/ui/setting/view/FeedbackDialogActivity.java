/*
 * Runs a feedback form where the user enters a title, picks a feedback type and attaches photos
 * before submitting. The type choices arrive in the launching intent's "data" extra, and isStart
 * preselects the first one. Each photo comes from the camera or the album and passes through
 * handlePhoto, which compresses it and sends it to the presenter for upload. The "1" branch of
 * showResult then appends the returned URL to selectList, which the grid adapter displays. Submit
 * checks every field, turns selectList into one string and sends it with the chosen type's code to
 * ApiUrls.ADD_FEEDBACK.
 */
package com.elmelio.home_module.ui.setting.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elmelio.network_library.request.ApiUrls;

import widget.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.common_library.adapters.helper.MyBaseQuickAdapter;
import com.elmelio.common_library.adapters.upload.FullyGridLayoutManager;
import com.elmelio.common_library.adapters.upload.GridImageAdapter;
import com.elmelio.common_library.utils.CollectionUtils;
import com.elmelio.common_library.utils.DataTransitionUtil;
import com.elmelio.common_library.utils.FileUtil;
import com.elmelio.common_library.utils.ImageUtils;
import com.elmelio.common_library.utils.LuBanUtils;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.common_library.utils.StrUtil;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.common_library.widgets.dialog.CommonImageDialog;
import com.elmelio.common_library.widgets.dialog.select.MySelectDialog;
import com.elmelio.common_library.widgets.interfaces.NoDoubleClickListener;
import com.elmelio.home_module.R;
import com.elmelio.home_module.ui.setting.presenter.ISettingContract;
import com.elmelio.home_module.ui.setting.presenter.SettingPresenter;
import com.elmelio.network_library.model.FeedbackBean;
import com.elmelio.network_library.model.LocalMedia;
import com.elmelio.network_library.model.upload.UploadBean;
import com.obravik.photo.view.ImageSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

/**
 * @description：意见反馈
 */
public class FeedbackDialogActivity extends BaseMvpActivity<ISettingContract.Presenter> implements ISettingContract.View {


    private EditText titleEditText;//标题
    private TextView typeTextVew;//种类
    private EditText contentEditText;//内容
    private RecyclerView photoRecyclerView;//图片列表
    /**
     * Holds only photos that have finished uploading, each carrying its uploaded URL in pathUrl.
     * The grid adapter shares this same list instance.
     */
    public List<LocalMedia> selectList;
    public GridImageAdapter adapterPhoto;
    /**
     * Created on the first tap of the type field and reused after that.
     */
    private MySelectDialog<FeedbackBean> dialogType;
    private List<FeedbackBean> list;
    /**
     * The selected feedback type: set from the first list entry in isStart or from a dialog pick,
     * and required by submit.
     */
    FeedbackBean feedbackBean;

    @Override
    protected int getLayoutId() {
        return R.layout.home_ac_dialog_feedback;
    }

    @Override
    protected void initEventAndData() {
        titleEditText = (EditText) findViewById(R.id.titleEditText);
        typeTextVew = (TextView) findViewById(R.id.typeTextVew);
        contentEditText = (EditText) findViewById(R.id.contentEditText);
        photoRecyclerView = (RecyclerView) findViewById(R.id.photoRecyclerView);
        typeTextVew.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Builds the dialog and binds its listener and data only on the first tap, so
                // later taps just show it again.
                if (dialogType == null) {
                    dialogType = new MySelectDialog<>(FeedbackDialogActivity.this);
                    dialogType.setOnItemClickListener(new MySelectDialog.OnItemClickListener() {
                        @Override
                        public void onItemClickListener(MyBaseQuickAdapter adapter, List list, int position) {
                            // Reads the choice back from the dialog through getPositionInfo rather
                            // than from the callback's list and position arguments.
                            feedbackBean = dialogType.getPositionInfo();
                            if (feedbackBean != null) {
                                typeTextVew.setText(StrUtil.getDefaultValue(feedbackBean.getFeedbackTypeName()));
                            }
                        }
                    });
                    dialogType.show();
                    dialogType.setData(list);
                    // Highlights entry 0, which matches the default feedbackBean that isStart took
                    // from list.get(0).
                    dialogType.setSelectPosition(0);
                } else {
                    dialogType.show();
                }
            }
        });
        iniPhoto();

    }

    private void iniPhoto() {
        selectList = new ArrayList<>();
        // Four columns with scrolling turned off, so the grid's height follows its contents.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        manager.setScrollEnabled(false);
        photoRecyclerView.setLayoutManager(manager);
        adapterPhoto = new GridImageAdapter(this, selectList, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (NoDoubleClickUtils.isNotDoubleClick()) {
                    final CommonBottomChooseDialog dialog = new CommonBottomChooseDialog(atys);
                    dialog.setOnItemClickLister(new CommonBottomChooseDialog.OnItemClickLister() {
                        @Override
                        public void onItemClick(int position) {
                            // Row 0 opens the camera and row 1 the album picker; any other row
                            // does nothing. Results come back through getSystemCameraPhotoSuccess
                            // or getPhotoSuccess.
                            if (position == 0) {
                                takeSystemPhoto();
                            } else if (position == 1) {
                                selectPhotoFromAlbum(ImageSelectorActivity.createIntent(atys, 1, 1, false, true, true));
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
        // Sets the adapter's photo limit to 4.
        adapterPhoto.setSelectMax(4);
        photoRecyclerView.setAdapter(adapterPhoto);
        adapterPhoto.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                if (NoDoubleClickUtils.isNotDoubleClick()) {
                    // The preview list wraps each uploaded URL through ImageUtils.urlPath, and
                    // position makes the viewer open on the tapped image.
                    if (selectList.size() > 0) {
                        List<LocalMedia> znList = new ArrayList<>();
                        for (int i = 0; i < selectList.size(); i++) {
                            znList.add(new LocalMedia(0, "", "", ImageUtils.urlPath(selectList.get(i).getPathUrl())));
                        }
                        CommonImageDialog dialog = new CommonImageDialog(FeedbackDialogActivity.this, znList, position);
                        dialog.show();
                    }
                }
            }
        });
        findViewById(R.id.submitButton).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Trimming makes input that is only whitespace count as empty in the checks below.
                String titleEditTextTxt = StrUtil.getDefaultValue(titleEditText.getText()).trim();
                String typeTextVewTxt = StrUtil.getDefaultValue(typeTextVew.getText()).trim();
                String contentEditTextTxt = StrUtil.getDefaultValue(contentEditText.getText()).trim();
                if (StringUtils.isEmpty(titleEditTextTxt)) {
                    ToastUtils.show("标题不能为空!");
                    return;
                }
                // Needs both the shown type text and feedbackBean, because the request sends
                // feedbackBean's type code, not the displayed name.
                if (StringUtils.isEmpty(typeTextVewTxt) || feedbackBean == null) {
                    ToastUtils.show("类型不能为空!");
                    return;
                }
                if (StringUtils.isEmpty(contentEditTextTxt)) {
                    ToastUtils.show("内容不能为空!");
                    return;
                }
                // At least one uploaded photo is required.
                if (CollectionUtils.isEmpty(selectList)) {
                    ToastUtils.show("图片不能为空!");
                    return;
                }
                // The list can be non-empty and still turn into an empty string, so that result is
                // rejected separately.
                String photoUrl = DataTransitionUtil.photoList2String(selectList);
                if (TextUtils.isEmpty(photoUrl)) {
                    ToastUtils.show("图片不能为空!");
                    return;
                }
                HttpParams params = new HttpParams(ApiUrls.ADD_FEEDBACK);
                params.put("feedbackTitle", titleEditTextTxt);
                params.put("feedbackType", feedbackBean.getFeedbackType());
                params.put("feedbackContent", contentEditTextTxt);
                params.put("feedbackPhotoUrl", photoUrl);
                // When the "3" result reaches showResult, it shows a confirmation toast and closes
                // the screen.
                mPresenter.addFeedback(params);
            }
        });
        findViewById(R.id.cancelButton).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void getPhotoSuccess(List<String> images) {
        // Only the first returned path is used, so each pick adds at most one photo.
        if (CollectionUtils.isEmpty(images)) {
            return;
        }
        handlePhoto(images.get(0));
    }

    @Override
    protected void getSystemCameraPhotoSuccess(String imagePath) {
        handlePhoto(imagePath);
    }

    /**
     * Rejects an empty path, shows a progress dialog while LuBan compresses the image, then turns
     * the file into a multipart part for upload. Both callbacks dismiss the dialog, so it cannot
     * stay open after a failure.
     */
    private void handlePhoto(String path) {
        if (StringUtils.isEmpty(path)) {
            ToastUtils.show("图片地址为空!");
            return;
        }
        getDialog(getString(R.string.dialog_compress)).show();
        LuBanUtils.getInstance().compress(atys, path, 200, new LuBanUtils.LuBanCallbackListener() {
            @Override
            public void onSuccess(File file) {
                getDialog().dismiss();
                MultipartBody.Part part = FileUtil.file2Part(file);
                mPresenter.uploadPhoto(part);
            }

            @Override
            public void onError(Throwable e) {
                getDialog().dismiss();
                ToastUtils.show(getString(R.string.zip_exception));
            }
        });

    }

    @Override
    public void showResult(Object result) {

    }

    @Override
    public void showResult(Object result, String type) {
        // For "1", the result is cast to a list of UploadBean, and only the first bean's URL
        // becomes a new LocalMedia in selectList.
        if (TextUtils.equals("1", type)) {
            if (result == null) {
                return;
            }
            List<UploadBean> list = (List<UploadBean>) result;
            if (CollectionUtils.isEmpty(list)) {
                return;
            }
            UploadBean bean = list.get(0);
            LocalMedia media = new LocalMedia();
            media.setPathUrl(bean.getUrl());
            selectList.add(media);
            adapterPhoto.notifyDataSetChanged();
            // Runs only after the upload result has been handled.
            FileUtil.RemoveFile();
        }else if("3".equals(type)){
            ToastUtils.show("反馈已提交!");
            finish();
        }
    }

    @Override
    protected void isStart() {
        Intent intent = getIntent();
        if (intent != null) {
            // When the extra is missing or empty, no type is preselected, and submit stays blocked
            // until one is picked from the dialog.
            list = (List<FeedbackBean>) intent.getSerializableExtra("data");
            MLog.e("传递过来的数据：："+CollectionUtils.size(list));
            if(CollectionUtils.isNotEmpty(list)){
                feedbackBean = list.get(0);
                typeTextVew.setText(StrUtil.getDefaultValue(feedbackBean.getFeedbackTypeName()));
            }
        }
    }

    @Override
    public void showError(String object) {

    }

    @Override
    protected ISettingContract.Presenter initPresenter() {
        return new SettingPresenter();
    }

    @Override
    protected View getStatusBarView() {
        return null;
    }
}
