// Stand-in for CameraX (androidx.camera: served only by Google's repository, not Maven Central): Camera2Config, the
// configuration that runs CameraX on the Camera2 API.
package androidx.camera.camera2;

import androidx.camera.core.CameraXConfig;

public final class Camera2Config {
    private Camera2Config() {
    }

    public static CameraXConfig defaultConfig() {
        return new CameraXConfig("camera2");
    }
}
