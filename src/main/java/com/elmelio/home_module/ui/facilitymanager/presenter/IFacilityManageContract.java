/*
 * Defines the MVP contract for facility management: View adds nothing to IBaseView, and Presenter
 * lists the requests that FacilityManagePresenter implements.
 */
package com.elmelio.home_module.ui.facilitymanager.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.List;

import okhttp3.MultipartBody;

public interface IFacilityManageContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
        /**
         * In FacilityManagePresenter, the code is used both as the request path and as the tag on
         * the result.
         */
        void getCarHouseSysDic(String sdGroupid, String code);

        void uploadPhotos(List<MultipartBody.Part> photos, String code);

        /**
         * 查找资产设施类型
         */
        void queryFacilityType(HttpParams params,String code);

        /**
         * 设施列表查询页头部统计查询
         */
        void getFacilityTypeCount(HttpParams params);

        /**
         * 供应商列表
         */
        void getSupplierInfoList(String code);

        void queryFacility(HttpParams params);

        /**
         * Like queryFacility, but it first cancels earlier requests of this kind and lets the
         * caller skip the dialog.
         */
        void queryFacilitys(HttpParams params, boolean showDialog);

        void addFacility(HttpParams params);

        void editFacility(HttpParams params);

        void deleteFacility(HttpParams params);
    }

}
