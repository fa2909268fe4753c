/*
 * Sets the accident screen's contract: View adds nothing to IBaseView, and Presenter lists the
 * requests AccidentPresenter sends, whose results return through the view's showResult and
 * showError.
 */
package com.elmelio.home_module.ui.accident.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import okhttp3.MultipartBody;

/**
 * for : 事故管理
 */

public interface IAccidentContract {


    interface View extends IBaseView {

    }


    interface Presenter extends IPresenter<IAccidentContract.View> {

        public void getAccidentReason(HttpParams params);

        public void getDriverVehList(HttpParams params);

        public void getVehList(HttpParams params);

        public void getVehLists(HttpParams params);

        public void queryPeopleInfo(HttpParams params);

        public void queryPeopleInfos(HttpParams params);

        public void accidentSubmit(HttpParams params);

        /**
         * code is not sent to the server; AccidentPresenter echoes it to showResult or showError
         * so the caller can match each reply to its upload.
         */
        public void uploadPhoto(MultipartBody.Part part, String code);

        public void getAccidentList(HttpParams params);

        public void getAccidentLists(HttpParams params);
    }
}
