package com.elmelio.base_library.base.mvp.view;

import com.elmelio.base_library.widgets.dialog.LoadingDialog;

/**
 * What every presenter may call on its view. The result and error callbacks do nothing unless a
 * screen overrides them, so a screen implements only the ones its presenter answers with.
 */
public interface IBaseView {
    LoadingDialog getDialog();

    LoadingDialog getDialog(boolean isCanceledOnTouchOutside);

    LoadingDialog getDialog(String msg);

    default void showResult(Object result) {
    }

    default void showResult(Object result, String requestTag) {
    }

    default void showError(String errorMsg) {
    }

    default void showDialog() {
    }
}
