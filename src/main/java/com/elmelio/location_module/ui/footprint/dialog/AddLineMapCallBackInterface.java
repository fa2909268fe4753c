/*
 * Declares callbacks for taking a photo, selecting a photo and releasing a dialog.
 */
package com.elmelio.location_module.ui.footprint.dialog;

/**
 * 选择项回调接口
 */

public interface AddLineMapCallBackInterface {

    void takePhoto();
    void selectPhoto();
    void releaseDialog();
}
