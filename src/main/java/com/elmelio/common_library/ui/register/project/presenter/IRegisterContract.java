package com.elmelio.common_library.ui.register.project.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 客户项目注册：every result reaches showResult(result, tag) under the caller's tag.
 */
public interface IRegisterContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IPresenter<View> {
        /** 省市区列表 (adCode, level) */
        void getDistrictList(HttpParams params, String tag);

        /** 上传照片，结果为 List<UploadBean> */
        void uploadPhoto(MultipartBody.Part photo, String tag);

        /** 申请注册项目 */
        void applyCompanyProject(HttpParams params, String tag);

        /** 已提交的申请详情 (applyId, applyType)，结果为 ProjectGroupBean */
        void getUserProject(Map<String, Object> params, String tag);

        /** 重新提交申请 */
        void getRCP(Map<String, Object> params, String tag);
    }
}
