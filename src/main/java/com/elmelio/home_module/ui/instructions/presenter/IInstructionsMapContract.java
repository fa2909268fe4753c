package com.elmelio.home_module.ui.instructions.presenter;

import com.elmelio.base_library.base.mvp.presenter.IPresenter;
import com.elmelio.base_library.base.mvp.view.IBaseView;

/**
 * 作业指导地图: the screen draws what its caller hands over and asks the server nothing.
 */
public interface IInstructionsMapContract {

    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
    }
}
