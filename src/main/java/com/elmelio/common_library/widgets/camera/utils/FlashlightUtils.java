/*
 * Toggles the camera torch based on its current reported state and swaps the button icon to match.
 */
package com.elmelio.common_library.widgets.camera.utils;

import android.widget.ImageView;

import androidx.camera.core.TorchState;
import androidx.camera.view.LifecycleCameraController;

import com.elmelio.common_library.R;

/**
 * 闪光灯：turns the torch over and shows its state on the button.
 */
public class FlashlightUtils {

    public static void flashlightTorch(LifecycleCameraController cameraController, ImageView imageView) {
        if (cameraController == null) {
            return;
        }
        Integer state = cameraController.getTorchState().getValue();
        // An unknown (null) state counts as off, so the first tap turns the torch on.
        boolean on = state == null || state != TorchState.ON;
        cameraController.enableTorch(on);
        if (imageView != null) {
            imageView.setImageResource(on ? R.mipmap.camera_on : R.mipmap.camera_off);
        }
    }
}
