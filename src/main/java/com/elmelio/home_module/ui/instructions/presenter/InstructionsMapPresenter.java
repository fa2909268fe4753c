/*
 * Presenter for the instructions map, with no behaviour beyond what BasePresenter provides.
 */
package com.elmelio.home_module.ui.instructions.presenter;

import com.elmelio.base_library.base.mvp.presenter.BasePresenter;

public class InstructionsMapPresenter extends BasePresenter<IInstructionsMapContract.View> implements IInstructionsMapContract.Presenter {
}
