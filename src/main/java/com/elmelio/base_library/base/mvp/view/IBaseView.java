package com.elmelio.base_library.base.mvp.view;

import com.elmelio.base_library.widgets.dialog.LoadingDialog;

public interface IBaseView {
    LoadingDialog getDialog();

    LoadingDialog getDialog(boolean isCanceledOnTouchOutside);

    LoadingDialog getDialog(String msg);

    /** A presenter's result; views that tell their requests apart use the tagged form. */
    default void showResult(Object result) {
    }

    default void showResult(Object result, String tag) {
    }

    default void showError(String msg) {
    }
}
