/*
 * Declares the MVP contract between the attendance screens and AttendancesPresenter. The view adds
 * nothing to IBaseView; the presenter exposes one method per backend operation, and each method
 * takes a requestCode that is echoed back so results can be matched.
 */
package com.elmelio.home_module.ui.attendances.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface IAttendancesContract {
    /**
     * Intentionally empty: every result and error arrives through IBaseView's showResult and
     * showError, distinguished by requestCode.
     */
    interface View extends IBaseView {

    }

    /**
     * Most methods take a plain parameter map plus a flag for showing a dialog.
     * getRegisterStatusSecond and the second uploadPhotos accept a prepared HttpParams instead.
     */
    interface Presenter extends IPresenter<View> {
        void confirmNormalRegisterView(Map parameter, final String requestCode, boolean isShowDialog);

        void confirmRegisterPoint(Map param, final String requestCode, boolean isShow);

        void getAuthOrgClockMap(Map param, final String requestCode, boolean isShowDialog);

        void getClockRecordList(Map param, final String requestCode, boolean isShowDialog);

        void getRegisterPointClock(Map param, final String requestCode, boolean isShow);

        void getEmpClockAddress(Map param, final String requestCode, boolean isShowDialog);

        void getGroupPhoto(Map param, final String requestCode, boolean isShowDialog);

        void getNormalRegisterDetailView(Map param, final String requestCode, boolean isShowDialog);

        void getOrgNotPointDate(Map param, final String requestCode);

        void getOrgPointInfo(Map param, final String requestCode, boolean isShowDialog);

        void getPointOrgStaticList(Map param, final String requestCode, boolean isShowDialog);

        void getRegisterOrgList(Map param, final String requestCode, boolean isShowDialog);

        /**
         * Here requestCode is also the endpoint URL the request is posted to.
         */
        void getRegisterPointHtml(Map param, String requestCode);

        void getRegisterPointList(Map param, final String requestCode, boolean isShowDialog);

        void getRegisterStatusSecond(HttpParams params, String requestCode);

        void saveGroupPhoto(Map param, final String requestCode, boolean isShowDialog);

        void saveRegisterPointClock(Map param, final String requestCode, boolean isShowDialog);

        /**
         * Two overloads: this one builds its own upload parameters; the next one adds moduleType
         * to the caller's HttpParams.
         */
        void uploadPhotos(List<MultipartBody.Part> list, final String requestCode);

        void uploadPhotos(List<MultipartBody.Part> list, HttpParams httpParams, final String requestCode);
    }
}
