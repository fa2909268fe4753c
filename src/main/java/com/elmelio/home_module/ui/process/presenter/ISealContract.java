/*
 * Pairs a view with no methods beyond IBaseView with a presenter whose calls each send one
 * request. The result returns through the view's showResult.
 */
package com.elmelio.home_module.ui.process.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * 用印流程：申请、保存、审批、撤回、废弃与用印。Each answer comes back to showResult with the
 * caller's tag; saveContract and submitContract without a tag answer through showResult(result).
 */
public interface ISealContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {

        void getSealProList(Map<String, Object> map, String tag);

        void getContractInfo(Map<String, Object> map, String tag);

        /**
         * Takes no map: only the base parameters for its URL are sent.
         */
        void getContractLockType(String tag);

        void getContractLockContrast(Map<String, Object> map, String tag);

        void getSealList(Map<String, Object> map, String tag);

        void getWfRoleMemberList(Map<String, Object> map, String tag);

        /**
         * Has no tag, so its answer arrives at the one-argument showResult.
         */
        void saveContract(Map<String, Object> map);

        void submitContract(Map<String, Object> map);

        /**
         * In SealPresenter this tagged overload posts the approve URL, not the submit URL used by
         * the untagged one.
         */
        void submitContract(Map<String, Object> map, String tag);

        void getDiscardContract(Map<String, Object> map, String tag);

        void getWithdrawContract(Map<String, Object> map, String tag);

        void getContractAppeal(Map<String, Object> map, String tag);

        void getContractTaskList(Map<String, Object> map, String tag);

        void getContractSeal(Map<String, Object> map, String tag);

        /**
         * Accepts a map with any value type, unlike the other calls.
         */
        void unlockSeal(Map<String, ?> map, String tag);

        void uploadPhotos(List<MultipartBody.Part> parts, String tag);

        /**
         * SealPresenter sends this exactly as uploadPhotos.
         */
        void uploadPhoto(List<MultipartBody.Part> parts, String tag);
    }
}
