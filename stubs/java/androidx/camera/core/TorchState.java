// Stand-in for CameraX (androidx.camera: served only by Google's repository, not Maven Central): TorchState, whether
// the flashlight is on.
package androidx.camera.core;

public final class TorchState {
    public static final int OFF = 0;
    public static final int ON = 1;

    private TorchState() {
    }
}
