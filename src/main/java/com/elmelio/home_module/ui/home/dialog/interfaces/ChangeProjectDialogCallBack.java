/*
 * Callback that hands the chosen project entry back to its caller.
 */
package com.elmelio.home_module.ui.home.dialog.interfaces;

import com.elmelio.network_library.model.login.LoginBean;

public interface ChangeProjectDialogCallBack {
    void getResult(LoginBean.ProjectListBean projectListBean);
}
