package com.elmelio.message_module.ui.safe.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Ties the safety module's presenter to its view.
 */
public interface SafeContract {
    /**
     * Every request method takes an ecode. The presenter sends it as the request code and echoes
     * it back in showResult(module, ecode), so one view can tell which call a result answers. The
     * two upload methods are the exception: their request code is a fixed upload constant, and the
     * caller's ecode only tags the result. The showDialog argument sits in a different position in
     * getSafeEventList and selectDangerworkList, so check the order when calling them.
     */
    interface Presenter extends IPresenter<View> {

        //===================================-HttpNetData==================================
        /**
         * 获取合同锁对比
         *
         * @param strMap
         * @param ecode
         */
        void getContractLockContrast(Map strMap, String ecode);

        /**
         * 获取质检人员列表
         *
         * @param strMap
         * @param ecode
         */
        void getEmpListForQuality(Map strMap, String ecode);


        /**
         * 获取事故事件类型下拉选择信息
         *
         * @param ecode
         */
        void getAccidentTypeSelector(String ecode);


        /**
         * 获取项目事故排名
         *
         * @param ecode
         */
        void getAccidentProjectRank(String ecode);

        /**
         * 获取安全天数
         *
         * @param ecode
         */
        void getAccidentSafeDay(String ecode);

        /**
         * 安全记录列表
         *
         * @param strMap
         * @param ecode
         * @param showDialog
         */
        void getAccidentRecordList(Map strMap, String ecode, boolean showDialog);

        /**
         * 安全记录详情
         *
         * @param strMap
         * @param ecode
         */
        void getAccidentRecordDetail(Map strMap, String ecode);

        /**
         * 安全事件列表
         *
         * @param strMap
         * @param ecode
         * @param showDialog
         */
        void getSafeEventList(Map strMap, boolean showDialog, String ecode);

        /**
         * 安全事件详情
         *
         * @param strMap
         * @param ecode
         */
        void getSafeEventDetail(Map strMap, String ecode);


        /**
         * 上传照片
         *
         * @param strMap
         * @param photos
         */
        void uploadPhotos(Map strMap, List<MultipartBody.Part> photos,String ecode);

        /**
         * 隐患项目选择下拉框
         *
         * @param strMap
         * @param eCode
         */
        void selectDangerworkTypeSelector(Map strMap, String eCode);

        /**
         * 添加或修改车辆事故
         *
         * @param strMap
         * @param eCode
         */
        void addOrUpdateVehAccident(Map strMap, String eCode);

        /**
         * 安全事件数量统计
         *
         * @param strMap
         * @param eCode
         */
        void getSafeEventCount(Map strMap, String eCode);


        /**
         * 增加安全事件
         *
         * @param strMap
         * @param eCode
         */
        void addSafeEvent(Map strMap, String eCode);

        /**
         * 安全检查隐患列表
         * @param strMap
         * @param showDialog
         * @param eCode
         */
        void selectDangerworkList(Map strMap, String eCode,boolean showDialog);

        /**
         * 上传音频
         * @param ecode
         * @param duration
         */
        void uploadAudio(List<MultipartBody.Part> files, String ecode, int duration);


        /**
         * 处理安全事件
         * @param strMap
         * @param ecode
         */
        void handleSafeEvent(Map strMap, String ecode);


        /**
         * 根据隐患类型获取说明
         * @param strMap
         * @param ecode
         */
        void selectExplainByDangerworkType(Map strMap, String ecode);



        /**
         * 隐患数据统计
         * @param eCode
         */
        void selectEachDangerworkCountDatas(String eCode);


        /**
         * 获取安全自检信息
         * @param strMap
         * @param ecode
         */
        void getSafeSelfCheckGetInfo(Map strMap, String ecode);

        /**
         * 安全自检地址列表
         * @param eCode
         */
        void getSafeSelfCheckGetAddr(String eCode);

        /**
         * 根据id删除隐患
         * @param strMap
         * @param ecode
         */
        void deleteDangerworkById(Map strMap, String ecode);


        /**
         * 根据安全事件id删除安全事件
         * @param strMap
         * @param ecode
         */
        void deleteSafeEvent(Map strMap, String ecode);


        /**
         * 删除车辆事故事件
         * @param ecode
         */
        void deletesVehAccidentEvent(String id,String ecode);
    }

    /**
     * Empty: results, errors and the loading dialog reach the view only through IBaseView
     * (showResult, showError, getDialog).
     */
    interface View extends IBaseView {
    }
}
