/*
 * Defines the contract between the asset-inventory screen and its presenter, which
 * AssetInventoryPresenter implements.
 */
package com.elmelio.message_module.ui.assetInventory.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.Map;

import okhttp3.MultipartBody;

public interface IAssetInventoryContract {
    /**
     * Adds nothing to IBaseView. The showResult, showError and getDialog calls the presenter makes
     * on its view therefore all come from IBaseView.
     */
    interface View extends IBaseView {

    }

    /**
     * Every method takes the request map and a status string that is returned with the result. The
     * two list methods also take loadDialog, which decides whether a loading dialog is shown.
     */
    interface Presenter extends IPresenter<IAssetInventoryContract.View> {
        /**
         * 获取清查任务列表
         */
        void getPlanList(Map params, String status);

        /**
         * 获取清查任务详情
         */
        void getPlanDetail(Map params, String status);

        /**
         * 获取抽取登记车辆列表
         */
        void getAppChekdetailList(Map params, String status, boolean loadDialog);

        /**
         * 获取清查类型与状态
         */
        void getTypesAndStatus(Map params, String status);

        /**
         * 清查车辆
         */
        void check(Map params, String status);

        /**
         * 车库库存车辆分页
         */
        void getVehBaseList(Map params, String status, boolean loadDialog);

        /**
         * 关联车辆
         */
        void associateVeh(Map params, String status);

        /**
         * 取消关联车辆
         */
        void cancelAssociateVeh(Map params, String status);

        /**
         * 完成清查
         */
        void finishCheck(Map params, String status);

        /**
         * 上传图片
         */
        void uploadPhoto(MultipartBody.Part part, String status);
    }
}
