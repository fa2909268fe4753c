package com.elmelio.base_library.base.mvp.view;

import com.elmelio.base_library.widgets.dialog.LoadingDialog;

public interface IBaseView {
    LoadingDialog getDialog();

    LoadingDialog getDialog(boolean isCanceledOnTouchOutside);

    LoadingDialog getDialog(String msg);
}
