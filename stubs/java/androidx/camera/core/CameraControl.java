// Stand-in for CameraX (androidx.camera: served only by Google's repository, not Maven Central): CameraControl, the
// controls of an open camera.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<FocusMeteringResult> startFocusAndMetering(FocusMeteringAction action);

    ListenableFuture<Void> cancelFocusAndMetering();
}
