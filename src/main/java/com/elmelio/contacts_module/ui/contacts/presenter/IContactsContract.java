/*
 * Pairs the contacts view with its presenter. View adds nothing to IBaseView, so results arrive
 * only through the generic showResult and showError calls the presenter makes, and each Presenter
 * method starts one network request.
 */
package com.elmelio.contacts_module.ui.contacts.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.Map;

public interface IContactsContract {
    interface View extends IBaseView {

    }
    interface Presenter extends IPresenter<View> {
        void getVehSubsystemList(boolean showDialog);

        void getVehList(HttpParams httpParams);

        void getVehLists(HttpParams httpParams);

        void getParentOrg(Map map, String code);

        void findEmpList(Map map, final String code, boolean showDialog);

        void getEmployeeList(HttpParams httpParams, boolean showDialog);

        void getOrgEmpList(HttpParams httpParams);
        void getDailyOrgList(Map map, String code);
    }
}
