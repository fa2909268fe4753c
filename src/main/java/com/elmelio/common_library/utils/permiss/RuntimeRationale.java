/*
 * Rationale hook for AndPermission that asks the user in a PubDialog before the runtime request
 * continues. The message is fixed at construction; confirming resumes the request through the
 * executor and refusing cancels it.
 */
package com.elmelio.common_library.utils.permiss;

import android.content.Context;

import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.util.List;

public final class RuntimeRationale implements Rationale<List<String>> {

    @Override
    public void showRationale(Context context, List<String> permissions, final RequestExecutor executor) {
        com.yanzhenjie.permission.Permission.transformText(context, permissions);
        final PubDialog dialog = new PubDialog(context);
        // The title and button labels are fixed here; only the message comes from the constructor.
        dialog.setTitle("温馨提示").setMessage(message).setConfirm("好，给你").setCancel("我拒绝").setConfirmCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {

                dialog.dismiss();
                executor.execute();
            }
        }).setCancelCallback(new PubDialog.PubDialogCallback() {
            @Override
            public void onConfirmListener() {
                executor.cancel();
            }
        });
        dialog.show();
    }

    /**
     * Set once by the constructor and read each time the rationale is shown.
     */
    private String message;

    public RuntimeRationale(String message) {
        this.message = message;
    }
}
