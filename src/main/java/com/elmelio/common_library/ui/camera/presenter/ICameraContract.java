/*
 * Declares the contract between camera-related screens and their presenter: the view adds nothing
 * to IBaseView, and the presenter, bound to that view through IPresenter, offers one request
 * method per backend call. Most methods take a parameter map and a string tag; AppraisalActivity
 * passes such a tag and branches in showResult(data, tag) on the same strings.
 */
package com.elmelio.common_library.ui.camera.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Only a holder for the two nested interfaces.
 */
public class ICameraContract {

    public interface View extends IBaseView {
    }

    public interface Presenter extends IPresenter<View> {

        void getClockPageDetail(Map location, String tag, boolean isShowLoad);

        void getQualityAreaKindSelector(HashMap<String, Object> map, String tag);

        void getQualityAreaList(HashMap<String, Object> map, String tag);

        /**
         * AppraisalActivity sends identical parameter maps here and to getQualityAreaList; the
         * search path uses this one.
         */
        void getQualityAreaLists(HashMap<String, Object> map, String tag);

        void getQualityEvaluateType(HashMap<String, Object> map, String tag);

        void getQualityLocalList(HashMap<String, Object> map, String tag);

        void getServerTime(String tag);

        void getUserImgSaveFlag();

        void getUserPatrolTaskList(HashMap<String, Object> map, String tag);

        void getWorkGroupList(HashMap<String, Object> map, String tag);

        void overtimePhotoUpload(MultipartBody.Part photo, Map map, String tag);

        void queryCheckTasks(HashMap<String, Object> map, String tag);

        void spotClock(Map location, String tag);

        void updateUserImgSaveFlag(HashMap<String, Object> map, String tag);

        void uploadFileQuality(MultipartBody.Part photo, HashMap<String, Object> map, String tag);

        void uploadFileQualitys(MultipartBody.Part photo, HashMap<String, Object> map, String tag);

        void uploadPhoto(MultipartBody.Part photo, String tag);

        /**
         * Overloads differ only by the extra type string or by taking a list of parts instead of
         * one.
         */
        void uploadPhoto(MultipartBody.Part photo, String tag, String type);

        void uploadPhotos(List<MultipartBody.Part> photos, String tag);

        void uploadPhotos(List<MultipartBody.Part> photos, String tag, String type);

        void uploadPhotos(MultipartBody.Part photo, String tag);
    }



}
