/*
 * Defines the MVP contract between a web-view screen and its presenter. The view adds nothing to
 * IBaseView. The presenter exposes upload, HTML-fetch, counter, OCR and dictionary requests, and
 * many of them take a dialogType string.
 */
package com.elmelio.common_library.ui.webview.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface IWebViewContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IPresenter<View> {
        void getQualityTaskDetailHtml(String taskId, String dialogType);

        /**
         * In WebViewPresenter a null or empty isExport means no exportFlag parameter is sent.
         */
        void getQualityTaskDetailHtml(String taskId, String isExport, String dialogType);

        void uploadFileAttachment(List<MultipartBody.Part> fileList, String dialogType);


        void uploadPhoto(MultipartBody.Part photo, HttpParams params, String dialogType);

        /**
         * Takes an explicit url and an int tag in place of a dialogType string.
         */
        void uploadPhoto(MultipartBody.Part photo, HttpParams params, String url, int type);

        void uploadPhotos(List<MultipartBody.Part> uploadFiles, String dialogType);

        void uploadPhotos(List<MultipartBody.Part> uploadFiles, String type, String dialogType);

        /**
         * In WebViewPresenter, threeAuthority equal to "1" adds isShow and userName, and the
         * longer overload also sends otherWeb as moduleType.
         */
        void uploadPhotos(List<MultipartBody.Part> uploadFiles, String dialogType, String threeAuthority, String name);

        void uploadPhotos(List<MultipartBody.Part> uploadFiles, String dialogType, String threeAuthority, String name, String otherWeb);
        void addVisitCount(HttpParams params);
        void addCollection(HttpParams params);
        void addPraise(HttpParams params);
        void uploadFileForOCR(MultipartBody.Part file, String dialogType);
        void getSalaryApproveHtml(Map map, String dialogType);
        void dictList(Map map, String dialogType);
    }
}
