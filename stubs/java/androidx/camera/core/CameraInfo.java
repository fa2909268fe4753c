// Stand-in for CameraX (androidx.camera: served only by Google's repository, not Maven Central): CameraInfo, what an
// open camera can do.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    boolean isFocusMeteringSupported(FocusMeteringAction action);

    boolean hasFlashUnit();

    LiveData<Integer> getTorchState();

    LiveData<ZoomState> getZoomState();
}
