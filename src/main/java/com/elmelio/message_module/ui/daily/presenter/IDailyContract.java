/*
 * Defines the contract between the daily work-log screens and their presenter. The view adds
 * nothing beyond IBaseView, so replies reach it through the inherited showResult, showError and
 * getDialog calls that DailyPresenter uses. The presenter declares one method per backend request.
 */
package com.elmelio.message_module.ui.daily.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

public interface IDailyContract {
    /**
     * Declares no methods. Every result arrives through showResult together with a requestFlag, so
     * the view must branch on that flag.
     */
    interface View extends IBaseView {
    }

    /**
     * Every request method takes a requestFlag that is handed back with its result. Only
     * dailyRecordList and getDailyStatistic take isShowDialog to let the caller turn off the
     * dialog.
     */
    interface Presenter extends IPresenter<IDailyContract.View> {

        //工作日志查询
        void dailyRecordList(Map postBody, String requestFlag, boolean isShowDialog);

        //工作日志(未提交日志人员列表)
        void getDailyLackUser(Map postBody, String requestFlag);

        //工作日志统计
        void getDailyStatistic(Map postBody, String requestFlag, boolean isShowDialog);

        //工作日志添加评论
        void addComment(Map postBody, String requestFlag);

        //工作日志删除评论
        void delComment(Map postBody, String requestFlag);

        //工作日志单个日志评论查询
        void listByDaily(Map postBody, String requestFlag);

        //工作日志审阅点赞接口
        void dailystar(Map postBody, String requestFlag);

        //工作日志审阅点赞删除接口
        void dailyDelete(Map postBody, String requestFlag);

        // 工作日志 批量设置已读/阅
        void batchDailyRead(Map postBody, String requestFlag);

        // 查询个数
        void tabCount(Map postBody, String requestFlag);

        // 未读数量
        void unreadCount(String requestFlag);

        // 上传图片
        void uploadPhotos(List<MultipartBody.Part> files, String requestFlag);

        //工作日志(上一条/下一条)
        void getPrevOrNext(Map postBody, String requestFlag);

        // 工作日志详情
        void detail(Map postBody, String requestFlag);

        //状态获取
        void status(String requestFlag);

        //状态获取 --- /dailyRecordList
        void getStatus(Map postBody, String requestFlag);

        //头部消息数量
        void getHeadMessageCount(Map postBody, String requestFlag);

        //获取未读日志
        void getUserNotRead(Map postBody, String requestFlag);

        //提交日志月份
        void getDailyMonthCount(Map postBody, String requestFlag);

        //获取自己日志状态
        void getMyDailyStatus(Map postBody, String requestFlag);

        //查询用户提交日志情况
        void getUserSubmitDaily(Map postBody, String requestFlag);
    }
}
