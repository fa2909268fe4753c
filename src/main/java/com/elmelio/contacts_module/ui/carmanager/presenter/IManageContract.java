/*
 * Defines the MVP contract for the vehicle screens: a View that adds no methods to IBaseView and a
 * Presenter bound to that View through IPresenter<View>. Each Presenter method starts one request
 * whose outcome reaches the View.
 */
package com.elmelio.contacts_module.ui.carmanager.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

public interface IManageContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IPresenter<View> {

        void uploadPhoto(MultipartBody.Part part, String s);

        void getYunVehInfo(HttpParams params);

        void getEmployeeInfo(Map map, String s);

        void getApplyDetail(HttpParams params);

        void getVehList(HttpParams params);

        /**
         * In ManagePresenter the String is used as both the request URL and the result code, and
         * the boolean decides whether a loading dialog is shown.
         */
        void getVehList(HttpParams params, String s, boolean b);

        void getVehStatusCount(HttpParams params, String s);

        void addCar(HttpParams params);

        void editCar(HttpParams params);

        void queryDriver(HttpParams params, String s);

        void queryTeam(String s);

        void getVehEquipment(HttpParams params);

        /**
         * The map entries are merged into the request parameters before they are encrypted.
         */
        void UpCar(HashMap<String, Object> booleanObjectHashMap);

        void getVehLists(HttpParams params);
    }
}
