package com.elmelio.common_library.ui.video.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.Map;

/**
 * 培训视频：the study record of one video and its play progress.
 */
public interface IVideoContract {
    interface View extends IBaseView {

    }

    interface Presenter extends IPresenter<View> {
        /** 新增学习记录 (studyId, studyFileId, playProgress, fileType)，结果 InsertReadStudyFileRecordsBean */
        void getInsertReadStudyFileRecords(Map map, String tag);

        /** 更新学习进度 (readId, playProgress 秒) */
        void getUpdateReadStudyFileRecords(Map map, String tag);
    }
}
