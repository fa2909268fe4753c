/*
 * Declares the view and presenter pair that SealsPresenter implements. The presenter has one
 * method per backend request, each taking request parameters and a share string, and reports
 * outcomes back through the view.
 */
package com.elmelio.home_module.ui.equip.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface ISealsContract {
    /**
     * Adds no methods of its own; the presenter uses getDialog, showResult and showError, which
     * this interface gets through IBaseView.
     */
    interface View extends IBaseView {

    }

    /**
     * Every method starts an asynchronous request and returns at once; results reach the view
     * later, paired with the share string.
     */
    interface Presenter extends IPresenter<View> {
        void crm(Map<String, Object> map, String share);

        void crmArea(Map<String, Object> map, String share);

        void crmAreaTo(Map<String, Object> map, String share);

        void crmDictName(Map<String, Object> map, String share);

        void crmGetToDoByLen(Map<String, Object> map, String share);

        void crmGetTodoDoneByLen(Map<String, Object> map, String share);

        void crmGetTodoDoneByLens(Map<String, Object> map, String share);

        void crmPerson(Map<String, Object> map, String share);

        void crmPersons(Map<String, Object> map, String share);

        /**
         * Takes ready-made multipart file parts instead of a parameter map; the implementation
         * builds the accompanying parameters itself.
         */
        void crmUploadFileIntf(List<MultipartBody.Part> list, String share);

        void crmUser(Map<String, Object> map, String share);

        void getDetail(Map<String, Object> map, String share);

        void h5(Map<String, Object> map, String share);

        void queryBeforeActivity(Map<String, Object> map, String share);
    }
}
