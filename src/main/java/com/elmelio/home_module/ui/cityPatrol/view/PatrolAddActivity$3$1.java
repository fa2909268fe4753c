package com.elmelio.home_module.ui.cityPatrol.view;

import android.os.Build;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import com.elmelio.common_library.utils.permiss.Permission2MessageUtils;
import com.elmelio.common_library.utils.permiss.PermissionData;
import com.elmelio.common_library.widgets.dialog.BottomChooseDialogs;

import permission.PermissionUtils2;
class PatrolAddActivity$3$1 implements View.OnClickListener {
    final PatrolAddActivity$3 outer;
    final BottomChooseDialogs dialog;

    PatrolAddActivity$3$1(PatrolAddActivity$3 outer, BottomChooseDialogs dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    /**
     * Camera button of the chooser sheet. It closes the sheet, then opens the shared camera screen
     * with typeTag 1 and moduleType qualityModule once the WORK permission group is granted.
     */
    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Both branches make the same request, so the SDK split changes nothing.
        if (Build.VERSION.SDK_INT < 29) {
            PermissionUtils2.requestPermission(this.outer.this$0, Permission2MessageUtils.WORK_TIPS, () -> ARouter.getInstance().build("/common/CameraXPubActivity").withInt("typeTag", 1).withString("moduleType", "qualityModule").navigation(this.outer.this$0), PermissionData.Group.WORK);
        } else {
            PermissionUtils2.requestPermission(this.outer.this$0, Permission2MessageUtils.WORK_TIPS, () -> ARouter.getInstance().build("/common/CameraXPubActivity").withInt("typeTag", 1).withString("moduleType", "qualityModule").navigation(this.outer.this$0), PermissionData.Group.WORK);
        }
    }
}
