/*
 * Pairs the photo-picker view with a presenter whose one request, overtimeOrgPhotoList, sends a
 * parameter map under a request tag.
 */
package com.elmelio.message_module.ui.overtimephotos.presentr;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

import java.util.Map;

public interface OverTimePhotosContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IPresenter<View> {

        void overtimeOrgPhotoList(Map map, String requestTag);

    }

}
