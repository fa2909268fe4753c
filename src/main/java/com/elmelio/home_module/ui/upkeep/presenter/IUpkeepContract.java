package com.elmelio.home_module.ui.upkeep.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Pairs the upkeep view with its presenter; the view adds nothing beyond IBaseView.
 */
public interface IUpkeepContract {
    interface View extends IBaseView{

    }
    interface Presenter extends IPresenter<View>{
        void getMaintainRemindList(HttpParams params);//请求保养提醒列表
        void getMaintainRecordList(HttpParams params);//请求保养记录列表
        void getMaintainRecordLists(HttpParams params);//请求保养记录列表

        void getMaintainCount(HttpParams params);//保养次数

        void getInspectionList(HttpParams params);//请求年检提醒
        void getInspectionDetailList(HttpParams params);//请求年检记录
        void getInspectionLists(HttpParams params);//请求年检提醒
        /**
         * The only request here that takes no parameters.
         */
        void getVehSubsystemList();//请求子系统列表
        void getVehPolicyList(HttpParams params);//请求车系策略
        void getInsuranceType(HttpParams params);//请求车险类别
        void getInsuranceList(HttpParams params);//请求车险列表
        void getInsuranceLists(HttpParams params);//请求车险列表
        void getInsuranceDetail(HttpParams params);//请求车险详情

        void updateInspectionInfo(HttpParams params);//更新年检信息
        void addInspectionInfo(HttpParams params);//登记年检信息

        void addInsurance(HttpParams params);//添加车险
        void editInsurance(HttpParams params);//编辑车险

        void getVehList(HttpParams params);//获取车辆列表
        /**
         * Unlike the other requests, this one takes a plain Map plus a separate versionType string
         * rather than HttpParams.
         */
        void updateAlarmRead(Map params, String versionType);//更新提示信息
        void getVehLists(HttpParams params);//获取车辆列表
        /**
         * Takes a MultipartBody.Part part and a type string rather than HttpParams.
         */
        void uploadPhoto(MultipartBody.Part part,String type);//上传图片
    }
}
