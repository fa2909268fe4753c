/*
 * Pairs the feedback presenter's request methods with a view that receives their results by tag.
 */
package com.elmelio.home_module.ui.feedback.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

public interface IFeedbackContract {

    interface Presenter extends IPresenter<View> {

        void getAlarmRecordList(HttpParams params);

        void getAlarmRecordLists(HttpParams params);

        void getHandleType(HttpParams params);

        void submitFeedback(HttpParams params);

        void getHandlePeople(HttpParams params);

    }

    /**
     * Declares nothing of its own; showResult, showError and getDialog come from IBaseView.
     */
    interface View extends IBaseView {

    }

}
