/*
 * Callback that hands a GetUserBindVehBean result back to its caller.
 */
package com.elmelio.common_library.widgets.dialog.interfaces;

import com.elmelio.network_library.model.home.taskOrder.GetUserBindVehBean;

public interface SelectCarDialogCallBack {

    void getResult(GetUserBindVehBean bean);
}
