/*
 * Sends a training video's study records in the background: one call adds a record, and the other
 * updates its play progress. Both copy the caller's map into the request parameters, encrypt them
 * through encode and post them through ApiClient. On success, the reply body goes to the view with
 * the caller's tag while the view is attached. On failure, only a log line is written.
 */
package com.elmelio.common_library.ui.video.presenter;

import com.elmelio.base_library.base.mvp.presenter.BasePresenter;
import com.elmelio.base_library.utils.ECodeUtils;
import com.elmelio.base_library.utils.HttpParams;
import com.elmelio.base_library.utils.MLog;
import com.elmelio.network_library.ApiClient;
import com.elmelio.network_library.BaseResponseObserver;
import com.elmelio.network_library.api.ApiService;
import com.elmelio.network_library.exception.ApiException;
import com.elmelio.network_library.model.video.InsertReadStudyFileRecordsBean;
import com.elmelio.network_library.request.ApiUrls;
import com.elmelio.network_library.response.Response;

import java.util.Map;

/**
 * Study records of the training video. They run in the background while the video plays, so
 * they show no dialog; an error is only logged.
 */
public class VideoPresenter extends BasePresenter<IVideoContract.View> implements IVideoContract.Presenter {
    private static final String TAG = "VideoPresenter";
    /**
     * Taken once from the shared ApiClient and reused for both calls.
     */
    private final ApiService apiService;

    public VideoPresenter() {
        apiService = ApiClient.getInstance().getApiService();
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> encode(String url, Map map) {
        HttpParams httpParams = new HttpParams(url);
        httpParams.getMap().putAll(map);
        return ECodeUtils.encryptionCode(httpParams.getMap());
    }

    @Override
    public void getInsertReadStudyFileRecords(Map map, final String tag) {
        ApiClient.subscribe2(apiService.insertReadStudyFileRecords(ApiUrls.INSERT_READ_STUDY_FILE_RECORDS,
                encode(ApiUrls.INSERT_READ_STUDY_FILE_RECORDS, map)), new BaseResponseObserver<Response<InsertReadStudyFileRecordsBean>>() {
            @Override
            public void onSuccess(Response<InsertReadStudyFileRecordsBean> response) {
                // A reply that arrives after the view has detached is dropped.
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
                }
            }

            @Override
            public void onError(ApiException e) {
                // The view gets no callback on failure; the error reaches only the log.
                MLog.e(TAG, "学习记录失败：" + e.getDisplayMessage());
            }
        });
    }

    @Override
    public void getUpdateReadStudyFileRecords(Map map, final String tag) {
        // The update reply has no typed body, so the view receives response.module as a plain
        // Object along with the tag.
        ApiClient.subscribe2(apiService.postWithoutResult9(ApiUrls.UPDATE_READ_STUDY_FILE_RECORDS,
                encode(ApiUrls.UPDATE_READ_STUDY_FILE_RECORDS, map)), new BaseResponseObserver<Response<Object>>() {
            @Override
            public void onSuccess(Response<Object> response) {
                if (isViewAttached()) {
                    getView().showResult(response.module, tag);
                }
            }

            @Override
            public void onError(ApiException e) {
                MLog.e(TAG, "学习进度失败：" + e.getDisplayMessage());
            }
        });
    }
}
