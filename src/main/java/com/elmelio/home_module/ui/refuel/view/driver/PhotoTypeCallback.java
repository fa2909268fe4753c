/*
 * Runs when a permission request succeeds and begins choosing a photo type for the activity. It
 * first clears the activity's main focus. With several photo types it asks the user to pick one,
 * with exactly one it uses that one directly, and with none it opens the camera screen for a
 * result.
 */
package com.elmelio.home_module.ui.refuel.view.driver;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import permission.callback.PermissionCallback;

import com.blankj.utilcode.util.CollectionUtils;
import com.elmelio.common_library.widgets.dialog.CommonBottomChooseDialog;
import com.elmelio.network_library.model.AddOilPhotoTypeBean;

import java.util.ArrayList;
import java.util.List;

class PhotoTypeCallback implements PermissionCallback {
    final AddOilDriverActivity3 activity;

    PhotoTypeCallback(AddOilDriverActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        activity.cleanMainFocus();
        // CollectionUtils.isNotEmpty returns false for a null list as well, so a null list also
        // takes the camera branch.
        if (CollectionUtils.isNotEmpty(activity.addOilPhotoTypeBeanList)) {
            // Names are added in the same order as the beans, so the chosen position indexes
            // straight back into addOilPhotoTypeBeanList. The list is read again at click time, so
            // it must not change while the dialog is open.
            if (activity.addOilPhotoTypeBeanList.size() > 1) {
                List<String> addOilPhotoTypeBeans = new ArrayList<>();
                for (Object item : activity.addOilPhotoTypeBeanList) {
                    AddOilPhotoTypeBean bean = (AddOilPhotoTypeBean) item;
                    addOilPhotoTypeBeans.add(bean.getPhotoTypeName());
                }
                CommonBottomChooseDialog newChooseDialog = new CommonBottomChooseDialog(activity);
                newChooseDialog.setOnItemClickLister(position -> {
                    String photoType = ((AddOilPhotoTypeBean) activity.addOilPhotoTypeBeanList.get(position)).getPhotoType();
                    activity.photoTypeSelect(photoType);
                });
                newChooseDialog.show();
                newChooseDialog.setList(addOilPhotoTypeBeans);
            } else {
                String photoType = ((AddOilPhotoTypeBean) activity.addOilPhotoTypeBeanList.get(0)).getPhotoType();
                activity.photoTypeSelect(photoType);
            }
        } else {
            // No photo types available: open the camera page directly
            activity.photoTag = 1;
            Postcard routerPostcard = ARouter.getInstance().build("/common/CameraXPubActivity");
            routerPostcard.withInt("setType", 0);
            routerPostcard.withString("moduleType", "oilModule");
            // The camera screen is started for a result with request code MAIN_PHOTO, so its
            // result returns to the activity tagged with the photoTag of 1 set above.
            routerPostcard.navigation(this.activity, activity.MAIN_PHOTO);
        }
    }
}
