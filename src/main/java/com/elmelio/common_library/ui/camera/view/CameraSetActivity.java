/*
 * Shows and changes a per-user setting with two options coded "1" and "2", each with a tap row and
 * a check image. On start it asks the presenter for the current flags. showResult(Object) marks
 * the selected option and stores its code under the "cameraImgSave" preference. A tap on either
 * row sends that code to the presenter with a tag, and the tagged showResult fetches the flags
 * again so the check images follow the reported state.
 */
package com.elmelio.common_library.ui.camera.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.elmelio.base_library.base.BaseMvpActivity;
import com.elmelio.common_library.R;
import com.elmelio.common_library.ui.camera.presenter.CameraPresenter;
import com.elmelio.common_library.ui.camera.presenter.ICameraContract;
import com.elmelio.common_library.utils.NoDoubleClickUtils;
import com.elmelio.network_library.model.UserImgSaveBean;

import java.util.HashMap;
import java.util.List;

public class CameraSetActivity extends BaseMvpActivity<ICameraContract.Presenter> implements ICameraContract.View {

    /**
     * These four fields are filled by CameraSetActivity_ViewBinding and are null after its unbind.
     */
    @BindView(R.id.img_save)
    ImageView imgSave;
    @BindView(R.id.lin_save)
    LinearLayout linSave;
    @BindView(R.id.img_unsave)
    ImageView imgUnsave;
    @BindView(R.id.lin_unsave)
    LinearLayout linUnsave;

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_camera_set;
    }

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected View getStatusBarView() {
        return findViewById(R.id.auto_toolbar);
    }

    @Override
    protected ICameraContract.Presenter initPresenter() {
        return new CameraPresenter(this);
    }

    @Override
    protected void isStart() {
        // Requests the flag list; the answer is handled in showResult(Object).
        mPresenter.getUserImgSaveFlag();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showResult(Object result) {
        if (ObjectUtils.isEmpty(result)) {
            return;
        }
        // result must be a List of UserImgSaveBean; any other type throws ClassCastException here.
        List<UserImgSaveBean> list = (List<UserImgSaveBean>) result;
        if (CollectionUtils.isNotEmpty(list)) {
            for (UserImgSaveBean i : list) {
                // Code "1" drives the save row and "2" the unsave row, and other codes are
                // ignored. A selected entry shows the check image and writes its code to
                // preferences, while an unselected one shows plain white. If neither entry is
                // selected, "cameraImgSave" keeps whatever value it had before.
                if (StringUtils.equals("1", i.getImgSaveCode())) {
                    if (StringUtils.equals("1", i.getIsSelected())) {
                        imgSave.setImageResource(R.mipmap.common_camera_set_select);
                        SPUtils.getInstance().put("cameraImgSave", "1");
                    } else {
                        imgSave.setImageResource(R.color.white);
                    }
                } else if (StringUtils.equals("2", i.getImgSaveCode())) {
                    if (StringUtils.equals("1", i.getIsSelected())) {
                        imgUnsave.setImageResource(R.mipmap.common_camera_set_select);
                        SPUtils.getInstance().put("cameraImgSave", "2");
                    } else {
                        imgUnsave.setImageResource(R.color.white);
                    }
                }
            }
        }

    }

    @Override
    public void showResult(Object result, String tag) {
        // Any tagged result, such as the reply to updateUserImgSaveFlag, triggers a fresh fetch
        // rather than changing the images directly.
        isStart();
    }

    @Override
    public void showError(String e) {
    }

    @OnClick({R.id.lin_save, R.id.lin_unsave})
    public void onViewClicked(View view) {
        // A second guard on top of the binding's debouncing listener, so a rapid repeat tap sends
        // no update.
        if (NoDoubleClickUtils.isDoubleClick()) {
            return;
        }
        int id = view.getId();
        HashMap<String, Object> params = new HashMap<>();
        // Only lin_save and lin_unsave are wired to this method, so one branch always sets
        // imgSaveCode.
        if (id == R.id.lin_save) {
            params.put("imgSaveCode", "1");
        } else if (id == R.id.lin_unsave) {
            params.put("imgSaveCode", "2");
        }
        mPresenter.updateUserImgSaveFlag(params, "updateUserImgSaveFlag");
    }
}
