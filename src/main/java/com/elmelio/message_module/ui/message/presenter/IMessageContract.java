/*
 * Defines the contract between message screens and their presenter. The presenter offers eight
 * request methods, each taking the request path as query, and some also take a parameter map or a
 * dialog switch. The view adds nothing to IBaseView.
 */
package com.elmelio.message_module.ui.message.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.Map;

public interface IMessageContract {

    interface Presenter extends IPresenter<View> {

        void getHomePageMsgMethod(String query);

        void getHomePageMsgDetailMethod(Map<String, Object> param, String query, boolean isShowDialog);

        void getHomePageMsgFouldMethod(String query);

        void getHomePageReportMsgMethod(Map<String, Object> param, String query);

        void getMsgReportInfoMethod(String query);

        void getMsgReportListMethod(Map<String, Object> param, String query);

        void getOperatingOrgReadList(String query);

        void readMsgReportCurrentMethod(String query);
    }

    interface View extends IBaseView {
    }

}
