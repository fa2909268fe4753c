package com.elmelio.home_module.ui.fastadd.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;
import com.elmelio.base_library.utils.HttpParams;

/**
 * for : 快速添加车队、人员
 */
public interface IFastAddContract {

    /**
     * Every result reaches the view through showResult with one of the presenter's tags, or the
     * tag the caller passed.
     */
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<IFastAddContract.View> {

        void peopleQueryProject(HttpParams params);

        void peopleQueryTeam(HttpParams params);

        void peopleQueryJob(HttpParams params);

        void peopleQueryRole();

        void peopleSubmit(HttpParams params);

        void queryPeopleList(HttpParams params, String tag);

        /**
         * As queryPeopleList, without a dialog; an earlier call still pending is cancelled.
         */
        void queryPeopleLists(HttpParams params, String tag);

        void addCarTeam(HttpParams params);
    }
}
