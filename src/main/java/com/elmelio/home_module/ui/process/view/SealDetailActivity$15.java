/*
 * Confirmation handler for a PubDialog shown from SealDetailActivity. It closes the dialog and
 * requests the Bluetooth permission group that suits the device's API level. Once the permission
 * is granted, it asks the activity's presenter to unlock the seal for the activity's current
 * process instance and task.
 */
package com.elmelio.home_module.ui.process.view;

import android.os.Build;

import permission.PermissionUtils2;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.dialog.PubDialog;
import com.elmelio.home_module.R;

import java.util.HashMap;
import java.util.Map;

class SealDetailActivity$15 implements PubDialog.PubDialogCallback {
    final SealDetailActivity detailActivity;
    final PubDialog dialog;

    SealDetailActivity$15(SealDetailActivity sealDetailActivity, PubDialog pubDialog) {
        this.detailActivity = sealDetailActivity;
        this.dialog = pubDialog;
    }

    @Override
    public void onConfirmListener() {
        this.dialog.dismiss();
        // Android 12 (API 31, Build.VERSION_CODES.S) made Bluetooth access a runtime permission.
        // Newer devices therefore ask for the BLUETOOTHS group and older ones for BLUETOOTH.
        String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PermissionData.Group.BLUETOOTHS : PermissionData.Group.BLUETOOTH;
        PermissionUtils2.request(detailActivity, detailActivity.getResources().getString(R.string.permission_camera), () -> {
            // The map is built inside the grant callback, so processInstanceId and taskId are read
            // when the permission is granted, not when the dialog was confirmed.
            Map<String, Object> map = new HashMap<>();
            map.put("processInstanceId", detailActivity.processInstanceId);
            map.put("taskId", detailActivity.taskId);
            detailActivity.mPresenter.unlockSeal(map, "unlockSeal");
        }, permissions);
    }
}
