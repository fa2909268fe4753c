package com.obravik.photo.camera.flashlight;

import android.widget.ImageView;

import androidx.camera.core.TorchState;
import androidx.camera.view.LifecycleCameraController;

import app.res.photo.DrawableRes;
import widget.ToastUtils;

/**
 * Android相机设置闪光灯开关
 */
public class FlashlightUtils2 {
    /**
     * Does nothing for a null controller. When there is no flash unit or the state is unknown, a
     * toast is shown instead.
     */
    public static void toggleFlashlight(LifecycleCameraController cameraController, ImageView flashlightImageView) {
        if (cameraController == null) {
            return;
        }
        // A null camera info counts as having no flash unit.
        boolean cam = cameraController.getCameraInfo() != null && cameraController.getCameraInfo().hasFlashUnit();
        // 检查相机是否有闪光灯
        if (cam) {
            // 获取当前闪光灯模式
            Integer torchState = cameraController.getTorchState().getValue();
            if (torchState != null) {
                int currentState = torchState;
                // Any state other than OFF counts as on and is switched off.
                if (currentState == TorchState.OFF) {
                    // 开启闪光灯
                    cameraController.enableTorch(true);
                    flashlightImageView.setImageResource(DrawableRes.photo_flashlights_icon);
                } else {
                    // 关闭闪光灯
                    cameraController.enableTorch(false);
                    flashlightImageView.setImageResource(DrawableRes.photo_flashlight_icon);
                }
                return;
            }
        }
        ToastUtils.show("手电筒不可用，请检查下设备！");
    }

}
