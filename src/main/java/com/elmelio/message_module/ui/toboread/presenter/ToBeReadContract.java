/*
 * Pairs the to-be-read screen's view, which adds nothing to IBaseView, with a presenter declaring
 * its six requests. Each request takes the URL under which its result is handed back to the view.
 */
package com.elmelio.message_module.ui.toboread.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.Map;

/**
 * 待阅协议类
 */
public interface ToBeReadContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IPresenter<View> {

        void getContractLockContrast(Map map, String requestUrl);

        void getWaitingReadNoticeList(String requestUrl);

        void getContractInfo(Map<String, Object> params, String requestUrl);

        void getProcessDetail(Map map, String requestUrl);

        void readProcessPerusal(Map map, String requestUrl);

        /**
         * isReturn decides whether the view's loading dialog is shown for this request.
         */
        void getProcessPerusal(Map map, String requestUrl, boolean isReturn);
    }
}
