/*
 * Declares the MVP contract for the settings screens: a View that adds nothing to IBaseView, and a
 * Presenter listing the settings, feedback, profile, document, upload and logout requests.
 */
package com.elmelio.home_module.ui.setting.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.Map;

import okhttp3.MultipartBody;

public interface ISettingContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        void getProjectInfo();

        /**
         * Here and in the methods below, a url parameter lets the caller choose the endpoint.
         */
        void getHRBPName(String url);

        void getWorkCalendar(String url);

        void getFeedbackType();

        void addFeedback(HttpParams params);

        void getAttentionList(HttpParams httpParams);

        void getAttentionLists(HttpParams httpParams);

        void editEmpPhoto(Map map, String url);

        void getPersonCard(String url, boolean isVisitCard);

        void getUserInfo(String url, boolean isUserInfo);

        void dictList(Map map, String url);

        void postProfileUpdate(Map map, String url);

        //上传文件
        void uploadFileForOCR(MultipartBody.Part file, int listUrl, String path);

        //上传图片
        void uploadPhoto(MultipartBody.Part file);

        //我的证件资料
        void getEmployeeDriv(String url);

        //我的证件资料
        void addOrUpdateEmployeeDriv(Map map, String url);

        //退出
        void loginOut(String url);
    }
}
